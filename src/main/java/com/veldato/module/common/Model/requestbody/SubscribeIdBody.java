package com.veldato.module.common.Model.requestbody;

public class SubscribeIdBody {
}

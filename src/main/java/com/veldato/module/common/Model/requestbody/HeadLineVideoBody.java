package com.veldato.module.common.Model.requestbody;

public class HeadLineVideoBody {
}

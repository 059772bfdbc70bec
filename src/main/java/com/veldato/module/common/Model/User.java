package com.veldato.module.common.Model;

public class User {
}

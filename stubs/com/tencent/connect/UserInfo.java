package com.tencent.connect;

public class UserInfo {
}

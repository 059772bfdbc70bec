package com.tencent.tauth;

public class UiError {
}

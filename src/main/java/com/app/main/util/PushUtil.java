package com.app.main.util;

public class PushUtil {
}

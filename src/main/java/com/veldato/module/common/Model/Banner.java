package com.veldato.module.common.Model;

public class Banner {
}

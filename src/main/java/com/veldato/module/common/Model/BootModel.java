package com.veldato.module.common.Model;

public class BootModel {
}

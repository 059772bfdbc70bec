package com.veldato.module.common.Model;

/**
 * An entry of the hot list.
 */
public class ReBangModel {
}

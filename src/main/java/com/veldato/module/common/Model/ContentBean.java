package com.veldato.module.common.Model;

/**
 * Content settings of the configuration.
 */
public class ContentBean {
}

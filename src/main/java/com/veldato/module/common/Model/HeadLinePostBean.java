package com.veldato.module.common.Model;

/**
 * A headline post.
 */
public class HeadLinePostBean {
}

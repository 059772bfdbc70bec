/*
 * Holds one headline post's address; being Serializable, it can be passed whole.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * A headline post.
 */
public class HeadLinePostBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}

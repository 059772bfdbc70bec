/*
 * Holds what a web page passes to share: the page address, title, description text and image
 * address, all read-only.
 */
package com.veldato.module.common.Model;

/**
 * What a web page asks to share.
 */
public class JsShareModel {
    private String url;
    private String title;
    private String description;
    private String image;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}

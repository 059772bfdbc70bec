package com.veldato.module.common.Model;

/**
 * An entry of the hot list: an article and how hot it is.
 */
public class ReBangModel {
    private String articleid;
    private String title;
    private int content_type;
    private int hot;

    public String getArticleid() {
        return articleid;
    }

    public String getTitle() {
        return title;
    }

    public int getContent_type() {
        return content_type;
    }

    public int getHot() {
        return hot;
    }
}

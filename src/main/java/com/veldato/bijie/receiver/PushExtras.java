package com.veldato.bijie.receiver;

/**
 * The app's own part of a push payload: which article to open.
 */
public class PushExtras {
    private String content_type;
    private String articleid;

    public String getContent_type() {
        return content_type;
    }

    public String getArticleid() {
        return articleid;
    }
}

package com.veldato.module.common.Model;

/**
 * One comment.
 */
public class CommentItem {
    private String content;
    private String title;
    private long createtime;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public long getCreatetime() {
        return createtime;
    }
}

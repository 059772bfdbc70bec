package com.veldato.module.common.Model;

/**
 * One comment.
 */
public class CommentItem {
    private String username;
    private String content;
    private String createtime;

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }
}

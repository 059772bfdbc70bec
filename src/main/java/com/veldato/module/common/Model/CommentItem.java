/*
 * Holds one comment as the server sends it: id, author name and avatar address, text, a title and
 * a creation time. All of these are read-only.
 */
package com.veldato.module.common.Model;

/**
 * One comment.
 */
public class CommentItem {
    private String commentid;
    private String username;
    private String head_url;
    private String content;
    private String title;
    private long createtime;

    public String getCommentid() {
        return commentid;
    }

    public String getUsername() {
        return username;
    }

    public String getHead_url() {
        return head_url;
    }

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

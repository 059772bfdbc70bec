package com.veldato.module.common.Model;

import java.util.List;

/**
 * A page of my comments.
 */
public class MyCommentItem {
    private List<CommentItem> list;

    public List<CommentItem> getList() {
        return list;
    }
}

package com.veldato.module.common.Model;

import java.util.List;

/**
 * A page of comments: pinned ones and the rest.
 */
public class Comment {
    private List<CommentItem> topList;
    private List<CommentItem> normalList;

    public List<CommentItem> getTopList() {
        return topList;
    }

    public List<CommentItem> getNormalList() {
        return normalList;
    }
}

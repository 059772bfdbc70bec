package com.veldato.module.common.Model;

/**
 * One comment.
 */
public class CommentItem {
}

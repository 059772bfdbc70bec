/*
 * Names the integer codes for a channel's content kind, numbered 1 to 4: article, outside link,
 * media convergence and politics.
 */
package com.veldato.module.common.Model;

/**
 * Values of a channel's content_type.
 */
public class ChannelContentType {
    public static final int ARTICLE = 1;
    public static final int OUTLINK = 2;
    public static final int MEDIACONVERGENCE = 3;
    public static final int POLITICS = 4;
}

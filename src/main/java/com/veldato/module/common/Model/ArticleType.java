/*
 * Names the integer codes for an item's content kind, from plain article through video, audio and
 * the live kinds to outside link, numbered 1 to 7.
 */
package com.veldato.module.common.Model;

/**
 * Values of an article's content_type.
 */
public class ArticleType {
    public static final int ARTICLE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;
    public static final int LIVEVIDEO = 4;
    public static final int LIVEAUDIO = 5;
    public static final int LIVE = 6;
    public static final int OUTLINK = 7;
}

/*
 * Names three string values for a channel's template: waterfall, jiugongge and modulelike.
 */
package com.veldato.module.common.Model;

/**
 * Values of a channel's templateid_channel.
 */
public class ChannelTemplate {
    public static final String WATERFALL = "waterfall";
    /**
     * The string is spelled "jiugongge", not like the constant name.
     */
    public static final String JIUGONGE = "jiugongge";
    public static final String MODULELIKE = "modulelike";
}

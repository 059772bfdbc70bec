/*
 * Holds the frame look from the configuration: the top background image address, the search icon
 * address and the color string for a selected channel.
 */
package com.veldato.module.common.Model;

/**
 * Frame style of the configuration.
 */
public class FrameBean {
    private String top_bg_url;
    private String search_icon;
    private String channel_select_color;

    public String getTop_bg_url() {
        return top_bg_url;
    }

    public String getSearch_icon() {
        return search_icon;
    }

    public String getChannel_select_color() {
        return channel_select_color;
    }
}

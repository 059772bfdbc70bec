package com.veldato.module.common.Model;

import java.util.List;

/**
 * A channel type with the channels it offers.
 */
public class ChannelModel {
    private String channel_typeid;
    private List<ChannelItem> channel_list;

    public String getChannel_typeid() {
        return channel_typeid;
    }

    public List<ChannelItem> getChannel_list() {
        return channel_list;
    }
}

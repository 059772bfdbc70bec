package com.veldato.module.common.Model;

import java.util.List;

/**
 * Channels of a combined home menu.
 */
public class ChannelCombine {
    private List<ChannelItem> channel;

    public List<ChannelItem> getChannel() {
        return channel;
    }
}

/*
 * Describes one channel as a tree node: its id, name, type, parent id, content kind, template,
 * optional outside link and display flags. children holds nested channels of the same class. Being
 * Serializable, a channel can be passed as one value together with its whole subtree.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;
import java.util.List;

/**
 * A channel, with its child channels.
 */
public class ChannelItem implements Serializable {
    private String channelid;
    private String channel_name;
    private String channel_typeid;
    private String parent_channelid;
    /**
     * Holds a ChannelContentType code.
     */
    private int content_type;
    /**
     * Holds a ChannelTemplate value.
     */
    private String templateid_channel;
    private String outside_url;
    private boolean show_home;
    private boolean fixed;
    /**
     * Has no initializer, so it stays null unless filled; code walking the tree must check for
     * null at each level.
     */
    private List<ChannelItem> children;

    public String getChannelid() {
        return channelid;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getChannel_typeid() {
        return channel_typeid;
    }

    public String getParent_channelid() {
        return parent_channelid;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getTemplateid_channel() {
        return templateid_channel;
    }

    public String getOutside_url() {
        return outside_url;
    }

    public boolean getShow_home() {
        return show_home;
    }

    public boolean isFixed() {
        return fixed;
    }

    public List<ChannelItem> getChildren() {
        return children;
    }
}

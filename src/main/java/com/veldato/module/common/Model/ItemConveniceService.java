/*
 * Holds one service entry's name, icon address and target address, all read-only.
 */
package com.veldato.module.common.Model;

/**
 * A convenience service entry.
 */
public class ItemConveniceService {
    private String name;
    private String icon;
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}

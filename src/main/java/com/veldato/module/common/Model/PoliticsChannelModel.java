/*
 * Holds one politics channel's type id and display name, both read-only.
 */
package com.veldato.module.common.Model;

/**
 * A politics channel.
 */
public class PoliticsChannelModel {
    private String type_id;

    public String getType_id() {
        return type_id;
    }

    private String type_name;

    public String getType_name() {
        return type_name;
    }
}

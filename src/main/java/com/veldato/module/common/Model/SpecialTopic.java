/*
 * Holds one special topic's id, name and head image address, and being Serializable it can be
 * passed whole. Unlike most models here, every field has a setter, so an instance can be built or
 * changed in code.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * A special topic.
 */
public class SpecialTopic implements Serializable {
    private String specialid;
    private String special_name;
    private String special_head_url;

    public String getSpecialid() {
        return specialid;
    }

    public void setSpecialid(String specialid) {
        this.specialid = specialid;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public String getSpecial_head_url() {
        return special_head_url;
    }

    public void setSpecial_head_url(String special_head_url) {
        this.special_head_url = special_head_url;
    }

}

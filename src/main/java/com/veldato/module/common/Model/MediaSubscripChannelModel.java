/*
 * Holds a named subscription channel and its subscription list. Only the list has a setter, so it
 * can be replaced after loading.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * A subscription channel with its subscriptions.
 */
public class MediaSubscripChannelModel {
    private List<SubListBean> subList;
    private String name;

    public List<SubListBean> getSubList() {
        return subList;
    }

    public void setSubList(List<SubListBean> subList) {
        this.subList = subList;
    }

    public String getName() {
        return name;
    }
}

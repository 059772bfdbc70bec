package com.veldato.module.common.Model;

import java.util.List;

/**
 * A page of my collections.
 */
public class MyCollectItem {
    private List<Article> list;

    public List<Article> getList() {
        return list;
    }
}

package com.veldato.module.common.Model;

import java.util.List;

/**
 * A page of on-demand videos: pinned ones and the rest.
 */
public class DemandList {
    private List<DemandModel> topList;
    private List<DemandModel> normalList;

    public List<DemandModel> getTopList() {
        return topList;
    }

    public List<DemandModel> getNormalList() {
        return normalList;
    }
}

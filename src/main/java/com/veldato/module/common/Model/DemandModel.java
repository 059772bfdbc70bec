package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * An on-demand video.
 */
public class DemandModel implements Serializable {
    private String videoid;
    private int likeNumber;
    private boolean whetherLike;
    private boolean whetherCollect;

    public String getVideoid() {
        return videoid;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public boolean isWhetherLike() {
        return whetherLike;
    }

    public void setWhetherLike(boolean whetherLike) {
        this.whetherLike = whetherLike;
    }

    public boolean isWhetherCollect() {
        return whetherCollect;
    }

    public void setWhetherCollect(boolean whetherCollect) {
        this.whetherCollect = whetherCollect;
    }
}

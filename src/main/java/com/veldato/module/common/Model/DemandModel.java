/*
 * Holds one on-demand video: id, title, cover image, video address, text, like count, and like and
 * collect flags. Only the two flags have setters, so they can change in place while likeNumber
 * stays as loaded. Serializable lets a whole instance be passed as one value.
 */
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
    private String title;
    private String imgurl;
    private String video_url;
    private String content;

    public String getVideoid() {
        return videoid;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public boolean isWhetherLike() {
        return whetherLike;
    }

    /**
     * Updates only the local flag; likeNumber is not adjusted here.
     */
    public void setWhetherLike(boolean whetherLike) {
        this.whetherLike = whetherLike;
    }

    public boolean isWhetherCollect() {
        return whetherCollect;
    }

    public void setWhetherCollect(boolean whetherCollect) {
        this.whetherCollect = whetherCollect;
    }

    public String getTitle() {
        return title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getContent() {
        return content;
    }
}

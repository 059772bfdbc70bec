package com.veldato.module.common.Model.requestbody;

/**
 * Body asking for the play URL of a headline video.
 */
public class HeadLineVideoBody {
    private String id;
    private String tablename;
    private String videoId;
    private int type;

    public HeadLineVideoBody(String id, String tablename, String videoId, int type) {
        this.id = id;
        this.tablename = tablename;
        this.videoId = videoId;
        this.type = type;
    }
}

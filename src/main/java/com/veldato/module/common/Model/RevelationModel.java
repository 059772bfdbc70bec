package com.veldato.module.common.Model;

import java.util.List;

/**
 * A revelation (news tip) sent by a user.
 */
public class RevelationModel {
    private String revelationid;
    private String username;
    private String head_url;
    private String content;
    private String topic_name;
    private List<String> pictures_Array;
    private long createtime;
    /** 0 waiting for review, 1 published. */
    private int status;
    /** The reporter the revelation was sent to, or null for the media centre. */
    private ReporterModel reporter;

    public String getRevelationid() {
        return revelationid;
    }

    public String getUsername() {
        return username;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getContent() {
        return content;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public List<String> getPictures_Array() {
        return pictures_Array;
    }

    public long getCreatetime() {
        return createtime;
    }

    public int getStatus() {
        return status;
    }

    public ReporterModel getReporter() {
        return reporter;
    }
}

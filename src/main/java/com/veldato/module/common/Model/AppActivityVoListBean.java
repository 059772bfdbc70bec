/*
 * Holds one activity entry from server data: its id, display name and the address it points to.
 * Its fields are only read.
 */
package com.veldato.module.common.Model;

/**
 * An activity the user joined.
 */
public class AppActivityVoListBean {
    private String activityid;
    private String activity_name;
    private String app_url;

    public String getActivityid() {
        return activityid;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getApp_url() {
        return app_url;
    }
}

/*
 * Top level of the server configuration. It holds the base configuration, the app version on
 * offer, and four application id and key strings for outside platforms. Every field is read-only
 * through getters.
 */
package com.veldato.module.common.Model;

/**
 * The app configuration from the server.
 */
public class ConfigNew {
    private BaseConfiguration baseConfiguration;
    private AppVersion appVersion;
    private String weixinAppID;
    private String qqAPPID;
    private String weiboAPPID;
    private String weiboAppKey;

    public BaseConfiguration getBaseConfiguration() {
        return baseConfiguration;
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public String getWeixinAppID() {
        return weixinAppID;
    }

    public String getQqAPPID() {
        return qqAPPID;
    }

    public String getWeiboAPPID() {
        return weiboAPPID;
    }

    public String getWeiboAppKey() {
        return weiboAppKey;
    }
}

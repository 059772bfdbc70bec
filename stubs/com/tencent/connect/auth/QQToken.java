package com.tencent.connect.auth;

/**
 * Stand-in for the QQ sign-in SDK (not looked up in a registry): the session of a signed-in QQ account.
 */
public class QQToken {
    private String openId;
    private String accessToken;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /** The session's lifetime is not tracked by the stand-in. */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }
}

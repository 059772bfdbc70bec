/*
 * Holds the user data that LoginActivity fills with Gson, keeps in Constant.user, and from which
 * it copies the token into Constant.usertoken. Only the two binding flags have setters, so the
 * rest is read-only here.
 */
package com.veldato.module.common.Model;

/**
 * The signed-in user.
 */
public class User {
    /**
     * After log-in, RequestUtils sends this value in the token header of every request, via
     * Constant.usertoken.
     */
    private String token;
    private String phone;
    private String head_url;
    private String openid;
    private boolean flag_binding_weixin;
    private boolean flag_binding_qq;
    private String username;
    private String signature;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getHead_url() {
        return head_url;
    }

    public String getOpenid() {
        return openid;
    }

    public boolean getFlag_binding_weixin() {
        return flag_binding_weixin;
    }

    public void setFlag_binding_weixin(boolean flag_binding_weixin) {
        this.flag_binding_weixin = flag_binding_weixin;
    }

    public boolean getFlag_binding_qq() {
        return flag_binding_qq;
    }

    public void setFlag_binding_qq(boolean flag_binding_qq) {
        this.flag_binding_qq = flag_binding_qq;
    }

    public String getUsername() {
        return username;
    }

    public String getSignature() {
        return signature;
    }
}

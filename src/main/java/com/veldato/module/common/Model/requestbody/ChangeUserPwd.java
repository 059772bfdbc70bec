package com.veldato.module.common.Model.requestbody;

/**
 * Body of a password change: the old and the new password.
 */
public class ChangeUserPwd {
    private String pwd;
    private String newpwd;

    public ChangeUserPwd(String pwd, String newpwd) {
        this.pwd = pwd;
        this.newpwd = newpwd;
    }
}

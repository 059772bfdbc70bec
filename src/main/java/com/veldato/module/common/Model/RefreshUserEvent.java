package com.veldato.module.common.Model;

/**
 * Posted when the user logs in or out; type is "login" or "logout".
 */
public class RefreshUserEvent {
    private String type;

    public RefreshUserEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

package com.veldato.module.common.event;

/**
 * A like, unlike, collect or uncollect that a page has done.
 */
public class ActionEvent {
    private String action;

    public ActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}

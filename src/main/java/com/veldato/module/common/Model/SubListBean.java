/*
 * Describes one subscription by its id, name, icon and summary, plus two flags. Only the flags
 * have setters, so a screen can change them locally while the rest stays read-only.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * A subscription (media account).
 */
public class SubListBean implements Serializable {
    /**
     * This is the value that SubscribeIdBody carries to subscribe or cancel.
     */
    private String subscriptionid;
    private boolean haveSub;
    private boolean sub;
    private String name;
    private String icon;
    private String summary;

    public String getSubscriptionid() {
        return subscriptionid;
    }

    public boolean isHaveSub() {
        return haveSub;
    }

    public void setHaveSub(boolean haveSub) {
        this.haveSub = haveSub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSummary() {
        return summary;
    }
}

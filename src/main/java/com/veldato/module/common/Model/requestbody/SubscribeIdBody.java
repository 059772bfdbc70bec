package com.veldato.module.common.Model.requestbody;

/**
 * Body naming one subscription, to subscribe to or cancel.
 */
public class SubscribeIdBody {
    private String subscriptionid;

    public SubscribeIdBody(String subscriptionid) {
        this.subscriptionid = subscriptionid;
    }
}

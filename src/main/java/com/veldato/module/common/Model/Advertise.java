package com.veldato.module.common.Model;

/**
 * Advertisement shown on the Mine page.
 */
public class Advertise {
    private String bg_url;

    public String getBg_url() {
        return bg_url;
    }
}

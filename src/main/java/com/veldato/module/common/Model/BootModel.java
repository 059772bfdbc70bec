/*
 * Describes one start-up guide page: the image to show, how long it stays and the address it jumps
 * to.
 */
package com.veldato.module.common.Model;

/**
 * A boot (guide) page shown at start.
 */
public class BootModel {
    private String jump_url;
    private int residence_time;
    private String boot_url;

    public String getJump_url() {
        return jump_url;
    }

    public int getResidence_time() {
        return residence_time;
    }

    public String getBoot_url() {
        return boot_url;
    }
}

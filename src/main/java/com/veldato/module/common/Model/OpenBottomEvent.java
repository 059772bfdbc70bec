package com.veldato.module.common.Model;

/**
 * Asks to open the bottom sheet for a picture.
 */
public class OpenBottomEvent {
    private String picUrl;

    public OpenBottomEvent(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }
}

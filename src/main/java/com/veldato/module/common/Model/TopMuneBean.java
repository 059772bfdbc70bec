/*
 * Carries the color and font size of the top menu title. The font size is 0 when never set.
 */
package com.veldato.module.common.Model;

/**
 * Style of the top menu title.
 */
public class TopMuneBean {
    private String color_text_TopMenu;
    private int fontSize_text_TopMenu;

    public String getColor_text_TopMenu() {
        return color_text_TopMenu;
    }

    public int getFontSize_text_TopMenu() {
        return fontSize_text_TopMenu;
    }
}

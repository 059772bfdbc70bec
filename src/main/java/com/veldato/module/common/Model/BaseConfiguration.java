/*
 * Groups the server's base configuration: the bottom menu entries and their style, the frame look,
 * content settings, the top menu and an audio-download switch. Every field is read-only here, with
 * no setters or constructor.
 */
package com.veldato.module.common.Model;

import java.util.List;

/**
 * Base configuration: menu, frame, content and top menu.
 */
public class BaseConfiguration {
    private List<MenuItemNew> menu;
    /**
     * Takes BottomMenuType values such as "longli".
     */
    private String bottom_menu_style_selection;
    private FrameBean frame;
    private ContentBean content;
    private TopMuneBean topMenu;
    private boolean switch_download_audio;

    public List<MenuItemNew> getMenu() {
        return menu;
    }

    public String getBottom_menu_style_selection() {
        return bottom_menu_style_selection;
    }

    public FrameBean getFrame() {
        return frame;
    }

    public ContentBean getContent() {
        return content;
    }

    public TopMuneBean getTopMenu() {
        return topMenu;
    }

    public boolean isSwitch_download_audio() {
        return switch_download_audio;
    }
}

package com.veldato.module.common.Model;

/**
 * Values of the configuration's bottom_menu_style_selection.
 */
public class BottomMenuType {
    public static final String LONGLI = "longli";
}

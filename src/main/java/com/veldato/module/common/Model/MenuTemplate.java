/*
 * Names the string templates a news menu item may use, from listlike to videoandlive. The values
 * are all lower-case while the constant names are mixed case.
 */
package com.veldato.module.common.Model;

/**
 * Values of a news menu item's menu_templateid.
 */
public class MenuTemplate {
    public static final String Listlike = "listlike";
    public static final String Matrix = "matrix";
    public static final String Combine = "combine";
    public static final String Xiuwenlike = "xiuwenlike";
    public static final String LongliLike = "longlilike";
    public static final String VideoAndLive = "videoandlive";
}

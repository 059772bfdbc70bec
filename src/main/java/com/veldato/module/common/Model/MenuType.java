/*
 * Names the integer kinds of menu item, numbered 1 to 8, from news through politics and reporter
 * society to the mine page.
 */
package com.veldato.module.common.Model;

/**
 * Values of a menu item's type.
 */
public class MenuType {
    public static final int NEWS = 1;
    public static final int INTERACTIVE = 2;
    public static final int SERVICE = 3;
    public static final int OUTLINK = 4;
    public static final int MEDIACONVERGENCE = 5;
    public static final int POLITICS = 6;
    public static final int REPORTER_SOCIETY = 7;
    public static final int MINE = 8;
}

/*
 * Describes one bottom menu entry: id, name, kind code, template, normal and selected icon
 * addresses, an optional outside link and a use flag. Being Serializable, the entry can be handed
 * over whole.
 */
package com.veldato.module.common.Model;

import java.io.Serializable;

/**
 * A bottom menu item of the configuration.
 */
public class MenuItemNew implements Serializable {
    private String menuid;
    private String name;
    /**
     * A MenuType code from 1 to 8.
     */
    private int type;
    /**
     * A MenuTemplate value.
     */
    private String menu_templateid;
    private String icon;
    private String icon_select;
    private String outside_url;
    private boolean isuse;

    public String getMenuid() {
        return menuid;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getMenu_templateid() {
        return menu_templateid;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_select() {
        return icon_select;
    }

    public String getOutside_url() {
        return outside_url;
    }

    public boolean isIsuse() {
        return isuse;
    }
}

package com.evlaVan.appmodule.ui.bean;

/** A menu item of the Mine tab. */
public class WalletBean {
    private final int icon;
    private final String text;

    public WalletBean(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}

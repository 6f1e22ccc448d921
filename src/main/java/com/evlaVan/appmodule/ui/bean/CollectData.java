package com.evlaVan.appmodule.ui.bean;

/** Whether a station is collected after inserMyCollect toggled it. */
public class CollectData {
    private boolean collect;

    public boolean isCollect() {
        return collect;
    }
}

package com.evlaVan.appmodule.ui.bean;

/** EventBus message; statu 2 or 1100 = refresh the account data. */
public class MessageEvent {
    private final int statu;

    public MessageEvent(int statu) {
        this.statu = statu;
    }

    public int getStatu() {
        return statu;
    }
}

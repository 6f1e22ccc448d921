package com.evlaVan.AonChargeApp.bean;

/** EventBus message; statu 1 = logged out / close main, 2 = refresh Mine. */
public class MessageEvent {
    private final int statu;

    public MessageEvent(int statu) {
        this.statu = statu;
    }

    public int getStatu() {
        return statu;
    }
}

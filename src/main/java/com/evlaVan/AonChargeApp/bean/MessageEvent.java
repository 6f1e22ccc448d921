package com.evlaVan.AonChargeApp.bean;

/**
 * EventBus message; statu 1 = logged out / close main, 2 = refresh Mine. It is the program's
 * MessageEvent, so the program's "me" tab hears the old screens' refresh too.
 */
public class MessageEvent extends com.evlaVan.appmodule.ui.bean.MessageEvent {

    public MessageEvent(int statu) {
        super(statu);
    }
}

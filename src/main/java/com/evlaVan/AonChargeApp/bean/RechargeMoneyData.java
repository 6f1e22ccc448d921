/*
 * Pairs a fixed money string with its display text and a select flag that starts false; only the
 * flag can change after construction, through setSelect.
 */
package com.evlaVan.AonChargeApp.bean;

/** A preset amount of the top-up screen. */
public class RechargeMoneyData {
    private final String money;
    private final String text;
    private boolean select;

    public RechargeMoneyData(String money, String text) {
        this.money = money;
        this.text = text;
    }

    public String getMoney() {
        return money;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

/*
 * Holds premain, subaccount, discountNum and cardNumber, each as a string even where it reads like
 * a count, so callers parse before doing arithmetic.
 */
package com.evlaVan.AonChargeApp.bean;

public class WalletData {
    private String premain;
    private String subaccount;
    private String discountNum;
    private String cardNumber;

    public String getPremain() {
        return premain;
    }

    public String getSubaccount() {
        return subaccount;
    }

    public String getDiscountNum() {
        return discountNum;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}

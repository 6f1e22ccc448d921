/*
 * Holds getWallet's bare answer: premain and subaccount, both strings to parse before arithmetic.
 */
package com.evlaVan.appmodule.ui.bean;

public class WalletData {
    private String premain;
    private String subaccount;

    public String getPremain() {
        return premain;
    }

    public String getSubaccount() {
        return subaccount;
    }
}

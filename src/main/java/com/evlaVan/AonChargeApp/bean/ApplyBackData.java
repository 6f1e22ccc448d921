/*
 * Answer fields kept as strings, including the money fields, which need parsing before arithmetic.
 * error is a separate field, so one answer can carry both values and an error.
 */
package com.evlaVan.AonChargeApp.bean;

public class ApplyBackData {
    private String paramset;
    private String invoiceMoney;
    private String premain;
    private String refundableAmount;
    private String error;

    public String getParamset() {
        return paramset;
    }

    public String getInvoiceMoney() {
        return invoiceMoney;
    }

    public String getPremain() {
        return premain;
    }

    public String getRefundableAmount() {
        return refundableAmount;
    }

    public String getError() {
        return error;
    }
}

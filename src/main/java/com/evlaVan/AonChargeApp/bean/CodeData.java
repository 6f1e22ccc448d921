/*
 * Answer with a single code string.
 */
package com.evlaVan.AonChargeApp.bean;

public class CodeData {
    private String code;

    public String getCode() {
        return code;
    }
}

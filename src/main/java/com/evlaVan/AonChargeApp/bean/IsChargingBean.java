/*
 * Answer for a charge in progress. Every field is a string except mount, which is an int. Nothing
 * here assigns them: absent strings stay null and an absent mount reads 0.
 */
package com.evlaVan.AonChargeApp.bean;

public class IsChargingBean {
    private String fl;
    private String type;
    /**
     * The only number field; unlike the strings, it is 0, not null, when absent.
     */
    private int mount;
    private String pricePre;
    private String currentA;
    private String totalMoney;
    private String seviceMoney;
    private String elecMoney;
    private String totalPower;
    private String voltageA;
    private String remainTime;

    public String getFl() {
        return fl;
    }

    public String getType() {
        return type;
    }

    public int getMount() {
        return mount;
    }

    public String getPricePre() {
        return pricePre;
    }

    public String getCurrentA() {
        return currentA;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getSeviceMoney() {
        return seviceMoney;
    }

    public String getElecMoney() {
        return elecMoney;
    }

    public String getTotalPower() {
        return totalPower;
    }

    public String getVoltageA() {
        return voltageA;
    }

    public String getRemainTime() {
        return remainTime;
    }
}

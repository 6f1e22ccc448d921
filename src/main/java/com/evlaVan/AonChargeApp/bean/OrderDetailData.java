/*
 * Order detail answer, every field a string and none assigned here. Unlike ChargeData, it is not
 * Serializable, so it cannot go into a Bundle as it is. Any amounts or times among the fields need
 * parsing before arithmetic or comparison.
 */
package com.evlaVan.AonChargeApp.bean;

public class OrderDetailData {
    private String yys;
    private String df;
    private String cddl;
    private String cdsc;
    private String cjsj;
    private String kssj;
    private String jssj;
    private String je;
    private String spsm;
    private String ycje;
    private String fwf;
    private String fkzh;
    private String id;
    private String state;

    public String getYys() {
        return yys;
    }

    public String getDf() {
        return df;
    }

    public String getCddl() {
        return cddl;
    }

    public String getCdsc() {
        return cdsc;
    }

    public String getCjsj() {
        return cjsj;
    }

    public String getKssj() {
        return kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public String getJe() {
        return je;
    }

    public String getSpsm() {
        return spsm;
    }

    public String getYcje() {
        return ycje;
    }

    public String getFwf() {
        return fwf;
    }

    public String getFkzh() {
        return fkzh;
    }

    public String getId() {
        return id;
    }

    public String getState() {
        return state;
    }
}

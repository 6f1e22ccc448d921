/*
 * One card row, the type inside rechargeCardList's HttpResult, with id, kh, bizName, type and
 * status all as strings.
 */
package com.evlaVan.appmodule.ui.bean;

public class RehargeCardData {
    private String id;
    private String kh;
    private String bizName;
    private String type;
    private String status;

    public String getId() {
        return id;
    }

    public String getKh() {
        return kh;
    }

    public String getBizName() {
        return bizName;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }
}

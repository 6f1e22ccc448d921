/*
 * Holds billingDetailsInfo's answer for one application: every applyForInvoicing form field except
 * userId and nickname comes back, plus id, createTime, status and error, all as strings.
 */
package com.evlaVan.appmodule.ui.bean;

/** One invoice application; status "1" = under review. */
public class InvioceDescBean {
    /**
     * Carries the answer's error field; the bean has no success or code member of its own.
     */
    private String error;
    private String id;
    private String createTime;
    /**
     * A String, so status checks use equals on text such as "1", not ==.
     */
    private String status;
    private String type;
    private String invoiceName;
    private String ip;
    private String money;
    private String euil;
    private String address;
    private String memberTel;
    private String khyh;
    private String bankName;
    private String contactName;
    private String mobile;
    /**
     * The request spells this field Remarks with a capital R, while this member is lowercase
     * remarks.
     */
    private String remarks;
    /**
     * One string, not a list; applyForInvoicing sent the ids joined by commas.
     */
    private String orderIds;

    public String getError() {
        return error;
    }

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getIp() {
        return ip;
    }

    public String getMoney() {
        return money;
    }

    public String getEuil() {
        return euil;
    }

    public String getAddress() {
        return address;
    }

    public String getMemberTel() {
        return memberTel;
    }

    public String getKhyh() {
        return khyh;
    }

    public String getBankName() {
        return bankName;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getOrderIds() {
        return orderIds;
    }
}

/*
 * Holds invoice details read back by selectBiztMemberInvoice. Ten of its fields, type through
 * mobile, share their names with applyForInvoicing's form fields, while that call's userId,
 * nickname, money, Remarks and orderIds have no counterpart here.
 */
package com.evlaVan.appmodule.ui.bean;

/** The invoice details last used by the user; success is "成功". */
public class BizInvoiceBean {
    /**
     * A String, not a boolean, so success is checked by comparing text with equals.
     */
    private String success;
    private String type;
    private String invoiceName;
    private String ip;
    private String address;
    private String memberTel;
    private String khyh;
    private String bankName;
    private String euil;
    private String contactName;
    private String mobile;

    public String getSuccess() {
        return success;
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

    public String getEuil() {
        return euil;
    }

    public String getContactName() {
        return contactName;
    }

    public String getMobile() {
        return mobile;
    }
}

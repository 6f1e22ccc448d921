/*
 * Holds img, nickName, phone and authStatus, all as strings; authStatus too is text, not a number
 * or a flag.
 */
package com.evlaVan.AonChargeApp.bean;

public class UserData {
    private String img;
    private String nickName;
    private String phone;
    private String authStatus;

    public String getImg() {
        return img;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAuthStatus() {
        return authStatus;
    }
}

/*
 * Holds getuserInfo's profile payload inside BaseResult: names, mobile, imgTop, accountStatus,
 * carNo and carVin, all strings.
 */
package com.evlaVan.appmodule.ui.bean;

public class UserData {
    private String userName;
    private String nickName;
    private String mobile;
    private String imgTop;
    /**
     * A String, so status checks compare text with equals.
     */
    private String accountStatus;
    private String carNo;
    private String carVin;

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getImgTop() {
        return imgTop;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public String getCarNo() {
        return carNo;
    }

    public String getCarVin() {
        return carVin;
    }
}

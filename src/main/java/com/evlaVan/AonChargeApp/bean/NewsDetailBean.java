/*
 * News detail answer, all strings; start and end dates stay text and are not parsed here.
 */
package com.evlaVan.AonChargeApp.bean;

public class NewsDetailBean {
    private String startDate;
    private String endDate;
    private String title;
    private String status;
    private String msg;
    private String image;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getImage() {
        return image;
    }
}

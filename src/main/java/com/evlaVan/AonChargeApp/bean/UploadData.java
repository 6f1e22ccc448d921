/*
 * Holds upfileFilePath, the one string field, which nothing here assigns.
 */
package com.evlaVan.AonChargeApp.bean;

public class UploadData {
    private String upfileFilePath;

    public String getUpfileFilePath() {
        return upfileFilePath;
    }
}

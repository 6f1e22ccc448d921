package com.evlaVan.appmodule.ui.bean;

/** upfileFilePath is a path on the server, e.g. "/upload/files/5001.jpg". */
public class UploadData {
    private String upfileFilePath;

    public String getUpfileFilePath() {
        return upfileFilePath;
    }
}

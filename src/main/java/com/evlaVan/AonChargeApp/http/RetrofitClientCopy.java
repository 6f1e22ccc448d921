/*
 * Builds a one-part multipart upload from a file, sent as image/jpeg whatever it holds, and reuses
 * RetrofitClient's Api and call, so the reply is checked for code "0" and delivered on the main
 * thread like any other request.
 */
package com.evlaVan.AonChargeApp.http;

import android.content.Context;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Uploads a picture; the answer's data holds upfileFilePath. */
public class RetrofitClientCopy {
    private static final String UPLOAD_URL = "http://www.charge-api.example:8010/upload/uploadFile";
    private static RetrofitClientCopy instance;

    public static synchronized RetrofitClientCopy getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClientCopy();
        }
        return instance;
    }

    public void uploadFile(File file, BaseSubscriber<String> subscriber) {
        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("upufdmfile", file.getName(), body);
        // getInstance(null) is enough here because RetrofitClient ignores its Context.
        RetrofitClient.call(RetrofitClient.getInstance(null).api.upload(UPLOAD_URL, part), subscriber);
    }
}

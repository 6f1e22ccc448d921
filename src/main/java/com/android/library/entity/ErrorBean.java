package com.android.library.entity;

/** An answer {"error": ""}; a non-empty error is the message to show. */
public class ErrorBean {
    private String error;

    public String getError() {
        return error;
    }
}

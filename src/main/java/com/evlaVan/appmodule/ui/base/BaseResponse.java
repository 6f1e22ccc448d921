/*
 * Holds an answer's code and message; the success code differs by endpoint.
 */
package com.evlaVan.appmodule.ui.base;

/** An answer {"code": .., "message": ..}. */
public class BaseResponse {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

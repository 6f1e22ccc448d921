/*
 * Maps failures for BaseSubscriber: a ResponseThrowable passes through as it is, so server
 * messages thrown by RetrofitClient keep their own text.
 */
package com.evlaVan.AonChargeApp.http;

import java.io.IOException;

/** Turns any failure into a ResponseThrowable carrying a message for the user. */
public class ExceptionHandle {

    static ResponseThrowable handle(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        // IOExceptions and their subclasses get one fixed network text; other failures get a
        // prefix plus getMessage(), which reads "null" when the cause has no message.
        return new ResponseThrowable(e instanceof IOException ? "网络连接失败，请稍后重试" : "数据异常：" + e.getMessage(), e);
    }

    public static class ResponseThrowable extends Exception {
        public String message_response;

        public ResponseThrowable(String message, Throwable cause) {
            super(message, cause);
            this.message_response = message;
        }
    }
}

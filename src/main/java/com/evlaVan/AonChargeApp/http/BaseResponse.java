package com.evlaVan.AonChargeApp.http;

/** An answer of the old paths ({"code":"0","msg":..,"data":..}); data is kept as its JSON text. */
public class BaseResponse<T> {
    private final T data;

    public BaseResponse(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}

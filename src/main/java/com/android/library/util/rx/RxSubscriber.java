package com.android.library.util.rx;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.subscribers.DisposableSubscriber;
import retrofit2.HttpException;

/**
 * Subscriber of the view models. An error answer (HTTP error status with {"message": ..}) or a network
 * failure reaches onFailure with the message, which each view model shows as it needs; onComplete(msg) follows both success ("") and failure (the message).
 */
public abstract class RxSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    protected void onStart() {
        super.onStart();
        onLoading();
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        String message = message(e);
        onFailure(message);
        onComplete(message);
    }

    @Override
    public void onComplete() {
        onComplete("");
    }

    public abstract void onSuccess(T t);

    public void onFailure(String message) {
    }

    protected void onLoading() {
    }

    protected void onComplete(String msg) {
    }

    private static String message(Throwable e) {
        if (e instanceof HttpException) {
            try {
                JsonObject o = new JsonParser().parse(((HttpException) e).response().errorBody().string()).getAsJsonObject();
                JsonElement m = o.has("message") ? o.get("message") : o.get("msg");
                return m.getAsString();
            } catch (Exception ignored) {
                return "服务器错误（" + ((HttpException) e).code() + "）";
            }
        }
        return e instanceof IOException ? "网络连接失败，请稍后重试" : "数据异常：" + e.getMessage();
    }
}

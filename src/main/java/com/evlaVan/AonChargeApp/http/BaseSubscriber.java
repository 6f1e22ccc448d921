package com.evlaVan.AonChargeApp.http;

import android.content.Context;

import io.reactivex.observers.DisposableObserver;

/** Receives one answer of the old paths on the main thread; a server error (code not "0") reaches onError. */
public abstract class BaseSubscriber<T> extends DisposableObserver<BaseResponse<T>> {

    public BaseSubscriber(Context context) {
    }

    @Override
    protected void onStart() {
        onReStart();
    }

    @Override
    public final void onError(Throwable e) {
        onError(ExceptionHandle.handle(e));
    }

    public abstract void onError(ExceptionHandle.ResponseThrowable e);

    public abstract void onReStart();
}

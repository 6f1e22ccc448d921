/*
 * Builds one shared Retrofit for the app's API services, on an OkHttp client whose interceptor
 * adds headers to each outgoing request. The interceptor reads the login from preferences at
 * request time, not when the client is built, so a login or logout takes effect on the next call
 * without rebuilding anything. Callers take the lazily created singleton and ask it for service
 * proxies, whose bodies go through Gson and whose methods can return RxJava 2 types.
 */
package com.evlaVan.appmodule.ui.httputils;

import android.content.Context;

import com.android.library.base.BaseApplication;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.ui.utils.URLS;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on URLS.BASE_URL. Every request carries "X-Client: app" (the server then answers the bare
 * bean, and an error as HTTP 400 {"message": ..}) and, once logged in, the headers "userId" and "token".
 */
public class RetrofitUtils {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static RetrofitUtils instance;
    private final Retrofit retrofit;

    private RetrofitUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The application context is used because the interceptor runs for every
                    // request, independent of any screen.
                    Context context = BaseApplication.getInstance();
                    // header() replaces any value of the same name, so X-Client is always "app"
                    // even if a service method sets it.
                    Request.Builder builder = chain.request().newBuilder().header("X-Client", "app");
                    String userId = PreferencesUtils.getString(context, "USERID");
                    // An empty USERID, as MoreSettingActivity leaves on logout, sends neither
                    // header; TOKEN is only read when USERID is set.
                    if (StringUtils.isNotEmpty(userId)) {
                        builder.header("userId", userId).header("token", PreferencesUtils.getString(context, "TOKEN"));
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(URLS.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized so two threads asking first at the same time cannot build two clients.
     */
    public static synchronized RetrofitUtils getInstance() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    /**
     * Proxies are cheap to make; the ViewModels make one each in their constructors.
     */
    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}

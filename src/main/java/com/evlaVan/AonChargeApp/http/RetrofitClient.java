/*
 * Carries old-path requests through one shared Retrofit client: initMap turns a "k=v&k=v" string
 * into a form body, call runs the request on an io thread and hands the result to the main thread,
 * and unwrap parses the JSON reply, throwing a ResponseThrowable unless code is "0". Only the data
 * part reaches onNext, as text, so each caller parses it itself.
 */
package com.evlaVan.AonChargeApp.http;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/** The old screens' HTTP client: POSTs a "k=v&k=v" string as a form to a full URL. */
public class RetrofitClient {
    private static RetrofitClient instance;
    final Api api;

    interface Api {
        @POST
        Observable<ResponseBody> post(@Url String url, @Body RequestBody body);

        @Multipart
        @POST
        Observable<ResponseBody> upload(@Url String url, @Part MultipartBody.Part file);
    }

    private RetrofitClient() {
        // Only the RxJava2 call adapter is added, with no converter, so the Api methods return raw
        // ResponseBody; each call passes an absolute @Url, which Retrofit uses in place of the
        // required base URL.
        api = new Retrofit.Builder()
                .baseUrl("http://localhost/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * Lazily creates one shared client under the class lock; the Context is ignored, so
     * getInstance(null) works.
     */
    public static synchronized RetrofitClient getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public void initMap(String url, String params, BaseSubscriber<String> subscriber) {
        // The callers build the string by hand; a typed value that may hold '&' is encoded there
        // (Uri.encode) and read back whole here. Other pairs are sent as they read.
        FormBody.Builder form = new FormBody.Builder();
        // Example: "a=1&q=x%26y&b=" gives a=1, q=x&y and b with an empty value; a piece with no
        // '=' or beginning with '=' (i <= 0) is dropped.
        for (String kv : params.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                form.add(kv.substring(0, i), decode(kv.substring(i + 1)));
            }
        }
        call(api.post(url, form.build()), subscriber);
    }

    /** Decodes %XX ('+' stays '+'); a value that is no such encoding is kept as it reads. */
    private static String decode(String v) {
        try {
            // URLDecoder reads '+' as a space, so it is first made %2B to survive: "a+b%20c"
            // becomes "a+b c"; a bad escape such as "50%" throws IllegalArgumentException.
            return URLDecoder.decode(v.replace("+", "%2B"), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            return v;
        }
    }

    static void call(Observable<ResponseBody> request, BaseSubscriber<String> subscriber) {
        request.map(RetrofitClient::unwrap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private static BaseResponse<String> unwrap(ResponseBody body) throws Exception {
        JsonObject o = new JsonParser().parse(body.string()).getAsJsonObject();
        String code = text(o.get("code"));
        String msg = text(o.get("msg"));
        // code is compared as text: a numeric 0 also passes, since getAsString gives "0", but a
        // missing code reads "" and fails.
        if (!"0".equals(code)) {
            throw new ExceptionHandle.ResponseThrowable(msg.isEmpty() ? "请求失败" : msg, null);
        }
        // String.valueOf keeps data as JSON text: an object stays its JSON, a missing data gives
        // "null", and a JSON string keeps its quotes.
        return new BaseResponse<>(String.valueOf(o.get("data")));
    }

    private static String text(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}

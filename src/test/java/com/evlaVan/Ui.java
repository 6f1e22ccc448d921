package com.evlaVan;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.library.entity.BaseResult;
import com.android.library.util.PreferencesUtils;
import com.evlaVan.appmodule.ui.api.ApiService;
import com.evlaVan.appmodule.ui.bean.CodeLoginResult;
import com.evlaVan.appmodule.ui.httputils.RetrofitUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/**
 * Test helpers: run the main looper until the stand-in server's answers have arrived, and read
 * the latest toast, whether made by Toast.makeText or by a custom view (utilcode's ToastUtils), and
 * log a user in (made on first use) by SMS code, as the login screen does; make a picture file.
 */
public final class Ui {

    public static String login(String phone) {
        StubServer.start();
        ApiService api = RetrofitUtils.getInstance().create(ApiService.class);
        api.sendSMS(phone, "1").blockingFirst();
        BaseResult<CodeLoginResult> r = api.codeLogin(phone, StubServer.sms.get(phone)).blockingFirst();
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtils.putString(context, "USERID", r.getResult().getUserId());
        PreferencesUtils.putString(context, "TOKEN", r.getResult().getToken());
        PreferencesUtils.putString(context, "TEL", phone);
        return r.getResult().getUserId();
    }

    /** A small JPEG in the app's cache dir, as the album or camera would give. */
    public static File picture(String name, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String s = text(((ViewGroup) view).getChildAt(i));
                if (s != null) {
                    return s;
                }
            }
        }
        return null;
    }
}

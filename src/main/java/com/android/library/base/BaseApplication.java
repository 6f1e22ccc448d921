package com.android.library.base;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

/**
 * Keeps the Application at hand. The set-up in init() waits for the user's consent, which
 * WelecomeActivity stores as APPSECRET; on later starts it runs here.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The lists pull to refresh and load more through these.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new MaterialHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        MMKV.initialize(this);
        if (MMKV.defaultMMKV().decodeBool("APPSECRET", false)) {
            init();
        }
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void init() {
        Utils.init(instance);
    }
}

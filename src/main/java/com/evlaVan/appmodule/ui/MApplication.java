package com.evlaVan.appmodule.ui;

import android.os.Environment;

import com.amap.api.location.AMapLocationClient;
import com.android.library.base.BaseApplication;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.ui.crash.CrashUtils;
import com.evlaVan.appmodule.ui.crash.xjzUtils;

public class MApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs at every process start, before WelecomeActivity records consent. The AMap privacy
        // flags are set to shown and agreed before any location client is created.
        super.onCreate();

        MToastUtils.init(this);
        xjzUtils.init(this);

        /*高德定位,隐私弹窗*/
        AMapLocationClient.updatePrivacyAgree(this,true);
        AMapLocationClient.updatePrivacyShow(this,true,true);
        /*崩溃日志*/
        CrashUtils.init(Environment.getExternalStorageDirectory().getAbsolutePath());

    }
}

package com.evlaVan.appmodule.ui;

import android.os.Environment;

import com.amap.api.location.AMapLocationClient;
import com.android.library.base.BaseApplication;
import com.android.library.util.MToastUtils;
import com.evlaVan.appmodule.ui.crash.CrashUtils;
import com.evlaVan.appmodule.ui.crash.xjzUtils;
import com.tencent.mmkv.MMKV;

public class MApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Runs at every process start, before WelecomeActivity records consent. AMap is told the
        // user agreed only once that consent (APPSECRET) is stored; WelecomeActivity tells it when
        // the user agrees.
        super.onCreate();

        MToastUtils.init(this);
        xjzUtils.init(this);

        /*高德定位,隐私弹窗*/
        AMapLocationClient.updatePrivacyAgree(this, MMKV.defaultMMKV().decodeBool("APPSECRET", false));
        AMapLocationClient.updatePrivacyShow(this,true,true);
        /*崩溃日志*/
        CrashUtils.init(Environment.getExternalStorageDirectory().getAbsolutePath());

    }
}

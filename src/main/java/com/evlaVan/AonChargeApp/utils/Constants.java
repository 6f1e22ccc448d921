/*
 * Shared constants: request codes for album and camera results, the WeChat payment app id read by
 * MyUtil.mmPay, the page size TerminalFragment uses, and integer message ids.
 */
package com.evlaVan.AonChargeApp.utils;

public class Constants {
    /**
     * 相片选择关键字
     */
    public static final int CODE_ALBUM = 20001;
    /**
     * 相机拍照关键字
     */
    public static final int CODE_PHOTOGRAPH = 20002;

    /**
     * 微信支付标识
     */
    public static final String APP_ID = "WECHAT_APP_ID";

    /**
     * 列表分页数量
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 消息标识，关闭主界面
     */
    public static final int CLOSE_MAIN = 1;

    /**
     * 消息标识，刷新我的界面
     */
    public static final int REFRESH_MINE = 2;

    /**
     * 消息标识，刷新网页
     */
    public static final int REFRESH_HTML = 3;

}

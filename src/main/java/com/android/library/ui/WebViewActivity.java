/*
 * Shows a web page in a WebView created in code. The title bar gets the title and the container
 * gets the page; the class is used raw, so it has no view model.
 */
package com.android.library.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.android.library.R;
import com.android.library.constant.Constant;
import com.android.library.entity.WebData;
import com.android.library.mvvm.BaseActivity;

/**
 * Shows the page of the WebData given under Constant.DATA, with its title.
 */
public class WebViewActivity extends BaseActivity {
    WebView webView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The intent must carry a WebData under Constant.DATA; otherwise this line or the next
        // throws.
        WebData data = getIntent().getExtras().getParcelable(Constant.DATA);
        setTVTitle(data.getTitle(), 0, 0);
        webView = new WebView(this);
        // With a WebViewClient set, links open inside this view instead of leaving the screen.
        webView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.web_container)).addView(webView);
        webView.loadUrl(data.getUrl());
    }
}

// Stand-in for AgentWeb 4.0.x (not served), on android.webkit.WebView: only the members this app calls.
package com.just.agentweb;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The builder steps of the chain all return this one object; getWebLifeCycle() too. */
public class AgentWeb {
    private final Activity mActivity;
    private ViewGroup mParent;
    private ViewGroup.LayoutParams mLayoutParams;
    private boolean mIndicator;
    private WebViewClient mWebViewClient = new WebViewClient();
    private WebView mWebView;

    private AgentWeb(Activity activity) {
        mActivity = activity;
    }

    public static AgentWeb with(Activity activity) {
        return new AgentWeb(activity);
    }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
        mParent = parent;
        mLayoutParams = lp;
        return this;
    }

    /** A thin progress bar over the top of the page while it loads. */
    public AgentWeb useDefaultIndicator() {
        mIndicator = true;
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        mWebViewClient = client;
        return this;
    }

    /** WebView itself opens no other app for an unknown scheme, so nothing more is needed. */
    public AgentWeb interceptUnkownUrl() {
        return this;
    }

    public AgentWeb createAgentWeb() {
        FrameLayout frame = new FrameLayout(mActivity);
        mWebView = new WebView(mActivity);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(mWebViewClient);
        frame.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mIndicator) {
            final ProgressBar bar = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            int height = (int) (3 * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                }
            });
        }
        mParent.addView(frame, mLayoutParams);
        return this;
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        mWebView.loadUrl(url);
        return this;
    }

    public void clearWebCache() {
        mWebView.clearCache(true);
    }

    public AgentWeb getWebLifeCycle() {
        return this;
    }

    public void onDestroy() {
        ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        mWebView.destroy();
    }
}

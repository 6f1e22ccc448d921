/*
 * Shows the page named by the url intent extra in an AgentWeb view and checks each page that
 * finishes loading. Reaching the back route closes the screen. Reaching the zhcz route copies that
 * URL's query parameters into extras for RechargeActivity, starts it and closes this screen.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.just.agentweb.AgentWeb;

public class HtmlPageActivity extends BaseActivity {

    private final String TAG = "HtmlPageActivity";
    @BindView(R.id.container)
    LinearLayout mContainer;

    private AgentWeb mAgentWeb;
    private boolean isLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_htmlpage);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // The web cache is cleared and AgentWeb's lifecycle is ended before the activity's own
        // teardown runs.
        mAgentWeb.clearWebCache();
        mAgentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    private void initData() {
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
    }

    /**
     * Assigned as a field initializer, so it already exists when initData hands it to AgentWeb
     * during onCreate.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            Log.e("onPageFinished", url);
            // 返回页面关闭，充值页面把查询参数转交给充值界面
            if (url.contains("http://www.charge-web.example/build/#/back")) {
                view.stopLoading();
                finish();
            } else if (url.contains("http://www.charge-web.example/build/#/zhcz")) {
                Log.e("充值页面", "进来了");
                view.stopLoading();
                // Takes the text after the first ?. With ?a=1&b= the loop puts a="1" and b="" as
                // extras, because split with limit -1 keeps the empty value. Keys are added after
                // statu, so a query key named statu would replace the "1".
                String query = url.split("[?]")[1];
                Intent intent = new Intent(HtmlPageActivity.this, RechargeActivity.class);
                intent.putExtra("statu","1");
                for (int i = 0; i < query.split("&").length; i++) {
                    intent.putExtra(query.split("&")[i].split("=")[0], query.split("&")[i].split("=", -1)[1]);
                }
                startActivity(intent);
                finish();

            }
        }
    };

}

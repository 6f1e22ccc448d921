/*
 * Shows one news item: on creation it binds the layout's views, sets up a toolbar whose back icon
 * finishes the screen, then requests the item's detail using the saved user id and the "id" intent
 * extra. The response body is parsed into a NewsDetailBean whose fields fill the title, status,
 * message, time range and background image. The add button opens RechargeActivity with fixed
 * string extras. Views must be bound before getData runs, because the asynchronous callback writes
 * straight into the bound fields.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.NewsDetailBean;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.MyCountTimer;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.bt_title)
    TextView btTitle;
    @BindView(R.id.bt_add)
    Button btAdd;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    private String code;
    private MyCountTimer countTimer;

    private final String TAG = "NewsDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetail);
        // Must follow setContentView so the views exist to be found, and precede initData so the
        // request callback finds non-null fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The builder calls chain on the object InitToolbar returns; the left-icon listener calls
        // finish, so it acts as back navigation.
        InitToolbar().setToolbarTitle("新闻详情")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        // Runs once per creation; there is no refresh on resume, unlike the order screen.
        getData();
    }


    /**
     * Only bt_add is wired to this handler, so the switch has a single case and any other id does
     * nothing.
     */
    @OnClick(R.id.bt_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_add:
                // Both extras are passed as strings ("1" and "3"), not ints, so the receiver must
                // read them as strings under these exact keys.
                Intent intent = new Intent(this, RechargeActivity.class);
                intent.putExtra("statu", "1");
                intent.putExtra("type", "3");
                startActivity(intent);
                break;
        }
    }


    private void getData() {
        // Builds a form-style parameter string: saved userId 42 and extra id 7 give
        // userId=42&id=7. Values are concatenated without encoding, and a missing id extra becomes
        // the text null.
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&id=" + getIntent().getStringExtra("id");
        // initMap sends that parameter string to the endpoint; the anonymous BaseSubscriber
        // receives the outcome through onNext, onError and onComplete.
        RetrofitClient.getInstance(this).initMap("http://www.api.example:8010/wechatApi/myNewsDetail", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "commit()_onNext" + baseResponse.getData().toString());
                // The data payload is turned back into JSON text with toString and parsed by Gson;
                // the null check skips every view update when parsing yields no object.
                NewsDetailBean newsDetailBean = new Gson().fromJson(baseResponse.getData().toString(), NewsDetailBean.class);
                if (newsDetailBean != null) {
                    // Start S and end E show the label followed by S-E.
                    tvTime.setText("活动时间" + newsDetailBean.getStartDate() + "-" + newsDetailBean.getEndDate());
                    tvTitle.setText(newsDetailBean.getTitle());
                    tvStatus.setText(newsDetailBean.getStatus());
                    btTitle.setText(newsDetailBean.getMsg());
                    // Glide.with(activity) ties the image load to this activity's lifecycle, so
                    // the load stops when the screen is destroyed.
                    Glide.with(NewsDetailActivity.this).load(newsDetailBean.getImage()).into(iv_bg);
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "commit()_onReStart");
            }


            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                // The message carried by the throwable is shown as a short toast; the views keep
                // whatever the layout gave them.
                Log.e(TAG, "commit()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "commit()_onComplete");
            }
        });
    }
}

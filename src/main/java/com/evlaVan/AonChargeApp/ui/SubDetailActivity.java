/*
 * Shows the sub-account balance screen: the total handed over by the launching screen is displayed
 * as given, and a per-entry list is fetched from the server and shown in a RecyclerView. onCreate
 * binds the views and calls initData, which sets up the toolbar and the adapter and then sends the
 * first request. onResume requests again only when no request is pending, which the isLoad flag
 * tracks. The list field is shared with the adapter, so the response callback changes it in place
 * and then notifies the adapter.
 */
package com.evlaVan.AonChargeApp.ui;

import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.SubDetailAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.SubBean;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账户余额
 */
public class SubDetailActivity extends BaseActivity {
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.cardView3)
    CardView cardView3;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private final String TAG = "SubDetailActivity";
    SubBean subBean;
    private SubDetailAdapter adapter;
    /**
     * The adapter receives this same list instance, so it is cleared and refilled in place rather
     * than replaced; a new list object would not reach the adapter.
     */
    private List<SubBean.ListsBean> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subdetail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The total is not recalculated here; it is shown with a currency suffix. WalletActivity
        // passes its last fetched sub-account value under this key.
        tv_account.setText(getIntent().getStringExtra("total") + "元");
        InitToolbar().setToolbarTitle("子账户余额")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(
                        new OnClickListenerOfToolBar() {
                            @Override
                            public void Onclick() {
                                finish();
                            }
                        }
                );
         // The adapter must exist before getData runs, because the response callback calls
         // notifyDataSetChanged on it.
         adapter = new SubDetailAdapter(R.layout.item_subdetail, list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        getData();
    }

    /**
     * True from the moment a request is sent until onNext or onError runs. onCreate sets it before
     * the first onResume, so that first resume does not send a second request.
     */
    boolean isLoad=false;

    private void getData() {
        isLoad=true;
        // The user id comes from local storage with an empty-string default, so the request is
        // still sent with an empty id when none is stored.
        String params = "userId=" + ListDataSave.getData(this, "userId", "");
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010/wechatApi/subaccountDetail" , params, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" + baseResponse.getData().toString());
                isLoad=false;
                  // The response payload is turned back into a string and parsed by Gson into
                  // SubBean; a null result leaves the screen unchanged.
                  subBean = new Gson().fromJson(baseResponse.getData().toString(),
                        SubBean.class);
                if (subBean != null) {
                    // Only a positive total refreshes the list. A zero or negative total hides the
                    // card and keeps whatever rows were already shown.
                    if (subBean.getTotal() > 0) {
                        list.clear();
                        list.addAll(subBean.getLists());
                        adapter.notifyDataSetChanged();
                    } else cardView3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getUserData()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responeThrowable) {
                Log.e(TAG, "getUserData()_onError");
                ToastUtils.showShort(responeThrowable.message_response);
                // Clearing the flag on error lets the next onResume try again.
                isLoad=false;
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getUserData()_onComplete");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh while a request is still pending, so resuming never sends a second
        // one.
        if (isLoad) return;
        getData();
    }
}

/*
 * Shows the signed-in user's profile (avatar, nickname, phone, verification state) and sends taps
 * on profile entries to other screens. getUserData posts the stored userId to a personal-info
 * endpoint, parses the JSON payload into UserData and fills the bound views. It runs when the view
 * is created, from onResume, and when an EventBus event with status REFRESH_MINE arrives. The
 * isLoad flag is set when a request starts and cleared on success or error, and onResume skips
 * fetching while it is set. Every tap first checks for a userId and shows the login prompt when
 * there is none.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseFragment;
import com.evlaVan.AonChargeApp.bean.MessageEvent;
import com.evlaVan.AonChargeApp.bean.UserData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.ui.CertificationActivity;
import com.evlaVan.AonChargeApp.ui.CollectionActivity;
import com.evlaVan.AonChargeApp.ui.HtmlPageActivity;
import com.evlaVan.AonChargeApp.ui.MineInfoActivity;
import com.evlaVan.AonChargeApp.ui.MyinfoActivity;
import com.evlaVan.AonChargeApp.ui.MyorderActivity;
import com.evlaVan.AonChargeApp.ui.RefundActivity;
import com.evlaVan.AonChargeApp.ui.SuggestionReturnActivity;
import com.evlaVan.AonChargeApp.ui.WalletActivity;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.evlaVan.AonChargeApp.view.CircleImageView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_imagehead)    CircleImageView ivImagehead;
    @BindView(R.id.tv_name)         TextView        tvName;
    @BindView(R.id.tv_phone)        TextView        tvPhone;
    @BindView(R.id.tv_real)         TextView        tvReal;
    @BindView(R.id.iv_authentication) ImageView     ivAuthentication;

    private final String TAG = "MineFragment";

    /**获取数据*/
    private void getUserData(){
        // Set before the request so onResume does not start a second one while this one is
        // pending.
        isLoad = true;
        String info = "userId=" + ListDataSave.getData(getContext(), "userId", "");
        RetrofitClient.getInstance(getContext()).initMap("http://api.evcharge.example:8010/wechatApi/getPersonalInfo", info, new BaseSubscriber<String>(getContext()) {
            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                Log.e(TAG,"getUserData()_onNext" + baseResponse.getData().toString());
                isLoad = false;
                // The response can arrive after the fragment's view is gone; returning here keeps
                // any bound view from being touched then.
                if (getView() == null) {
                    return;
                }
                // The payload is a JSON string inside BaseResponse and is parsed with Gson into
                // UserData.
                UserData userData = new Gson().fromJson(baseResponse.getData().toString(), UserData.class);
               if (userData!=null){
                   RequestOptions options = new RequestOptions();
                   // If the avatar URL fails to load, def_image is shown instead.
                   options.error(R.drawable.def_image);
                   Glide.with(getContext()).load(userData.getImg()).apply(options).into(ivImagehead);
                   tvName.setText(userData.getNickName());
                   tvPhone.setText(userData.getPhone());
                   // authStatus "0" keeps the entry inviting verification ("verify now") in white;
                   // any other value shows "real-name verified", disables the entry and tints its
                   // text.
                   if (userData.getAuthStatus().equals("0")){
                       tvReal.setText("立即认证");
                       tvReal.setTextColor(Color.WHITE);
                   }else {
                       tvReal.setText("已实名");
                       // A disabled view delivers no clicks, so CertificationActivity can no
                       // longer be opened from this entry.
                       tvReal.setEnabled(false);
                       tvReal.setTextColor(Color.parseColor("#ffdcbf"));
                   }
               }
            }

            @Override
            public void onReStart() {
                Log.e(TAG,"getUserData()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG,"getUserData()_onError");
                // Clearing isLoad on error lets the next onResume try again.
                ToastUtils.showShort(responseThrowable.message_response);
                isLoad=false;
            }

            @Override
            public void onComplete() {
                Log.e(TAG,"getUserData()_onComplete");
            }
        });
    }

    /**初始化*/
    private void initData(View v){
        InitToolbar(v).setToolbarTitle("我的");
        // The unverified text is the starting state; getUserData replaces it once data arrives.
        tvReal.setText("立即认证");
        if (!TextUtils.isEmpty(getUserId())) {
            getUserData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before initData, which writes to tvReal.
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws if the same subscriber registers twice, so the check matters when the
        // view is created again while the fragment is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(view);
        return view;
    }

    /**
     * All nine entries share this handler and are told apart by view id.
     */
    @OnClick({R.id.tv_wallet, R.id.tv_order, R.id.tv_refund, R.id.tv_return, R.id.view_head, R.id.tv_chargeorder, R.id.tv_info, R.id.tv_collect,R.id.tv_real})
    public void onViewClicked(View view) {
        // Without a stored userId no entry opens; the login prompt is shown instead.
        if (TextUtils.isEmpty(getUserId())){
            showLoginPrompt();
            return;
        }
        switch (view.getId()) {
            case R.id.tv_real:
                startActivity(new Intent(getContext(), CertificationActivity.class));
                break;
            case R.id.tv_wallet:
                startActivity(new Intent(getContext(), WalletActivity.class));
                break;
            case R.id.tv_order:
                startActivity(new Intent(getContext(), MyorderActivity.class));
                break;
            case R.id.tv_refund:
                startActivity(new Intent(getContext(), RefundActivity.class));
                break;
            case R.id.tv_return:
                ActivityUtils.startActivity(SuggestionReturnActivity.class);
                break;
            case R.id.view_head:
                ActivityUtils.startActivity(MineInfoActivity.class);
                break;
            case R.id.tv_chargeorder:
                // The charge-order list is a web page shown in HtmlPageActivity, with the userId
                // appended to its URL as a query parameter.
                Intent intent = new Intent(getContext(), HtmlPageActivity.class);
                intent.putExtra("url","http://web.evcharge.example/build/#/dzdd?userId="+ListDataSave.getData(getContext(), "userId",""));
                startActivity(intent);
                break;
            case R.id.tv_info:
                ActivityUtils.startActivity(MyinfoActivity.class);
                break;
            case R.id.tv_collect:
                ActivityUtils.startActivity(CollectionActivity.class);
                break;
        }
    }

    /**
     * EventBus delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Only REFRESH_MINE is handled; other statuses are ignored.
        switch (messageEvent.getStatu()){
            case Constants.REFRESH_MINE:
                getUserData();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, not with the view, means events can still call getUserData between
        // view and fragment destruction; the getView check in onNext covers that case.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shared by getUserData and onResume; true only while a profile request is pending.
     */
    boolean isLoad=false;

    @Override
    public void onResume() {
        super.onResume();
        // Returning here prevents a duplicate request while one started from initData or an event
        // is still pending.
        if (isLoad){
            return;
        }
        if (!TextUtils.isEmpty(getUserId())) {
            getUserData();
        }
    }
}

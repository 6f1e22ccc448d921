/*
 * Shows one charging station's details. On view creation it requests the station from the server
 * using the id and current coordinates from the fragment arguments. It then fills the bound views
 * from the parsed reply and keeps the station id, coordinates and address in fields. Those fields
 * feed two click actions. The favourite icon posts a toggle request and flips the local collected
 * flag when a reply arrives. The navigation icon opens a bottom dialog listing each installed map
 * app. Both network replies check getView() first, because onDestroyView unbinds the views and a
 * late reply would otherwise touch nulled fields.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps2d.model.LatLng;
import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseFragment;
import com.evlaVan.AonChargeApp.bean.SiteDetailData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.MapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

/*站点详情*/
public class SiteFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_numone)
    TextView tvNumone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_numtwo)
    TextView tvNumtwo;
    @BindView(R.id.tv_xz)
    TextView tvXz;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_jl)
    TextView tvJl;
    @BindView(R.id.tv_fwf)
    TextView tvFwf;
    @BindView(R.id.tv_eddy)
    TextView tvEddy;
    @BindView(R.id.tv_yys)
    TextView tvYys;
    @BindView(R.id.tv_yysj)
    TextView tvYysj;
    @BindView(R.id.tv_fwdh)
    TextView tvFwdh;
    @BindView(R.id.tv_flsm)
    TextView tvFlsm;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.tv_totalone)
    TextView tvTotalone;
    @BindView(R.id.tv_totaltwo)
    TextView tvTotaltwo;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. unbind throws if
     * called twice, so each view creation must pair with exactly one destroy.
     */
    Unbinder unbinder;
    private final String TAG = "SiteFragment";
    /**
     * Parsed station reply. It stays null until the first successful onNext, and the navigation
     * click checks it before opening the dialog.
     */
    SiteDetailData sdd;
    /**
     * Built on the first navigation click and reused afterwards, so the installed-map checks in
     * showDialog run once per fragment instance.
     */
    Dialog mapDialog;
    /**
     * The dialog's listeners read ll and address when clicked, not when the dialog is built, so
     * they use whatever the latest reply stored.
     */
    LatLng ll;
    /**
     * Tracks whether the icon shows the favourite state. It is seeded from isCollect() on load and
     * flipped by each changeCollection reply, which picks the next icon and message.
     */
    boolean collected = false;
    /**
     * Stays empty until the station loads, so a favourite click before then sends an empty
     * stationId.
     */
    String stationId = "";
    String address="";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_site, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. Replies arriving after this see getView() as null and return
        // early.
        unbinder.unbind();
    }

    private void initData(View view) {
        getData();
    }

    private void getData() {
        // For example, userId 7, id "12", lng "113.2" and lat "23.1" give
        // "userId=7&id=12&lng=113.2&lat=23.1". A missing argument key concatenates as the text
        // "null", and a missing arguments bundle throws.
        String data = "userId=" + ListDataSave.getData(getContext(), "userId", "") + "&id=" + getArguments().getString("id") + "&lng=" + getArguments().getString("nowlng") + "&lat=" + getArguments().getString("nowlat");
        // The anonymous subscriber receives the outcome: onNext gets the response, and onError
        // gets a throwable whose message is shown as a toast.
        RetrofitClient.getInstance(getContext()).initMap("http://www.charging.example:8010/wechatApi/getStationInfoForCar", data, new BaseSubscriber<String>(getContext()) {
            @Override
            public void onNext(BaseResponse result) {
                Log.e(TAG, "getUserData()_onNext" + result.getData().toString());
                if (getView() == null) {
                    return; // the screen was left before the answer came
                }
                // The reply's data object is turned into text with toString and then parsed by
                // Gson into SiteDetailData.
                sdd = new Gson().fromJson(result.getData().toString(), SiteDetailData.class);
                if (sdd != null) {
                    RequestOptions options = new RequestOptions();
                    // If the station image fails to load, the empty logo is shown instead.
                    options.error(R.drawable.empty_logo);
                    if (sdd != null) {
                        Glide.with(getContext()).load(sdd.getImg())
                                .apply(options).into(ivHead);
                        tvName.setText(sdd.getName());
                        // Concatenating with an empty string turns the value into text, so setText
                        // receives a CharSequence whatever type the getter returns.
                        tvNumone.setText(sdd.getFastFree() + "");
                        tvMoney.setText(sdd.getFl() + "元/度");
                        tvNumtwo.setText(sdd.getSlowFree() + "");
                        // Only the value "0" selects the public-station label; any other value
                        // selects the dedicated label.
                        if (sdd.getXz().equals("0")) {
                            tvXz.setText("公用充电站");
                        } else {
                            tvXz.setText("专用充电站");
                        }
                        tvType.setText(sdd.getType());
                        if (sdd.getXz().equals("0")) {
                            tvKf.setText("对外开放");
                        } else {
                            tvKf.setText("不对外开放");
                        }
                        tvAddress.setText(sdd.getAddress());
                        // A distance of 3.5, for example, is shown as "距您3.5km".
                        tvJl.setText("距您" + sdd.getJl() + "km");
                        tvFwf.setText(sdd.getFwf() + "元/度");
                        // An empty rated-power text is shown as "0kv"; any other value is shown
                        // unchanged.
                        if(sdd.getEddy().equals("")){
                            tvEddy.setText("0kv");
                        }else{
                            tvEddy.setText(sdd.getEddy());
                        }
                        tvYys.setText(sdd.getYys());
                        tvYysj.setText(sdd.getYysj());
                        tvFwdh.setText(sdd.getFwdh());
                        // A null fare note falls back to the placeholder text.
                        if (sdd.getFlsm() != null) {
                            tvFlsm.setText(sdd.getFlsm());
                        } else {
                            tvFlsm.setText("暂无说明");
                        }
                        if (sdd.isCollect()) {
                            ivCollection.setBackgroundResource(R.drawable.collection_true);
                            collected = true;
                        } else {
                            ivCollection.setBackgroundResource(R.drawable.collection_false);
                            collected = false;
                        }
                        // Totals get a leading slash so they read after the free counts, e.g. a
                        // total of 8 becomes "/8".
                        tvTotalone.setText("/"+sdd.getFastTotal());
                        tvTotaltwo.setText("/"+sdd.getSlowTotal());
                        // These three fields are what the favourite request and the navigation
                        // dialog use later.
                        stationId = sdd.getId();
                        // LatLng takes latitude first, then longitude.
                        ll = new LatLng(sdd.getLat(), sdd.getLng());
                        address = sdd.getAddress();
                    }
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getUserData()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "getUserData()_onError");
                // Only a toast is shown; the views keep whatever they displayed before.
                ToastUtils.showShort(e.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getUserData()_onComplete");
            }
        });
    }

    @OnClick({R.id.iv_collection, R.id.iv_dh})
    public void onViewClicked(View view) {
        // Both ids reach this handler through the click listeners set in the generated binding.
        switch (view.getId()) {
            case R.id.iv_collection:
                changeCollection();
                break;
            case R.id.iv_dh:
                // With no map app installed, a toast is shown; otherwise navigation also needs the
                // station to have loaded.
                if(MapUtils.isNoMap(getContext())){
                    ToastUtils.showShort("手机未安装地图应用,无法导航");
                }else{
                    // sdd is null until the first reply parses, so this blocks the dialog before
                    // station data exists.
                    if(sdd != null&&!TextUtils.isEmpty(sdd.getLat()+"")&&!TextUtils.isEmpty(sdd.getLng()+"")) {
                        showDialog();
                    }else{
                        ToastUtils.showShort("当前站点经纬度异常");
                    }
                }
                break;
        }
    }

    /*显示dialog*/
    private void showDialog() {
        // The dialog and its listeners are built once; later clicks only show it again.
        if (mapDialog == null) {
            mapDialog = new Dialog(getContext(), R.style.BottomDialogStyle);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_select_map, null);
            View baiduView = view.findViewById(R.id.tv_baidu);
            View gaodeView = view.findViewById(R.id.tv_gaode);
            View tencentView = view.findViewById(R.id.tv_tencent);
            LinearLayout cancelLayout = view.findViewById(R.id.cancle_layout);
            // Each map option is hidden when that app is not installed. This is checked only while
            // the dialog is first built.
            if (!MapUtils.haveBaiduMap(getContext())) {
                baiduView.setVisibility(View.GONE);
            }
            if (!MapUtils.haveGaodeMap(getContext())) {
                gaodeView.setVisibility(View.GONE);
            }
            if (!MapUtils.haveTencentMap(getContext())) {
                tencentView.setVisibility(View.GONE);
            }
            baiduView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtils.openBaiduMap(getContext(), ll,address);
                    // The dialog closes after the map app is launched, whichever option was
                    // chosen.
                    mapDialog.dismiss();
                }
            });
            gaodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtils.openGaodeMap(getContext(), ll,address);
                    mapDialog.dismiss();
                }
            });
            tencentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtils.openTencentMap(getContext(), ll,address);
                    mapDialog.dismiss();
                }
            });
            cancelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mapDialog.dismiss();
                }
            });
            mapDialog.setContentView(view);
            Window window = mapDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog is 95% of the display width, e.g. a 1080 px display gives (int) 1026.0 =
            // 1026 px.
            layoutParams.width = (int) (getActivity().getWindowManager().getDefaultDisplay().getWidth() * 0.95);
            // With bottom gravity, y lifts the dialog 20 px above the bottom edge.
            layoutParams.y = 20;
            window.setAttributes(layoutParams);
        }
        mapDialog.show();
    }

    private void changeCollection() {
        // The same request is sent whether or not the station is already a favourite; only the
        // local collected flag tells the two cases apart.
        String data = "stationId=" + stationId + "&userId=" + ListDataSave.getData(getContext(), "userId", "");
        RetrofitClient.getInstance(getContext()).initMap("http://www.charging.example:8010/wechatApi/inserMyCollect", data, new BaseSubscriber<String>(getContext()) {
            @Override
            public void onNext(BaseResponse result) {
                Log.e(TAG, "changeCollection()_onNext" + result.getData().toString());
                if (getView() == null) {
                    return;
                }
                // Any onNext flips the state without reading the result's content, so the icon and
                // message follow the local flag.
                if(collected){
                    ivCollection.setBackgroundResource(R.drawable.collection_false);
                    ToastUtils.showShort("取消收藏成功");
                    collected = false;
                }else{
                    ivCollection.setBackgroundResource(R.drawable.collection_true);
                    ToastUtils.showShort("收藏成功");
                    collected = true;
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "changeCollection()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "changeCollection()_onError");
                // On error, the collected flag and the icon stay as they were.
                ToastUtils.showShort(e.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "changeCollection()_onComplete");
            }
        });
    }
}

/*
 * Shows one station's details fetched by id, and lets the user toggle it as a favourite or start
 * navigation to it. onCreateView inflates and binds the layout, then getData posts the saved user
 * id plus the id, nowlng and nowlat strings from the fragment's arguments. The request callback
 * parses the reply into sdd and fills the bound views. sdd, stationId and collected are the state
 * these callbacks leave for later clicks. Navigation waits for sdd, while the favourite toggle
 * sends stationId and flips the icon according to collected.
 */
package com.evlaVan.AonChargeApp.ui.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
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
import com.evlaVan.AonChargeApp.bean.SiteDetailData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.MyUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class BicycleFragment extends BaseFragment {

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
    /**
     * Holds the result of ButterKnife.bind so the bound views can be released through its unbind.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_totalone)
    TextView tvTotalone;
    @BindView(R.id.tv_totaltwo)
    TextView tvTotaltwo;
    @BindView(R.id.tv_null)
    TextView tvNull;
    private final String TAG = "BicycleFragment";
    /**
     * Mirrors the favourite icon. It is set from the loaded details and inverted after each
     * successful toggle, so it decides which icon and toast the next toggle shows.
     */
    boolean collected = false;
    /**
     * Empty until the detail response supplies an id; changeCollection sends whatever value this
     * holds at click time.
     */
    String stationId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bicycledetail, container, false);
        // Binding must come before initData because the request callback writes straight into the
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        initData(view);
        return view;
    }

    private void initData(View view) {
        getData();

    }

    /**
     * Builds a form-style query string. For example, userId 42, id 7, nowlng 113.2 and nowlat 23.1
     * give "userId=42&id=7&nowlng=113.2&nowlat=23.1". A user id never saved falls back to the
     * given default.
     */
    private void getData() {
        String params;
        params = "userId=" +
                ListDataSave.getData(getContext(), "userId", "")
                + "&id=" + getArguments().getString("id")
                + "&nowlng=" + getArguments().getString("nowlng")
                + "&nowlat=" + getArguments().getString("nowlat");

        RetrofitClient.getInstance(getContext())
                .initMap("http://api.station.example:8010/wechatApi/getStationInfoForBike",
                        params,
                        new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void onReStart() {
                                Log.e(TAG, "getUserData()_onReStart");
                            }

                            @Override
                            public void onNext(BaseResponse stringBaseResponse) {
                                Log.e(TAG, "getUserData()_onNext" + stringBaseResponse.getData().toString());
                                if (getView() == null) {
                                    return; // the screen was left before the answer came
                                }
                                // The data payload is turned back into text and parsed by Gson
                                // into SiteDetailData; the object stays in sdd for the click
                                // handler.
                                sdd = new Gson().fromJson(stringBaseResponse.getData().toString(), SiteDetailData.class);
                                if (null != sdd) {
                                    Glide.with(BicycleFragment.this.getContext())
                                            .load(sdd.getImg())
                                            .into(ivHead);
                                    tvName.setText(sdd.getName());
                                    // Appending "" makes the value a String for setText. The free
                                    // count sits beside the total set below, so 3 free of 10 shows
                                    // "3" and "/10".
                                    tvNumone.setText(sdd.getFastFree() + "");
                                    tvMoney.setText(sdd.getFl() + "元/小时");
                                    tvNumtwo.setText(sdd.getSlowFree() + "");
                                    // Only an exact "0" picks the first label; any other value,
                                    // null included, picks the second.
                                    tvXz.setText("0".equals(sdd.getXz()) ? "公用充电站" : "专用充电站");
                                    tvType.setText(sdd.getType());
                                    tvAddress.setText(sdd.getAddress());
                                    tvJl.setText("距您" + sdd.getJl() + "km");
                                    tvFwf.setText(sdd.getFwf() + "元/小时");
                                    tvEddy.setText(sdd.getEddy() + "kv");
                                    tvYys.setText(sdd.getYys());
                                    tvYysj.setText(sdd.getYysj());
                                    tvFwdh.setText(sdd.getFwdh());
                                    // A null explanation is replaced by a fixed placeholder text
                                    // so the view is not left blank.
                                    if (null != sdd.getFlsm()) {
                                        tvFlsm.setText(sdd.getFlsm());
                                    } else {
                                        tvFlsm.setText("暂无说明");
                                    }
                                    // Icon and collected flag are set together so the first toggle
                                    // starts from the state the server reported.
                                    if (sdd.isCollect()) {
                                        ivCollection.setBackgroundResource(R.drawable.collection_true);
                                        collected = true;
                                    } else {
                                        ivCollection.setBackgroundResource(R.drawable.collection_false);
                                        collected = false;
                                    }
                                    tvTotalone.setText("/" + sdd.getFastTotal());
                                    tvTotaltwo.setText("/" + sdd.getSlowTotal());
                                    // Saved for changeCollection; before this line runs, a toggle
                                    // sends the empty initial value.
                                    stationId = sdd.getId();
                                    tvNull.setText(sdd.getFreeNum());

                                }
                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                Log.e(TAG, "getUserData()_onError");
                                // Shows the message carried by the handled exception as a short
                                // toast; the views keep what they showed before.
                                ToastUtils.showShort(e.message_response);
                            }

                            @Override
                            public void onComplete() {
                                Log.e(TAG, "getUserData()_onComplete");
                            }
                        }
                );
    }

    /**
     * Null until the first successful detail response; onViewClicked checks it before navigating.
     */
    SiteDetailData sdd;

    @OnClick({R.id.iv_collection, R.id.iv_dh})
    public void onViewClicked(View view) {
        // Both ids share this handler and are told apart by the clicked view's id.
        switch (view.getId()) {
            case R.id.iv_dh:
                // Navigation needs the coordinates from the loaded details, so taps before the
                // response arrives do nothing.
                if (null != sdd) {
                    MyUtil.beginNavigation(getContext(), sdd.getLng(), sdd.getLat());
                }
                break;
            case R.id.iv_collection:

                changeCollection();

                break;
        }
    }

    /**
     * Sends the station and user ids to a single endpoint for both adding and removing; which way
     * the icon turns depends only on the local collected flag.
     */
    private void changeCollection() {
        String params;
        params = "stationId=" + stationId
                + "&userId=" +
                ListDataSave.getData(getContext(), "userId", "");
        RetrofitClient.getInstance(getContext())
                .initMap("http://api.station.example:8010/wechatApi/inserMyCollect",
                        params,
                        new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void onReStart() {
                                Log.e(TAG, "changeCollection()_onReStart");
                            }

                            @Override
                            public void onNext(BaseResponse stringBaseResponse) {
                                Log.e(TAG, "changeCollection()_onNext" + stringBaseResponse.getData().toString());
                                // The response body is only logged. Any onNext flips the icon,
                                // shows the matching toast and inverts collected, so two
                                // successful calls return to the starting state.
                                if (collected) {
                                    ivCollection.setBackgroundResource(R.drawable.collection_false);
                                    ToastUtils.showShort("取消收藏成功");
                                    collected = false;
                                } else {
                                    ivCollection.setBackgroundResource(R.drawable.collection_true);
                                    ToastUtils.showShort("收藏成功");
                                    collected = true;
                                }

                            }

                            @Override
                            public void onError(ExceptionHandle.ResponseThrowable e) {
                                Log.e(TAG, "changeCollection()_onError");
                                // The icon and collected flag are left unchanged on failure, so
                                // they still match the last confirmed state.
                                ToastUtils.showShort(e.message_response);
                            }

                            @Override
                            public void onComplete() {
                                Log.e(TAG, "changeCollection()_onComplete");
                            }
                        }
                );
    }
}

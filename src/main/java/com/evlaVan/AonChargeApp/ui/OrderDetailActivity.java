package com.evlaVan.AonChargeApp.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.OrderDetailData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

public class OrderDetailActivity extends BaseActivity{
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_je)
    TextView tvJe;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_premain)
    TextView tvPremain;
    @BindView(R.id.tv_chargetime)
    TextView tvChargetime;
    @BindView(R.id.tv_chargenum)
    TextView tvChargenum;
    @BindView(R.id.tv_starttime)
    TextView tvStarttime;
    @BindView(R.id.tv_endtime)
    TextView tvEndtime;
    @BindView(R.id.tv_df)
    TextView tvDf;
    @BindView(R.id.tv_sx)
    TextView tvSx;
    @BindView(R.id.tv_sxf)
    TextView tvSxf;
    @BindView(R.id.tv_sj)
    TextView tvSj;
    @BindView(R.id.tv_fkzh)
    TextView tvFkzh;
    @BindView(R.id.tv_tkl)
    TextView tvTkl;
    @BindView(R.id.tv_spsm)
    TextView tvSpsm;
    @BindView(R.id.tv_creattime)
    TextView tvCreattime;
    @BindView(R.id.tv_ddh)
    TextView tvDdh;


    OrderDetailData ud;
    private final String TAG="OrderDetailActivity";

    boolean isLoad=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("订单详情")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        getData();
    }

    private void getData() {
        isLoad=true;
        String s ="orderId="+getIntent().getStringExtra("orderId");
        RetrofitClient.getInstance(this).initMap("http://www.api.example:8010/wechatApi/orderDetail",s, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" +  baseResponse.getData().toString());
                isLoad=false;
                ud = new Gson().fromJson(baseResponse.getData().toString(), OrderDetailData.class);
                if (ud != null) {
                    tvTitle.setText(ud.getYys());
                    tvDf.setText("￥" + ud.getDf());
                    tvChargenum.setText(ud.getCddl()+"度");
                    tvChargetime.setText(ud.getCdsc());
                    tvCreattime.setText(ud.getCjsj());
                    tvStarttime.setText(ud.getKssj());
                    tvEndtime.setText(ud.getJssj());
                    tvJe.setText("￥" + ud.getJe());
                    tvSpsm.setText(ud.getSpsm());
                    tvPremain.setText("￥"+ud.getYcje());
                    tvSxf.setText("￥"+ud.getFwf());
                    if(ud.getFkzh()!=null){
                        tvFkzh.setText(ud.getFkzh());
                    }else{
                        tvFkzh.setText("无");
                    }
                    tvDdh.setText(ud.getId());
                    switch (ud.getState()){
                        case "-1":
                            tvStatus.setText("终端生成订单");
                            break;
                        case "1":
                            tvStatus.setText("充电中");
                            break;
                        case "2":
                            tvStatus.setText("计费中");
                            break;
                        case "3":
                            tvStatus.setText("待支付");
                            break;
                        case "4":
                            tvStatus.setText("已完成");
                            break;
                        case "5":
                            tvStatus.setText("异常结束");
                            break;
                    }
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getUserData()_onReStart");
            }


            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "getUserData()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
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
        if(isLoad){
            return;
        }
        getData();
    }
}

/*
 * Shows one charging order: after binding views and a toolbar whose back icon finishes the screen,
 * it requests the order by the orderId intent extra and fills amounts, energy, times, payment
 * account, order number and status text from the parsed OrderDetailData. The isLoad flag is shared
 * by getData, its callbacks and onResume: it is raised when a request starts, lowered on success
 * or error, and onResume refetches only while it is down. On first launch onCreate starts a
 * request and raises the flag, so the onResume that follows at once sends nothing; later resumes
 * refresh the order once the previous request has finished.
 */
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


    /**
     * Last parsed order, replaced on each successful response.
     */
    OrderDetailData orderDetail;
    private final String TAG="OrderDetailActivity";

    /**
     * True from the start of a request until onNext or onError runs; onComplete leaves it
     * unchanged.
     */
    boolean isLoad=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdetail);
        // Must follow setContentView and precede initData, since the response callback writes into
        // these bound fields.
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
        // Extra orderId 1001 gives orderId=1001; a missing extra yields orderId=null.
        String param ="orderId="+getIntent().getStringExtra("orderId");
        RetrofitClient.getInstance(this).initMap("http://www.api.example:8010/wechatApi/orderDetail",param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" +  baseResponse.getData().toString());
                // Cleared before parsing, so the flag is down even if the parse or view updates
                // below throw.
                isLoad=false;
                orderDetail = new Gson().fromJson(baseResponse.getData().toString(), OrderDetailData.class);
                if (orderDetail != null) {
                    tvTitle.setText(orderDetail.getYys());
                    // Amounts get a ￥ prefix exactly as returned, so df 12.5 shows ￥12.5; the
                    // energy value gets a 度 suffix, so 30 shows 30度.
                    tvDf.setText("￥" + orderDetail.getDf());
                    tvChargenum.setText(orderDetail.getCddl()+"度");
                    tvChargetime.setText(orderDetail.getCdsc());
                    tvCreattime.setText(orderDetail.getCjsj());
                    tvStarttime.setText(orderDetail.getKssj());
                    tvEndtime.setText(orderDetail.getJssj());
                    tvJe.setText("￥" + orderDetail.getJe());
                    tvSpsm.setText(orderDetail.getSpsm());
                    tvPremain.setText("￥"+orderDetail.getYcje());
                    tvSxf.setText("￥"+orderDetail.getFwf());
                    // A null payment account shows a fixed placeholder rather than empty text.
                    if(orderDetail.getFkzh()!=null){
                        tvFkzh.setText(orderDetail.getFkzh());
                    }else{
                        tvFkzh.setText("无");
                    }
                    tvDdh.setText(orderDetail.getId());
                    // Maps the codes -1 and 1 through 5 to fixed labels; any other code leaves the
                    // status text as it was, and a null state throws NullPointerException because
                    // a String switch calls hashCode on its value.
                    switch (orderDetail.getState()){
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
                // Lowering the flag lets the next onResume retry the failed request.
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
        // Skips while a request is in flight, which includes the resume right after onCreate
        // started the first one.
        if(isLoad){
            return;
        }
        getData();
    }
}

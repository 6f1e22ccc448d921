/*
 * Shows live figures for one charging order and lets the user stop it. getData asks the server
 * about the order given by the orderId extra, fills the text views from the parsed IsChargingBean,
 * and schedules itself again ten seconds later on the shared handler, so polling goes on only
 * while replies parse. The button calls endCharge. When the reply carries an order id, it waits
 * two seconds, then closes this screen and opens OrderDetailActivity for that order. onDestroy
 * clears the handler so that neither delayed task runs after the screen is gone.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.cardview.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.IsChargingBean;
import com.evlaVan.AonChargeApp.bean.PreChargeOkData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

public class IschangingActivity extends BaseActivity {
    private final String TAG = "IschangingActivity";
    @BindView(R.id.tv_ycsc)
    TextView tv_ycsc;
    @BindView(R.id.tv_ycje)
    TextView tv_ycje;
    @BindView(R.id.tv_hasd)
    TextView tvHasd;
    @BindView(R.id.tv_hastime)
    TextView tvHastime;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_dl)
    TextView tvDl;
    @BindView(R.id.tv_dy)
    TextView tvDy;
    @BindView(R.id.tv_dqfl)
    TextView tvDqfl;
    @BindView(R.id.tv_df)
    TextView tvDf;
    @BindView(R.id.tv_fwf)
    TextView tvFwf;
    @BindView(R.id.tv_zj)
    TextView tvZj;
    @BindView(R.id.tv_ljdl)
    TextView tv_ljdl;
    @BindView(R.id.tv_num)
    TextView tv_num;
    private String orderId;
    /**
     * Created along with the activity on the main thread, so the poll and the delayed hand-over
     * run there and can update views.
     */
    private Handler handler = new Handler();
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;

    /**
     * Holds the last parsed reply and is replaced on every poll.
     */
    IsChargingBean chargingBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ischarging);
        ButterKnife.bind(this);
        initData();
        // orderId must be read before getData, which sends it as the only request parameter.
        orderId = getIntent().getStringExtra("orderId");
        getData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("云充电-充电中")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new BaseActivity.OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
    }

    /**
     * 获取实时充电数据，每10秒刷新一次
     */
    private void getData() {
        RetrofitClient retrofitClient = RetrofitClient.getInstance(this);
        String url = "http://www.charge-api.example:8010/wechatApi/realTimeOrderCharge";
        String data = "orderId=" + orderId;
        retrofitClient.initMap(url, data, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" + baseResponse.getData().toString());
                chargingBean = new Gson().fromJson(baseResponse.getData().toString(), IsChargingBean.class);
                if (chargingBean != null) {
                    // 当前费率
                    if (chargingBean.getFl() != null) {
                        // When type is "1" the rate is shown as a price. Otherwise fl is parsed as
                        // an integer and divided by 60 with integer division; for example, "150"
                        // gives 2 and shows 2小时/1元.
                        if (chargingBean.getType().equals("1")) {
                            tvDqfl.setText("¥" + chargingBean.getFl());
                        } else {
                            int fl = Integer.parseInt(chargingBean.getFl()) / 60;
                            tvDqfl.setText(fl + "小时/1元");
                        }
                    } else {
                        tvDqfl.setText("暂无费率");
                    }
// 累计时长  时
                    int hour = chargingBean.getMount() / (3600);
// 分
                    int minute = (chargingBean.getMount() % (3600)) / 60;
// 秒
                    int second = chargingBean.getMount() % (60);
                    // mount is a count of seconds split into hours, minutes and seconds. For
                    // example, 3725 gives 1, then 2 (from 125/60), then 5, shown as 1时2分5秒.
                    tv_ycsc.setText(hour + "时" + minute + "分" + second + "秒");
                    tv_ycje.setText("¥" + chargingBean.getPricePre());

                    tvDl.setText(chargingBean.getCurrentA() + "A");
                    tvZj.setText("¥" + chargingBean.getTotalMoney());
                    tvFwf.setText("¥" + chargingBean.getSeviceMoney());
                    tvDf.setText("¥" + chargingBean.getElecMoney());
                    // tv_ljdl and tv_num both show totalPower with the 度 unit, while tvHasd below
                    // shows it bare.
                    tv_ljdl.setText(chargingBean.getTotalPower() + "度");
                    tvDy.setText(chargingBean.getVoltageA() + "V");
                    tv_num.setText(chargingBean.getTotalPower() + "度");
                    tvHastime.setText(chargingBean.getRemainTime() + "");

                    tvHasd.setText(chargingBean.getTotalPower() + "");
                    // The next poll is scheduled only here, after a non-null parse, so an error
                    // reply or a null parse leaves no further poll scheduled.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    }, 1000 * 10);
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
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getUserData()_onComplete");
            }
        });

    }


    /**
     * 停止充电
     */
    private void endCharge() {
        RetrofitClient retrofitClient = RetrofitClient.getInstance(this);
        String url = "http://www.charge-api.example:8010/wechatApi/mainStationEndindCharging";
        String data = "orderId=" + orderId + "&stopRe=1";
        retrofitClient.initMap(url, data, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" + baseResponse.getData().toString());
                final PreChargeOkData preChargeOkData = new Gson().fromJson(baseResponse.getData().toString(), PreChargeOkData.class);
                // When the reply has no order id, nothing happens: no toast is shown and the
                // screen stays open.
                if (preChargeOkData != null && preChargeOkData.getOrderId() != null) {
                    ToastUtils.showLong("停止充电成功");
                    // After 2000 ms this screen finishes, and OrderDetailActivity opens with the
                    // order id taken from the reply rather than the one passed in.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                            Intent intent = new Intent(IschangingActivity.this, OrderDetailActivity.class);
                            intent.putExtra("orderId", preChargeOkData.getOrderId());
                            startActivity(intent);
                        }
                    }, 2000);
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
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getUserData()_onComplete");
            }
        });

    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Each tap sends a new stop request, and polling keeps running until the screen is
                // destroyed.
                endCharge();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // the 10 s poll (and a pending hand-over) ends with the screen
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}

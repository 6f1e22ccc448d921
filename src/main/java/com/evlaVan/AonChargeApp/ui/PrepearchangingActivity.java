/*
 * Shows the details of one charging point before a charge starts and then opens
 * PrerechargeActivity for it. initData fills the labels from Intent extras, turning code values
 * into text. If the extra "scan" is present, the service text and phone also come from extras;
 * otherwise getInfo fetches them from the server by gun id. The button passes gunId, a pillar code
 * and an optional isFrombike flag on to the next screen.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.ReadyChargeData;
import com.evlaVan.AonChargeApp.bean.ScanData;
import com.evlaVan.AonChargeApp.bean.SiteDetailData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

public class PrepearchangingActivity extends BaseActivity {
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_interface)
    TextView tvInterface;
    @BindView(R.id.tv_gl)
    TextView tvGl;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tvFlsm)
    TextView tvFlsm;
    @BindView(R.id.tv_fwdh)
    TextView tv_fwdh;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_ctype)
    TextView tv_ctype;
    private SiteDetailData sdd;
    ScanData ud;
    private final String TAG = "PrepearchangingActivity";
    /**
     * Taken from the "gunid" extra; the button needs it to be non-empty and getInfo sends it as
     * id.
     */
    private String gunId;
    /**
     * Only checked for presence; when set, the next screen gets "yes" whatever its value.
     */
    private String isFrombike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepearcharging);
        ButterKnife.bind(this);
        initData();

    }

    /**
     * Non-null when the "scan" extra exists; it decides where the service text, phone and pillar
     * code come from.
     */
    private String scan;
    Intent intent;

    private void initData() {
        InitToolbar().setToolbarTitle("云充电-准备充电").setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });

        intent = getIntent();
        // Missing name falls back to a fixed placeholder text.
        if (intent.getStringExtra("name") != null) {
            tv_title.setText(intent.getStringExtra("name"));
        } else {
            tv_title.setText("暂无名称");
        }

        // "ctype", "interface", "type" and "status" must be present, since equals and switch are
        // called on them and a null value throws NullPointerException.
        if (intent.getStringExtra("ctype").equals("1")) {
            tv_ctype.setText("快充");
        } else {
            tv_ctype.setText("慢充");
        }
        tvNum.setText(intent.getStringExtra("num"));
        tvGl.setText(intent.getStringExtra("gl") + "kw");
        if (intent.getStringExtra("interface").equals("1")) {
            tvInterface.setText("直流");
        } else {
            tvInterface.setText("交流");
        }
        // A type other than 1, 2 or 3 leaves the label with its layout text.
        if (intent.getStringExtra("type").equals("1")) {
            tv_type.setText("交流桩");
        } else if (intent.getStringExtra("type").equals("2")) {
            tv_type.setText("直流桩");
        } else if (intent.getStringExtra("type").equals("3")) {
            tv_type.setText("交直流混合桩");
        }

        // Codes 3 and any value not listed here leave the status label unchanged.
        switch (intent.getStringExtra("status")) {
            case "0":
                tv_status.setText("空闲");
                break;
            case "1":
                tv_status.setText("充电");
                break;
            case "2":
                tv_status.setText("充满");
                break;
            case "4":
                tv_status.setText("故障");
                break;
            case "5":
                tv_status.setText("等待充电");
                break;
            case "6":
                tv_status.setText("预约");
                break;
            case "7":
                tv_status.setText("在线更新");
                break;
            case "8":
                tv_status.setText("离线");
                break;
            case "9":
                tv_status.setText("维护");
                break;
        }
        gunId = intent.getStringExtra("gunid");
        scan = intent.getStringExtra("scan");
        isFrombike = intent.getStringExtra("isFrombike");
        // With scan set, the extras already carry the service text and phone; without it they are
        // fetched by gun id.
        if (scan != null) {
            tvFlsm.setText(intent.getStringExtra("fwsm"));
            tv_fwdh.setText(intent.getStringExtra("phone"));
        } else {
            getInfo(gunId);
        }


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gunId must be non-null; an empty id shows a toast instead of opening the next
                // screen.
                if (!gunId.isEmpty()) {

                    Intent intent = new Intent(PrepearchangingActivity.this, PrerechargeActivity.class);
                    intent.putExtra("gunId", gunId);
                    // The pillar code comes from the "num" extra on the scan path and from
                    // "pillarCode" otherwise.
                    if (scan != null) {
                        intent.putExtra("pillarCode", getIntent().getStringExtra("num"));
                    } else {
                        intent.putExtra("pillarCode", getIntent().getStringExtra("pillarCode"));
                    }
                    if (isFrombike != null) {
                        intent.putExtra("isFrombike", "yes");
                    }
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("数据不正确");
                }

            }
        });

    }

    /**
     * Requests the service text and phone for one gun with the saved user id and fills the two
     * labels with the reply.
     */
    private void getInfo(String gunId) {
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&id=" + gunId;
        RetrofitClient.getInstance(this).initMap("http://api.charging.example:8010/wechatApi/readyCharge", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getCodeId()_onNext" + baseResponse.getData().toString());
                ReadyChargeData data = new Gson().fromJson(baseResponse.getData().toString(), ReadyChargeData.class);
                if (data != null) {
                    // Null fields in the reply get fixed fallback texts, so the labels never keep
                    // stale values.
                    if (data.getFlsm() != null) {
                        tvFlsm.setText(data.getFlsm());
                    } else {
                        tvFlsm.setText("暂无说明");
                    }
                    if (data.getFwdh() != null) {
                        tv_fwdh.setText(data.getFwdh());
                    } else {
                        tv_fwdh.setText("暂无电话");
                    }
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "getCodeId()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "getCodeId()_onError");
                // On error only a toast is shown; both labels keep their layout text.
                ToastUtils.showShort(responseThrowable.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "getCodeId()_onComplete");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}

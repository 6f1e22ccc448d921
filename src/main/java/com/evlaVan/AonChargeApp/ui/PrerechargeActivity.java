/*
 * Lets the user choose a pre-charge amount for the gun named in the "gunId" extra and start
 * charging with it. onCreate reads the extra and calls initData, which sends three asynchronous
 * requests: the pre-charge one fills fl, fwfl and the rate labels, and the other two fill the
 * wallet and sub-account balance labels. Two TextWatchers keep et_money and et_du in step through
 * the rate sum fl + fwfl. The start button checks the typed amount against the balance shown in
 * tv_wallet, sends the start request, and opens IschangingActivity with the returned order id.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.cardview.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.PreChargeData;
import com.evlaVan.AonChargeApp.bean.PreChargeOkData;
import com.evlaVan.AonChargeApp.bean.SubaccountData;
import com.evlaVan.AonChargeApp.bean.WalletData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class PrerechargeActivity extends BaseActivity {


    @BindView(R.id.tv_fl)
    TextView tv_fl;
    @BindView(R.id.tv_fwfl)
    TextView tv_fwfl;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.tv_zwallet)
    TextView tv_zwallet;
    @BindView(R.id.tv_yjkc)
    TextView tv_yjkc;

    @BindView(R.id.tv_yjj)
    TextView tv_yjj;
    @BindView(R.id.tv_fll)
    TextView tv_fll;
    @BindView(R.id.tv_flsmm)
    TextView tv_flsmm;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.cardView2)
    CardView cardView2;


    /**
     * Created in onCreate on the main thread, so it posts to the main looper; the start-request
     * callback uses it to open the charging screen.
     */
    private Handler handler;
    private final String TAG = "PrerechargeActivity";
    private Intent intent;

    /**
     * Added to fwfl to form the per-unit rate that both watchers use; stays 0 until the pre-charge
     * response arrives.
     */
    private double fl;

    /**
     * Taken from the "gunId" extra; sent as gunId to the sub-account and start requests and as id
     * to the pre-charge request.
     */
    private String gunid;
    /**
     * Set from getServiceFee() of the pre-charge response and shown in tv_fwfl with a per-unit
     * suffix.
     */
    private double fwfl;

    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_du)
    EditText et_du;
    PreChargeData preChargeData;
    PreChargeOkData preChargeOkData;
    /**
     * Only its presence matters: any non-null "isFrombike" extra switches to the reduced layout
     * and the descriptive rate text.
     */
    private String isFrombike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prerecharge);
        // Binding must follow setContentView, because it looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);
        intent = getIntent();
        gunid=intent.getStringExtra("gunId");
        handler=new Handler();
        initData();
    }

    private void initData() {
        // The toolbar back icon simply finishes the screen.
        InitToolbar().setToolbarTitle("预充金额").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {

                finish();

            }
        });
        // Each request fills only its own labels; until the pre-charge one answers, fl and fwfl
        // are 0.
        getPreChargeData();
        getWalletData();
        getSubWalletData();
        // Each watcher detaches the other while it updates the paired field, so they don't loop.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et_du.removeTextChangedListener(duWatcher);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                Log.e(TAG, "afterTextChanged9" );
                // Clearing the amount clears the quantity too.
                if(et_money.getText().toString().isEmpty()){
                    et_du.setText("");
                }
                else{
                    Log.e(TAG, "afterTextChanged" );
                    try {
                        double money=Double.parseDouble(editable.toString());
                        Log.e(TAG, "afterTextChanged1" );
                        // A zero rate sum, as before the pre-charge response, would make du
                        // infinite or NaN, which new BigDecimal rejects; in that case the quantity
                        // is left as it was.
                        if(fl+fwfl!=0) {
                            double du = money / (fl+fwfl);
                            Log.e(TAG, "afterTextChanged2" );
                            // The division result is rounded half up to two decimals: money 10
                            // with fl 1.2 and fwfl 0.8 gives 5.0, and money 10 with a rate sum of
                            // 3 gives 3.333…, rounded to 3.33.
                            BigDecimal b = new BigDecimal(du);
                            Log.e(TAG, "afterTextChanged3" );
                            double f = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            Log.e(TAG, "afterTextChanged5" );
                            et_du.setText(f + "");
                            Log.e(TAG, "afterTextChanged6" );
                        }
                    } catch (NumberFormatException e) { // "." alone: as an empty amount
                        et_du.setText("");
                    }
                }

                // Re-attach last; if this step were skipped, later edits in et_du would no longer
                // update et_money.
                et_du.addTextChangedListener(duWatcher);
            }
        };
        duWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                et_money.removeTextChangedListener(watcher);
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Converts only while et_du has focus; any other change, including clearing it,
                // empties et_money.
                if(!et_du.getText().toString().isEmpty() && et_du.isFocused()){
                    try {
                        // This is the inverse of the amount watcher: quantity 10 at a rate sum of
                        // 2.0 gives 20.0. While the rate is still 0, the amount becomes 0.0.
                        double du=(fl+fwfl)*(Double.parseDouble(editable.toString()));
                        BigDecimal b = new BigDecimal(du);
                        double money=b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        et_money.setText(money+"");
                    } catch (NumberFormatException e) { // "." alone: as an empty field
                        et_money.setText("");
                    }
                }
                else{
                    et_money.setText("");
                }
                et_money.addTextChangedListener(watcher);
            }
        };
        // Both watchers start attached; from here on, each is detached only inside the other's
        // callbacks.
        et_money.addTextChangedListener(watcher);
        et_du.addTextChangedListener(duWatcher);
        isFrombike= intent.getStringExtra("isFrombike");
        // Hides the rate, service-fee and related rows, and blanks tv_fl so the pre-charge
        // response can fill it with getFlsm() instead.
        if(isFrombike!=null){
            tv_fll.setVisibility(View.GONE);
            tv_yjj.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            cardView2.setVisibility(View.GONE);
            tv_fwfl.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            tv_yjkc.setVisibility(View.GONE);
            tv_flsmm.setText("费率说明");
            tv_fl.setText("");
        }
    }
    /**
     * Kept as fields so that each watcher can remove and re-add the other.
     */
    private TextWatcher watcher;
    private TextWatcher duWatcher;
    private void getWalletData() {
        isLoad=true;
        // userId and token come from local storage, and default to empty strings when missing.
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&token=" + ListDataSave.getData(this, "token", "");
        RetrofitClient.getInstance(this).initMap("http://www.charge.example:8010//wechatApi/myWallet", param, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse t) {
                        Log.e(TAG, "getUserData()_onNext" + t.getData().toString());
                        isLoad=false;
                        WalletData walletData = new Gson().fromJson(t.getData().toString(), WalletData.class);
                        if (walletData != null) {
                            // The "￥" prefix is one character long; the start button strips it
                            // before comparing the balance.
                            tv_wallet.setText("￥"+walletData.getPremain());
                        }
                    }
                    @Override
                    public void onReStart() {
                        Log.e(TAG, "getUserData()_onReStart");
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG, "getUserData()_onError");
                        ToastUtils.showShort(e.message_response);
                        isLoad=false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getUserData()_onComplete");
                    }
                }
        );
    }


    private void getSubWalletData() {
        isLoad=true;
        // Unlike the wallet request, this one sends the gun id instead of the token.
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&gunId=" + gunid;
        RetrofitClient.getInstance(this).initMap("http://www.charge.example:8010//wechatApi/subaccountDetail", param, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse t) {
                        Log.e(TAG, "getUserData()_onNext" + t.getData().toString());
                        isLoad=false;
                        SubaccountData subaccountData = new Gson().fromJson(t.getData().toString(), SubaccountData.class);
                        if (subaccountData != null) {
                            // Shown only; nothing else in the screen reads the sub-account
                            // balance.
                            tv_zwallet.setText("￥"+subaccountData.getSubPrice());
                        }
                    }
                    @Override
                    public void onReStart() {
                        Log.e(TAG, "getUserData()_onReStart");
                    }
                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG, "getUserData()_onError");
                        ToastUtils.showShort(e.message_response);
                        isLoad=false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getUserData()_onComplete");
                    }
                }
        );
    }

    private void getPreChargeData() {
        isLoad=true;
        // The gun id is sent under the name id here.
        String param = "userId=" + ListDataSave.getData(this, "userId", "")+"&id="+gunid;
        RetrofitClient.getInstance(this).initMap("http://www.charge.example:8010/wechatApi/readyCharge", param, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse t) {
                        Log.e(TAG, "getUserData()_onNext" + t.getData().toString());
                        isLoad=false;
                        preChargeData = new Gson().fromJson(t.getData().toString(), PreChargeData.class);
                        if (preChargeData != null) {
                            // The rate is updated before the labels, so conversions typed
                            // afterwards use it; a value already in et_money is not recomputed.
                            fl=preChargeData.getFl();
                            fwfl=preChargeData.getServiceFee();
                            tv_fwfl.setText(preChargeData.getServiceFee()+"元/度");
                            // Reads isFrombike as set in initData; in that mode tv_fl shows the
                            // descriptive text instead of a per-unit rate.
                            if(isFrombike!=null){
                                tv_fl.setText(preChargeData.getFlsm());
                            }else {
                                tv_fl.setText(fl + "元/度");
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
                        ToastUtils.showShort(e.message_response);
                        isLoad=false;
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getUserData()_onComplete");
                    }
                }
        );
    }

    @OnClick({R.id.bt_charge, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_charge:
                Intent i=new Intent(this, RechargeActivity.class);
                // Opens the top-up screen with statu and type both set to "1".
                i.putExtra("statu","1");
                i.putExtra("type","1");
                startActivity(i);
                break;
            case R.id.button:
                String amount=et_money.getText().toString();
                try {
                    Double.parseDouble(amount);
                } catch (NumberFormatException e) { // "." alone: as an empty amount
                    amount="";
                }
                if(amount.isEmpty()){
                    ToastUtils.showLong("请输入金额");
                }
                else if(tv_wallet.length()==0){
                    // the wallet has not answered (or failed): no balance to compare with yet
                }
                else if(Double.parseDouble(et_money.getText().toString())>Double.parseDouble(tv_wallet.getText().subSequence(1,tv_wallet.length()).toString())){
                    // Reached when the typed amount exceeds the balance, which is parsed from
                    // tv_wallet after its one-character prefix: "￥35.5" becomes 35.5, so an amount
                    // of 40 stops here.
                    ToastUtils.showLong("余额不足，请立即充值");
                }
                else {
                    // Sends the amount text as typed, pillarCode from the launching intent, and
                    // type fixed at 1.
                    String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&gunId=" + gunid+"&pillarCode="+getIntent().getStringExtra("pillarCode")+"&type=1"+"&val="+et_money.getText().toString();
                    RetrofitClient.getInstance(this).initMap("http://www.charge.example:8010/wechatApi/mainStationStartingCharging", param, new BaseSubscriber<String>(this) {
                                @Override
                                public void onNext(BaseResponse t) {
                                    Log.e(TAG, "getUserData()_onNext" + t.getData().toString());
                                    isLoad = false;
                                    preChargeOkData = new Gson().fromJson(t.getData().toString(), PreChargeOkData.class);
                                    // Navigates only when the response carries an order id;
                                    // otherwise the screen stays as it is, with no message.
                                    if (preChargeOkData.getOrderId()!=null) {
                                        // Posting defers the navigation to the main thread's
                                        // queue.
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent i = new Intent(PrerechargeActivity.this, IschangingActivity.class);
                                                i.putExtra("orderId", preChargeOkData.getOrderId());
                                                startActivity(i);
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onReStart() {
                                    Log.e(TAG, "getUserData()_onReStart");
                                }

                                @Override
                                public void onError(ExceptionHandle.ResponseThrowable e) {
                                    Log.e(TAG, "getUserData()_onError");
                                    ToastUtils.showShort(e.message_response);
                                    isLoad = false;
                                }

                                @Override
                                public void onComplete() {
                                    Log.e(TAG, "getUserData()_onComplete");
                                }
                            }
                    );
                }
                break;
        }
    }
    /**
     * Set when a request starts and cleared by a response or error; all four requests share this
     * one flag.
     */
    boolean isLoad=false;
    @Override
    protected void onResume() {
        super.onResume();
        if(isLoad) {
            return;
        }
    }
}

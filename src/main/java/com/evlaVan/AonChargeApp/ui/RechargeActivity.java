/*
 * Recharge screen: it shows a fixed grid of preset amounts that fill the amount field, loads the
 * wallet balance and sub-account from the server, and on submit checks the amount and payment
 * choice before posting a pay record. initData copies launch extras into userId, bizId, payScene
 * and artId, and these fields later feed both the coupon page URL and the pay request. commit
 * writes payType and the amount fields on the activity. The response callback then reads payType
 * again to pick MyUtil.aliPay or MyUtil.mmPay, handing either one the server's returnStr.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.RechargeAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.PayData;
import com.evlaVan.AonChargeApp.bean.RechargeMoneyData;
import com.evlaVan.AonChargeApp.bean.WalletData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.MyUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {
    private final String TAG = "RechargeActivity";
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.view_bg2)
    ConstraintLayout viewBg2;
    /**
     * Preset amounts behind the grid adapter. The item click handler changes the select flags on
     * these same objects, so the adapter and the click code must share this instance.
     */
    List<RechargeMoneyData> list = new ArrayList<>();
    RechargeAdapter adapter;
    WalletData wallet;
    /**
     * The empty-string defaults matter: each extra is copied only when it is non-empty, so an
     * unset value still goes into the URL and request strings as an empty value, not as the text
     * null.
     */
    String userId = "", bizId = "", selDiscountId ="";
    @BindView(R.id.rb_wechat)
    RadioButton rbWechat;
    @BindView(R.id.rb_alipay)
    RadioButton rbAlipay;

    /**
     * assessment is the entered amount, proceeds is assessment minus discount, and payactual
     * copies proceeds. With discount at 0, entering 50 sends 50.0 for all three.
     */
    double assessment = 0d, discount = 0d, proceeds   = 0d, payactual = 0d;
    /**
     * commit sets payType to "1" or "2", and it sends terminalType as it stands here, "2".
     */
    String discountId = "", artId = "", payType = "", payScene = "",terminalType = "2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Binding must come before initData, which uses viewBg2, rvMoney and the other bound
        // views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The coupon-selection row is made visible only when the launch intent has no "statu"
        // extra. Otherwise it keeps its layout visibility.
        if (getIntent().getStringExtra("statu") == null) {
            viewBg2.setVisibility(View.VISIBLE);
        }
        InitToolbar()
                .setToolbarTitle("充值")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        if(!TextUtils.isEmpty(getIntent().getStringExtra("userId"))){
            userId = getIntent().getStringExtra("userId");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("bizId"))){
            bizId = getIntent().getStringExtra("bizId");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            payScene = getIntent().getStringExtra("type");
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("artId"))){
            artId = getIntent().getStringExtra("artId");
        }

        RechargeMoneyData rmd1 = new RechargeMoneyData("30", "充30元");
        RechargeMoneyData rmd2 = new RechargeMoneyData("50", "充50元");
        RechargeMoneyData rmd3 = new RechargeMoneyData("100", "充100元");
        RechargeMoneyData rmd4 = new RechargeMoneyData("150", "充150元");
        RechargeMoneyData rmd5 = new RechargeMoneyData("200", "充200元");
        RechargeMoneyData rmd6 = new RechargeMoneyData("500", "充500元");
        list.add(rmd1);
        list.add(rmd2);
        list.add(rmd3);
        list.add(rmd4);
        list.add(rmd5);
        list.add(rmd6);

        // Three columns, so the six presets fill two rows.
        rvMoney.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new RechargeAdapter(R.layout.item_recharge, list);
        adapter.bindToRecyclerView(rvMoney);

        // Tapping a preset copies its amount into etMoney, clears the select flag on every item,
        // sets it on the tapped one and redraws the grid, so at most one preset shows as selected.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                etMoney.setText(list.get(position).getMoney());
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        // onResume calls getData again, and Android runs onResume straight after onCreate, so the
        // wallet request goes out twice on first launch.
        getData();
    }

    /**
     * Requests the wallet using the stored userId and token, each defaulting to an empty string.
     * On success Gson parses the response data into WalletData, and premain and subaccount are
     * shown behind a ￥ sign. On error the user gets only a toast with the server message, and the
     * labels keep their old text.
     */
    private void getData() {
        //提交参数
        final String paramContent = "userId=" + ListDataSave.getData(this, "userId", "")
                + "&token=" + ListDataSave.getData(this, "token", "");
        RetrofitClient.getInstance(this)
                .initMap("http://api.recharge-service.example:8010/wechatApi/myWallet", paramContent, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e(TAG, "getData()_onNext" + response.getData().toString());
                        wallet = new Gson().fromJson(response.getData().toString(), WalletData.class);
                        if (wallet != null) {
                            tvBalance.setText("￥" + wallet.getPremain());
                            tvAccount.setText("￥" + wallet.getSubaccount());
                        }
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "getData()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG, "getData()_onError");
                        ToastUtils.showShort(e.message_response);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getData()_onComplete");
                    }
                });
    }

    @OnClick({R.id.view_bg2, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_bg2:
                if (TextUtils.isEmpty(etMoney.getText() + "")) {
                    ToastUtils.showShort("请输入充值金额");
                    return;
                }
                // Opens the coupon web page in HtmlPageActivity with user, biz, selDiscountId and
                // the raw amount text as query values. The amount is not parsed on this path, so
                // any non-empty text is passed.
                Intent intent = new Intent(this, HtmlPageActivity.class);
                intent.putExtra("url", "http://web.recharge-service.example/build/#/selyhq?"+"userId="+userId
                        +"&bizId="+bizId+"&selDiscountId="+selDiscountId+"&nowMoney="+etMoney.getText());

                startActivity(intent);
                break;
            case R.id.tv_commit:
                if (TextUtils.isEmpty(etMoney.getText() + "")) {
                    ToastUtils.showShort("请输入充值金额");
                    return;
                }

                // Parsing here means commit's own parseDouble only sees text that has already
                // parsed. For example, "abc" is rejected by the catch, and "0" by the sign check
                // below.
                double money;
                try {
                    money = Double.parseDouble(etMoney.getText() + "");
                } catch (NumberFormatException e) { // "." or spaces alone: no amount
                    ToastUtils.showShort("请输入充值金额");
                    return;
                }
                if (money <= 0){
                    ToastUtils.showShort("请输入金额大于0元");
                    return;
                }

                // Submit is blocked only when neither radio button is checked.
                if(!rbAlipay.isChecked()&&!rbWechat.isChecked()){
                    ToastUtils.showShort("请选择支付方式");
                    return;
                }

                commit();
                break;
        }
    }

    /**
     * 提交充值并发起支付
     */
    private void commit() {
        // payType "1" picks the aliPay branch in the response handler. Any other state, including
        // rbWechat checked, gives "2".
        if(rbAlipay.isChecked()){
            payType = "1";
        }else{
            payType = "2";
        }
        // Re-reads etMoney on the assumption that onViewClicked has already checked it. Text that
        // does not parse would throw NumberFormatException here.
        assessment = Double.parseDouble(etMoney.getText()+"");
        // For example, 100 entered with discount 0 gives proceeds 100.0. Adding 0.00 does not
        // change the value, so payactual equals proceeds.
        proceeds = assessment-discount;
        payactual = proceeds+0.00;
        //提交参数
        final String paramContent = "userId=" + ListDataSave.getData(this, "userId", "")
                + "&assessment=" + assessment
                + "&discount=" + discount
                + "&proceeds=" + proceeds
                + "&payactual=" + payactual
                + "&discountId=" + discountId
                + "&artId=" + artId
                + "&bizId=" + bizId
                + "&payType=" + payType
                + "&payScene=" + payScene
                + "&terminalType=" + terminalType;
        // The amounts are concatenated as Java double text, so 100 is sent as 100.0. Unset
        // discountId, artId or bizId go as empty values.
        RetrofitClient.getInstance(this)
                .initMap("http://api.recharge-service.example:8010/appPay/doPayRecord", paramContent, new BaseSubscriber<String>(this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e(TAG, "commit()_onNext" + response.getData().toString());
                        PayData payData = new Gson().fromJson(response.getData().toString(), PayData.class);
                        if(payData!=null){
                            // payType is read from the field when the response arrives, not when
                            // the request was built.
                            if(payType.equals("1")){
                                // Only this branch gets a result callback: success shows a toast
                                // and closes the screen, failure shows a toast and leaves it open.
                                // The mmPay branch gets no callback here, so the screen stays
                                // open.
                                MyUtil.aliPay(RechargeActivity.this, payData.getReturnStr(), new MyUtil.BaseCallback() {
                                    @Override
                                    public void onSuccess(String message) {
                                        ToastUtils.showShort(message);
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String message) {
                                        ToastUtils.showShort(message);
                                    }
                                });
                            }else{
                                MyUtil.mmPay(RechargeActivity.this,payData.getReturnStr());
                            }
                        }
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "commit()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable e) {
                        Log.e(TAG, "commit()_onError");
                        ToastUtils.showShort(e.message_response);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "commit()_onComplete");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen comes back, for example after the payment or
        // coupon screen closes.
        getData();
    }
}

/*
 * Refund-application screen: on creation and on each resume it fetches the user's order info and
 * shows the invoice amount, remaining balance and refundable amount, then recalculates the fee and
 * actual refund as the user types an amount. The submit button checks the amount against the
 * loaded order info and then posts the displayed figures with an encoded memo. The orderInfo field
 * is shared by the fetch, the text watcher and the click handler. The isLoad flag is shared by
 * both requests and onResume.
 */
package com.evlaVan.AonChargeApp.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.ApplyBackData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.math.BigDecimal;

public class ApplyBackActivity extends BaseActivity {

    private final String TAG = "ApplyBackActivity";
    @BindView(R.id.tv_sxf)
    TextView tv_sxf;
    @BindView(R.id.tv_premain)
    TextView tv_premain;
    @BindView(R.id.tv_refundableAmount)
    TextView tv_refundableAmount;
    @BindView(R.id.tv_invoiceMoney)
    TextView tv_invoiceMoney;
    @BindView(R.id.tv_sjtk)
    TextView tv_sjtk;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.et_more)
    EditText et_more;
    @BindView(R.id.button)
    Button button;

    /**
     * Null until the first fetch succeeds; while it is null, the text watcher and the submit
     * button do nothing.
     */
    ApplyBackData orderInfo;
    /**
     * True from the start of either request until its onNext or onError runs; onResume reads it so
     * it does not start a second fetch.
     */
    boolean isLoad = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applyback);
        ButterKnife.bind(this);

        initData();

        // The filter runs on each edit before the watcher below sees the new text.
        et_money.setFilters(new InputFilter[]{new PointLengthFilter()});
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (orderInfo == null) return; // the rate comes with the order info
                // Stripping dots first treats both an empty field and a lone "." as no amount, so
                // parseDouble is not given a bare dot.
                if (!et_money.getText().toString().replace(".", "").isEmpty()) {
                    // Worked example with a rate of 0.006 and an amount of 100: the fee is 0.6 and
                    // the refund is 99.4, each rounded half-up to two decimals.
                    double fee = Double.parseDouble(orderInfo.getParamset()) * Double.parseDouble(et_money.getText().toString());
                    BigDecimal feeDecimal = new BigDecimal(fee);
                    double roundedFee = feeDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                    double refund = (1 - Double.parseDouble(orderInfo.getParamset())) * Double.parseDouble(et_money.getText().toString());
                    BigDecimal refundDecimal = new BigDecimal(refund);
                    double roundedRefund = refundDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // These two TextViews are read back later as the pricePay and price parameters
                    // of the submission.
                    tv_sxf.setText(roundedFee + "");
                    tv_sjtk.setText(roundedRefund+"" );
                } else {
                    tv_sxf.setText("0");
                    tv_sjtk.setText("0");
                }
            }
        });
    }

    private void initData() {
        InitToolbar().setToolbarTitle("申请退款")
                .setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        // The first fetch starts here, so isLoad is already true when the first onResume follows
        // and no duplicate request is made.
        getData();
    }

    private void getData() {
        isLoad = true;

        String url = "http://api.charging.example:8010/wechatApi/getOrderrdInfo";
        // An unset user id is sent as an empty value; the request still goes out.
        String pm = "userId=" + ListDataSave.getData(ApplyBackActivity.this, "userId", "");

        RetrofitClient.getInstance(ApplyBackActivity.this).initMap(url, pm, new BaseSubscriber<String>(ApplyBackActivity.this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" + baseResponse.getData().toString());
                isLoad = false;
                Gson gson = new Gson();
                // The response data is turned into a string and parsed as JSON into ApplyBackData.
                // orderInfo is replaced on every successful fetch, including those started from
                // onResume.
                orderInfo = gson.fromJson(baseResponse.getData().toString(), ApplyBackData.class);
                if (orderInfo != null){
                    tv_invoiceMoney.setText(orderInfo.getInvoiceMoney());
                    tv_premain.setText(orderInfo.getPremain()+"");
                    tv_refundableAmount.setText(orderInfo.getRefundableAmount());
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "getUserData()_onError");
                ToastUtils.showShort(e.message_response);
                // Clearing the flag on failure lets the next onResume retry the fetch.
                isLoad = false;
            }

            @Override
            public void onComplete() {

                Log.e(TAG, "getUserData()_onComplete");
            }

            @Override
            public void onReStart() {

                Log.e(TAG, "getUserData()_onReStart");
            }

        });
    }

    private void applyBack() {
        isLoad = true;

        String url = "http://api.charging.example:8010/wechatApi/applicationOrderrd";
        // Amounts come from the displayed text, so the fee and refund sent are the rounded values
        // the user saw; only the memo is URI-encoded.
        String pm = "userId=" + ListDataSave.getData(ApplyBackActivity.this, "userId", "")+
        "&premain="+tv_premain.getText()+"&pricePre="+et_money.getText().toString()+"&pricePay="+tv_sxf.getText()+"" +
                "&price="+tv_sjtk.getText().toString()+"&memo="+Uri.encode(et_more.getText().toString());

        RetrofitClient.getInstance(ApplyBackActivity.this).initMap(url, pm, new BaseSubscriber<String>(ApplyBackActivity.this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "getUserData()_onNext" + baseResponse.getData().toString());
                isLoad = false;
                Gson gson = new Gson();
                ApplyBackData result = gson.fromJson(baseResponse.getData().toString(), ApplyBackData.class);
                // A null or empty error field counts as success.
                if (result.getError() == null || result.getError().equals("")){
                    ToastUtils.showShort("提交成功");
                    // Closing is delayed by 2000 ms so the success toast is visible before the
                    // screen finishes.
                    handler.postDelayed(new Runnable(){
                        public void run() {
                            finish();
                        }
                    }, 2000);
                } else {
                    ToastUtils.showShort(result.getError());
                }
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

            @Override
            public void onReStart() {

                Log.e(TAG, "getUserData()_onReStart");
            }

        });
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                // Checks run in order: order info loaded, amount present, amount not above the
                // refundable amount, then at least 10. The first failed check shows its toast and
                // stops.
                if (orderInfo == null) return;
                if (et_money.getText().toString().replace(".", "").isEmpty()){
                    ToastUtils.showShort("请输入退款金额");
                    return;
                }
                // The limit is parsed from the text of tv_refundableAmount, which getData filled
                // from the order info.
                if (Double.parseDouble(et_money.getText().toString())>Double.parseDouble(tv_refundableAmount.getText().toString())){
                    ToastUtils.showShort("退款金额不足");
                    return;
                }
                // Example: 9.5 can pass the refundable check but is rejected here, while exactly
                // 10 is accepted.
                if (Double.parseDouble(et_money.getText().toString())<10){
                    ToastUtils.showShort("请输入退款金额大于10元");
                    return;
                }
                applyBack();
                break;
        }
    }

    /**
     * 限制输入浮点数的位数的过滤器
     */
    public class PointLengthFilter implements InputFilter {
        private static final int DECIMAL_DIGITS = 2;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if ("".equals(source.toString())) {
                // Returning null keeps the edit unchanged.
                return null;
            }
            String dValue = dest.toString();
            // split drops a trailing empty piece, so "12." gives one element and the first digit
            // typed after the dot is accepted.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                // Example: existing text "1.2" and typed "5" give dotValue "2" and diff 1, so the
                // returned subsequence is empty and the keystroke is dropped.
                int diff = (dotValue.length() + 1) - DECIMAL_DIGITS;
                if (diff > 0) {
                    return source.subSequence(start, end - diff);
                }
            }
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refetch while a request from onCreate or a submission is still in flight.
        if (isLoad) return;
        getData();
    }
}

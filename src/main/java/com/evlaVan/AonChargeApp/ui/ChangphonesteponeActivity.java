/*
 * First step of changing the phone number. It shows the current number from the "phone" extra and,
 * when the button is pressed, opens ChangphonesteptwoActivity with that number and a "statu" extra
 * of "1".
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.UserData;

public class ChangphonesteponeActivity extends BaseActivity {

    private final String TAG = ChangphonesteponeActivity.class.getSimpleName();

    @BindView(R.id.tv_phone)
    TextView tv_phone;
    UserData ud;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changephonestepone);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("修改手机号").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });
        phone = getIntent().getStringExtra("phone");
        tv_phone.setText("您当前的手机号为" + phone);
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                Intent intent = new Intent(this, ChangphonesteptwoActivity.class);
                intent.putExtra("statu", "1");
                intent.putExtra("phone", phone);
                startActivity(intent);
                // Finishing here removes this step from the back stack, so pressing back in step
                // two skips over it.
                finish();
                break;
        }
    }
}

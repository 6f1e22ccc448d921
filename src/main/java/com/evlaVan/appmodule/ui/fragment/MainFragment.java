/*
 * Hosts the four bottom-tab pages inside one container and drives the central scan button.
 * onActivityCreated creates or restores the tab fragments into mFragments, and each tab click
 * shows the chosen fragment while hiding the one recorded in prePosition. Each onResume asks the
 * view model for home data, and its observer stores the latest order ID and status. That status
 * picks the scan button icon and decides whether a tap opens the order screen or starts a
 * camera-permission check and QR scan. A scan result returns through onActivityResult, is trimmed
 * and sent to the view model, whose reply opens the charge preparation screen.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.constant.Constant;
import com.android.library.mvvm.BaseFragment;
import com.android.library.util.MToastUtils;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.android.library.widget.MDialogView;
import com.android.library.widget.tab.BottomBar;
import com.evlaVan.appmodule.R;
import com.evlaVan.AonChargeApp.ui.IschangingActivity;
import com.evlaVan.AonChargeApp.ui.PrepearchangingActivity;
import com.evlaVan.AonChargeApp.ui.fragment.CarChargeFragment;
import com.evlaVan.AonChargeApp.ui.fragment.NewsFragment;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.viewmodule.SiteListModule;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.rxjava3.functions.Consumer;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportFragment;

public class MainFragment extends BaseFragment<SiteListModule> {

    /**
     * Indices into mFragments. Their order must match the order the fragments are passed to
     * loadMultipleRootFragment, whose second argument makes FIRST the page shown at start.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUTH = 3;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_news)
    TextView tvNews;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    /**
     * Index of the tab now shown. It starts at 0 (FIRST), which matches the fragment loaded as
     * visible and the tvHome label selected in initView. Each tab click hides
     * mFragments[prePosition] before updating it.
     */
    int prePosition;
    /**
     * Last order ID and status from home data. They keep their old values when a reply has no
     * order, and orderStatus starts at 0, so before any reply the scan button starts a scan.
     */
    String orderID = "";

    /**
     * Sent with the scanner launch; onActivityResult reads a scan only when this code comes back.
     */
    private final int REQUEST_CODE = 10001;
    @BindView(R.id.re_scan)
    RelativeLayout re_scan;
    @BindView(R.id.index_bottom_bar_scan)
    ImageView index_bottom_bar_scan;
    int orderStatus = 0;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.main_fargment;
    }

    /**
     * Entries stay null until onActivityCreated fills them, so tab switching relies on that having
     * run.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvHome.setSelected(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Runs for each home data reply. A status of -1 or 1 swaps in the order icon, and any
        // other status restores the scan icon. A reply without an order leaves the icon and both
        // fields unchanged.
        mViewModel.getHomeDataLiveData().observe(this, homeData -> {
            if (homeData.getOrderCharges() != null) {
                orderID = homeData.getOrderCharges().getId();
                orderStatus = homeData.getOrderCharges().getStatus();
                if (orderStatus == -1 || orderStatus == 1) {
                    index_bottom_bar_scan.setBackgroundResource(R.mipmap.morder);
                }else{
                    index_bottom_bar_scan.setBackgroundResource(R.mipmap.icon_bar_scan);
                }
            }

        });
        // The pillar ID and gun ID from the scanned code, and the gun's details, are passed to the
        // charge screen under the names its scan path reads.
        mViewModel.getQrCodeScanLiveData().observe(this, qrCodeScanRC -> {
            Bundle bundle = new Bundle();
            bundle.putString(Constant.ID, qrCodeScanRC.getPillarId());
            bundle.putString(Constant.KEY, qrCodeScanRC.getGunId());
            // Besides the flag "scan" set to "1", the pillar and gun IDs go in twice: under
            // Constant.ID and Constant.KEY, and again under "num" and "gunid".
            bundle.putString("scan", "1");
            bundle.putString("num", qrCodeScanRC.getPillarId());
            bundle.putString("gunid", qrCodeScanRC.getGunId());
            bundle.putString("name", qrCodeScanRC.getName());
            bundle.putString("ctype", qrCodeScanRC.getSlType());
            bundle.putString("gl", qrCodeScanRC.getZdgl());
            bundle.putString("interface", qrCodeScanRC.getCdjk());
            bundle.putString("type", qrCodeScanRC.getZdlx());
            bundle.putString("status", qrCodeScanRC.getStatus());
            bundle.putString("fwsm", qrCodeScanRC.getFlsm());
            bundle.putString("phone", qrCodeScanRC.getFwdh());
            startToActivity(PrepearchangingActivity.class, bundle);
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // HomeFragmentNew serves as the marker. If it is already a child, the fragments were
        // restored after recreation and are looked up rather than created, which avoids stacking
        // duplicate copies in fl_tab_container.
        SupportFragment firstFragment = findChildFragment(HomeFragmentNew.class);
        if (firstFragment == null) {
            mFragments[FIRST] = HomeFragmentNew.newInstance();
            mFragments[SECOND] = CarChargeFragment.newInstance();
            mFragments[THIRD] = new NewsFragment();
            mFragments[FOUTH] = MineFragment.newInstance();

            // Adds all four fragments to the container at once and shows only index FIRST. The
            // others stay hidden until showHideFragment reveals them.
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD],
                    mFragments[FOUTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(CarChargeFragment.class);
            mFragments[THIRD] = findChildFragment(NewsFragment.class);
            mFragments[FOUTH] = findChildFragment(MineFragment.class);
        }
    }

    BottomBar.OnTabSelectedListener onTabSelectedListener = new BottomBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position, int prePosition) {
            // Shows mFragments[position] and hides mFragments[prePosition]; both indices must be 0
            // to 3 to stay inside the array.
            showHideFragment(mFragments[position], mFragments[prePosition]);
        }

        @Override
        public void onTabReselected(int position) {

        }

        @Override
        public void onTabUnselected(int position) {

        }
    };

    /**
     * requestEachCombined emits a single combined Permission for the camera. When it is granted,
     * the scanner opens for a result with REQUEST_CODE. A denial where the system may still show
     * its rationale does nothing, so a later tap asks again.
     */
    private void scanCode() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            startToActivity(CaptureActivity.class, REQUEST_CODE);
                        } else if (permission.shouldShowRequestPermissionRationale) {

                        } else {
                            // After a permanent denial, the prompt to open settings appears.
                            if (StringUtils.isNotEmpty(PreferencesUtils.getString(_mActivity, "USERID"))) {
                                MDialogView view = new MDialogView(_mActivity);
                                view.setMeesage("未获取相机权限，请前往设置");
                                view.setCallback(new MDialogView.YesOrNoDialogCallback() {
                                    @Override
                                    public void onClickButton(MDialogView.ClickedButton clickedButton, String message) {
                                        if (clickedButton == MDialogView.ClickedButton.POSITIVE) {
                                            // The positive button opens the general system
                                            // settings screen, not the app's own page, and
                                            // dismisses the dialog; the negative button only
                                            // dismisses it.
                                            startActivity(new Intent(Settings.ACTION_SETTINGS));
                                            view.dismiss();
                                        } else if (clickedButton == MDialogView.ClickedButton.NEGATIVE) {
                                            view.dismiss();
                                        }
                                    }
                                });
                                view.show();
                            }
                        }
                    }
                });
    }

    /**
     * For result_type 1, only the text after the first '?' is kept: "abc?x=1" gives "x=1". With no
     * '?', indexOf returns -1, so the substring starts at 0 and the whole string is kept. The
     * trimmed text goes to loadQrcode, whose reply reaches the QR observer in initData. Other
     * request codes show the parse-failure toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //扫描二维码回传
        if (requestCode == REQUEST_CODE) {
            //获取扫描结果
            if (data != null) {
                // Null data, or any result_type other than 1 or 2, ends with no message.
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    result = result.substring(result.indexOf("?") + 1, result.length());

                    mViewModel.loadQrcode(result);
                } else if (bundle.getInt("result_type") == 2) {
                    MToastUtils.ShortToast("Failed to parse qr code");
                }
            }
        } else {
            MToastUtils.ShortToast("Failed to parse qr code");
        }

        // Every path except the early return for missing extras reaches this call, so the base
        // class also sees the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A tab click clears the selection on all four labels, hides the fragment at prePosition,
     * shows the clicked one, records its index and selects only that label.
     */
    @OnClick({R.id.tv_home, R.id.tv_charge, R.id.re_scan, R.id.tv_news, R.id.tv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
            case R.id.tv_charge:
            case R.id.tv_news:
            case R.id.tv_mine:
                tvHome.setSelected(false);
                tvCharge.setSelected(false);
                tvNews.setSelected(false);
                tvMine.setSelected(false);
                if (view.getId() == R.id.tv_home) {
                    showHideFragment(mFragments[FIRST], mFragments[prePosition]);
                    prePosition = FIRST;
                    view.setSelected(true);
                } else if (view.getId() == R.id.tv_charge) {
                    showHideFragment(mFragments[SECOND], mFragments[prePosition]);
                    prePosition = SECOND;
                    view.setSelected(true);
                } else if (view.getId() == R.id.tv_news) {
                    showHideFragment(mFragments[THIRD], mFragments[prePosition]);
                    prePosition = THIRD;
                    view.setSelected(true);
                } else if (view.getId() == R.id.tv_mine) {
                    showHideFragment(mFragments[FOUTH], mFragments[prePosition]);
                    prePosition = FOUTH;
                    view.setSelected(true);
                }
                break;
            case R.id.re_scan:
                // Scanning and viewing orders need a stored user ID. Without one, the login screen
                // opens and the host activity is closed.
                if (StringUtils.isEmpty(PreferencesUtils.getString(_mActivity, "USERID"))) {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                    return;
                }
                // The cached status decides the action: -1 or 1 opens IschangingActivity with the
                // stored order ID, and any other value, including the initial 0, starts the
                // permission check and scan.
                if (orderStatus == -1 || orderStatus == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderID);
                    startToActivity(IschangingActivity.class, bundle);
                } else {
                    scanCode();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When no user ID is stored, any order icon left from an earlier reply is reset. Home data
        // is then requested on every resume, and its observer may change the icon again.
        if (TextUtils.isEmpty(PreferencesUtils.getString(_mActivity, "USERID"))) {
            index_bottom_bar_scan.setBackgroundResource(R.mipmap.icon_bar_scan);
        }
        mViewModel.loadHomeData();
    }
}

/*
 * Shows the account page: a four-column menu built from the parallel text and icon arrays, a
 * profile header, and shortcut rows. onResume sets the logged-in flag from the stored user ID and
 * resets the header when no ID is stored. When that flag is set, initData requests user info, and
 * its observer fills the header, caches name, car and head-image values, and sets the verification
 * badge. Menu items and shortcut rows send logged-out users to the login screen and close the host
 * activity. EventBus messages with status 2 or 1100 run initData again.
 */
package com.evlaVan.appmodule.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.CircleImageView;
import com.android.library.mvvm.BaseFragment;
import com.android.library.util.PreferencesUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.WalletAdapter;
import com.evlaVan.appmodule.ui.base.ReBaseRecyclerAdapter;
import com.evlaVan.appmodule.ui.bean.MessageEvent;
import com.evlaVan.appmodule.ui.bean.UserData;
import com.evlaVan.appmodule.ui.bean.WalletBean;
import com.evlaVan.appmodule.ui.utils.LoginUtils;
import com.evlaVan.AonChargeApp.ui.CollectionActivity;
import com.evlaVan.appmodule.ui.view.LoginActivity;
import com.evlaVan.appmodule.ui.view.MoreSettingActivity;
import com.evlaVan.appmodule.ui.view.MyCarActivity;
import com.evlaVan.appmodule.ui.view.MyCardActivity;
import com.evlaVan.AonChargeApp.ui.MyinfoActivity;
import com.evlaVan.appmodule.ui.view.MyOrderListActivity;
import com.evlaVan.AonChargeApp.ui.RefundActivity;
import com.evlaVan.appmodule.ui.view.MyWalletActivity;
import com.evlaVan.AonChargeApp.ui.HtmlPageActivity;
import com.evlaVan.AonChargeApp.ui.SuggestionReturnActivity;
import com.evlaVan.AonChargeApp.ui.MineInfoActivity;
import com.evlaVan.appmodule.ui.view.VipActivity;
import com.evlaVan.appmodule.ui.viewmodule.AccountModule;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<AccountModule> {

    @BindView(R.id.iv_mine_person)
    ImageView iv_mine_person;
    @BindView(R.id.iv_mine_head)
    CircleImageView iv_mine_head;
    @BindView(R.id.tv_mine_nickname)
    TextView tv_mine_nickname;
    @BindView(R.id.tv_mine_phone)
    TextView tv_mine_phone;
    @BindView(R.id.re_mine_menu)
    RecyclerView re_mine_menu;

    /**
     * Taken from the latest user info reply and passed to MineInfoActivity. headurl and nickname
     * stay null and isrealname stays false until a reply arrives.
     */
    private String headurl;
    private String nickname;
    private boolean isrealname = false;

    private WalletAdapter adapter;
    private List<WalletBean> list;
    /**
     * Set only in onResume, from the stored user ID. initView and initData read whatever value it
     * holds when they run, which is false before the first onResume.
     */
    private boolean islogin;
    /**
     * text and icon are parallel arrays: entry i of each makes menu item i, and that position
     * picks the action in the click switch. All three must keep the same order, and icon must be
     * at least as long as text.
     */
    private String[] text = {"我的消息", "我的收藏", "我的退款", "我的车辆", "我的VIP", "我的预约", "意见反馈", "更多设置"};
    private int[] icon = {R.mipmap.icon_person_message, R.mipmap.icon_person_like, R.mipmap.icon_person_refund, R.mipmap.icon_person_car, R.mipmap.icon_person_vip, R.mipmap.icon_person_book, R.mipmap.icon_person_feedback, R.mipmap.icon_person_set};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_mine;
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (islogin) {
            iv_mine_person.setVisibility(View.VISIBLE);
        }
        list = new ArrayList<>();
        adapter = new WalletAdapter(_mActivity, list, R.layout.adapter_wallet);
        // With four columns, the eight items fill two rows.
        re_mine_menu.setLayoutManager(new GridLayoutManager(_mActivity, 4));
        re_mine_menu.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReBaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Every menu item checks LoginUtils.isLogined first; a tap while logged out opens
                // login and finishes the host activity.
                if (!LoginUtils.isLogined(_mActivity)) {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                    return;
                }
                switch (position) {
                    case 0:
                        startToActivity(MyinfoActivity.class);
                        break;
                    case 1:
                        startToActivity(CollectionActivity.class);
                        break;
                    case 2:
                        startToActivity(RefundActivity.class);
                        break;
                    case 3:
                        startToActivity(MyCarActivity.class);
                        break;
                    case 4:
                        startToActivity(VipActivity.class);
                        break;
                    case 5:
                        Bundle booking = new Bundle();
                        // Opens a web page whose address ends with the stored user ID as a query
                        // value.
                        booking.putString("url", "http://web.evcharge.example/build/#/dzdd?userId=" + PreferencesUtils.getString(_mActivity, "USERID"));
                        startToActivity(HtmlPageActivity.class, booking);
                        break;
                    case 6:
                        startToActivity(SuggestionReturnActivity.class);
                        break;
                    case 7:
                        startToActivity(MoreSettingActivity.class);
                        break;
                }
            }
        });
        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed to
        // draw the items.
        for (int i = 0; i < text.length; i++) {
            list.add(new WalletBean(icon[i], text[i]));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        // Requests user info and observes the reply only when islogin is already true. Each call
        // adds a new observer tied to this fragment's lifecycle.
        if (islogin) {
            mViewModel.getUserInfo();
            mViewModel.getUserInfoLiveData().observe(this, new Observer<UserData>() {
                @Override
                public void onChanged(UserData userData) {
                    PreferencesUtils.putString(getActivity(), "USERNAME", userData.getUserName());
                    PreferencesUtils.putString(_mActivity, "carNo", userData.getCarNo());
                    PreferencesUtils.putString(_mActivity, "carVin", userData.getCarVin());
                    // When the nickname is empty, the user name is shown instead, but the empty
                    // nickname is still cached for MineInfoActivity.
                    if (StringUtils.isEmpty(userData.getNickName())) {
                        nickname = userData.getNickName();
                        tv_mine_nickname.setText(userData.getUserName());
                    } else {
                        nickname = userData.getNickName();
                        tv_mine_nickname.setText(userData.getNickName());
                    }
                    // The mobile number is shown after four line breaks.
                    tv_mine_phone.setText(String.format("\n\n\n\n%s", userData.getMobile()));
                    RequestOptions options = new RequestOptions();
                    // The default head image set as the error image on these options is shown when
                    // loading getImgTop fails.
                    options.error(R.mipmap.png_head);
                    headurl = userData.getImgTop();
                    Glide.with(getContext())
                            .load(userData.getImgTop())
                            .apply(options)
                            .into(iv_mine_head);
                    // Account status "1" marks the user as verified: the badge shows the verified
                    // image and stops taking clicks. Any other value shows the unverified badge
                    // and leaves it clickable.
                    if (StringUtils.isEquals("1", userData.getAccountStatus())) {
                        isrealname = true;
                        iv_mine_person.setBackgroundResource(R.mipmap.icon_person_verified);
                        iv_mine_person.setClickable(false);
                    } else {
                        isrealname = false;
                        iv_mine_person.setBackgroundResource(R.mipmap.icon_person_unverified);
                        iv_mine_person.setClickable(true);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, so logging in or out elsewhere is picked up when this page
        // shows again. Only the logged-out reset happens here; the header content itself is
        // refilled only through initData.
        islogin = !StringUtils.isEmpty(PreferencesUtils.getString(_mActivity, "USERID"));
        if (islogin) {
            iv_mine_person.setVisibility(View.VISIBLE);
            iv_mine_person.setVisibility(View.VISIBLE);
        } else {
            tv_mine_phone.setText("登录后同步数据");
            tv_mine_nickname.setText("登录/注册");
            iv_mine_person.setVisibility(View.GONE);
            Glide.with(getContext()).clear(iv_mine_head);
        }
    }

    /**
     * The header views con_mine1 and tv_mine_phone check islogin and, when it is set, open the
     * profile screen with the cached values. The wallet, order and coupon rows check
     * LoginUtils.isLogined instead and send logged-out users to login, closing the host activity.
     */
    @OnClick({R.id.con_mine1, R.id.lin_wallet, R.id.tv_mine_nickname, R.id.tv_mine_phone, R.id.lin_order, R.id.lin_coupons})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_login:
            case R.id.tv_mine_phone:
            case R.id.con_mine1:
                if (islogin) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isrealname", isrealname);
                    bundle.putString("nickname", nickname);
                    bundle.putString("headurl", headurl);
                    startToActivity(MineInfoActivity.class, bundle);
                } else {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                }
                break;
            default:
                if (!LoginUtils.isLogined(_mActivity)) {
                    startToActivity(LoginActivity.class);
                    _mActivity.finish();
                    return;
                }
                switch (view.getId()) {
                    case R.id.lin_wallet:
                        startToActivity(MyWalletActivity.class);
                        break;
                    case R.id.lin_order:
                        startToActivity(MyOrderListActivity.class);
                        break;
                    case R.id.lin_coupons:
                        startToActivity(MyCardActivity.class);
                        break;
                }
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();

        // Sets a solid status bar color with light text; fitsSystemWindows keeps the content below
        // the status bar.
        ImmersionBar.with(_mActivity)
                .statusBarColor(com.android.library.R.color.color_0a8dff)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();

    }

    /**
     * Delivered on the main thread because initData touches views and registers an observer.
     * Status 2 or 1100 triggers a reload, and other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int statu = event.getStatu();
        if (statu == 2 || statu == 1100) {
            initData();
        }
    }

    /**
     * onMessageEvent receives events only while this fragment is registered with EventBus, which
     * this flag requests.
     */
    @Override
    protected boolean bindEventBus() {
        return true;
    }
}

/*
 * Shows the user's coupons and charging cards as two swipeable pages, each a pull-to-refresh list.
 * initviewpager builds both pages from one layout and wires their adapters and refresh listeners.
 * initData observes the coupon, card and unbind results and reloads the list of whichever page
 * gets selected. mposition, set on each page change, decides which list observer may switch the
 * shared load view, and that load view wraps the whole ViewPager. A card can be unbound after a
 * confirm dialog or sent to the code-reset screen, and both paths end in a reload of the card
 * list.
 */
package com.evlaVan.appmodule.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.library.constant.Constant;
import com.android.library.loadsir.EmptyCallBack;
import com.android.library.mvvm.BaseActivity;
import com.android.library.util.MToastUtils;
import com.android.library.util.StringUtils;
import com.evlaVan.appmodule.R;
import com.evlaVan.appmodule.ui.adapter.CardAdapter;
import com.evlaVan.appmodule.ui.adapter.CouponListAdapter;
import com.evlaVan.appmodule.ui.base.BaseResponse;
import com.evlaVan.appmodule.ui.bean.CouponData;
import com.evlaVan.appmodule.ui.bean.RehargeCardData;
import com.evlaVan.appmodule.ui.bean.request.CouponRequest;
import com.evlaVan.appmodule.ui.mview.CommonDialogView;
import com.evlaVan.appmodule.ui.viewmodule.CouponViewModel;
import com.evlaVan.appmodule.ui.viewmodule.MyViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.kingja.loadsir.callback.SuccessCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends BaseActivity<MyViewModel> {

    /**
     * Serves the stored page views by index, so each page stays the same View object for the
     * activity's lifetime.
     */
    private PagerAdapter adapter;
    /**
     * Page root views in tab order: index 0 holds the coupon list and index 1 the card list.
     */
    private List<View> viewPages = new ArrayList<>();
    private SmartRefreshLayout swipeLayout;
    private CouponListAdapter couponListAdapter;
    private CardAdapter cardAdapter;
    private SmartRefreshLayout swipeLayout2;
    /**
     * Page number sent with the card list request; the card refresh resets it to 1 before loading.
     */
    private int page = 1;
    private int spage = 1;
    private CouponViewModel couponViewModel;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    ViewPager viewPager;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    /**
     * Index of the selected page, 0 for coupons and 1 for cards; it starts at 0 because
     * onPageSelected is not called for the initial page.
     */
    private int mposition = 0;

    /**
     * Created once in initView; its money, business and station values are passed unchanged to
     * every coupon list request.
     */
    CouponRequest request;
    private List<CouponData> mlist;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mycard;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The activity opens on the coupon page and onPageSelected does not fire for the first
        // page, so the page-0 state of the title action is set here by hand.
        tv_sub_title.setText("");
        tv_sub_title.setClickable(false);
        setTVTitle("我的卡券", 0, 0);
        if (request == null) {
            request = new CouponRequest();
        }
        mlist = new ArrayList<>();
        // Coupon and card lists come from this second view model; the activity's own MyViewModel
        // is used only to unbind cards.
        couponViewModel = VMProviders(this, CouponViewModel.class);
        bindViewModel(couponViewModel);
        // Runs after request and couponViewModel exist, because the refresh listeners set up there
        // call into both.
        initviewpager();

    }

    @Override
    protected void initData() {
        super.initData();

        // Coupon results: while the coupon page is selected, an empty list switches the load view to
        // its empty state, otherwise to content. Then page 0 is filled and its refresh animation ends.
        couponViewModel.getCanUseCouponDataLiveData().observe(this, new Observer<List<CouponData>>() {
            @Override
            public void onChanged(List<CouponData> couponData) {
                if (couponData.size() == 0 && mLoadService != null && mposition == 0) {
                    mLoadService.showCallback(EmptyCallBack.class);
                } else if (mposition == 0) {
                    mLoadService.showCallback(SuccessCallback.class);
                }

                couponListAdapter.setNewData(couponData);
                swipeLayout.finishRefresh();
            }
        });
        couponViewModel.getRehargeCardLiveData().observe(this, new Observer<List<RehargeCardData>>() {
            @Override
            public void onChanged(List<RehargeCardData> cardData) {
                // the empty view is only shown while the card page is selected
                if (cardData.size() == 0 && mLoadService != null && mposition == 1) {
                    mLoadService.showCallback(EmptyCallBack.class);
                } else if (mposition == 1) {
                    mLoadService.showCallback(SuccessCallback.class);
                }

                cardAdapter.setNewData(cardData);
                swipeLayout2.finishRefresh();
            }
        });
        // Unbind result: code "-1" is taken as done and reloads the first page of cards, so the
        // removed card disappears; any other code shows the response message as a toast.
        mViewModel.getRemoveCardListData().observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                if (StringUtils.isEquals("-1", baseResponse.getCode())) {
                    couponViewModel.loadChargeCardList(1);
                } else {
                    MToastUtils.ShortToast(baseResponse.getMessage());
                }
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stored before loading, so the observer for the new data checks the page that is
                // now on screen.
                mposition = position;
                switch (position) {
                    case 0:
                        // Each selection reloads that page's list, so switching tabs shows fresh
                        // data; the second argument is an empty string, as in every coupon request
                        // here.
                        couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
                        break;
                    case 1:
                        couponViewModel.loadChargeCardList(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initviewpager() {
        LayoutInflater inflater = LayoutInflater.from(MyCardActivity.this);
        // Both pages inflate the same layout with no parent; instantiateItem attaches them to the
        // pager later.
        View view = inflater.inflate(R.layout.viewpager_account_white, null);
        RecyclerView recyclerview = view.findViewById(R.id.recyclerview);

        swipeLayout = view.findViewById(R.id.swipeLayout);
        // Page 0 enters its refreshing state as soon as it is built.
        swipeLayout.autoRefresh();
        swipeLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
            }
        });
        couponListAdapter = new CouponListAdapter(R.layout.coupon_list_item, "");
        // Load-more is off on both pages, so each list holds only what one request returns.
        swipeLayout.setEnableLoadMore(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(couponListAdapter);

        View view2 = inflater.inflate(R.layout.viewpager_account_white, null);
        RecyclerView recyclerview2 = view2.findViewById(R.id.recyclerview);
        swipeLayout2 = view2.findViewById(R.id.swipeLayout);

        cardAdapter = new CardAdapter(R.layout.adapter_card);
        swipeLayout2.setEnableLoadMore(false);
        // Page 1 also starts refreshing at creation, before the user first swipes to it.
        swipeLayout2.autoRefresh();
        swipeLayout2.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                couponViewModel.loadChargeCardList(page);
            }
        });

        // Child clicks on a card row: the unbind button and the reset button are handled by two
        // separate switches on the clicked view's id.
        cardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Read once and captured by the dialog's click listener, so the id sent to
                // unbindCard is the one for the tapped row.
                RehargeCardData item = (RehargeCardData) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.tv_unbound:
                        CommonDialogView dialog = new CommonDialogView(MyCardActivity.this);
                        dialog.setContent("确定解绑吗？");
                        dialog.getSureClick().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The list does not change here; it refreshes later through the
                                // remove-card observer in initData.
                                mViewModel.unbindCard(item.getId());
                                dialog.dismiss();
                            }
                        });
                        dialog.getCancleClick().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }

                switch (view.getId()) {
                    case R.id.tv_reset:
                        Intent intent = new Intent(MyCardActivity.this, ResetCardCodeActivity.class);
                        intent.putExtra("id", item.getId());
                        intent.putExtra("kh", item.getKh());
                        // The reset screen gets the card's id and kh; on return, onActivityResult
                        // matches Constant.REQUEST_CODE and reloads the cards.
                        startActivityForResult(intent, Constant.REQUEST_CODE);
                        break;
                }
            }
        });
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        recyclerview2.setAdapter(cardAdapter);

        viewPages.add(view);
        viewPages.add(view2);
        // Views stay in viewPages: instantiateItem attaches the stored view and returns it as the
        // page key, destroyItem only detaches it, and isViewFromObject matches by identity.
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewPages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewPages.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = viewPages.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        viewPager.setAdapter(adapter);
        // False keeps the tabs from rebuilding when the adapter changes; tabs are created from
        // getCount (2) and the adapter supplies no titles, so the loop below sets them.
        mTabLayout.setupWithViewPager(viewPager, false);
        String[] titles = {"优惠券", "充电卡"};
        // With two pages a limit of 2 keeps both pages attached, so swiping never destroys a page
        // or its list state.
        viewPager.setOffscreenPageLimit(titles.length);
        for (int i = 0; i < titles.length; i++) {
            // getTabAt returns a tab for each index here because the tab count equals the
            // adapter's two pages, matching titles.length.
            mTabLayout.getTabAt(i).setText(titles[i]);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only the card page shows the title action. On page 0 the text is cleared and made
            // unclickable, so the hidden action cannot open BindRechargeCardActivity.
            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        tv_sub_title.setText("");
                        tv_sub_title.setClickable(false);
                        break;
                    case 1:
                        tv_sub_title.setText("添加");
                        tv_sub_title.setClickable(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onNetReload(View v) {
        // The reload button refetches both lists, because the load view covers the whole pager and
        // either list may have failed.
        v.findViewById(R.id.btn_Reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                couponViewModel.loadChargeCardList(1);
                couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the coupon list is refreshed on resume; the card list reloads through page
        // selection, its pull-to-refresh, or onActivityResult.
        couponViewModel.loadCanUseCouponList(request.getUseMoney(), "", request.getUseBizId(), request.getUseStationId());
    }

    /** A card's code was reset: reload the card list. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled reset leave the list as it is.
        if (requestCode == Constant.REQUEST_CODE && resultCode == RESULT_OK) {
            couponViewModel.loadChargeCardList(1);
        }
    }

    @OnClick(R.id.tv_sub_title)
    public void onclick(View view) {
        // Reachable only from the card page, because the title action is unclickable on page 0.
        startToActivity(com.evlaVan.AonChargeApp.ui.BindRechargeCardActivity.class);
    }


    @Override
    public int setImmersionBarColor() {
        return R.color.white;
    }

    @Override
    protected View getLoadView() {
        // The load states cover the ViewPager, so an empty or error view hides both pages at once.
        return viewPager;
    }
}

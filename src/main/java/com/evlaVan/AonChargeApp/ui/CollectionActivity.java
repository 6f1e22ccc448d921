/*
 * Shows the user's saved stations in a paged list with pull-to-refresh and load-more. Each list
 * request carries the current coordinates, so the first page is fetched only after a one-shot AMap
 * location fix fills nowlng and nowlat. A pull-to-refresh while no fix exists (nowlng still 0)
 * starts location again instead. refresh resets page to 1 and replaces list; loadMore increments
 * page and appends, with isLoading keeping one load-more in flight. Tapping a row opens
 * SiteDetailActivity with the station id and coordinates; tapping cancel sends the id to the
 * server and reloads the first page on success.
 */
package com.evlaVan.AonChargeApp.ui;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.CollectionAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.CollectionData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.ListDataSave;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.Constants;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity {
    private final String TAG = "CollectionActivity";
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refrshlayout)
    SmartRefreshLayout refrshlayout;
    private CollectionAdapter adapter;
    /**
     * refresh and loadMore mutate this same instance and then call notifyDataSetChanged on the
     * adapter built from it, so the reference must not be replaced.
     */
    private List<CollectionData.ListsBean> list = new ArrayList<>();
    /**
     * Set true when loadMore starts and reset on every outcome of its request.
     */
    private boolean isLoading;
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Sent as the offset parameter as a page number, not an item index: the first load-more sends
     * offset=2 with limit=pageSize.
     */
    private int page = 1;
    /**
     * Set by the cancel tap just before cancleCollection reads it.
     */
    String collectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("我的收藏").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });

        adapter = new CollectionAdapter(R.layout.item_collection, list);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ll_item:
                        Intent intent = new Intent(CollectionActivity.this, SiteDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        // Passed as strings; they are "0.0" if no location fix has arrived yet.
                        intent.putExtra("nowlng",nowlng+"");
                        intent.putExtra("nowlat",nowlat+"");
                        startActivity(intent);
                        break;
                    case R.id.tv_cancle:
                        collectionId = list.get(position).getId();
                        cancleCollection();
                        break;
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);

        refrshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A zero longitude marks that no fix has arrived. The spinner is stopped at once
                // and a new fix is requested, and the location listener then calls refresh.
                if (nowlng == 0) {
                    if (refrshlayout != null) {
                        CollectionActivity.this.refrshlayout.finishRefresh();
                    }
                    locationClient.startLocation();
                } else {
                    refresh();
                }
            }
        });
        refrshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                Log.i("==上拉加载更多", "加载了");
                // Drops load-more events while one request is running, so page is not incremented
                // twice.
                if (isLoading) return;
                // Incremented before the request; every failure path in loadMore decrements it
                // back, so a retry asks for the same page.
                page++;
                loadMore();
            }
        });
        // Runs last because a successful fix calls refresh, which needs adapter and refrshlayout
        // to be set up already.
        initLocation();
    }

    private void initLocation() {
//初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());

        locationOption = getDefaultOption();
//设置定位参数
        locationClient.setLocationOption(locationOption);
// 设置定位监听
        locationClient.setLocationListener(locationListener);
//获取一次定位
        locationClient.startLocation();
    }

    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = null;

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // One fix per startLocation call, which is why onRefresh calls startLocation again rather
        // than waiting for updates.
        mOption.setOnceLocation(true);//设置单次定位
        return mOption;
    }

    /**
     * Both stay 0 until the first successful fix; onRefresh uses nowlng == 0 as the "no fix yet"
     * test.
     */
    double nowlng = 0, nowlat = 0;
    //声明定位回调监听器
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (aMapLocation.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    // Stored before refresh is called, because refresh reads them into the request
                    // body.
                    nowlng = aMapLocation.getLongitude();
                    nowlat = aMapLocation.getLatitude();
                    // Runs on every successful fix, so a refresh that was waiting on location
                    // loads the list as soon as the fix arrives.
                    refresh();
                    sb.append("定位类型: " + aMapLocation.getLocationType() + "\n");
                    sb.append("经    度    : " + aMapLocation.getLongitude() + "\n");
                    sb.append("纬    度    : " + aMapLocation.getLatitude() + "\n");
                    sb.append("精    度    : " + aMapLocation.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + aMapLocation.getProvider() + "\n");

                    sb.append("速    度    : " + aMapLocation.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + aMapLocation.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + aMapLocation.getSatellites() + "\n");
                    sb.append("国    家    : " + aMapLocation.getCountry() + "\n");
                    sb.append("省            : " + aMapLocation.getProvince() + "\n");
                    sb.append("市            : " + aMapLocation.getCity() + "\n");
                    sb.append("城市编码 : " + aMapLocation.getCityCode() + "\n");
                    sb.append("区            : " + aMapLocation.getDistrict() + "\n");
                    sb.append("区域 码   : " + aMapLocation.getAdCode() + "\n");
                    sb.append("地    址    : " + aMapLocation.getAddress() + "\n");
                    sb.append("兴趣点    : " + aMapLocation.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + aMapLocation.getErrorCode() + "\n");
                    sb.append("错误信息:" + aMapLocation.getErrorInfo() + "\n");
                    sb.append("错误描述:" + aMapLocation.getLocationDetail() + "\n");
                    // On failure the coordinates keep their previous values and no list request is
                    // made.
                    ToastUtils.showShort(aMapLocation.getLocationDetail());
                }
                // The quality report is appended in both outcomes but is only written to the log.
                sb.append("***定位质量报告***").append("\n");
                sb.append("* WIFI开关：").append(aMapLocation.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS星数：").append(aMapLocation.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + aMapLocation.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + aMapLocation.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");

                //解析定位结果
                String result = sb.toString();
                Log.e(TAG, result);
            } else {
                Log.e(TAG, "定位失败");
            }
        }
    };

    private void cancleCollection() {
        // userId falls back to "" when none has been saved. On success the whole first page is
        // reloaded rather than the row being removed locally.
        String data = "stationId=" + collectionId + "&userId=" + ListDataSave.getData(this, "userId", "");
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010/wechatApi/inserMyCollect", data, new BaseSubscriber<String>(CollectionActivity.this) {
            @Override
            public void onNext(BaseResponse t) {
                Log.e(TAG, "cancleCollection()_onNext" + t.getData().toString());
                ToastUtils.showShort("取消收藏成功");
                refresh();
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "cancleCollection()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "cancleCollection()_onError");
                hideLoading();
                ToastUtils.showShort(e.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "cancleCollection()_onComplete");
            }
        });

    }


    private void refresh() {
        // Resets the page so the next load-more continues from page 2.
        page = 1;
        String data = "userId=" + ListDataSave.getData(this, "userId", "") + "&nowlng=" + nowlng + "&nowlat=" + nowlat + "&limit=" + pageSize + "&offset=" + page;
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010/wechatApi/myCollect", data, new BaseSubscriber<String>(CollectionActivity.this) {
            @Override
            public void onNext(BaseResponse t) {
                Log.e(TAG, "refresh()_onNext" + t.getData().toString());
                if (!TextUtils.isEmpty(t.getData().toString())) {
                    CollectionData collectionData = new Gson().fromJson(t.getData().toString(), CollectionData.class);
                    if (collectionData != null && collectionData.getLists() != null) {
                        // An empty result sets the empty layout as the adapter's empty view; the
                        // list is still cleared below.
                        if (collectionData.getLists().size() == 0) {
                            adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                        }
                        list.clear();
                        list.addAll(collectionData.getLists());
                        adapter.notifyDataSetChanged();
                        if (refrshlayout != null) {
                            refrshlayout.finishRefresh();
                            // Load-more stays on only after a full page. With a page size of 10,
                            // ten items enable it and seven disable it.
                            if(collectionData.getLists().size()==pageSize){
                                refrshlayout.setEnableLoadMore(true);
                            }else if(collectionData.getLists().size()<pageSize){
                                refrshlayout.setEnableLoadMore(false);
                            }
                        }
                    } else {
                        // Reached when the JSON parses to null or has no lists field; the list
                        // keeps its old contents.
                        ToastUtils.showShort("暂无数据");
                        refrshlayout.finishRefresh();
                    }
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "refresh()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "refresh()_onError");
                ToastUtils.showShort(e.message_response);
                if (refrshlayout != null) {
                    refrshlayout.finishRefresh();
                }
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "refresh()_onComplete");
            }
        });

    }

    private void loadMore() {
        isLoading = true;
        // Same body as refresh except for the already incremented page.
        String data = "userId=" + ListDataSave.getData(this, "userId", "") + "&nowlng=" + nowlng + "&nowlat=" + nowlat + "&limit=" + pageSize + "&offset=" + page;
        RetrofitClient.getInstance(this).initMap("http://www.charge-api.example:8010/wechatApi/myCollect", data, new BaseSubscriber<String>(CollectionActivity.this) {
            @Override
            public void onNext(BaseResponse t) {
                Log.e(TAG, "loadMore()_onNext" + t.getData().toString());
                if (!TextUtils.isEmpty(t.getData().toString())) {
                    CollectionData collectionData = new Gson().fromJson(t.getData().toString(), CollectionData.class);
                    // An unusable response rolls page back and clears isLoading so the same page
                    // can be requested again.
                    if (collectionData == null || collectionData.getLists() == null) {
                        page--;
                        refrshlayout.finishLoadMore();
                        isLoading = false;
                        return;
                    }
                    list.addAll(collectionData.getLists());
                    refrshlayout.finishLoadMore();
                    // A short page means there is nothing further, so load-more is turned off
                    // until a refresh returns a full page.
                    if (collectionData.getLists().size() < pageSize) {
                        refrshlayout.setEnableLoadMore(false);
                    } else {
                        refrshlayout.setEnableLoadMore(true);
                    }
                    isLoading = false;
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("暂无数据");
                    page--;
                    refrshlayout.finishLoadMore();
                    isLoading = false;
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "loadMore()_onReStart");
            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable e) {
                Log.e(TAG, "loadMore()_onError");
                ToastUtils.showShort(e.message_response);
                // Rolls back the page, marks the load as failed and re-enables load-more so the
                // user can retry.
                page--;
                if (refrshlayout != null) {
                    refrshlayout.finishLoadMore(false);
                    refrshlayout.setEnableLoadMore(true);
                }
                isLoading = false;
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "loadMore()_onComplete");
            }
        });
    }
}

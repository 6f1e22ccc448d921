/*
 * Shows the signed-in user's collected stations as a paged list, under a toolbar whose back icon
 * closes the screen. When the AMap client gets a successful one-shot fix, it stores the longitude
 * and latitude and calls refresh. refresh requests page one of the collections with that position
 * and replaces the shared list, while loadMore appends the page held in page to the same list.
 * cancleCollection posts collectionId with the saved user id and calls refresh on success. Both
 * loaders share list, page, pageSize and isLoading, and each page's size decides whether the
 * refresh layout keeps load-more switched on.
 */
package com.evlaVan.AonChargeApp.ui;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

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
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyinfoActivity extends BaseActivity {
    /**
     * Assigned by ButterKnife.bind in onCreate and set back to null by the binding's unbind, so
     * callbacks arriving later must check it first.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refrshlayout)
    SmartRefreshLayout refrshlayout;

    /**
     * Log tag used by every network and location callback below.
     */
    private final String TAG = "MyinfoActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before bind, because binding looks up recyclerview and
        // refrshlayout by id in it, and a missing id makes binding throw.
        setContentView(R.layout.activity_myinfo);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The toolbar setters are chained, so each returns an object exposing the next setter; the
        // left-icon listener simply closes this screen.
        InitToolbar().setToolbarTitle("我的消息").setLiftIco(R.drawable.back).setToolbarLiftListner(new OnClickListenerOfToolBar() {
            @Override
            public void Onclick() {
                finish();
            }
        });

    }

    /**
     * Station id that cancleCollection sends; it must be assigned before that call, or the request
     * carries whatever value it last held.
     */
    String collectionId;

    private void cancleCollection() {
        // The stored user id falls back to an empty string when none is saved, so the query still
        // has a userId key with no value.
        String param = "stationId=" + collectionId + "&userId=" + ListDataSave.getData(this, "userId", "");
        RetrofitClient.getInstance(MyinfoActivity.this).initMap("http://www.service.example:8010/wechatApi/inserMyCollect", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // A successful cancel reloads from page one, so the list comes back from the
                // server instead of being edited locally.
                Log.e(TAG, "cancleCollection()_onNext" + baseResponse.getData().toString());
                ToastUtils.showShort("取消收藏成功");
                refresh();
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "cancleCollection()_onReStart");

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "cancleCollection()_onError");
                // Hides any loading indicator before showing the server's error message.
                hideLoading();
                ToastUtils.showShort(responseThrowable.message_response);
            }

            @Override
            public void onComplete() {
                Log.e(TAG, "cancleCollection()_onComplete");

            }

        });
    }

    /**
     * Reloads from the first page by resetting page to 1, so the offset sent is always 1 here.
     * nowlng and nowlat are 0 until a successful fix, so a call made before then sends 0,0.
     */
    private void refresh() {
        page = 1;
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&nowlng=" + nowlng + "&nowlat=" + nowlat + "&limit=" + pageSize + "&offset=" + page;
        RetrofitClient.getInstance(MyinfoActivity.this).initMap("http://www.service.example:8010/wechatApi/myCollect", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "refresh()_onNext" + baseResponse.getData().toString());
                // An empty data string skips parsing altogether, leaving the list, the adapter and
                // the refresh spinner as they were.
                if (!TextUtils.isEmpty(baseResponse.getData().toString())) {
                    CollectionData collectionData = new Gson().fromJson(baseResponse.getData().toString(), CollectionData.class);
                    if (collectionData != null) {
                        // An empty page installs the empty layout, and the list is still cleared
                        // below so old items disappear.
                        if (collectionData.getLists().size() == 0) {
                            //无数据时显示空布局
                            adapter.setEmptyView(R.layout.layout_empty, recyclerview);
                        }
                        // The list is cleared and refilled in place, because the adapter reads
                        // this same list instance.
                        list.clear();
                        list.addAll(collectionData.getLists());
                        adapter.notifyDataSetChanged();

                        // Guards against a response that arrives after unbind has set the view to
                        // null.
                        if (refrshlayout != null) {
                            refrshlayout.finishRefresh();

                            // A full page may have more after it, so load-more is turned on, and a
                            // short page turns it off. For example, if pageSize were 10, 10 items
                            // enable load-more and 7 disable it, while a count above pageSize
                            // leaves the setting unchanged.
                            if (collectionData.getLists().size() == pageSize) {
                                refrshlayout.setEnableLoadMore(true);
                            } else if (collectionData.getLists().size() < pageSize) {
                                refrshlayout.setEnableLoadMore(false);
                            }
                        }

                    } else {
                        ToastUtils.showShort("暂无数据");
                    }
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "refresh()_onReStart");

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "refresh()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
                // An error only stops the refresh spinner, and the items already shown stay on
                // screen.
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

    private CollectionAdapter adapter;
    /**
     * Backing list shared with the adapter: refresh clears and refills it, and loadMore appends to
     * it.
     */
    private List<CollectionData.ListsBean> list = new ArrayList<>();
    private int pageSize = Constants.PAGE_SIZE;
    /**
     * Sent as the offset parameter, so it counts pages rather than items. refresh resets it to 1,
     * and loadMore sends it unchanged, so the caller must advance it first.
     */
    private int page = 1;
    /**
     * Set when loadMore starts, and cleared after a parsed response or an error.
     */
    private boolean isLoading;

    /**
     * Uses the same query as refresh but keeps the current page value, and appends the result
     * instead of replacing the list.
     */
    private void loadMore() {
        isLoading = true;
        String param = "userId=" + ListDataSave.getData(this, "userId", "") + "&nowlng=" + nowlng + "&nowlat=" + nowlat + "&limit=" + pageSize + "&offset=" + page;
        RetrofitClient.getInstance(MyinfoActivity.this).initMap("http://www.service.example:8010/wechatApi/myCollect", param, new BaseSubscriber<String>(this) {
            @Override
            public void onNext(BaseResponse baseResponse) {
                Log.e(TAG, "loadMore()_onNext" + baseResponse.getData().toString());
                if (!TextUtils.isEmpty(baseResponse.getData().toString())) {
                    CollectionData collectionData = new Gson().fromJson(baseResponse.getData().toString(), CollectionData.class);
                    if (collectionData != null ) {
                        // New items go after the existing ones, and then the load-more spinner is
                        // stopped.
                        list.addAll(collectionData.getLists());
                        refrshlayout.finishLoadMore();
                        // Fewer items than pageSize means the last page was reached, so load-more
                        // is disabled; a full page keeps it available.
                        if (collectionData.getLists().size() < pageSize) {
                            refrshlayout.setEnableLoadMore(false);
                        } else {
                            refrshlayout.setEnableLoadMore(true);
                        }
                        isLoading = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShort("暂无数据");
                        isLoading = false;

                    }
                }
            }

            @Override
            public void onReStart() {
                Log.e(TAG, "loadMore()_onReStart");

            }

            @Override
            public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                Log.e(TAG, "loadMore()_onError");
                ToastUtils.showShort(responseThrowable.message_response);
                // After a failure, load-more stays enabled so the user can trigger the same
                // request again.
                if (refrshlayout != null) {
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

    /**
     * Both are null until initLocation creates them, and the client is built on the application
     * context rather than the activity.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位参数
        locationOption = getDefaultOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Only the once-location flag differs from the defaults, so each startLocation call yields
        // a single result for the listener.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setOnceLocation(true);//只定位一次
        return mOption;
    }

    /**
     * Last successful fix, or 0,0 before one; refresh and loadMore send them as nowlng and nowlat.
     */
    double nowlng=0, nowlat=0;
    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null result is only logged, and no request is sent.
            if (null != location) {

                StringBuffer sb = new StringBuffer();
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    // The coordinates are stored before refresh so that the request carries the
                    // new position; the rest of this branch only builds a log report.
                    nowlng = location.getLongitude();
                    nowlat = location.getLatitude();
                    refresh();
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    // On failure the coordinates keep their previous values, refresh is not
                    // called, and the user sees the library's detail text.
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    ToastUtils.showShort(location.getLocationDetail());
                }

                sb.append("***定位质量报告***").append("\n");
                // The quality report is read for both successful and failed results, so it appears
                // in either log.
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ?
                        "开启":"关闭").append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("* 网络类型：" + location.getLocationQualityReport().getNetworkType()).append("\n");
                sb.append("* 网络耗时：" + location.getLocationQualityReport().getNetUseTime()).append("\n");
                sb.append("****************").append("\n");
                // The whole report goes out as a single error-level log entry.
                Log.e(TAG, sb.toString());

            } else {
                Log.e(TAG, "定位失败");
            }
        }
    };
}

/*
 * Shows a station search screen with a 2D map that tracks the device location and marks the
 * stations passed in the launching intent, then searches stations by keyword against a remote list
 * service. The intent extra "statu" picks the mode throughout: "1" means car stations, with
 * stationType=1, the car adapter and the car detail screen; any other value means the bicycle
 * variants. The flow runs from an IME search action to a request, then into the shared list, then
 * into a RecyclerView overlay. From there a tap on a row opens a detail screen, or a tap on its
 * distance view opens a bottom dialog for choosing a navigation app. mlat and mlon, set by
 * location callbacks, feed both the query and the detail extras.
 */
package com.evlaVan.AonChargeApp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.evlaVan.AonChargeApp.R;
import com.evlaVan.AonChargeApp.adapter.BicycleChargeSearchAdapter;
import com.evlaVan.AonChargeApp.adapter.CarChargeSearchAdapter;
import com.evlaVan.AonChargeApp.base.BaseActivity;
import com.evlaVan.AonChargeApp.bean.ChargeData;
import com.evlaVan.AonChargeApp.http.BaseResponse;
import com.evlaVan.AonChargeApp.http.BaseSubscriber;
import com.evlaVan.AonChargeApp.http.ExceptionHandle;
import com.evlaVan.AonChargeApp.http.RetrofitClient;
import com.evlaVan.AonChargeApp.utils.MapUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the map's location listener in init(), so onMyLocationChange is the only
 * writer of mlat and mlon.
 */
public class SiteSearchActivity extends BaseActivity implements AMap.OnMyLocationChangeListener {
    @BindView(R.id.et_search)
    EditText     etSearch;
    @BindView(R.id.view_bg)
    View         viewBg;
    private PopupWindow           popupWindow;
    @BindView(R.id.recyclerview)
    RecyclerView  recyclerview;
    private CarChargeSearchAdapter     cAdapter;
    @BindView(R.id.map)
    MapView       mapView;
    private AMap        aMap;
    MyLocationStyle     myLocationStyle;
    private final String                             TAG         = "SiteSearchActivity";
    /**
     * Shared by both search responses and addMarker; each assignment replaces the previous value,
     * so it holds whichever parse ran last.
     */
    ChargeData cd;
    Gson gson  = new Gson();
    /**
     * Built once on the first showDialog call and reused afterwards.
     */
    Dialog bgSetDialog;
    /**
     * Navigation target read by the dialog's click listeners at click time, so it must be set
     * before showDialog is called.
     */
    LatLng ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitesearch);
        ButterKnife.bind(this);
        // The MapView must receive onCreate before init() calls getMap on it.
        mapView.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        InitToolbar().setToolbarTitle("站点搜索").setLiftIco(R.drawable.back)
                .setToolbarLiftListner(new OnClickListenerOfToolBar() {
                    @Override
                    public void Onclick() {
                        finish();
                    }
                });
        // Only the IME search action is consumed; returning false for other actions leaves them to
        // default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus() supplies the window token; the keyboard is hidden before
                    // validation so it closes even when the query is rejected.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Concatenating with "" turns the Editable into a String, and only a
                    // zero-length query is rejected; a query of spaces such as "  " passes and is
                    // sent.
                    if (TextUtils.isEmpty(""+etSearch.getText())){
                        ToastUtils.showShort("搜索内容不能为空");
                    }else {
                        // The same "statu" test is repeated in initPopupWindow, so the request
                        // type and the adapter type always follow the same extra.
                        if (getIntent().getStringExtra("statu").equals("1")){
                            getCarData();
                        }else {
                            getBicycleData();
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        init();
    }

    private void getBicycleData() {
        // Bicycle query (stationType=2) for the first page of 10 results at the last known
        // position; the keyword is percent-encoded, so "A B" is sent as querykey=A%20B.
        String params = "all=&stationType=2&chfeetype=&runorNot=&nowlng=" + mlon + "&nowlat=" + mlat + "&areaid=&boolH24=&querykey=" + Uri.encode(etSearch.getText().toString()) + "&ptype=&limit=10&offset=1";
        RetrofitClient.getInstance(SiteSearchActivity.this).initMap("http://www.charge-station.example:8010/wechatApi/carStationList", params,
                new BaseSubscriber<String>(SiteSearchActivity.this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e(TAG, "getBicycleData()_onNext" + response.getData().toString());
                        // An empty payload ends here with no toast, unlike the car path, which
                        // shows one.
                        if (!TextUtils.isEmpty(response.getData().toString())) {
                            cd = gson.fromJson(response.getData().toString(), ChargeData.class);
                            if (cd !=null){
                                if (cd.getLists().size() == 0) {
                                    ToastUtils.showShort("暂无站点");
                                } else {
                                    // list is cleared and refilled in place because the adapter
                                    // built in initPopupWindow wraps this same list object.
                                    list.clear();
                                    list.addAll(cd.getLists());
                                    initPopupWindow();
                                }
                            }else {
                                ToastUtils.showShort("暂无数据");
                            }
                        }
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "getBicycleData()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        Log.e(TAG, "getBicycleData()_onError");
                        ToastUtils.showShort(responseThrowable.message_response);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getBicycleData()_onComplete");
                    }
                });
    }

    private void getCarData() {
        // Car query, identical to the bicycle one except stationType=1.
        String params = "all=&stationType=1&chfeetype=&runorNot=&nowlng=" + mlon + "&nowlat=" + mlat + "&areaid=&boolH24=&querykey=" + Uri.encode(etSearch.getText().toString()) + "&ptype=&limit=10&offset=1";
        RetrofitClient.getInstance(SiteSearchActivity.this).initMap("http://www.charge-station.example:8010/wechatApi/carStationList", params,
                new BaseSubscriber<String>(SiteSearchActivity.this) {
                    @Override
                    public void onNext(BaseResponse response) {
                        Log.e(TAG, "getCarData()_onNext" + response.getData().toString());
                        if (!TextUtils.isEmpty(response.getData().toString())) {
                            cd = gson.fromJson(response.getData().toString(), ChargeData.class);
                            // Unlike the bicycle path, there is no null check on the parsed result
                            // before reading its lists.
                            if (cd.getLists().size() == 0) {
                                ToastUtils.showShort("暂无站点");
                            } else {
                                list.clear();
                                list.addAll(cd.getLists());
                                initPopupWindow();
                            }
                        }else {
                            ToastUtils.showShort("暂无数据");
                        }
                    }

                    @Override
                    public void onReStart() {
                        Log.e(TAG, "getCarData()_onReStart");
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponseThrowable responseThrowable) {
                        Log.e(TAG, "getCarData()_onError");
                        ToastUtils.showShort(responseThrowable.message_response);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, "getCarData()_onComplete");
                    }
                });
    }

    /**
     * view_bg is the dimmed backdrop behind the results list; tapping it hides both, and
     * iv_location recenters the map.
     */
    @OnClick({R.id.view_bg, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_bg:
                viewBg.setVisibility(View.GONE);
                recyclerview.setVisibility(View.GONE);
                break;
            case R.id.iv_location:
                // Until the first location callback, mlat and mlon are still 0.0, so this moves
                // the camera to 0,0.
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mlat,mlon)));
                break;
        }
    }

    // 设置页面背景透明度
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Runs after every non-empty search result; it makes the overlay visible and builds a fresh
     * adapter over the shared list each time instead of updating the existing one.
     */
    protected void initPopupWindow() {
        viewBg.setVisibility(View.VISIBLE);
        recyclerview.setVisibility(View.VISIBLE);
        if (getIntent().getStringExtra("statu").equals("1")) {
            cAdapter = new CarChargeSearchAdapter(R.layout.item_carsearch, list);
            cAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // tv_jl goes to navigation, and every other child view with click
                        // registration in the adapter opens the detail screen for the row.
                        case R.id.tv_jl:
                            // Navigation needs at least one external map app; otherwise a toast is
                            // shown and nothing else happens.
                            if (MapUtils.isNoMap(SiteSearchActivity.this)) {
                                ToastUtils.showShort("手机未安装地图应用,无法导航");
                            } else if (!TextUtils.isEmpty(""+list.get(position).getLng()) && !TextUtils.isEmpty(""+list.get(position).getLat())){
                                ll = new LatLng(list.get(position).getLat(), list.get(position).getLng());
                                // Stores the station's area string as the label passed to
                                // whichever map app the user picks in the dialog.
                                address = list.get(position).getArea();
                                showDialog();
                            }else {
                                ToastUtils.showShort("当前站点经纬度异常");
                            }
                            break;
                        default:
                            // Coordinates are passed as strings, e.g. "0.0" when no fix has
                            // arrived yet.
                            startActivity(new Intent(SiteSearchActivity.this, SiteDetailActivity.class).putExtra("id",list.get(position).getId()).putExtra("nowlng",""+mlon).putExtra("nowlat",""+mlat));
                            break;
                    }
                }
            });
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(cAdapter);
        }else {
            // Bicycle branch, which mirrors the car branch but uses the bicycle row layout and
            // BicycleDetailActivity.
            bAdapter = new BicycleChargeSearchAdapter(R.layout.item_bicyclesearch, list);
            bAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_jl:
                            if (MapUtils.isNoMap(SiteSearchActivity.this)) {
                                ToastUtils.showShort("手机未安装地图应用,无法导航");
                            } else if (!TextUtils.isEmpty(""+list.get(position).getLng()) && !TextUtils.isEmpty(""+list.get(position).getLat())){
                                ll = new LatLng(list.get(position).getLat(), list.get(position).getLng());
                                address = list.get(position).getArea();
                                showDialog();
                            }else {
                                ToastUtils.showShort("当前站点经纬度异常");
                            }
                            break;
                        default:
                            startActivity(new Intent(SiteSearchActivity.this, BicycleDetailActivity.class).putExtra("id",list.get(position).getId()).putExtra("nowlng",""+mlon).putExtra("nowlat",""+mlat));
                            break;
                    }
                }
            });
            recyclerview.setLayoutManager(new LinearLayoutManager(this));
            recyclerview.setAdapter(bAdapter);
        }
    }

    private BicycleChargeSearchAdapter bAdapter;

    /**
     * Destination label for the map apps; like ll, it is overwritten on each navigation tap before
     * the dialog opens.
     */
    String address = "";

    /**
     * Shows a bottom sheet that lists only the installed map apps; each option opens its app with
     * the current ll and address, then dismisses the sheet.
     */
    private void showDialog() {
        // Because the dialog is built only once, which apps are listed is decided by what was
        // installed at the first call.
        if (bgSetDialog == null) {
            bgSetDialog = new Dialog(this, R.style.BottomDialogStyle);
            View view = LayoutInflater.from(this).inflate(R.layout.pop_select_map, null);
            TextView tv_baidu = view.findViewById(R.id.tv_baidu);
            TextView tv_gaode = view.findViewById(R.id.tv_gaode);
            TextView tv_tencent = view.findViewById(R.id.tv_tencent);
            LinearLayout cancle_layout = view.findViewById(R.id.cancle_layout);
            if (!MapUtils.haveBaiduMap(this)) {
                tv_baidu.setVisibility(View.GONE);
            }
            if (!MapUtils.haveGaodeMap(this)) {
                tv_gaode.setVisibility(View.GONE);
            }
            if (!MapUtils.haveTencentMap(this)) {
                tv_tencent.setVisibility(View.GONE);
            }
            tv_baidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the ll and address fields at click time, so reusing the dialog still
                    // navigates to the latest tapped station.
                    MapUtils.openBaiduMap(SiteSearchActivity.this, ll, address);
                    bgSetDialog.dismiss();
                }
            });
            tv_gaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtils.openGaodeMap(SiteSearchActivity.this, ll, address);
                    bgSetDialog.dismiss();
                }
            });
            tv_tencent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MapUtils.openTencentMap(SiteSearchActivity.this, ll, address);
                    bgSetDialog.dismiss();
                }
            });
            cancle_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bgSetDialog.dismiss();
                }
            });

            bgSetDialog.setContentView(view);
            Window window = bgSetDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Width is 95% of the display width, e.g. 1080 px gives (int)(1080*0.95) = 1026 px.
            layoutParams.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.95);
            // With BOTTOM gravity, y offsets the dialog 20 px up from the bottom edge.
            layoutParams.y = 20;
            window.setAttributes(layoutParams);
        }
        bgSetDialog.show();
    }


    /**
     * Restores full window opacity through backgroundAlpha(1f) when a PopupWindow closes.
     */
    class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }

    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The null check makes map setup run once; the listener is registered on every init()
        // call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        // Sets the location style to LOCATION_TYPE_LOCATE and enables location, so fixes reach
        // onMyLocationChange.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style
        // The built-in location button is hidden; iv_location provides recentering through
        // onViewClicked.
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 开启定位
        aMap.setMyLocationEnabled(true);

    }


    /**
     * Last known position, in degrees; both stay 0.0 until a non-null location arrives.
     */
    double  mlat=0.00;
    double  mlon=0.00;

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must be told of each activity lifecycle step, so every override forwards to
        // the matching MapView method.
        mapView.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理

    }


    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onMyLocationChange(Location location) {
        // A null location only logs; mlat and mlon keep their previous values.
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // Coordinates are stored before the extras check, so they update even when the extras
            // bundle is null.
            mlat = location.getLatitude();
            mlon = location.getLongitude();
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型
                int locationType = bundle.getInt("locationType");

                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
                // Markers are added only when the fix carries an extras bundle, and again on each
                // such fix.
                addMarker();
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
        }
    }

    /**
     * Adds a marker per station from the intent's serialized "data" extra; this overwrites cd,
     * which the search responses also write.
     */
    private void addMarker() {
        cd = (ChargeData) getIntent().getSerializableExtra("data");
        for (int i = 0; i < cd.getLists().size(); i++) {
            // Local ll shadows the field, so the navigation target is untouched here.
            LatLng ll = new LatLng(cd.getLists().get(i).getLat(), cd.getLists().get(i).getLng());
            aMap.addMarker(new MarkerOptions()
                    .position(ll)
                    .title(cd.getLists().get(i).getName())
                    .icon(BitmapDescriptorFactory.fromView(getView(cd.getLists().get(i))))
            );
        }

    }

    /**
     * Inflates the marker_title layout and styles it by state: "1" and "2" each get their own logo
     * and colour pair, and any other value gets a third.
     */
    public View getView(ChargeData.ListsBean data) {
        View views = getLayoutInflater().inflate(R.layout.marker_title, null);
        TextView tv_title = views.findViewById(R.id.tv_title);
        TextView tv_num = views.findViewById(R.id.tv_num);
        ImageView iv_logo = views.findViewById(R.id.iv_logo);
        if (data.getState().equals("1")) {
            iv_logo.setBackgroundResource(R.drawable.marker_logo_one);
            tv_num.setTextColor(Color.parseColor("#15cb6d"));
            tv_title.setBackgroundColor(Color.parseColor("#80dbad"));
        } else if (data.getState().equals("2")) {
            iv_logo.setBackgroundResource(R.drawable.marker_logo_two);
            tv_num.setTextColor(Color.parseColor("#fd4040"));
            tv_title.setBackgroundColor(Color.parseColor("#ffadad"));
        } else {
            iv_logo.setBackgroundResource(R.drawable.marker_logo_three);
            tv_num.setTextColor(Color.parseColor("#989999"));
            tv_title.setBackgroundColor(Color.parseColor("#dcdcdc"));
        }
        tv_title.setText(data.getName());
        // Appending "" converts the count to text, so it is not taken as a resource id by setText.
        tv_num.setText(data.getNum()+"");
        return views;
    }

    /**
     * The single backing list for both adapters, filled by either search response.
     */
    private List<ChargeData.ListsBean> list = new ArrayList<>();
}

/*
 * Lets the user pick an address on an AMap map and returns it to the calling screen. On start, a
 * single location fix moves the camera to the device. Each time the camera stops, its center is
 * reverse-geocoded, and the nearby POIs fill the list under a header naming the province, city and
 * district. A search in the text box asks for input tips within DEFAULT_CITY, which each
 * successful reverse geocode updates; the tips replace the list and recenter the map. The title
 * bar's confirm button combines the adapter's chosen address and coordinates with the last
 * reverse-geocode result into the activity result.
 */
package com.cs.zhongxun.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.RotateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.cs.zhongxun.R;
import com.cs.zhongxun.adapter.AddressAdapter;
import com.cs.zhongxun.base.BaseMvpActivity;
import com.cs.zhongxun.bean.CommentResult;
import com.cs.zhongxun.code.Code;
import com.cs.zhongxun.presenter.MapPresenter;
import com.cs.zhongxun.util.ToastUtils;
import com.cs.zhongxun.view.MapView;
import com.google.gson.Gson;
import com.next.easytitlebar.view.EasyTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for the presenter's view callbacks, location fixes, reverse
 * geocoding and input tips, so all of those results arrive on the methods below.
 */
public class MapActivity extends BaseMvpActivity<MapPresenter> implements MapView,
        View.OnClickListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.map_titleBar)
    EasyTitleBar map_titleBar;
    @BindView(R.id.search_address)
    EditText search_address;
    @BindView(R.id.clear)
    ImageView clear;
    private com.amap.api.maps.MapView mMapView;
    /**
     * Holds this activity, assigned in setListener, so the anonymous editor-action listener can
     * register it as the tips listener.
     */
    Inputtips.InputtipsListener listener;
    private RecyclerView rv;
    private View rvHeadView;
    private TextView tvLocationHeader;
    private TextView tvLocation;
    private AMap aMap = null;
    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private AppCompatImageView ivLocation;
    private AnimatorSet animatorSet;
    private GeocodeSearch geocoderSearch;
    private String selectedAddress;
    private AddressAdapter mAdapter;
    private Marker centerMarker;
    /**
     * Static, so it is shared by every instance and outlives this screen; each successful reverse
     * geocode replaces it with the current city, so later tip searches are limited to where the
     * map was last centered.
     */
    public static String DEFAULT_CITY = "北京";
    /**
     * The rCode a reverse geocode must return to be used; results with any other code are dropped
     * silently.
     */
    public static final int REQUEST_SUC = 1000;
    /**
     * Last successful reverse geocode; it stays null until one succeeds, and the confirm button
     * checks for that.
     */
    RegeocodeResult regeocodeResult;

    @Override
    protected MapPresenter createPresenter() {
        return new MapPresenter(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
    }

    @Override
    protected int getScreenMode() {
        return 2;
    }

    @Override
    protected void bindViews() {
        mMapView = (com.amap.api.maps.MapView) findViewById(R.id.map);
        // The map view must get onCreate with the saved state before processLogic calls getMap;
        // its other lifecycle calls are forwarded in onResume, onPause, onSaveInstanceState and
        // onDestroy.
        mMapView.onCreate(getSavedInstanceState());
        rv = (RecyclerView) findViewById(R.id.rv);
        ivLocation = (AppCompatImageView) findViewById(R.id.iv_location);
        tvLocation = (TextView) findViewById(R.id.tvLocation);

        // Added as the title bar's first right view, so setListener reaches it as
        // getRightLayout(0) and gives it the confirm action.
        TextView tvRight = new TextView(this);
        tvRight.setText("确定");
        tvRight.setPadding(15, 5, 15, 5);
        tvRight.setTextColor(getResources().getColor(R.color.appColor));
        tvRight.setTextSize(16);
        map_titleBar.addRightView(tvRight);
        tvLocation.setOnClickListener(this);


        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressAdapter();
        rv.setAdapter(mAdapter);
        // The header sits above the address rows, and its title is filled with the province, city
        // and district by onRegeocodeSearched.
        rvHeadView = View.inflate(mContext, R.layout.item_maplocation_head, null);
        tvLocationHeader = (TextView) rvHeadView.findViewById(R.id.tvTitle);
        mAdapter.setHeaderView(rvHeadView);


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(2000); //设置连续定位模式下的定位间隔，单位为毫秒。
        // An alpha of 0 makes the accuracy circle invisible, so only the location dot is drawn.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示

        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点

        // Zoom 15 is set before any fix arrives; setMapCenter and the tip recentering keep the
        // same level.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));


        UiSettings uiSettings = aMap.getUiSettings();
        //隐藏缩放按钮
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);
        //显示比例尺
        uiSettings.setScaleControlsEnabled(true);
        uiSettings.setLogoPosition(0);

        //启动定位
        goLocation();


        // Only the finish callback does anything, so a drag leads to one pin pulse and one reverse
        // geocode when it ends, not one per frame.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

                animTranslate();
                getGeocodeSearch(cameraPosition.target);
            }
        });
    }

    @Override
    protected void setListener() {
        listener = this;
        map_titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After a search, the list comes from tips, but the province, city and adcode still come
        // from the last reverse geocode; until one has succeeded there are none to hand back.
        map_titleBar.getRightLayout(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both list refreshes clear the adapter's selection, so the user has to pick a row
                // again after every geocode or search.
                if (mAdapter.getSelectedAddress() == null) {
                    ToastUtils.showToast("请选择一个地址");
                    return;
                }
                if (regeocodeResult == null) {
                    ToastUtils.showToast("正在获取所在城市，请稍后再试");
                    return;
                }
                Intent intent = new Intent();
                String code = regeocodeResult.getRegeocodeAddress().getAdCode();
                // Keeps the first four digits of the area code and appends "00"; for example,
                // 110105 becomes 110100.
                String adcode = code.substring(0, 4) + "00";
                intent.putExtra("selectedAddress", mAdapter.getSelectedAddress());
                // The coordinates are sent as strings built with String.valueOf, so the receiver
                // has to parse them.
                intent.putExtra("lat", String.valueOf(mAdapter.getLat()));
                intent.putExtra("lng", String.valueOf(mAdapter.getLng()));
                intent.putExtra("selectedProvice", regeocodeResult.getRegeocodeAddress().getProvince());
                intent.putExtra("cityCode", adcode);
                intent.putExtra("selectedCity", regeocodeResult.getRegeocodeAddress().getCity());
                intent.putExtra("selectedArea", regeocodeResult.getRegeocodeAddress().getDistrict());
                MapActivity.this.setResult(Code.ADDRSS_RESULT_CODE, intent);
                MapActivity.this.finish();
            }
        });
        search_address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard's search action is consumed (returns true); other actions
                // return false and get the default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hintKbTwo();
                        // Only an exactly empty string is rejected here; text made only of spaces
                        // is still sent as a query.
                        if (search_address.getText().toString().equals("")) {
                            ToastUtils.showToast("请输入搜索内容");

                        } else {
                            InputtipsQuery inputquery = new InputtipsQuery(search_address.getText().toString(), DEFAULT_CITY);
                            // A new Inputtips is built for every search, and its asynchronous
                            // result arrives in onGetInputtips.
                            Inputtips inputTips = new Inputtips(MapActivity.this, inputquery);
                            inputTips.setInputtipsListener(listener);
                            inputTips.requestInputtipsAsyn();
                        }

                        return true;
                    default:
                        return false;
                }

            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_address.setText("");
            }
        });
    }


    /**
     * This asks for a single high-accuracy fix. The client is released in onLocationChanged after
     * the first callback (or in onDestroy if none came), and a new client is built on each call.
     */
    private void goLocation() {
        // The listener is attached before startLocation, so the single fix requested here reaches
        // onLocationChanged.
        mlocationClient = new AMapLocationClient(this);
//初始化定位参数
        mLocationOption = new AMapLocationClientOption();
//设置定位监听
        mlocationClient.setLocationListener(this);
//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setInterval(-1000);
        mLocationOption.setOnceLocation(true);
//给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
//启动定位
        mlocationClient.startLocation();
    }

    /**
     * 设置中心点Marker
     */
    private void setMarker(LatLng latLng) {

        // Removing the old marker first keeps at most one center marker on the map.
        if (centerMarker != null) {
            centerMarker.remove();
        }
        centerMarker = aMap.addMarker(new MarkerOptions().position(latLng)
                .title("").snippet(""));
        // Turns the marker half a circle, from its angle minus 180 degrees back to its angle, over
        // 360 ms at constant speed.
        Animation animation = new RotateAnimation(
                centerMarker.getRotateAngle() - 180,
                centerMarker.getRotateAngle(), 0, 0, 0);
        animation.setDuration(360);
        animation.setInterpolator(new LinearInterpolator());
        centerMarker.setAnimation(animation);
        centerMarker.startAnimation();
    }

    /**
     * Built once and then reused, the set pulses the center pin from scale 1 to 0.5 and back to 1
     * on both axes over 300 ms.
     */
    public void animTranslate() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(ivLocation, "scaleX", 1f, 0.5f, 1f).setDuration(300),
                    ObjectAnimator.ofFloat(ivLocation, "scaleY", 1f, 0.5f, 1f).setDuration(300));
        }
        animatorSet.start();
    }


    private void getGeocodeSearch(LatLng latLng) {
        // Created lazily once per activity; the listener is set again on every call and points to
        // this activity each time.
        if (geocoderSearch == null) {
            geocoderSearch = new GeocodeSearch(this);
        }
        geocoderSearch.setOnGeocodeSearchListener(this);
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Searches within 1000 meters of the point, with coordinates given in the map's own
        // system.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 1000, GeocodeSearch.AMAP);
        //异步查询
        geocoderSearch.getFromLocationAsyn(query);

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // On failure, the list, header and last result stay as they were.
        if (rCode != REQUEST_SUC) {
            return;
        }
        regeocodeResult = result;
        // The POIs replace the list, and the click position is reset to -1 with no selected
        // address, so a row chosen under the old center cannot be confirmed.
        mAdapter.setNewData(result.getRegeocodeAddress().getPois());
        mAdapter.setClickPosition(-1);
        mAdapter.setSelectedAddress(null);
        DEFAULT_CITY=regeocodeResult.getRegeocodeAddress().getCity();
        // The city is left out when it equals the province; for example, province "X市", city "X市"
        // and district "Y区" give "X市Y区".
        tvLocationHeader.setText(result.getRegeocodeAddress().getProvince() +
                (TextUtils.equals(result.getRegeocodeAddress().getCity(),
                        result.getRegeocodeAddress().getProvince()) ? "" : result.getRegeocodeAddress().getCity()) +
                result.getRegeocodeAddress().getDistrict());
        tvLocation.setText("当前位置：" + result.getRegeocodeAddress().getFormatAddress());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // An error code of 0 means the fix succeeded; on any failure the camera stays where it was
        // and no new attempt is made.
        if (null != loc) {
            if(loc.getErrorCode() == 0) {
                setMapCenter(loc);

            }
        }
        // Runs after every callback, whatever the outcome, so the once-only client is released as
        // soon as it has answered.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    private void setMapCenter(AMapLocation loc) {
        LatLng latLng = new LatLng(loc.getLatitude(), loc.getLongitude());
        // Moves to zoom 15 with no tilt or bearing over 300 ms; when the move ends, the camera
        // listener reverse-geocodes the new center.
        aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 15, 0f, 0.0f)), 300, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Null when goLocation has not run, since the client is only created there.
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void updateLocationSuccess(String response) {
        Gson gson = new Gson();
        CommentResult commentResult = gson.fromJson(response, CommentResult.class);
        // On a success code the screen closes without setting a result; otherwise the server's
        // message is shown.
        if (commentResult.getCode() == Code.RESPONSE_SUCCESS_CODE) {
            ToastUtils.showToast("修改定位成功");
            finish();
        } else {
            ToastUtils.showToast(commentResult.getMsg());
        }
    }

    @Override
    public void updateLocationFailed() {
        ToastUtils.showToast("修改定位失败");
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            // An empty or null tip list leaves the current list and camera as they are.
            if (list == null || list.isEmpty()) {
                return;
            } else {
                // The location line shows only the first tip's district, not a full address.
                tvLocation.setText("当前位置：" + list.get(0).getDistrict());
                List<PoiItem> poiList=new ArrayList<>();
                // A pair of zeros marks "not centered yet": the first tip that has a point moves
                // the camera there, at zoom 15 with no tilt and a 30 degree bearing, and later
                // tips leave the camera alone.
                double centerLng = 0;
                double centerLat = 0;
                for (int i = 0; i < list.size(); i++) {
                    // 以第一个带坐标的提示为地图中心
                    if (centerLng == 0 && centerLat == 0) {
                        if (list.get(i).getPoint() != null) {
                            centerLat = list.get(i).getPoint().getLatitude();
                            centerLng = list.get(i).getPoint().getLongitude();
                            CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(centerLat, centerLng), 15, 0, 30));
                            aMap.moveCamera(mCameraUpdate);

                        }


                    }
                    // Every tip becomes a row with an empty id, including tips with no point,
                    // which are listed with a null point.
                    poiList.add(new PoiItem("",list.get(i).getPoint(),list.get(i).getName()
                    ,list.get(i).getAddress()));



                }
                // The selection is cleared here too, so confirming needs a pick from the new rows.
                mAdapter.setNewData(poiList);
                mAdapter.setClickPosition(-1);
                mAdapter.setSelectedAddress(null);
            }
        } else {
            // Any non-success code is shown to the user as its raw number.
            Toast.makeText(MapActivity.this, "错误码 :" + rCode, Toast.LENGTH_SHORT).show();
        }

    }

}

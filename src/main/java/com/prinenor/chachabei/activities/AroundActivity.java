/*
 * Shows a Baidu map that follows the device, nine scattered markers near it, and a list of nearby
 * companies. initMap starts a location client that reports every second; each fix moves the
 * my-location dot. Only the first fix builds the marker positions and asks the manager for nearby
 * companies. The reply arrives through isDownload; on NEAR_OK the handler draws the markers and
 * fills the list and count from the manager's near list. The lifecycle methods pass pause, resume
 * and destroy on to the map view and stop location on exit.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.prinenor.chachabei.R;
import com.prinenor.chachabei.adapters.AroundListAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AroundBean;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.MaxMetricsListView;
import com.prinenor.chachabei.views.TitleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@SuppressLint("HandlerLeak")
public class AroundActivity extends BaseActivity implements View.OnClickListener {
	private MapView bmapView;
	private BaiduMap mBaiduMap;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private LocationClient mLocClient;
	private ScrollView sv_around;
	private TextView business_count;
	private MaxMetricsListView around_mmlv;
	private TitleView title_around;
	private boolean isFirstLocation = true;
	private List<LatLng> locationList;
	private Random random = new Random();
	private Handler handler =new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case NEAR_OK:
				// Markers are drawn from locationList, which the first location fix has already
				// filled by the time the nearby reply arrives.
				addAllDot();
				((AroundListAdapter) around_mmlv.getAdapter()).setList(manager.getNearList());
				business_count.setText(String.valueOf(manager.getNearList().size()));
				break;

			default:
				break;
			}
		};
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The Baidu SDK must be initialized with the application context before the layout holding
		// the MapView is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_around);
		InitActivityViews.initActivityViews(this);
		
		init();
	}
	
	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// onDestroy sets bmapView to null, so any fix that arrives after that is dropped here.
			if (location == null || bmapView == null)
				return;
			// The heading is fixed at 100 degrees; only accuracy and position come from the fix.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 方向，顺时针0-360
					.direction(100).latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// Because of this flag, the markers and the nearby request happen once per activity,
			// not on every one-second fix.
			if(isFirstLocation){
				isFirstLocation = false;
				locationList = new ArrayList<LatLng>();
				// Each offset is 0 to 29999 millionths of a degree with a random sign, so the
				// markers fall within about 0.03 degrees of the fix; for example, a = 12000 with
				// its sign flipped moves the latitude by -0.012.
				int k = 30*1000;
				for(int i=0;i<9;i++){
					int a = random.nextInt(k);
					int b = random.nextInt(k);
					
					if(random.nextInt(2)==1){
						a = -a;
					}
					
					if(random.nextInt(2)==1){
						b = -b;
					}
					LatLng latLng = new LatLng(location.getLatitude() + a*0.000001f,
							location.getLongitude() + b*0.000001f);
					locationList.add(latLng);
				}	
				// The address is available because setIsNeedAddress(true) was set on the client;
				// the reply comes back later through isDownload.
				getNearCompanies(location.getLatitude(), location.getLongitude(), location.getAddrStr(),uid,imei);
			}
		}

	}
	
	private void init() {
		AroundListAdapter adapter = new AroundListAdapter(this);
		List<AroundBean> aroundList = new ArrayList<AroundBean>();
		adapter.setList(aroundList);
		around_mmlv.setAdapter(adapter);
		sv_around.smoothScrollTo(0, 0);
		// The list starts empty, so the count shows 0 until NEAR_OK arrives.
		business_count.setText(String.valueOf(aroundList.size()));
		title_around.setListener(this);
		title_around.setLeftImage(R.drawable.app_back);
		title_around.setRightImage(R.drawable.app_home);
		title_around.setRightVisibility(View.VISIBLE);
		title_around.setMiddleText("附近");
		
		initMap();
	}
	
	private void initMap(){
		mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
		mBaiduMap = bmapView.getMap();
		// The first argument is the maximum zoom and the second the minimum, so zoom stays between
		// 14 and 16.
		mBaiduMap.setMaxAndMinZoomLevel(16.0f,14.0f );
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
				mCurrentMode, true, null));
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new MyLocationListener());
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// A 1000 ms scan span asks for a fix every second until stop() runs in onDestroy.
		option.setScanSpan(1000);
		option.setIsNeedAddress(true);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}
	
	private void addAllDot() {
		if(locationList!=null && locationList.size()>0){
			// Clearing the map first stops a repeated NEAR_OK from stacking duplicate markers.
			mBaiduMap.clear();
			for (LatLng latLng : locationList) {
				MarkerOptions latLngDot = new MarkerOptions().position(latLng)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.around1));
				mBaiduMap.addOverlay(latLngDot);
			}
		}
		
	}
	
	public void getNearCompanies(double latitude, double longitude,String location,String uid,String imei){
		// The manager takes imei and uid first and the coordinates as strings, so the order
		// differs from this method's parameters.
		manager.getNearCompany(imei, uid, String.valueOf(latitude), String.valueOf(longitude), location);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onResume() {
		bmapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// bmapView 生命周期管理
		bmapView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		// The map view is destroyed only after location updates stop and the location layer is
		// turned off.
		bmapView.onDestroy();
		bmapView = null;
		super.onDestroy();
	}

	@Override
	public void isDownload(int condition) {
		// The condition code becomes the message what; the handler acts only on NEAR_OK.
		handler.sendEmptyMessage(condition);
	}

	
}

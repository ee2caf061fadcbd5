/*
 * Guide screen showing four full-screen images in a ViewPager, where tapping the last image opens
 * the login screen. It stores the device id in the shared imei field and asks the manager for the
 * temporary key. A launch counter in sp is 0 only on the first run; on later runs the screen
 * forwards to login.
 */
package com.prinenor.chachabei.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.adapters.MainVpAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.ToastInstence;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener{
	private ViewPager vp_main;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置全屏样式,隐藏状态栏上下信息
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 设置不带标题栏样式
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);
		ToastInstence.setFlag(this);
		//获取设备IMEI数
		String szImei =CommonUtil.getPhoneID(this);
		imei = szImei;
		InitActivityViews.initActivityViews(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// finish does not return from this method, so even when forwarding to login the counter is
		// still incremented and init still runs.
		int enterCount=sp.getInt("user_enter_count", 0);
		if (enterCount!=0) {
			startActivity(LoginActivity.class);
			finish();
		}
		SharedPreferences.Editor edit=sp.edit();
		enterCount++;
		edit.putInt("user_enter_count", enterCount);
		edit.commit();
		init();
	}
	
	private void init() {

		List<View> list = new ArrayList<View>();

		ImageView im1 = new ImageView(this);
		ImageView im2 = new ImageView(this);
		ImageView im3 = new ImageView(this);
		ImageView im4 = new ImageView(this);
		
		//设置背景元素拉伸形式，满屏显示
		im1.setScaleType(ImageView.ScaleType.FIT_XY);
		
		//设置背景图
		im1.setBackgroundResource(R.drawable.guid1);
		im2.setBackgroundResource(R.drawable.guid2);
		im3.setBackgroundResource(R.drawable.guid3);
		im4.setBackgroundResource(R.drawable.guid4);
		
		//添加到集合
		list.add(im1);
		list.add(im2);
		list.add(im3);
		list.add(im4);
		
		//设置适配器
		MainVpAdapter adapter=new MainVpAdapter();
		adapter.setList(list);
		
		vp_main.setAdapter(adapter);
		
		//设置监听
		im4.setOnClickListener(this);
		
		//获取临时密钥
		manager.getTemporaryKey();
	}

	@Override
	public void isDownload(int status) {
	}

	@Override
	public void onClick(View v) {
		//跳转登录
		startActivity(LoginActivity.class);
		finish();
	}
}

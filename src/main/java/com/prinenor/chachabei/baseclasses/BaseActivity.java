/*
 * Shared base for the app's screens. Each instance adds itself to a static list on create and
 * removes itself on destroy, so exitApp can finish every open screen. The login fields, the
 * preferences handle and the HTTP manager are static, so all subclasses see the same values.
 * onResume builds a new waiting dialog and registers the current screen as the manager's listener,
 * so the dialog calls act on whichever screen resumed last.
 */
package com.prinenor.chachabei.baseclasses;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.interfaces.DataDownloadListener;
import com.prinenor.chachabei.interfaces.IResponses;
import com.prinenor.chachabei.managers.HttpManager;
import com.prinenor.chachabei.util.SaveClazz;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.DownloadDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements
		DataDownloadListener,IResponses, SaveClazz{
	
	/**
	 * Reassigned by every onCreate. The value always comes from the same private file, so all
	 * screens read and write one store.
	 */
	protected static SharedPreferences sp;
	protected static HttpManager manager;// get the connect with server tool

	public static String account = null;
	public static String password = null;
	public static String uid = null;
	public static String imei = null;
	
	public static boolean isLogin = false;

	/**
	 * Holds each created screen until its onDestroy runs. finishAllActivity walks this list.
	 */
	protected static List<Activity> allActivity = new ArrayList<Activity>();  

	private static DownloadDialog mDownloadDialog;// 网络访问等待框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		allActivity.add(this);
		// Repeated for each screen, but every call opens the same named store.
		sp = getSharedPreferences("zdzx_sp", Activity.MODE_PRIVATE);
		manager = HttpManager.getInstance(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		allActivity.remove(this);
	}
	
	@Override
	protected void onResume() {
		// A new dialog replaces the static one on each resume. A screen hidden behind another
		// loses its own dialog reference.
		mDownloadDialog = new DownloadDialog(this,R.style.tramsparamentwindow);
		
		// This relies on onCreate having set manager. After exitApp it stays null until some
		// screen's onCreate runs again.
		manager.setListener(this);// 注册数据访问监听
		super.onResume();
	}

	protected void finishAllActivity() {
		// The list is not changed in this loop. Entries are removed later in onDestroy.
		for (int i = 0; i < allActivity.size(); i++) {
			allActivity.get(i).finish();
		}
	}
	
	public void startActivity(Class<?> cls){
		startActivity(new Intent(this, cls));
	}
	
	@SuppressLint("HandlerLeak")
	private Handler timerHandler = new Handler(){

		// Whichever dialog the static field holds when the delayed message arrives is the one
		// dismissed.
		@Override
		public void handleMessage(Message msg) {
			if(mDownloadDialog != null){
				mDownloadDialog.dismiss();
			}
		}
		
	};
	
	protected void showDownloadDialog(){
		if(mDownloadDialog != null){
			mDownloadDialog.show();
			// The dialog auto-closes after 50 * 1000 ms = 50 s. Each show starts the wait afresh, so
			// an earlier request's timer does not close it.
			timerHandler.removeMessages(0);
			timerHandler.sendEmptyMessageDelayed(0, 50 * 1000);
		}
	}
	
	protected void dismissDownloadDialog(){
		if(mDownloadDialog != null){
			mDownloadDialog.dismiss();
		}
	}
	
	// 注销操作
	protected void exitApp(){
		account = null;
		password = null;
		uid = null;
		imei = null;
		
		isLogin = false;
			
		if(manager != null){
			manager.clearManager();
		}
		// Dropped after clearing, so the next onCreate fetches it again through getInstance.
		manager = null;
		
		finishAllActivity();
	}
	
	// 没有登录时提示操作
	protected void noLoginHint() {
		ToastInstence.makeText(this, getString(R.string.login_dialog_hint));
	}
}

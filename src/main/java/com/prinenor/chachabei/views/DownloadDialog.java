/*
 * Builds full-screen dialogs from the download layout. Only the constructor that takes a theme
 * inflates the layout; the other two leave the dialog empty. getInstance separately builds a plain
 * Dialog with a transparent style and keeps it in a static field. It reuses that dialog only for
 * the same context it was built with. A key listener that consumes the first Back press is defined
 * alongside.
 */
package com.prinenor.chachabei.views;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.util.LogUtil;

public class DownloadDialog extends Dialog {

	/**
	 * 可设置是否可以取消的构造方法
	 * @param context 上下文
	 * @param cancelable 是否可以取消
	 * @param cancelListener 取消事件的监听
	 */ 
	public DownloadDialog(Context context, boolean cancelable,
			OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * 带参数主题的构造方法
	 * @param context 上下文
	 * @param theme 主题
	 */
	public DownloadDialog(Context context, int theme) {
		super(context, theme);
		// Only this constructor fills in content. The other constructors produce a dialog with no
		// layout.
		init(context);
	}

	/**
	 * 默认主题的构造方法
	 * @param context 上下文
	 */
	public DownloadDialog(Context context) {
		super(context);
	}
	/**
	 * 初始化
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	private void init(Context context){
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_download_view, null);
		setContentView(view/* 布局 */, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		Window window = getWindow();
		WindowManager.LayoutParams wl = window.getAttributes();

		WindowManager wm = window.getWindowManager();
    	
    	DisplayMetrics dm = new DisplayMetrics();
    	wm.getDefaultDisplay().getMetrics(dm);
		// The offsets are half the display size in pixels. For example, a 1080x1920 display gives
		// x = 540 and y = 960.
		wl.x = dm.widthPixels/2;
		wl.y = dm.heightPixels/2;

		// Both dimensions match the parent, so the window covers the whole screen.
		wl.width=ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
		onWindowAttributesChanged(wl);

	}
	// 拦截返回键（首次按下时消费该事件）
	OnKeyListener keyListener=new OnKeyListener() {
		
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			 // Only the first Back event is consumed, which blocks dismissal. Held-key repeats and
			 // all other keys return false so normal handling goes on.
			 if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
	            {
	                LogUtil.d("repeatCount", event.getRepeatCount() + "");
	                return true;
	            }
	            else
	                return false;
		}
	};

	/**
	 * The field is static, so every DownloadDialog instance shares one cached dialog, even though
	 * getInstance is an instance method.
	 */
	private static Dialog dialog;
	
	/** 返回dialog 的方法
	 * @param context   dialog需要用到的上下文
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public  Dialog getInstance(Context context){
		
		// The cached dialog is returned only to the context it was built with; another context gets
		// a new one.
		if(dialog!=null&&((ContextWrapper) dialog.getContext()).getBaseContext()==context){
			// A Dialog built with a theme wraps its context, so its base context is compared with
			// the caller's context.
			return dialog;
		}else{
			// The new dialog replaces the cached one. The previous dialog is not dismissed here.
			dialog=new Dialog(context, R.style.tramsparamentwindow);
			View view = LayoutInflater.from(context).inflate(
					R.layout.layout_download_view, null);
			dialog.setContentView(view/* 布局 */, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			Window window = dialog.getWindow();
			WindowManager.LayoutParams wl = window.getAttributes();

			WindowManager wm = window.getWindowManager();
	    	
	    	DisplayMetrics dm = new DisplayMetrics();
	    	wm.getDefaultDisplay().getMetrics(dm);
			// The position and size are the same as in init: offsets of half the display size and
			// a full-screen window.
			wl.x = dm.widthPixels/2;
			wl.y = dm.heightPixels/2;

			wl.width=ViewGroup.LayoutParams.MATCH_PARENT;
			wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.onWindowAttributesChanged(wl);
			return dialog;
		}
		
	} 

}

/*
 * Counts down a code-request button once per second by reposting itself on the given Handler.
 * While isRun is true and runTime is above zero, each run removes the click listener, greys the
 * background, shows the replacement text with the decremented count, and schedules the next run
 * 1000 ms later. Otherwise it restores the listener, text and normal background, and resets the
 * state to stopped and 60. Callers set isRun(true) before posting it, and clearing that flag ends
 * the countdown on the next run.
 */
package com.prinenor.chachabei.implclass;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.util.ToastInstence;

/**
 * 
 * <pre>
 * class_name : ITimerRunnable
 * </pre>
 * <br>
 * TODO 自定义Runnable获取验证码的计时器
 */
public class ITimerRunnable implements Runnable{
	/**
	 * 获取验证码的backgroud的handler。
	 */
	private Handler handler;
	/**
	 * 上下文对象。
	 */
	private Context context;
	/**
	 * 获取验证码按钮。
	 */
	private TextView view;
	/**
	 * 获取验证码点击事件。
	 */
	private View.OnClickListener clickListener;
	
	/**
	 * The count is decremented before it is shown, so 60 gives displays of 59 down to 0 and the
	 * run after that restores the button.
	 */
	private int runTime = 60;
	/**
	 * 定时器获取验证码时是否在运行。
	 */
	private boolean isRun = false;
	
	
	public ITimerRunnable(Handler handler, Context context, TextView view, View.OnClickListener clickListener) {
		this.handler = handler;
		this.context = context;
		this.view = view;
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		if(isRun && runTime > 0){
			view.setOnClickListener(null);
			view.setBackgroundResource(R.drawable.getcode_gray_bg);
			view.setText(context.getString(R.string.get_replace)+(--runTime));
			handler.postDelayed(this, 1000);
		} else {
			view.setOnClickListener(clickListener);
			view.setText(context.getString(R.string.get_identifying_code));
			// The toast appears only when the countdown ran out while still running, not when
			// isRun was cleared.
			if(!isRun)
				view.setBackgroundResource(R.drawable.personal_sure_selector);
			else {
				ToastInstence.makeText(context, context.getString(R.string.not_get_message));
				view.setBackgroundResource(R.drawable.personal_sure_selector);
			}
			// Resetting both fields lets the same instance start a new countdown.
			isRun = false;
			runTime = 60;
		}
	}

	/**
	 * 
	 * <pre>
	 * method_name : isRun
	 * param	         : @param isRun
	 * return         : void
	 * </pre>
	 * <br>
	 * TODO	是否在运行。
	 */
	public void isRun(boolean isRun){
		this.isRun = isRun;
	}
	
	/**
	 * 
	 * <pre>
	 * method_name : isRun
	 * return         : boolean
	 * </pre>
	 * <br>
	 * TODO	是否在运行。
	 */
	public boolean isRun(){
		return this.isRun;
	}
}

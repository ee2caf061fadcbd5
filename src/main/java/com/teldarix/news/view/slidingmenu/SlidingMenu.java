package com.teldarix.news.view.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 侧滑菜单：菜单布局在界面内容之后，showMenu把内容滑开，露出菜单并留下behindOffset像素的内容；
 * 点击露出的内容时滑回
 */
public class SlidingMenu extends FrameLayout {
	private FrameLayout behind;
	private View above;
	private int behindOffset;
	private boolean showing = false;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int mode) {
	}

	public void setBehindOffset(int behindOffset) {
		this.behindOffset = behindOffset;
	}

	/**
	 * 把界面内容移入菜单之上
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		above = decor.getChildAt(0);
		decor.removeView(above);
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutId, behind, true);
	}

	public void showMenu() {
		showing = true;
		above.setTranslationX(getWidth() - behindOffset);
	}

	public void showContent() {
		showing = false;
		above.setTranslationX(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return showing && ev.getX() >= above.getTranslationX();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (showing && ev.getAction() == MotionEvent.ACTION_UP) {
			showContent();
		}
		return showing;
	}
}

/*
 * Shows a full-width pop-up of area labels and reports the one tapped. The constructor runs init,
 * which inflates the layout and hands the view and this dialog to InitActivityViews. It then sizes
 * and places the window and registers this dialog as the click handler. A tap reads the label's
 * trimmed text, shows it as a toast, passes it to the optional listener and closes the dialog.
 */
package com.prinenor.chachabei.views;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.interfaces.AreaDialogOnClickListener;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.ToastUtil;

/**
 * 自定义地区Dialog
 */
public class AreaDialog extends Dialog implements View.OnClickListener {
	public TextView beijing;
	public TextView beijing2;
	public TextView tianjing;
	public TextView shanghai;
	public TextView shanghai2;
	public TextView chongqing;
	public TextView hubei;
	public TextView hunan;
	public TextView jilin;
	public TextView jiangsu;
	public TextView jiangxi;
	public TextView zhejiang;
	public TextView zhejiang2;
	public TextView liaoning;
	public TextView shandong;
	public TextView shandong2;
	public TextView shanxi;
	public TextView anhui;
	public TextView guangdong;
	public TextView guangdong2;
	public TextView yunnan;
	public TextView neimenggu;
	public TextView guangxi;
	public TextView guizhou;
	public TextView gansu;
	public TextView fujian;
	public TextView xingjiang;
	public TextView qinghai;
	public TextView ningxia;
	public TextView sanxi;
	public TextView sichuan;
	public TextView heilongjiang;
	public TextView hainan;
	public TextView xizang;
	public TextView quanguo;
	public TextView hehan;
	public TextView zhongju;
	public TextView hebei;

	public AreaDialogOnClickListener listener;

	/**
	 * The layout is built here in the constructor, so the labels exist before the dialog is first
	 * shown.
	 */
	public AreaDialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}

	public AreaDialog(Context context) {
		this(context, R.style.tramsparamentwindow);
	}

	

	public void init(Context context) {
		
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_area_dialog, null);
		InitActivityViews.initViews(view, this);
		setContentView(view /* 布局 */, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = getWindow();
		window.setWindowAnimations(R.style.main_munu_animation);
		WindowManager.LayoutParams wl = window.getAttributes();
		// A zero offset with a full-width, content-high window makes the pop-up span the screen
		// width.
		wl.x = 0;
		wl.y = 0;
		wl.width=ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// 设置显示位置

		onWindowAttributesChanged(wl);
		// 设置点击外围解散
		setCanceledOnTouchOutside(true);
		// Click handlers are registered only after the content view is set, so the inflated labels
		// are in place by then.
		setOnClick();
	}

	private void setOnClick() {
		InitActivityViews.setOnClickListeners(this, this);
		
	}

	public AreaDialogOnClickListener getListener() {
		return listener;
	}

	public void setListener(AreaDialogOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View clickedView) {
		// The cast is unchecked, so every view that reaches this handler must be a TextView.
		TextView view=(TextView) clickedView;
		// Trimming drops surrounding whitespace from the label, and this trimmed text is what the
		// listener receives.
		String area=view.getText().toString().trim();
		ToastUtil.makeText(getContext(), area);
		if(listener!=null){
			listener.callBackArea(area);
			
		}

		// The dialog closes after every tap, whether or not a listener is set.
		dismiss();
	}

}

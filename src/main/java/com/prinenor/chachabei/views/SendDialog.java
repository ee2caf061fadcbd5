package com.prinenor.chachabei.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.managers.HttpManager;
import com.prinenor.chachabei.util.RegularUtil;
import com.prinenor.chachabei.util.ToastInstence;

public class SendDialog extends Dialog {

	private EditText et_send;
	private TitleView title_dialog;
	private String companyName;
	private String companyId;

	/**
	 * This constructor and the context-only one skip init, so the title, input field and listener
	 * stay unset.
	 */
	public SendDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public SendDialog(Context context, String name, String companyId) {
		super(context, R.style.tramsparamentwindow);
		companyName = name;
		this.companyId = companyId;
		// The listener field l is already assigned here, because field initializers run before the
		// constructor body.
		init(context);
	}

	public SendDialog(Context context) {
		super(context);
	}

	@SuppressWarnings("deprecation")
	private void init(Context context) {
		View inflate = LayoutInflater.from(context).inflate(
				R.layout.layout_send_message, null);
		title_dialog = (TitleView) inflate.findViewById(R.id.title_dialog_send);
		View view = inflate.findViewById(R.id.dialog_view);
		View tv_send = inflate.findViewById(R.id.tv_send);
		et_send = (EditText) inflate.findViewById(R.id.et_send);
		title_dialog.setMiddleText(companyName);
		title_dialog.setLeftImage(R.drawable.app_back);
		// The title bar passes this listener to its left and right images, so the back image
		// arrives as R.id.title_left.
		title_dialog.setListener(l);
		tv_send.setOnClickListener(l);
		setContentView(inflate, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		Window window = getWindow();
		window.setWindowAnimations(R.style.main_munu_animation);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = 0;
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Pushes the changed attributes to the window: full width, content height, offset 0,0.
		onWindowAttributesChanged(wl);
		setCanceledOnTouchOutside(true);
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				// Returning false dismisses on the first touch of that view without consuming the
				// event.
				return false;
			}
		});

	}

	View.OnClickListener l = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.tv_send:
				String email = et_send.getText().toString().trim();
				// The address is trimmed before validation, and the dialog closes only after a
				// valid address has been sent.
				if (RegularUtil.emailCheck(email)) {
					HttpManager.getInstance(getContext()).sendReport(email, companyId);
					dismiss();
				} else {
					ToastInstence.makeText(getContext(), "请输入正确的邮箱地址");
				}
				break;
			case R.id.title_left:
				dismiss();
				break;
			}

		}
	};

	public String getCompanyName() {
		return companyName;
	}

	/**
	 * Requires init to have run, because it updates the title view that init sets up.
	 */
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
		title_dialog.setMiddleText(this.companyName);
	}
}

/*
 * Shows the about page: a title bar with back and home buttons, the app version, and the contact
 * phone, website and email texts, which respond to taps. onCreate sets the layout, binds the
 * views, then init() fills them. onClick routes each tap by view id: back finishes, home opens the
 * home screen, the phone opens the dialer and the website opens a browser.
 */
package com.prinenor.chachabei.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.views.TitleView;

/** 关于我们页面 */
public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
	private TextView versionName, zd_phone, zd_email, zd_host;
	private TitleView title_about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// No line in this class assigns the view fields, so init() relies on this call having
		// bound them before it runs.
		InitActivityViews.initActivityViews(this);
		init();
	}

	/**
	 * @category 初始化有关控件
	 */
	private void init() {
		InitActivityViews.setOnClickListeners(this, this);
		String[] version = CommonUtil.getVersion(this);
		title_about.setMiddleText(getString(R.string.about_us));
		title_about.setLeftImage(R.drawable.app_back);
		title_about.setRightVisibility(View.VISIBLE);
		title_about.setRightImage(R.drawable.app_home);
		title_about.setListener(this);
		// Only the first element of the returned version array is shown, with "v" put in front.
		versionName.setText("v" + version[0]);
		zd_phone.setText(getString(R.string.tel_4000_520_856));
		zd_host.setText(getString(R.string.host_www_4000520856_com));
		zd_email.setText(getString(R.string.about_email));
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		case R.id.zd_phone:
			Uri uri = Uri.parse("tel:5550100000");
			// ACTION_DIAL only opens the dialer with the number filled in; the user still has to
			// start the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(intent);
			break;
		case R.id.zd_host:
			Intent webs = new Intent();
			webs.setAction(Intent.ACTION_VIEW);
			Uri content_url = Uri.parse("http://www.company.example");
			webs.setData(content_url);
			// The stock browser is asked for by name; a device without it opens the link in any browser.
			webs.setClassName("com.android.browser",
					"com.android.browser.BrowserActivity");
			if (getPackageManager().resolveActivity(webs, 0) == null) webs.setComponent(null);
			startActivity(webs);
			break;
		}
	}

	/**
	 * Nothing here reacts to download results.
	 */
	@Override
	public void isDownload(int condition) {
		
	}

}

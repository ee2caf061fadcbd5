/*
 * Home screen with a sliding side menu for account pages and a two-page pager of company lists. It
 * also has shortcuts for search, QR scanning, nearby places and a customer-service call. The
 * inherited isLogin and account values decide what the menu shows and whether its entries open or
 * only show a hint. Manager replies reach the handler through isDownload. A worker thread started
 * in onResume decodes the avatar and signals the handler with message 0. onResume rebuilds the
 * pager adapter each time and restores the page selected last.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teldarix.news.view.slidingmenu.SlidingMenu;
import com.nineoldandroids.view.ViewHelper;
import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.HestoryKeywordBean;
import com.prinenor.chachabei.fragments.HomeVpFragment;
import com.prinenor.chachabei.interfaces.IResponses;
import com.prinenor.chachabei.interfaces.OnFragmentLink;
import com.prinenor.chachabei.qr.CaptureActivity;
import com.prinenor.chachabei.util.BitmapUtil;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.CreateCircleUtil;
import com.prinenor.chachabei.util.SaveClazz;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.util.ToastUtil;
import com.prinenor.chachabei.views.TitleView;

import java.io.FileNotFoundException;

/**
 * 首页Activity
 */
@SuppressLint("HandlerLeak")
public class HomeeActivity extends BaseActivity implements IResponses,
		View.OnClickListener, SaveClazz, OnFragmentLink {
	private SlidingMenu menu;
	private RelativeLayout rl_msg, rl_person, rl_attention, rl_setting;
	private RelativeLayout rl_hotspot, rl_around, rl_service;
	private RelativeLayout rl_hot_company, rl_myattention;
	private TextView tv_login, tv_scan_qr, tv_scan_card;
	private ImageView tv_edit;
	private TextView userName;
	private ImageView im_photo;
	/**
	 * Screen size from CommonUtil, used as the bounds when decoding the avatar bitmap.
	 */
	private int wWidth, wHeight;
	private LinearLayout ll_homee, ll_line;

	/**
	 * Time of the last back press, used for the double-press exit in onKeyDown.
	 */
	private long timeOut;
	private TitleView titleView_home;
	private AlertDialog serviceDialog;
	private ViewPager vp_home;
	private HomeAdapter adapter;
	/**
	 * Index of the page selected last, kept so that onResume can restore it after rebuilding the
	 * adapter.
	 */
	private int fragmentState = 0;
	/**
	 * Avatar decoded on the worker thread, drawn by the handler and recycled in onStop.
	 */
	private Bitmap bitmap;
	/**
	 * Each entry is a string resource ID passed to one page's fragment. The array length is the
	 * page count, and the order matches the tabs: rl_hot_company is page 0 and rl_myattention is
	 * page 1.
	 */
	int[] contentType = { R.string.hotBusiness, R.string.myAttention };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_homee);
		// The update check runs only for a logged-in user; its reply comes back as
		// DATA_NEED_UPDATE_OK.
		if (isLogin) {
			manager.checkDataNeedUpdate(uid);
		}
		// init binds the content views before initMenu attaches the menu to the activity.
		init();
		initMenu();
	}

	private void initMenu() {
		menu = new SlidingMenu(this);
		menu.setMode(0);
		menu.setTouchModeAbove(0);
		menu.setBehindOffset(150);
		menu.attachToActivity(this, 1);
		// The menu's views exist only after setMenu inflates the menu layout, so they are looked
		// up through the menu and not the activity.
		menu.setMenu(R.layout.layout_home_menu);
		rl_msg = (RelativeLayout) menu.findViewById(R.id.rl_msg);
		rl_person = (RelativeLayout) menu.findViewById(R.id.rl_person);
		rl_attention = (RelativeLayout) menu.findViewById(R.id.rl_attention);
		rl_setting = (RelativeLayout) menu.findViewById(R.id.rl_setting);
		tv_login = (TextView) menu.findViewById(R.id.tv_login);
		im_photo = (ImageView) menu.findViewById(R.id.im_photo);
		userName = (TextView) menu.findViewById(R.id.userName);
		if (isLogin) {
			// The nickname comes from a preferences file named after the account, with a default
			// name when the key is missing.
			SharedPreferences personSp = getSharedPreferences(account, MODE_PRIVATE);
			userName.setText(personSp.getString("usr_nick_name", getString(R.string.base_user_name)));
		}
		rl_msg.setOnClickListener(this);
		rl_person.setOnClickListener(this);
		rl_attention.setOnClickListener(this);
		rl_setting.setOnClickListener(this);
		tv_login.setOnClickListener(this);
	}

	private void init() {
		int[] phoneSize = CommonUtil.getPhoneSize(this);
		wWidth = phoneSize[0];
		wHeight = phoneSize[1];
		ll_homee = (LinearLayout) findViewById(R.id.ll_homee);
		ll_line = (LinearLayout) ll_homee.findViewById(R.id.ll_line_home);
		tv_edit = (ImageView) ll_homee.findViewById(R.id.tv_edit);
		tv_scan_qr = (TextView) ll_homee.findViewById(R.id.tv_scan_qr);
		tv_scan_card = (TextView) ll_homee.findViewById(R.id.tv_scan_card);
		rl_hotspot = (RelativeLayout) ll_homee.findViewById(R.id.rl_hotspot);
		rl_around = (RelativeLayout) ll_homee.findViewById(R.id.rl_around);
		rl_service = (RelativeLayout) ll_homee.findViewById(R.id.rl_service);
		rl_hot_company = (RelativeLayout) ll_homee.findViewById(R.id.rl_hot_company);
		rl_myattention = (RelativeLayout) ll_homee.findViewById(R.id.rl_myattention);
		vp_home = (ViewPager) ll_homee.findViewById(R.id.vp_home);
		titleView_home = (TitleView) ll_homee.findViewById(R.id.titleView_home);
		// The first child of each tab row is its label; the hot tab starts highlighted to match
		// page 0.
		TextView tvHot = (TextView) rl_hot_company.getChildAt(0);
		tvHot.setTextColor(getResources().getColor(R.color.shallowBlue));
		setOnClickListener();
	}

	private void setOnClickListener() {
		titleView_home.setListener(this);
		tv_edit.setOnClickListener(this);
		tv_scan_qr.setOnClickListener(this);
		tv_scan_card.setOnClickListener(this);
		rl_hotspot.setOnClickListener(this);
		rl_around.setOnClickListener(this);
		rl_service.setOnClickListener(this);
		rl_hot_company.setOnClickListener(this);
		rl_myattention.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_edit:
			startActivity(SearchActivity.class);
			break;
		case R.id.tv_login:
			// When logged in, a confirmation dialog exits the app and opens MainActivity;
			// otherwise the login screen opens.
			if (isLogin) {
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setPositiveButton(getString(R.string.sure_),
								new DialogInterface.OnClickListener() {
									// 退出登录
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										HomeeActivity.this.exitApp();
										HomeeActivity.this.startActivity(MainActivity.class);
									}
								}).setNegativeButton(getString(R.string.cancel_), null)
						.setTitle(getString(R.string.exit_))
						.create();
				dialog.show();
			} else {
				startActivity(LoginActivity.class);
			}
			break;
		case R.id.tv_scan_qr:
			PackageManager pm = this.getPackageManager();
			// Camera permission is checked for the app's package before opening the scanner;
			// request code 0 is matched in onActivityResult.
			boolean permission = (PackageManager.PERMISSION_GRANTED == pm
					.checkPermission("android.permission.CAMERA",
							"com.prinenor.chachabei"));
			if (permission) {
				Intent intent = new Intent(this, CaptureActivity.class);
				startActivityForResult(intent, 0);
			} else {
				ToastUtil.makeText(this, getString(R.string.camera_permission));
			}
			break;
		case R.id.tv_scan_card:
			ToastInstence.makeText(this, getString(R.string.no_development));
			break;
		case R.id.rl_hotspot:
			ToastInstence.makeText(this, getString(R.string.no_development));
			break;
		case R.id.rl_around:
			startActivity(AroundActivity.class);
			break;
		case R.id.rl_service:
			showServiceDialog();
			break;
		case R.id.rl_hot_company:
			vp_home.setCurrentItem(0, true);
			break;
		case R.id.rl_myattention:
			vp_home.setCurrentItem(1, true);
			break;

		// Messages, personal center and attention return early with a hint when the user is not
		// logged in; settings opens either way.
		case R.id.rl_msg:
			if (!isLogin) {
				noLoginHint();
				return;
			}
			startActivity(MessageActivity.class);
			break;
		case R.id.rl_person:
			if (!isLogin) {
				noLoginHint();
				return;
			}
			startActivity(PersonalCenterActivity.class);
			break;
		case R.id.rl_attention:
			if (!isLogin) {
				noLoginHint();
				return;
			}
			startActivity(AttentionActivity.class);
			break;
		case R.id.rl_setting:
			startActivity(SettingActivity.class);
			break;
		// title_left comes from titleView_home, which has this activity as its listener; it opens
		// the side menu.
		case R.id.title_left:
			menu.showMenu();
			break;
		default:
			break;
		}
	}

	private void showServiceDialog() {
		// The confirm label is set on the negative button and the cancel label on the positive
		// one. Only the confirm button has an action.
		serviceDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.call_customer_service)
				.setMessage(R.string.is_need_or_not_call_400_phone)
				.setNegativeButton(getString(R.string.sure_),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 执行呼叫电话的意图
								Uri uri = Uri.parse("tel:4000000000");
								// ACTION_DIAL opens the dialer with the number filled in but does
								// not place the call.
								Intent intent = new Intent(Intent.ACTION_DIAL,
										uri);
								startActivity(intent);
							}
						}).setPositiveButton(getString(R.string.cancel_), null)
				.create();
		serviceDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 is the QR scanner started from onClick; it returns the decoded text in
		// the "resultLink" extra.
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				String link = data.getStringExtra("resultLink");
				if(!link.isEmpty()){
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri content_url = Uri.parse(link);
					intent.setData(content_url);
					// Tries the stock browser first. If no activity resolves, the component is
					// cleared so that any app handling VIEW for the link can open it.
					intent.setClassName("com.android.browser","com.android.browser.BrowserActivity");
					if (getPackageManager().resolveActivity(intent, 0) == null) intent.setComponent(null);// any browser
					startActivity(intent);
					ToastUtil.makeText(this, link); // 显示解析的条码
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Two back presses within 2000 ms exit the app. Example: a press at t=10000 sets
			// timeOut; a press at 11500 gives 1500 < 2000 and exits; a press at 12500 would show
			// the toast again and reset timeOut.
			if (System.currentTimeMillis() - timeOut < 2000) {
				exitApp();
			} else {
				timeOut = System.currentTimeMillis();
				ToastInstence.makeText(this, getString(R.string.exit_out));
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStop() {
		// The avatar is released when the screen is hidden; onResume decodes it again.
		if (bitmap != null) {
			bitmap.recycle();
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The nickname and the login label are refreshed on every resume, so changes made on other
		// screens show up.
		if (isLogin) {
			SharedPreferences personSp = getSharedPreferences(account, MODE_PRIVATE);
			userName.setText(personSp.getString("usr_nick_name", getString(R.string.base_user_name)));
			if (adapter != null)
				adapter.notifyDataSetChanged();
			tv_login.setText(R.string.exit_);
		}
		// A new adapter is built on every resume, and the saved page index is restored after
		// setting it.
		adapter = new HomeAdapter(getSupportFragmentManager());
		vp_home.setAdapter(adapter);
		vp_home.setCurrentItem(fragmentState);
		vp_home.setOnPageChangeListener(pageChangeListener);

		// 后台加载头像图片
		new Thread(new Runnable() {
			public void run() {
				try {
					// The avatar path is stored in sp under the account key. A null path means no
					// avatar is saved, and the handler is signalled only when decoding yields a
					// bitmap.
					String pathName = sp.getString(account, null);
					if (pathName != null) {
						bitmap = BitmapUtil.getBitmapByPath(pathName, BitmapUtil.getOptions(pathName), wWidth,
								wHeight);
						if (bitmap != null) {
							handler.sendEmptyMessage(0);
						}
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The update check reports that data is stale, so the manager fetches it; GET_HOT_OK
			// then refreshes the pages.
			case DATA_NEED_UPDATE_OK:// 需要更新Data数据
				manager.getUpdateOrNot();
				break;
			case GET_HOT_OK:// 更新Data数据
				adapter.notifyDataSetChanged();
				break;
			// Signal from the onResume thread; the avatar is cropped to a circle before display.
			case 0:// 头像图片加载完成
				im_photo.setImageBitmap(CreateCircleUtil.getCircleBitmap(bitmap));
				break;
			default:
				break;
			}
		}

	};

	@Override
	public void isDownload(int status) {
		// Moves manager callbacks onto the main thread through the handler.
		handler.sendEmptyMessage(status);
	}

	@Override
	public void handleData(HestoryKeywordBean bean) {

	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Slides the indicator under the current tab by its width times the scroll fraction.
			// Example: a width of 300 and an offset of 0.5 move it by 150 px. An offset of 0
			// leaves it untouched.
			if (positionOffset > 0) {
				View view = ll_line.getChildAt(position);
				ViewHelper.setTranslationX(view, view.getWidth() * positionOffset);
			}
		}

		@Override
		public void onPageSelected(int position) {
			// Stores the page for onResume and swaps the highlight color between the two tab
			// labels.
			fragmentState = position;
			if (position == 0) {
				TextView tvHot = (TextView) rl_hot_company.getChildAt(0);
				TextView tvAttention = (TextView) rl_myattention
						.getChildAt(0);
				tvHot.setTextColor(getResources().getColor(
						R.color.shallowBlue));
				tvAttention.setTextColor(Color.BLACK);
			} else {
				TextView tvHot = (TextView) rl_hot_company.getChildAt(0);
				TextView tvAttention = (TextView) rl_myattention
						.getChildAt(0);
				tvHot.setTextColor(Color.BLACK);
				tvAttention.setTextColor(getResources().getColor(
						R.color.shallowBlue));
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	class HomeAdapter extends FragmentStatePagerAdapter {

		public HomeAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every fragment as stale makes notifyDataSetChanged recreate both pages,
			// not reuse them.
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets a new fragment whose "contentType" argument is the string resource ID
			// for that position.
			HomeVpFragment f = new HomeVpFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("contentType", contentType[position]);
			f.setArguments(bundle);
			return f;
		}

		@Override
		public int getCount() {
			return contentType.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}

	}
}

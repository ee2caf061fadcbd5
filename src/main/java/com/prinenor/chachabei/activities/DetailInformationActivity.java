/*
 * Shows the full information of the company already loaded by the manager, in five swipeable
 * pages, each a DetailInformationFragment built from one entry of layoutIds. The tab titles in
 * rl_detail and the underline in ll_line follow the pager. A tap on a tab jumps to its page,
 * scrolling slides the underline, and selecting a page recolors the titles and centers the tab
 * strip. The follow state arrives in the "current_attention" extra and is returned with RESULT_OK
 * when the user leaves through the back image or the back key.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.fragments.DetailInformationFragment;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.BottomShareView;
import com.prinenor.chachabei.views.CrashTextView;
import com.prinenor.chachabei.views.ScorllGuideView;
import com.prinenor.chachabei.views.SendDialog;
import com.prinenor.chachabei.views.TitleView;

/**
 * 公司详细信息页activity
 */
@SuppressLint("HandlerLeak")
public class DetailInformationActivity extends BaseActivity implements View.OnClickListener {
	// 顶部标题
	private TitleView title_detail;
	// 注册信息
	private CrashTextView tv_register1;
	// 股东信息
	private CrashTextView tv_register2;
	// 主要人员
	private CrashTextView tv_register3;
	// 分支机构
	private CrashTextView tv_register4;
	// 变更记录
	private CrashTextView tv_register5;
	// 滚动条
	private ScorllGuideView scorllguideview_detail;
	// 注册信息等滚动条的线
	private LinearLayout ll_line;
	// 注册信息等滚动条的父布局
	private RelativeLayout rl_detail;
	// Viewpager
	private ViewPager vp_detail;
	// 底部分享
	private BottomShareView bsv_detail;
	// 布局
	public int[] layoutIds = { 
			R.layout.layout_register_information,
			R.layout.layout_shareholder_listview,
			R.layout.layout_primary_partner,
			R.layout.layout_branch,
			R.layout.layout_update_records
			};
	/**
	 * Taken from the manager in init; setTitle and setBSVview read it at once, which holds up
	 * because CompanyDetailActivity opens this page only once its data has loaded.
	 */
	private CompanyBean detailBean;
	// 1: 已关注 2: 未关注
	public int currentAttention = BottomShareView.NOT_ATTENTION;
	// 发送邮箱dialog
	private SendDialog dialog;
	// Handler
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SEND_EMAIL_OK:
				ToastInstence.makeText(DetailInformationActivity.this, getString(R.string.send_email));
				break;
			// 修改关注状态成功
			case CHANGE_ATTENTION_STATE_OK:
				// Flips between followed and not once the server accepts the change, then reloads
				// the attention list.
				currentAttention = currentAttention == BottomShareView.IS_ATTENTION ? BottomShareView.NOT_ATTENTION
						: BottomShareView.IS_ATTENTION;
				bsv_detail.setCurrentAttention(currentAttention);
				manager.getAttentionCompanies(uid);
				break;
			// 修改关注状态失败
			case CHANGE_ATTENTION_STATE_ERROR:
				ToastInstence.makeText(DetailInformationActivity.this,
						getString(R.string.change_attention_fail));
				break;

			default:
				break;

			}
		};
	};

	// 实现父类的方法
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_information);
		InitActivityViews.initActivityViews(this);
		init();
	}

	// 初始化数据和控件
	private void init() {
		// 适配器
		FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager());
		// 公司全部信息
		detailBean = manager.getCompanyBean();
		Intent intent = getIntent();
		// Keeps NOT_ATTENTION when the caller sends no state.
		currentAttention = intent.getIntExtra("current_attention", currentAttention);
		vp_detail.setAdapter(adapter);
		vp_detail.setOnPageChangeListener(listener);
		// The first tab is colored by hand because onPageSelected is not called for the starting
		// page.
		TextView tv = (TextView) rl_detail.getChildAt(0);
		tv.setTextColor(getResources().getColor(R.color.shallowBlue));

		// 事件监听
		tv_register1.setOnClickListener(this);
		tv_register2.setOnClickListener(this);
		tv_register3.setOnClickListener(this);
		tv_register4.setOnClickListener(this);
		tv_register5.setOnClickListener(this);
		// 标题和底部分享
		setTitle();
		setBSVview();

	}

	/**
	 * Uses the company name from the loaded bean, not from an Intent extra.
	 */
	private void setTitle() {
		// 标题
		title_detail.setMiddleText(detailBean.getCompany_name());
		// 设置标题左右按钮的图标
		title_detail.setLeftImage(R.drawable.app_back);
		title_detail.setRightImage(R.drawable.app_home);
		title_detail.setRightVisibility(View.VISIBLE);
		title_detail.setListener(this);
	}

	/**
	 * Uses the registration number as the company id for both the mail dialog and the share bar.
	 */
	private void setBSVview() {
		// 底部分享
		dialog = new SendDialog(this, detailBean.getCompany_name(), detailBean.getRegist_no());
		bsv_detail.setCurrentAttention(currentAttention);
		bsv_detail.setDialog(dialog);
		bsv_detail.setCompany_id(detailBean.getRegist_no());
		bsv_detail.setCompanyName(detailBean.getCompany_name());
		bsv_detail.setManager(manager);
	}

	// 实现父类的方法
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 注册信息
		case R.id.tv_register1:
			// The tab indexes 0 to 4 match the order of layoutIds.
			vp_detail.setCurrentItem(0, true);
			break;
		// 股东信息
		case R.id.tv_register2:
			vp_detail.setCurrentItem(1, true);
			break;
		// 主要人员
		case R.id.tv_register3:
			vp_detail.setCurrentItem(2, true);
			break;
		// 分支机构
		case R.id.tv_register4:
			vp_detail.setCurrentItem(3, true);
			break;
		// 变更记录
		case R.id.tv_register5:
			vp_detail.setCurrentItem(4, true);
			break;
		// Returns the follow state to CompanyDetailActivity, which reads it under request code 0.
		case R.id.title_left:
			Intent data = new Intent();
			data.putExtra("current_attention", currentAttention);
			setResult(RESULT_OK, data);
			finish();
			break;
		case R.id.title_right:
			// Opens home without finishing this page, so no result is set on this path.
			startActivity(new Intent(this, HomeeActivity.class));
			break;

		default:
			break;
		}
	}

	ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// Moves the underline by whole tab widths, taken from the line's own width. For
			// example, width 100, position 1 and offset 0.5 give x = 150, halfway between the
			// second and third tabs. At offset 0 nothing moves, so the last translation stays.
			if (positionOffset > 0) {
				// 1. 得到底下的线
				View tv_line = ll_line.getChildAt(0);
				// 2. 根据滑动的百分比算出x值
				float tv_x = tv_line.getWidth() * (position + positionOffset);
				// 3. 移动线
				ViewHelper.setTranslationX(tv_line, tv_x);

			}

		}

		@Override
		public void onPageSelected(int index) {
			// 让选中的标题改变颜色
			for (int i = 0; i < ll_line.getChildCount(); i++) {
				// The title views in rl_detail are looked up by the same index as the children of
				// ll_line.
				TextView tv = (TextView) rl_detail.getChildAt(i);
				if (i == index) {
					tv.setTextColor(getResources().getColor(R.color.shallowBlue));
				} else {
					tv.setTextColor(Color.BLACK);
				}
			}
			// 把文字居中显示!
			int[] phoneSize = CommonUtil.getPhoneSize(DetailInformationActivity.this);
			int tvWidth = ll_line.getChildAt(index).getWidth();
			// Centers the selected tab. With a screen 1080 wide, tabs 270 wide and index 3: x =
			// (1080 - 270) >> 1 = 405, then 3*270 - 405 = 405, so the tab at 810 lands at 405,
			// centered.
			int x = ((phoneSize[0] - tvWidth) >> 1);
			x = index * tvWidth - x;
			scorllguideview_detail.smoothScrollTo(x, 0);
		}
	};

	// 实现父类的方法
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before super handles the key and the activity finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent data = new Intent();
			data.putExtra("current_attention", currentAttention);
			setResult(RESULT_OK, data);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a new fragment for each position and tells it which layout to inflate through the
	 * "layoutId" argument.
	 */
	class FragmentPagerAdapter extends FragmentStatePagerAdapter {
		public FragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// 创建fragment
			Fragment fragment = new DetailInformationFragment();
			// 通过argument传递参数到fragment
			Bundle bundle = new Bundle();
			bundle.putInt("layoutId", layoutIds[position]);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			// Five pages, one for each layout id.
			return layoutIds.length;
		}

	}

	// 实现父类的方法
	@Override
	public void isDownload(int downloadFlag) {
		// No loading flag is kept here; the flag is only posted to the handler.
		handler.sendEmptyMessage(downloadFlag);

	}
}

/*
 * Runs the company search screen, where the user types a keyword, picks a province and sends a
 * search through manager with a random nonce and a timestamp. The outcome comes back through
 * isDownload as a status code, which the Handler turns into one of three things on the UI thread:
 * opening SearchResultActivity, sliding in the verification panel so the search can be re-sent
 * with the typed code, or showing an error toast. The fields keyword and area are shared by the
 * text watcher, the area dialog callback, history callbacks and the Handler, so they must hold the
 * searched values before searchCompany runs. A two-page ViewPager of SearchVpFragment shows the
 * history and attention lists, and its tabs and underline follow the current page.
 */
package com.prinenor.chachabei.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.view.ViewHelper;
import com.prinenor.chachabei.R;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.HestoryKeywordBean;
import com.prinenor.chachabei.contents.CityContent;
import com.prinenor.chachabei.db.DBHelper;
import com.prinenor.chachabei.fragments.SearchVpFragment;
import com.prinenor.chachabei.implclass.ITextWatcher;
import com.prinenor.chachabei.interfaces.AreaDialogOnClickListener;
import com.prinenor.chachabei.interfaces.OnFragmentLink;
import com.prinenor.chachabei.interfaces.SearchFlag;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.RegularUtil;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.AreaDialog;

import java.util.Random;

/**
 * Suppresses the lint warning raised for the anonymous Handler subclass below, which holds a
 * reference to this activity.
 */
@SuppressLint("HandlerLeak")
public class SearchActivity extends BaseActivity implements View.OnClickListener, AreaDialogOnClickListener, OnFragmentLink,
		SearchFlag {
	private ImageView im_back;
	private EditText et_search;
	private TextView tv_area;
	private ImageView im_bottom;

	private TextView tv_history;
	private TextView tv_search_attention;
	private TextView tv_clear;
	private ViewPager vp_search;
	/**
	 * Index 0 is the history page and index 1 the attention page, matching setCurrentItem(0/1) and
	 * the tab children recoloured in onPageSelected; the array length is the adapter's page count.
	 */
	private int[] contentType = { R.string.searchHistory, R.string.myAttention };
	private LinearLayout ll_search_line;
	/**
	 * Read by the Handler when saving history and building the result Intent, so it must equal the
	 * keyword that was searched.
	 */
	private String keyword = "";
	private String area;
	private CityContent mCityContent;
	private TextView tv_search_text; // 大的TextView 控件 用来设置文字和点击跳转
	private View include;
	private ImageView out_;
	private ImageView im_verification; //验证码
	private EditText et_verification; // 验证码编辑框
	private TextView tv_change; // 换一个验证码的textView控件
	private Button btn_search; // 确定按钮
	private TextView tv_verification_error; // 提示验证错误
	/**
	 * Verification panel, moved and shown or hidden only by the two animators; onKeyDown checks
	 * its visibility.
	 */
	private View verification;
	private ObjectAnimator entryAnimator;
	private ObjectAnimator exitAnimator;
	private LinearLayout ll_vp_type;
	/**
	 * searchCompany compares only against 100, so any other value takes the with-code request.
	 */
	private int[] mode = { 100, 300 }; // 100 搜索公司列表不需要验证码 300搜索公司列表传入验证码
	private Random random;
	private SearchPageAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		InitActivityViews.initActivityViews(this);
		// init dereferences the view fields, including include, straight away, so they must be
		// non-null once InitActivityViews returns.
		init();
	}

	private void init() {
		initVerificationViews();
		mCityContent = CityContent.getInstance(this);
		exitAnimator = initExitAnimation(verification);
		entryAnimator = initEntryAnimation(verification);

		im_back.setOnClickListener(this);
		im_bottom.setOnClickListener(this);
		tv_area.setOnClickListener(this);
		tv_history.setOnClickListener(this);
		tv_search_attention.setOnClickListener(this);
		tv_clear.setOnClickListener(this);
		tv_search_text.setOnClickListener(this);
		out_.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		tv_change.setOnClickListener(this);
		random = new Random();
		adapter = new SearchPageAdapter(getSupportFragmentManager());
		vp_search.setAdapter(adapter);
		// The listener field is set at construction, so it is already non-null here.
		vp_search.setOnPageChangeListener(listener);
		TextView tvType = (TextView) ll_vp_type.getChildAt(0);
		// Colours the first tab by hand because the page listener only recolours tabs when the
		// page changes.
		tvType.setTextColor(getResources().getColor(R.color.shallowBlue));
		et_search.clearFocus();
		et_verification.clearFocus();
		// A search sent before any area choice uses the label's initial text; if that equals
		// all_city, the suggestion click refuses to search.
		area = tv_area.getText().toString().trim();

		et_search.addTextChangedListener(new ITextWatcher() { // 输入内容改变时更新搜索提示

					@Override
					public void afterTextChanged(Editable s) {
						keyword = s.toString().trim();
						String province = null;
						if (mCityContent != null)
							province = mCityContent.getProvince(keyword);
						// A null province leaves the earlier area choice in place.
						if (province != null) { // 一旦匹配到省 直接切换添加到对应省份
							tv_area.setText(province);
							area = province;
						}
						// The suggestion row is hidden when the keyword is empty, but its text is
						// refreshed either way.
						if (keyword.length() == 0) {
							tv_search_text.setVisibility(View.GONE);
						} else {
							tv_search_text.setVisibility(View.VISIBLE);
						}
						tv_search_text.setText(getString(R.string.serch_view) + keyword); // 设置
																					// 内容
					}
				});

		et_search.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back: // 关闭当前activity
			finish();
			break;
		case R.id.et_search: // 切换搜索提示的显示状态
			// Toggles the suggestion row even when the keyword is empty.
			if (tv_search_text.getVisibility() == View.GONE) {
				tv_search_text.setVisibility(View.VISIBLE);
				tv_search_text.setText(getString(R.string.serch_view) + keyword);
			} else {
				tv_search_text.setVisibility(View.GONE);// 将tv_search_text的状态改成不可见
			}
			break;
		case R.id.tv_area: // 点击 搜索范围  显示选择城市
			showView();
			break;
		case R.id.im_bottom: // 下拉图标
			showView();
			break;
		case R.id.tv_history: // 搜索历史
			vp_search.setCurrentItem(0, true);
			break;
		case R.id.tv_search_attention: //我的关注
			vp_search.setCurrentItem(1, true);
			break;
		case R.id.tv_clear: //清空搜索历史
			showDialog();
			break;
		case R.id.tv_search_text: //点击搜索
			// Re-reads both values from the widgets, so a stale field from a history search is not
			// reused.
			area = tv_area.getText().toString().trim();
			keyword = et_search.getText().toString().trim();
			if (area.equals(getString(R.string.all_city))) {
				ToastInstence.makeText(this, getString(R.string.choice_province));
			} else if (!RegularUtil.inputKeyword(keyword)) {
				ToastInstence.makeText(this, getString(R.string.please_change_one));
			} else if (keyword.isEmpty()) {
				ToastInstence.makeText(this, getString(R.string.empty_content));
			} else {
				tv_search_text.setVisibility(View.GONE);
				searchCompany(area, keyword, mode[0], null);
			}
			// searchCompany also rejects keywords shorter than 2, so a one-character keyword that
			// passes these checks still ends in the please_input_keyword toast.
			break;
		case R.id.tv_change: //换一个验证码
			// Re-sends the no-code search with the stored area and keyword; a new image appears
			// only if the Handler again receives SEARCH_VERIFICATION_CODE.
			searchCompany(area, keyword, mode[0], null);
			break;
		case R.id.btn_search: //点击确定检索验证码
			String verification = et_verification.getText().toString().trim();
			if (verification.equals("")) {
				ToastInstence.makeText(this, getString(R.string.please_input_verification));
			} else {
				searchCompany(area, keyword, mode[1], verification);
				// The panel slides out straight away, without waiting for the result.
				exitAnimator.start();
			}
			break;
		case R.id.out_: // 点击X 退出 并将当前输入框隐藏 
			// Closing leaves et_verification as typed; the entry path clears it.
			exitAnimator.start();    
			break;
		default:
			break;
		}
	}

	/**
	 * 搜索公司列表
	 * 
	 * @param area
	 *            输入的 省信息 查出省的规格码
	 * @param keyword
	 *            输入的关键字 当公司名称
	 * @param mode
	 *            100 不带验证码搜索，其他值带验证码搜索
	 * @param verification
	 *            验证码
	 */
	private void searchCompany(String area, String keyword, int mode, String verification) {
		// nextInt(900000) gives 0..899999, so the nonce runs from 100000 (0) to 999999 (899999)
		// and always has six digits.
		String nonce = String.valueOf(100000 + random.nextInt(900000)); //随机六位数
		String timestamp = String.valueOf(System.currentTimeMillis());
		String province = CommonUtil.getProvinceCode(area);
		// Checked before the download dialog opens, so a rejected keyword such as "a" leaves no
		// dialog to dismiss.
		if (keyword.length() < 2) {
			ToastInstence.makeText(this, getString(R.string.please_input_keyword));
		} else { // 当所有限制条件 都通过后开启下载弹窗 发送消息给管理类
			// Every Handler branch except default dismisses this dialog.
			showDownloadDialog();
			if (mode == 100) {
				manager.getSearchCompanyList(keyword, province, uid, timestamp, nonce, imei); // 不带验证码搜索公司列表
			} else {
				manager.getSearchCompanyList(keyword, province, verification, uid, timestamp, nonce, imei); // 也是执行搜索管理类公司列表的只不过有一个verification参数
			}

		}
	}

	private void showView() { // 选择城市的dialog
		AreaDialog dialog = new AreaDialog(this); // 点击tv_area跳出的 省份服务地区  
		dialog.setListener(this);
		dialog.show();
	}

	@Override
	public void callBackArea(String area) {
		tv_area.setText(area);
		this.area = area;
	}

	private void showDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.delete_history); //是否删除历史内容 对话框
		builder.setMessage(R.string.is_delete_history_or_not);
		builder.setPositiveButton(R.string.is_ok, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {  // 添加确认按钮 监听
				DBHelper helper = DBHelper.getInstance(SearchActivity.this);
				helper.deleteSearchKeyword();
				// Because getItemPosition returns POSITION_NONE, this rebuilds the pages so they
				// reread the cleared history.
				adapter.notifyDataSetChanged();
			}
		});
		builder.setNegativeButton(getString(R.string.cancel_), null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity, so
	 * handleMessage runs on the UI thread even if isDownload is called elsewhere.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			DBHelper helper = DBHelper.getInstance(SearchActivity.this);
			switch (msg.what) {
			case SEARCH_OK: // 搜索成功，保存关键字并打开结果页
				dismissDownloadDialog();
				Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
				// keyword and area are read when the message is handled, so they reflect the
				// fields at that moment.
				intent.putExtra("keyword", keyword);
				intent.putExtra("area", area);
				// Saved before startActivity so the history page is refreshed when the user
				// returns.
				helper.insertSearchKeyword(keyword, area);
				adapter.notifyDataSetChanged();
				startActivity(intent);

				break;
			case SEARCH_VERIFICATION_CODE: // 需要验证码，显示验证码图片
				dismissDownloadDialog();
				// History is saved already at the verification step, which is why the
				// VERIFICATION_OK branch does not insert again.
				helper.insertSearchKeyword(keyword, area);
				adapter.notifyDataSetChanged();
				Bitmap bm = CommonUtil.getBitmap(manager.getBitmap());
				if (bm != null) {
					// Scale grows with screen density, for example 320 dpi gives 1.5 × 320 / 480 =
					// 1.0 and 480 dpi gives 1.5.
					float scale = 1.5f * (CommonUtil.getPhoneDensityDpi(SearchActivity.this) / 480.0f);
					bm = CommonUtil.bitmapScale(bm, scale, (float) 1.5, (float) 2.0);
					im_verification.setImageBitmap(bm);
				}
				// If decoding gave null, the panel still slides in with whatever image it held
				// before.
				entryAnimator.start();  //入口动画
				et_verification.setText(""); 
				break;
			// Both error codes show the same toast and keep the panel state unchanged.
			case SEARCH_ERROR:
				dismissDownloadDialog();
				ToastInstence.makeText(SearchActivity.this, "数据错误");
				break;
			case VERIFICATION_ERROR:
				dismissDownloadDialog();
				ToastInstence.makeText(SearchActivity.this, "数据错误");
				break;
			case VERIFICATION_OK: // 带验证码搜索成功，打开结果页
				dismissDownloadDialog();
				Intent intentVerification = new Intent(SearchActivity.this, SearchResultActivity.class);
				intentVerification.putExtra("keyword", keyword);
				intentVerification.putExtra("area", area);
				startActivity(intentVerification);
				break;
			default:
				break;
			}

		};
	};

	@Override
	public void isDownload(int status) {
		// The status becomes msg.what; codes outside the handled SearchFlag cases fall to default
		// and are ignored.
		handler.sendEmptyMessage(status);
	}

	@Override
	public void handleData(HestoryKeywordBean bean) {
		// Overwrites the shared fields so the Handler records this entry; the area label and
		// search box keep their old text.
		keyword = bean.getKeyword();
		area = bean.getArea();
		searchCompany(area, keyword, mode[0], null);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the verification panel is visible, back only slides it away instead of closing the
		// activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && verification.getVisibility() == View.VISIBLE) {
			exitAnimator.start();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private ObjectAnimator initExitAnimation(View view) {

		// Slides the panel 2000 px down, then sets it INVISIBLE at the end so onKeyDown stops
		// treating it as open.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[] { 0.0f, 2000 });
		animator.addListener(new AnimatorListenerAdapter() {

			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				verification.setVisibility(View.INVISIBLE);
			}

		});
		return animator;
	}

	private ObjectAnimator initEntryAnimation(View view) {
		// Setting VISIBLE at the start lets the panel be seen while it rises from 2000 px to its
		// place.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[] { 2000, 0f });
		animator.addListener(new AnimatorListenerAdapter() {

			public void onAnimationStart(Animator animation) {
				verification.setVisibility(View.VISIBLE);
			}
		});

		return animator;
	}

	/**
	 * Needs include to be non-null, since every lookup goes through it.
	 */
	private void initVerificationViews() {
		out_ = (ImageView) include.findViewById(R.id.out_);
		im_verification = (ImageView) include.findViewById(R.id.im_verification);
		et_verification = (EditText) include.findViewById(R.id.et_verification);
		tv_change = (TextView) include.findViewById(R.id.tv_change);
		tv_verification_error = (TextView) include.findViewById(R.id.tv_verification_error);
		btn_search = (Button) include.findViewById(R.id.btn_search);
		et_verification.addTextChangedListener(new ITextWatcher() { //验证码内容改变后执行的方法

					@Override
					public void afterTextChanged(Editable s) { //就让提示消失吧 
						// Any edit hides the error hint, so it only shows until the user changes
						// the code.
						tv_verification_error.setVisibility(View.INVISIBLE);
					}
				});
	}

	ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			TextView tvHistory = (TextView) ll_vp_type.getChildAt(0);
			TextView tvAttention = (TextView) ll_vp_type.getChildAt(1);
			if (position == 0) { //高亮当前页对应的标题
				tvHistory.setTextColor(getResources().getColor(R.color.shallowBlue));
				tvAttention.setTextColor(Color.BLACK);
			} else {
				tvHistory.setTextColor(Color.BLACK);
				tvAttention.setTextColor(getResources().getColor(R.color.shallowBlue));
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (positionOffset > 0) {
				// Shifts the underline child at this index by its width times the offset, for
				// example 300 px × 0.5 = 150 px; a zero offset leaves the last shift in place.
				View view = ll_search_line.getChildAt(position);
				ViewHelper.setTranslationX(view, view.getWidth() * positionOffset);
			}

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	class SearchPageAdapter extends FragmentStatePagerAdapter {

		public SearchPageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// A new fragment per call, told which list to show by the string resource id in
			// "contentType".
			Fragment f = new SearchVpFragment();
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
		public int getItemPosition(Object object) {
			// Makes notifyDataSetChanged recreate every page instead of keeping the existing
			// fragments.
			return POSITION_NONE;
		}

	}
}

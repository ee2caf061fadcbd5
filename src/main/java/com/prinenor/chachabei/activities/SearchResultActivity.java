/*
 * Displays company search results held by the shared `manager`, and lets the user edit the keyword
 * and province and search again, sometimes through a verification-code panel. `searchCompany`
 * sends the request through `manager`. The status comes back through `isDownload`, which posts it
 * to `handler`, and each handler case redraws the list, count and paging header/footer, or slides
 * in the code panel. Item taps either page through results (`refreshAdapter` then `refreshView`)
 * or open `CompanyDetailActivity`. The item click listener is detached while the code panel or the
 * search hint is showing and reattached afterwards; `keyword` and `area` are shared by all these
 * paths.
 */
package com.prinenor.chachabei.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.adapters.SearchResultAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.SearchCompanyBean;
import com.prinenor.chachabei.contents.CityContent;
import com.prinenor.chachabei.db.DBHelper;
import com.prinenor.chachabei.implclass.ITextWatcher;
import com.prinenor.chachabei.interfaces.AreaDialogOnClickListener;
import com.prinenor.chachabei.interfaces.SearchFlag;
import com.prinenor.chachabei.util.CommonUtil;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.LogUtil;
import com.prinenor.chachabei.util.RegularUtil;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.AreaDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 搜索公司结果界面
 */
@SuppressLint("HandlerLeak")
public class SearchResultActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, AreaDialogOnClickListener,
		SearchFlag {
	
	/**
	 * 注册号
	 */
	public static final String CID = "cid";
	/**
	 * 企业名称
	 */
	public static final String CNAME = "cname";
	public static final String ESTABLISHMENT = "establishment";
	/**
	 * 法人
	 */
	public static final String CORPORATION = "corporation";
	/**
	 * 注册资本
	 */
	public static final String CAPITAL = "capital";

	private TextView tv_search_text;
	private EditText et_search;
	private TextView tv_area;
	private ImageView im_bottom;
	private ListView lv_search_result;
	private ImageView im_back;
	private TextView tv_company_count;
	private SearchResultAdapter adapter;
	private List<SearchCompanyBean> list;

	/**
	 * Current search criteria. They are updated by the text watcher, the area dialog callback and
	 * a tap on the search hint. The handler records them in history, and the "change code" button
	 * reuses them.
	 */
	private String keyword;
	private String area;

	private Random random;
	/**
	 * Root of the verification panel. `initVerificationViews` dereferences it, so it must be set
	 * before `init` runs.
	 */
	private View include;

	private ImageView out_;
	private ImageView im_verification;
	private EditText et_verification;
	private TextView tv_change;
	private TextView tv_verification_error;
	private Button btn_search;

	/**
	 * View moved by both animators; `onKeyDown` checks its visibility to decide what the back key
	 * does.
	 */
	private View verification;

	private ObjectAnimator exitAnimator;
	private ObjectAnimator entryAnimator;

	/**
	 * The no-argument `Handler` binds to the looper of the thread constructing the activity.
	 * Statuses posted from `isDownload` are therefore handled there, where the views may be
	 * touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			DBHelper helper = DBHelper.getInstance(SearchResultActivity.this);
			switch (msg.what) {
			// Status 0 only closes the progress dialog, hides the hint and re-enables item taps;
			// the list is left as it was.
			case 0:
				dismissDownloadDialog();
				tv_search_text.setVisibility(View.GONE);
				lv_search_result.setOnItemClickListener(SearchResultActivity.this);
				break;

			// A new result set is treated as page one. History is saved, the list contents are
			// replaced (cleared first so nothing is appended to old results), and the
			// header/footer are reset before the adapter sees the new list.
			case SEARCH_OK:
				helper.insertSearchKeyword(keyword, area);
				list.clear();
				list.addAll(manager.getSearchCompanyList());
				setPageRows();
				adapter.setList(list);
				LogUtil.d("HeaderView", lv_search_result.getHeaderViewsCount() + "");
				LogUtil.d("FooterView", lv_search_result.getFooterViewsCount() + "");
				tv_company_count.setText(String.valueOf(list.size()));
				lv_search_result.setOnItemClickListener(SearchResultActivity.this);
				dismissDownloadDialog();
				break;

			// Same refresh as SEARCH_OK but without saving history, which was already saved when
			// the code was requested. Item taps come back when the exit animator started by
			// `btn_search` ends.
			case VERIFICATION_OK:
				list.clear();
				list.addAll(manager.getSearchCompanyList());
				setPageRows();
				adapter.setList(list);
				tv_company_count.setText(String.valueOf(list.size()));
				adapter.notifyDataSetChanged();
				dismissDownloadDialog();
				break;

			// The server demands a code: the received image is shown, the panel slides in, and old
			// input is cleared so a stale code is not resent.
			case SEARCH_VERIFICATION_CODE:
				helper.insertSearchKeyword(keyword, area);
				Bitmap bm = CommonUtil.getBitmap(manager.getBitmap());
				if (bm != null) {
					float scale = 1.5f;
					// The image is scaled relative to a 480 dpi screen, e.g. 480 dpi keeps 1.5 and
					// 320 dpi gives 1.5 × 320 / 480 = 1.0.
					scale *= (CommonUtil.getPhoneDensityDpi(SearchResultActivity.this) / 480f);
					bm = CommonUtil.bitmapScale(bm, scale, 1.5f, 2f);
					im_verification.setImageBitmap(bm);
				}
				dismissDownloadDialog();
				entryAnimator.start();
				et_verification.setText("");
				break;

			case SEARCH_ERROR:
				lv_search_result.setOnItemClickListener(SearchResultActivity.this);
				dismissDownloadDialog();
				ToastInstence.makeText(SearchResultActivity.this, "数据错误");
				break;

			// Only the progress dialog is closed; item taps were already restored by the exit
			// animation.
			case VERIFICATION_ERROR:
				dismissDownloadDialog();
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		InitActivityViews.initActivityView(this);
		init();
	}

	private View head;

	private View foot;

	/**
	 * 省市数据工具类
	 */
	private CityContent mCityContent;

	/**
	 * 新列表从第一页开始：去掉上一页，超过30条时显示下一页
	 */
	private void setPageRows() {
		// More than 30 results get a "next page" footer: 31 rows add it, 30 remove it. The header
		// is always removed because a fresh list starts at page one.
		if (list.size() > 30) {
			if (lv_search_result.getHeaderViewsCount() > 0) {
				lv_search_result.removeHeaderView(head);
			}
			if (lv_search_result.getFooterViewsCount() == 0) {
				lv_search_result.addFooterView(foot);
			}
		} else {
			if (lv_search_result.getHeaderViewsCount() > 0) {
				lv_search_result.removeHeaderView(head);
			}
			if (lv_search_result.getFooterViewsCount() > 0) {
				lv_search_result.removeFooterView(foot);
			}
		}
	}

	/**
	 * 初始化各种控件及数据
	 */
	private void init() {

		initVerificationViews();
		mCityContent = CityContent.getInstance(this);
		// Both animators drive the same panel along translationY: exit goes 0→2000 px, entry goes
		// 2000→0.
		exitAnimator = initExitAnimation(verification);
		entryAnimator = initEntryAnimation(verification);
		// 初始化Header头部与底部
		LayoutInflater inflater = LayoutInflater.from(this);
		// Header and footer are inflated once and reused. Removal works by view reference, so the
		// same instances must be passed to add and remove.
		head = inflater.inflate(R.layout.layout_head_view, null);
		foot = inflater.inflate(R.layout.layout_foot_view, null);

		Intent intent = getIntent();
		// Extras that are absent leave the fields null and the views at their layout defaults.
		keyword = intent.getStringExtra("keyword");
		area = intent.getStringExtra("area");
		if (area != null) {
			tv_area.setText(area);
		}
		if (keyword != null) {
			et_search.setText(keyword);
			tv_search_text.setText(getString(R.string.serch_view) + keyword);
		}
		random = new Random();
		list = new ArrayList<SearchCompanyBean>();

		out_.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		tv_change.setOnClickListener(this);
		im_back.setOnClickListener(this);
		im_bottom.setOnClickListener(this);
		tv_search_text.setOnClickListener(this);

		// The list starts with whatever results the manager currently holds.
		list.clear();
		list.addAll(manager.getSearchCompanyList());// 设置公司结果
		tv_company_count.setText(String.valueOf(list.size()));// 显示搜索的公司总数
		adapter = new SearchResultAdapter(this);
		adapter.setList(list);
		// The footer is added before `setAdapter`, because some platform versions reject footers
		// added after an adapter is set.
		if (list.size() > 30) {
			lv_search_result.addFooterView(foot);
		}
		lv_search_result.setAdapter(adapter);
		lv_search_result.setOnItemClickListener(this);
		et_search.addTextChangedListener(new IKeywordTextWacher());
		et_search.setOnClickListener(this);
	}

	/**
	 * 初始化验证码界面的控件
	 */
	private void initVerificationViews() {
		out_ = (ImageView) include.findViewById(R.id.out_);
		im_verification = (ImageView) include.findViewById(R.id.im_verification);
		et_verification = (EditText) include.findViewById(R.id.et_verification);
		tv_change = (TextView) include.findViewById(R.id.tv_change);
		tv_verification_error = (TextView) include.findViewById(R.id.tv_verification_error);
		btn_search = (Button) include.findViewById(R.id.btn_search);
		// Any edit to the code hides the previous error message.
		et_verification.addTextChangedListener(new ITextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				tv_verification_error.setVisibility(View.INVISIBLE);
			}
		});
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.im_back:
			finish();
			break;

		case R.id.et_search:
			if (tv_search_text.getVisibility() == View.GONE) {
				tv_search_text.setVisibility(View.VISIBLE);
				tv_search_text.setText(getString(R.string.serch_view) + keyword);
			} else {
				tv_search_text.setVisibility(View.GONE);
			}
			break;

		case R.id.im_bottom:
			showView();
			break;

		// Checks run in this order: a province must be chosen (not "all cities"), then the keyword
		// must pass `RegularUtil.inputKeyword`, then it must be non-empty.
		case R.id.tv_search_text:// 点击搜索提示进行搜索
			// 输入查询条件
			keyword = et_search.getText().toString().trim();
			area = tv_area.getText().toString().trim();
			if (area.equals(getString(R.string.all_city))) {
				ToastInstence.makeText(this, getString(R.string.choice_province));
			} else if (!RegularUtil.inputKeyword(keyword)) {
				ToastInstence.makeText(this, getString(R.string.please_change_one));
			} else if (keyword.isEmpty()) {
				ToastInstence.makeText(this, getString(R.string.empty_content));
			} else {
				tv_search_text.setVisibility(View.GONE);
				// 发起企业搜索
				searchCompany(area, keyword, null);
			}
			break;

		// Re-sending the search without a code makes the server reply with a new image, which
		// arrives as SEARCH_VERIFICATION_CODE.
		case R.id.tv_change:// 点击换一张
			// 重新发起请求，更换验证码
			searchCompany(area, keyword, null);
			break;

		// The code is sent and the panel slides out at the same time; the result arrives as
		// VERIFICATION_OK or VERIFICATION_ERROR.
		case R.id.btn_search:
			// 发起请求
			String verificationCode = et_verification.getText().toString().trim();
			searchCompany(area, keyword, verificationCode);
			exitAnimator.start();
			break;
		case R.id.out_:
			exitAnimator.start();
			break;
		}
	}

	/**
	 * 企业搜索
	 * 
	 * @param verification 验证码，为null时不带验证码请求
	 */
	private void searchCompany(String area, String keyword, String verification) {

		// 100000 plus a value in [0, 899999] always gives a six-digit nonce from 100000 to 999999.
		String nonce = String.valueOf(100000 + random.nextInt(900000));
		String timestamp = String.valueOf(System.currentTimeMillis());
		String province = CommonUtil.getProvinceCode(area);
		// Keywords shorter than two characters are rejected before the progress dialog opens, so
		// no request is sent.
		if (keyword.length() < 2) {
			ToastInstence.makeText(this, getString(R.string.please_input_keyword));
		} else {
			showDownloadDialog();
			// A null code selects the overload that sends no verification field.
			if (verification == null) {
				manager.getSearchCompanyList(keyword, province, uid, timestamp,
						nonce, imei);
			} else {
				manager.getSearchCompanyList(keyword, province, verification,
						uid, timestamp, nonce, imei);
			}
		}
	}

	/**
	 * 点击底部录入选择省市
	 */
	private void showView() {
		// The dialog reports the chosen area back through `callBackArea`.
		AreaDialog dialog = new AreaDialog(this, R.style.tramsparamentwindow);
		dialog.setListener(this);
		dialog.show();
	}

	/**
	 * 点击列表项：翻页或进入企业详情
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// `refreshAdapter` returns 0 for an ordinary row and 1–4 for a paging action, which
		// `refreshView` carries out.
		int key = refreshAdapter(position);

		if (key != 0) {
			refreshView(key);
		} else {
			// A header occupies list position 0, so positions are shifted down by one to index the
			// adapter. A footer comes after the rows and needs no shift.
			if (lv_search_result.getHeaderViewsCount() != 0) {
				position--;
			}
			Intent intent = new Intent(SearchResultActivity.this,
					CompanyDetailActivity.class);
			intent.putExtra("company_id", adapter.getItem(
					position).getCompanyId());
			intent.putExtra("company_name", adapter
					.getItem(position).getCompanyName());
			intent.putExtra("detail_from", adapter.getItem(
					position).getFrom());
			intent.putExtra("proviceCode", adapter
					.getItem(position).getProvinceCode());
			intent.putExtra("url", adapter.getItem(position)
					.getUrl());
			startActivity(intent);
		}
	}

	/**
	 * 验证码界面退出动画
	 */
	private ObjectAnimator initExitAnimation(View view) {

		// The 2000 px move pushes the panel below the screen. Only when the move ends is the panel
		// hidden and item tapping restored.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
				0f, 2000f);

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				lv_search_result.setOnItemClickListener(SearchResultActivity.this);
				verification.setVisibility(View.INVISIBLE);
			}
		});

		return animator;
	}

	/**
	 * 验证码界面进入动画
	 */
	private ObjectAnimator initEntryAnimation(View view) {

		// Starting the animation shows the panel and detaches item clicks, so taps on the list
		// beneath it do nothing.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY",
				2000f, 0f);

		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				verification.setVisibility(View.VISIBLE);
				lv_search_result.setOnItemClickListener(null);
			}
		});

		return animator;
	}

	@Override
	public void callBackArea(String area) {
		tv_area.setText(area);
		this.area = area;
		if (keyword != null && !keyword.equals("")) {
			tv_search_text.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 监听返回键
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		boolean returnKey = false;

		// Back closes a visible code panel instead of leaving the screen; returning true consumes
		// the key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& verification.getVisibility() == View.VISIBLE) {
			exitAnimator.start();
			returnKey = true;
		} else {
			returnKey = super.onKeyDown(keyCode, event);
		}
		return returnKey;
	}

	/**
	 * Runs on every edit of the search box. If `CityContent` maps the text to a province, that
	 * province becomes the area. While the hint is visible, item taps are detached.
	 */
	private class IKeywordTextWacher extends ITextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			keyword = s.toString().trim();
			String province = null;
			if (mCityContent != null) {
				province = mCityContent.getProvince(keyword);
			}
			if (province != null) {
				tv_area.setText(province);
				area = province;
			}

			if (keyword.length() == 0) {
				tv_search_text.setVisibility(View.GONE);
				lv_search_result.setOnItemClickListener(SearchResultActivity.this);
			} else {
				tv_search_text.setVisibility(View.VISIBLE);
				lv_search_result.setOnItemClickListener(null);
			}

			RegularUtil.inputKeyword(keyword);
			tv_search_text.setText(getString(R.string.serch_view) + keyword);
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the result list held by the shared manager when this screen is destroyed.
		if (manager.getSearchCompanyList() != null) {
			manager.getSearchCompanyList().clear();
		}
		super.onDestroy();
	}
	
	
	//判断刷新逻辑，
	private int refreshAdapter(int position) {
		// Returns 0 for a normal row (or when `adapter.page` is -1), 1 or 2 for going back from
		// page 1 or from a later page, 3 when the next page is the last, and 4 for a forward move
		// to a page that is not the last. Example: with header and footer and 30 rows, the header
		// at position 0 becomes -2 (<-1, back), and the footer at 31 becomes 29 = count-1
		// (forward).
		int whatDid = 0;
		int additem = lv_search_result.getHeaderViewsCount() + lv_search_result.getFooterViewsCount();
		LogUtil.d("position", position + "");
		LogUtil.d("additem", additem+"");
		position = position-additem;
		int curPage = adapter.curPage;
		int totalPage = adapter.page;
		if(totalPage==-1){
			return whatDid;
		}
		
		int count = adapter.getCount();//集合的大小
		
		// With a single extra view, the threshold is 0; with header and footer it is -1, so the
		// first real row (1−2 = −1) is not treated as the header.
		if(position< (additem==1?0:-1)){
			if(curPage==0){//第一页没head，不显示head
				whatDid = 0;//"第一页";
			}else if(curPage==1){//第二页有一个head,显示一个head
				whatDid = 1;//"第二页";
			}else{//第三页有两个head，显示两个head
				whatDid = 2;//"第三页";
			}
		}else if(position ==count-1&&curPage==totalPage-2){//最后一页不显示底部,只显示一个head
			whatDid = 3;//"最后一页";
		}else if(position==count-1&&curPage<totalPage-2){//不是最后一页显示底部，并且根据情况显示1个或者两个head
			whatDid = 4;//"不是最后一页";
		}
		LogUtil.e("flag", whatDid+"");
		LogUtil.e("curPage", curPage+"");
		LogUtil.e("totlePage", totalPage+"");
		
		return whatDid;
	}
	
	//根据adapter判断后的逻辑（curPage来自adapter)来设置view(foot,head)
	//根据adapter判断后的逻辑（curPage来自adapter)来改变adapter的item个数
	private void refreshView(int key) {
		// Cases 1 and 2 step the page back and cases 3 and 4 step it forward, adding or removing
		// the header and footer to match. The list is then redrawn and scrolled to the top.
		int currentPage  =adapter.curPage;
		switch (key) {
		case 1:
			//第二页，只显示footView
			if(lv_search_result.getFooterViewsCount()==0){
				lv_search_result.addFooterView(foot);
			}
			if(lv_search_result.getHeaderViewsCount()!=0){
				lv_search_result.removeHeaderView(head);
			}
			adapter.refreshListView(--currentPage);
			break;
		case 2:
			//第三页，显示headView和FootView
			if(lv_search_result.getFooterViewsCount()==0){
				lv_search_result.addFooterView(foot);
			}
			if(lv_search_result.getHeaderViewsCount()==0){
				lv_search_result.addHeaderView(head);
			}
			adapter.refreshListView(--currentPage);
			break;
		case 3:
			//只显示headView,去掉FootView
			if(lv_search_result.getFooterViewsCount()!=0){
				lv_search_result.removeFooterView(foot);
			}
			if(lv_search_result.getHeaderViewsCount()==0){
				lv_search_result.addHeaderView(head);
			}
			adapter.refreshListView(++currentPage);
			break;
		case 4:
			
			if(lv_search_result.getFooterViewsCount()==0){
				lv_search_result.addFooterView(foot);
			}
			if(lv_search_result.getHeaderViewsCount()==0){
				lv_search_result.addHeaderView(head);
			}
			adapter.refreshListView(++currentPage);
			break;
		default:
			break;
		}
		adapter.notifyDataSetChanged();
		lv_search_result.setSelection(0);
	}

	@Override
	public void isDownload(int status) {
		// The status value becomes the message `what` and is handled by the matching case in
		// `handler`.
		handler.sendEmptyMessage(status);
	}
}

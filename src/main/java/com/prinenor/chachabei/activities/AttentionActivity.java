/*
 * Shows the user's followed companies in a list and lets them tick several and unfollow them in
 * one request. init wires the views, then downloadData hands the adapter an empty list and asks
 * manager for the data. Status codes from manager arrive in isDownload, which passes them to
 * handler; handler refills the list or removes the unfollowed companies. The list field and the
 * adapter's list are the same object, so changes to list show once the adapter is told to redraw.
 * delete holds the companies of a pending unfollow request until handler hears it succeeded or
 * failed.
 */
package com.prinenor.chachabei.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.adapters.AttentionAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AttentionBean;
import com.prinenor.chachabei.interfaces.SearchFlag;
import com.prinenor.chachabei.util.InitActivityViews;
import com.prinenor.chachabei.util.ToastInstence;
import com.prinenor.chachabei.views.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注页面
 * 
 */
@SuppressLint("HandlerLeak")
public class AttentionActivity extends BaseActivity implements View.OnClickListener,SearchFlag {

	private AttentionAdapter adapter;
	private ListView lv_attention;

	private TextView tv_edit; // 编辑
	private TextView tv_all; // 全选
	private TextView tv_delet; // 删除
	private TextView tv_cancel; // 取消

	private List<AttentionBean> list;

	// 删除集合
	private List<AttentionBean> delete;

	// 全选还是反选标志
	private boolean isChoiceAll = false;

	private TitleView title_attention;
	private LinearLayout ll_container;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attention);
		init();
	}

	private void init() {
		InitActivityViews.initActivityViews(this);
		delete = new ArrayList<AttentionBean>();
		// 必须添加
		manager.setListener(this);
		tv_edit.setOnClickListener(this);
		tv_all.setOnClickListener(this);
		tv_delet.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		title_attention.setListener(this);
		title_attention.setMiddleText(getString(R.string.myAttention));
		title_attention.setRightImage(R.drawable.app_home);
		title_attention.setRightVisibility(View.VISIBLE);
		title_attention.setLeftImage(R.drawable.app_back);
		adapter = new AttentionAdapter(this);
		downloadData();
		lv_attention.setAdapter(adapter);
		lv_attention.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(AttentionActivity.this,
						CompanyDetailActivity.class);
				// Position indexes list directly, which works because the adapter was given this
				// same list object.
				AttentionBean bean = list.get(position);
				intent.putExtra("company_id", bean.getCompanyNo());
				intent.putExtra("company_name", bean.getCompanyName());
				intent.putExtra("detail_from", FROM_ATTENTION);
				startActivity(intent);
			}
		});
	}

	/**
	 * A fresh empty list goes to the adapter before the request so the ListView has data to bind
	 * while loading; handler later clears and refills this same object.
	 */
	private void downloadData() {
		list = new ArrayList<AttentionBean>();
		adapter.setList(list);
		manager.getAttentionCompanies(uid);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_edit: // 点击编辑
			tv_edit.setVisibility(View.GONE);
			ll_container.setVisibility(View.VISIBLE);
			// Entering edit mode marks every bean as editable and swaps the edit button for the
			// action bar; cancel below undoes both.
			for (int i = 0; i < adapter.getList().size(); i++) {
				adapter.getList().get(i).setEdit(true);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.tv_all:// 点击全选
			choiceAll();
			break;
		case R.id.tv_delet:// 点击删除
			deleteAll();
			break;
		case R.id.tv_cancel:// 点击取消
			ll_container.setVisibility(View.GONE);
			tv_edit.setVisibility(View.VISIBLE);
			for (int i = 0; i < adapter.getList().size(); i++) {
				adapter.getList().get(i).setEdit(false);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.title_left:
			finish();
			break;
		case R.id.title_right:
			startActivity(HomeeActivity.class);
			break;
		}
	}

	/**
	 * Collects the ticked beans into delete and their company numbers into cids. For example, with
	 * three companies of which two are ticked, cids holds two numbers. With nothing ticked, cids
	 * is empty and the request is still sent. delete stays filled until handler gets the outcome.
	 */
	private void deleteAll() {
		List<String> cids = new ArrayList<String>();
		for (AttentionBean bean : adapter.getList()) {
			if (bean.isChoice()) {
				delete.add(bean);
				cids.add(bean.getCompanyNo());
			}
		}
		showDownloadDialog();
		manager.cancelAllCompanies(uid, cids);
	}

	/**
	 * Toggles the tick on every bean. The flag is set inside the loops, so with an empty list it
	 * keeps its old value.
	 */
	private void choiceAll() {
		if (isChoiceAll) { // 反选
			for (AttentionBean bean : list) {
				bean.setChoice(false);
				isChoiceAll = false;
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}

		} else { // 全选
			for (AttentionBean bean : list) {
				bean.setChoice(true);
				isChoiceAll = true;
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void isDownload(int download_status) {
		// The status code becomes the message's what, so it is handled on the thread that created
		// handler, the UI thread.
		handler.sendEmptyMessage(download_status);
	}
	
	// 刷新UI
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ATTENTION_GET_OK: // 关注列表加载完成
				
				// Clearing and refilling, rather than assigning a new list, keeps the adapter and
				// the item click listener on the same object.
				list.clear();
				list.addAll(manager.getAttentionList());
				adapter.setList(list);
				adapter.notifyDataSetChanged();
				break;
			case ATTENTION_GET_ERROR: // 没有获取到数据
				ToastInstence.makeText(AttentionActivity.this, getString(R.string.not_get_data));
				break;
				
			case CANCEL_ALL_OK: // 取消关注成功
				// Removes the companies from both this list and manager's copy so a later reload
				// from manager does not bring them back.
				list.removeAll(delete);
				manager.getAttentionList().removeAll(delete);
				adapter.setList(list);
				delete.clear();
				adapter.notifyDataSetChanged();
				dismissDownloadDialog();
				break;
			case CANCEL_ALL_ERROR: // 取消关注失败
				delete.clear();// the next try collects the ticked companies again
				dismissDownloadDialog();
				ToastInstence.makeText(AttentionActivity.this, getString(R.string.cancle_attention_fail));
				break;
			}
		}
	};
}

/*
 * Shows one search-pager page as a ListView of either followed companies or locally stored search
 * keywords, chosen by the "contentType" argument. The attention page copies the HttpManager cache
 * and asks for a fetch when that cache is empty and the user is logged in. The history page loads
 * keywords from DBHelper. Tapping an attention row opens CompanyDetailActivity. Tapping a history
 * row passes the keyword bean to the hosting activity through OnFragmentLink.
 */
package com.prinenor.chachabei.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.activities.CompanyDetailActivity;
import com.prinenor.chachabei.adapters.HomeVpAdapter;
import com.prinenor.chachabei.adapters.SearchHistoryAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AttentionBean;
import com.prinenor.chachabei.beans.HestoryKeywordBean;
import com.prinenor.chachabei.db.DBHelper;
import com.prinenor.chachabei.interfaces.OnFragmentLink;
import com.prinenor.chachabei.interfaces.SearchFlag;
import com.prinenor.chachabei.managers.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager的fragment
 */

public class SearchVpFragment extends Fragment implements SearchFlag {
	private Activity act;
	/**
	 * Set in onAttach only when the activity implements OnFragmentLink, and cleared in onDetach.
	 */
	private OnFragmentLink link;
	private List<AttentionBean> list;
	private List<HestoryKeywordBean> historyList;
	private String uid;
	private HomeVpAdapter attentionAdapter;
	private SearchHistoryAdapter historyAdapter;
	private HttpManager manager;
	private ListView view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		act = getActivity();
		manager = HttpManager.getInstance(act);
		uid = BaseActivity.uid;
		view = new ListView(act);
		attentionAdapter = new HomeVpAdapter(act);
		historyAdapter = new SearchHistoryAdapter(act);
		list = new ArrayList<AttentionBean>();
		historyList = new ArrayList<HestoryKeywordBean>();
		int contentType = getArguments().getInt("contentType");
		switch (contentType) {
		case R.string.myAttention:
			list.clear();
			list.addAll(manager.getAttentionList());
			// A fetch is requested only when the cache is empty and the user is logged in. The
			// list shown here stays the copy taken just above.
			if (list.size() == 0 && BaseActivity.isLogin) {
				manager.getAttentionCompanies(uid);
			}
			attentionAdapter.setList(list);
			view.setAdapter(attentionAdapter);
			view.setOnItemClickListener(new AttentionItemClickListener());
			break;
		case R.string.searchHistory:
			// History is looked up by uid when logged in, and by the device imei otherwise.
			if (BaseActivity.isLogin) {
				getSearchKeyword(uid);
			} else {
				getSearchKeyword(BaseActivity.imei);
			}
			view.setAdapter(historyAdapter);
			view.setOnItemClickListener(new HistoryItemClickListener());
			break;
		}

		return view;
	}

	/**
	 * 处理搜索关键字的逻辑方法
	 * 
	 * @param id
	 */
	public void getSearchKeyword(String id) {
		historyList.clear();
		DBHelper helper = DBHelper.getInstance(act);
		historyList.addAll(helper.querySearchKeyword(id));
		historyAdapter.setList(historyList);
	}

	@Override
	public void onAttach(Activity activity) {
		// If the activity does not implement OnFragmentLink, link stays null, and a history row
		// tap throws NullPointerException.
		if (activity instanceof OnFragmentLink) {
			link = (OnFragmentLink) activity;
		}
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		link = null;
		super.onDetach();
	}

	/**
	 * 关注listview的item点击
	 * 
	 */
	class AttentionItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(act, CompanyDetailActivity.class);
			// Both values come from list, the same list given to attentionAdapter, so position
			// selects the tapped row's bean.
			intent.putExtra("company_name", list.get(position).getCompanyName());
			intent.putExtra("company_id", list.get(position).getCompanyNo());
			intent.putExtra("detail_from", FROM_ATTENTION);
			startActivity(intent);
		}
	}

	/**
	 * 历史listview的item点击
	 * 
	 */
	class HistoryItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			link.handleData(historyList.get(position));
		}
	}
}

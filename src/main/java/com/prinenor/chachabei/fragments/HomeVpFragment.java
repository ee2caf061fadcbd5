/*
 * Shows one home-pager page as a ListView of either followed companies or hot companies, chosen by
 * the "contentType" argument. The list is a copy of the shared HttpManager's cached data, taken at
 * view creation. Tapping a row opens CompanyDetailActivity with the company id, name and a source
 * flag. getHot and getAttention ask the manager to fetch fresh data for the uid captured at
 * creation.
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
import com.prinenor.chachabei.adapters.HomeVpHotAdapter;
import com.prinenor.chachabei.baseclasses.BaseActivity;
import com.prinenor.chachabei.beans.AttentionBean;
import com.prinenor.chachabei.beans.HotCompanyBean;
import com.prinenor.chachabei.interfaces.IResponses;
import com.prinenor.chachabei.interfaces.SearchFlag;
import com.prinenor.chachabei.managers.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager的fragment
 */
public class HomeVpFragment extends Fragment implements IResponses, SearchFlag {
	private Activity act;
	private int contentType;
	private List<AttentionBean> attentionList;
	private HomeVpAdapter adapter;
	private List<HotCompanyBean> hotList;
	private String uid;
	private HttpManager manager;
	private HomeVpHotAdapter hotAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		act = getActivity();
		contentType = getArguments().getInt("contentType");
		ListView lv = new ListView(act);
		attentionList = new ArrayList<AttentionBean>();
		hotList = new ArrayList<HotCompanyBean>();
		manager = HttpManager.getInstance(act);
		// The uid is captured once here. getHot and getAttention use this value even if
		// BaseActivity.uid changes later, and they do nothing while it is null.
		uid = BaseActivity.uid;

		// contentType carries a string resource id as a tag. R.string.myAttention selects the
		// attention list, and any other value selects the hot list.
		if (contentType == R.string.myAttention) {
			attentionList.clear();
			// The adapter shows this copy of the manager's list as it is at creation time.
			attentionList.addAll(manager.getAttentionList());
			adapter = new HomeVpAdapter(act);
			adapter.setList(attentionList);
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AttentionOnItemClickListener());
		} else {
			hotList.clear();
			hotList.addAll(manager.getHotCompanyList());
			hotAdapter = new HomeVpHotAdapter(act);
			hotAdapter.setList(hotList);
			lv.setAdapter(hotAdapter);
			lv.setOnItemClickListener(new HotOnItemClickListener());
		}
		return lv;
	}

	/**
	 * This only sends the request; this method does not change the list the adapter shows.
	 */
	public void getHot() {
		if (uid != null)
			manager.getHotCompanyList(uid);
	}

	public void getAttention() {
		if (uid != null)
			manager.getAttentionCompanies(uid);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	/**
	 * 热点列表的item点击事件
	 * 
	 */
	class HotOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(act, CompanyDetailActivity.class);
			// The position indexes hotList, the same list given to hotAdapter, so the tapped row
			// and the bean line up.
			HotCompanyBean bean = hotList.get(position);
			intent.putExtra("company_id", bean.getCompanyId());
			intent.putExtra("company_name", bean.getCompanyName());
			// detail_from marks the source list: FROM_HOT here, FROM_ATTENTION for attention lists
			// in both fragments.
			intent.putExtra("detail_from", FROM_HOT);
			startActivity(intent);
		}

	}

	/**
	 * 关注列表的item点击事件
	 * 
	 */
	class AttentionOnItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Intent intent = new Intent(act, CompanyDetailActivity.class);
			AttentionBean bean = attentionList.get(position);
			// For followed companies the company number is sent as "company_id", while hot rows
			// send getCompanyId().
			intent.putExtra("company_id", bean.getCompanyNo());
			intent.putExtra("company_name", bean.getCompanyName());
			intent.putExtra("detail_from", FROM_ATTENTION);
			startActivity(intent);
		}
	}

}

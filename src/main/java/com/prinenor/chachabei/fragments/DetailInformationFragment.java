/*
 * Fills one page of a company detail pager from the CompanyBean held by the shared HttpManager.
 * The page's layout resource id, passed in the arguments, picks both the layout to inflate and the
 * method that fills it. The four list pages each copy one list from the bean into an adapter. When
 * that list is empty, they show a no_data view instead of the ListView. The registration page
 * writes bean fields straight into text views. The bean is read once, when the view is created.
 */
package com.prinenor.chachabei.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.prinenor.chachabei.R;
import com.prinenor.chachabei.adapters.BranchAdapter;
import com.prinenor.chachabei.adapters.PrimaryPartnerAdapter;
import com.prinenor.chachabei.adapters.ShareholderAdapter;
import com.prinenor.chachabei.adapters.UpdateRecordsAdapter;
import com.prinenor.chachabei.beans.BranchOrganizationBean;
import com.prinenor.chachabei.beans.BusinessChangeBean;
import com.prinenor.chachabei.beans.CompanyBean;
import com.prinenor.chachabei.beans.PrimaryPartnerBean;
import com.prinenor.chachabei.beans.ShareholderBean;
import com.prinenor.chachabei.managers.HttpManager;

import java.util.ArrayList;
import java.util.List;

/**
 * viewpager的fragment
 */
public class DetailInformationFragment extends Fragment {

	private Activity act;
	private HttpManager manager;
	/**
	 * Snapshot of the manager's company bean taken in onCreateView. Every init method reads from
	 * it.
	 */
	private CompanyBean bean;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		act = getActivity();
		manager = HttpManager.getInstance(act);
		bean = manager.getCompanyBean();
		// The arguments must contain "layoutId". An id matched by no case is still inflated and
		// returned, but nothing in it is filled.
		int layoutId = getArguments().getInt("layoutId");
		View view = View.inflate(getActivity(), layoutId, null);
		switch (layoutId) {
		// 登记信息
		case R.layout.layout_register_information:
			initRegisterInformation(view);
			break;
		// 股东
		case R.layout.layout_shareholder_listview:
			initShareholderLayout(view);
			break;
		// 主要人员
		case R.layout.layout_primary_partner:
			initPrimaryPartner(view);
			break;
		// 分支机构
		case R.layout.layout_branch:
			initBranch(view);
			break;
		// 变更记录
		case R.layout.layout_update_records:
			initUpdateRecords(view);
			break;

		default:
			break;
		}
		return view;
	}

	/**
	 * 初始化工商变更记录
	 * 
	 * @param view
	 */
	private void initUpdateRecords(View view) {
		ListView lv_updateRecords = (ListView) view
				.findViewById(R.id.lv_update_records);
		View noData = view.findViewById(R.id.no_data);
		UpdateRecordsAdapter updateRecordsAdapter = new UpdateRecordsAdapter(
				getActivity());
		List<BusinessChangeBean> list = new ArrayList<BusinessChangeBean>();
		list.clear();
		// The copy goes into a fresh list handed to the adapter. ArrayList.addAll throws
		// NullPointerException if getModify returns null, so the bean must carry non-null lists.
		// The same holds for getBranch, getMember and getStockholder below.
		list.addAll(bean.getModify());
		updateRecordsAdapter.setList(list);
		lv_updateRecords.setAdapter(updateRecordsAdapter);
		// An empty list shows no_data and hides the ListView with GONE, so the list takes no
		// space. Otherwise the visibilities are reversed. The other list pages use the same
		// toggle.
		if (list.size() == 0) {
			noData.setVisibility(View.VISIBLE);
			lv_updateRecords.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			lv_updateRecords.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化分支信息
	 * 
	 * @param view
	 */
	private void initBranch(View view) {
		ListView lv_detail = (ListView) view.findViewById(R.id.lv_branch);
		View noData = view.findViewById(R.id.no_data);
		BranchAdapter adapter = new BranchAdapter(act);
		List<BranchOrganizationBean> list = new ArrayList<BranchOrganizationBean>();
		// The branch adapter is built from act, while the other list pages pass getActivity().
		// Both were set to the same activity in onCreateView.
		list.addAll(bean.getBranch());
		adapter.setList(list);
		lv_detail.setAdapter(adapter);
		if (list.size() == 0) {
			noData.setVisibility(View.VISIBLE);
			lv_detail.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			lv_detail.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化主要人员
	 * 
	 * @param view
	 */
	private void initPrimaryPartner(View view) {
		ListView lv_primary = (ListView) view.findViewById(R.id.lv_primary);
		View noData = view.findViewById(R.id.no_data);
		PrimaryPartnerAdapter adapter = new PrimaryPartnerAdapter(getActivity());
		List<PrimaryPartnerBean> list = new ArrayList<PrimaryPartnerBean>();
		list.clear();
		list.addAll(bean.getMember());
		adapter.setList(list);
		lv_primary.setAdapter(adapter);
		if (list.size() == 0) {
			noData.setVisibility(View.VISIBLE);
			lv_primary.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			lv_primary.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化股东信息
	 * 
	 * @param view
	 */
	private void initShareholderLayout(View view) {
		ListView lv_detail = (ListView) view.findViewById(R.id.lv_detail);
		View noData = view.findViewById(R.id.no_data);
		ShareholderAdapter adapter = new ShareholderAdapter(getActivity());
		List<ShareholderBean> list = new ArrayList<ShareholderBean>();
		list.clear();
		list.addAll(bean.getStockholder());
		adapter.setList(list);
		lv_detail.setAdapter(adapter);
		if (list.size() == 0) {
			noData.setVisibility(View.VISIBLE);
			lv_detail.setVisibility(View.GONE);
		} else {
			noData.setVisibility(View.GONE);
			lv_detail.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 初始化登记信息信息
	 * 
	 * @param view
	 */
	private void initRegisterInformation(View view) {
		TextView tv_faren = (TextView) view.findViewById(R.id.textView2);
		TextView tv_status = (TextView) view.findViewById(R.id.companyStatus);
		TextView tv_date = (TextView) view.findViewById(R.id.registerDate);
		TextView tv_capital = (TextView) view.findViewById(R.id.registerCapital);
		TextView tv_num = (TextView) view.findViewById(R.id.businessNum);
		TextView tv_type = (TextView) view.findViewById(R.id.companyType);
		TextView tv_scope = (TextView) view.findViewById(R.id.textview7);
		TextView tv_address = (TextView) view.findViewById(R.id.address);
		TextView tv_duration = (TextView) view.findViewById(R.id.duration);
		TextView tv_department = (TextView) view
				.findViewById(R.id.registerGovernment);

		// Each setText takes the bean's value as it is, with no formatting or empty-value
		// handling, so a null field shows as empty text.
		tv_faren.setText(bean.getCorporation());
		tv_status.setText(bean.getRegistration_starus());
		tv_date.setText(bean.getEstablishment_date());
		tv_capital.setText(bean.getCapital());
		tv_num.setText(bean.getRegist_no());
		tv_type.setText(bean.getCompany_type());
		tv_scope.setText(bean.getScope());
		tv_address.setText(bean.getAddress());
		// The start and end values are joined with "至", giving "A至B" for start A and end B. String
		// concatenation renders a null side as "null".
		tv_duration.setText(bean.getBusniss_alloted_time_start() + "至"
				+ bean.getBusniss_alloted_time_later());
		tv_department.setText(bean.getRegistdepartment());
	}

}

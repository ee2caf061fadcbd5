/*
 * Search-result adapter that keeps the whole list but shows only one page of up to 30 rows at a
 * time. Count and item lookups are offset by curPage times 30. Rows reuse the company row built by
 * HomeVpHotAdapter.getCompanyView.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.prinenor.chachabei.beans.SearchCompanyBean;

import java.util.List;

/**
 * 搜索结果适配器，每页30条
 */
public class SearchResultAdapter extends ListBaseAdapter<SearchCompanyBean> {
	private static final int PAGE_SIZE = 30;
	// 总页数，不超过一页时为-1
	public int page = -1;
	// 当前页，从0开始
	public int curPage = 0;

	public SearchResultAdapter(Context context) {
		super(context);
	}

	@Override
	public void setList(List<SearchCompanyBean> list) {
		this.list = list;
		// Counts pages by rounding up. For example, 75 items give (75 + 29) / 30 = 3 pages, while
		// 30 or fewer give -1. curPage is reset to the first page.
		page = list.size() > PAGE_SIZE ? (list.size() + PAGE_SIZE - 1) / PAGE_SIZE : -1;
		curPage = 0;
		notifyDataSetChanged();
	}

	/**
	 * 翻到某一页
	 */
	public void refreshListView(int page) {
		// The page is not range-checked. A page past the end makes getCount return 0.
		curPage = page;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rows on the current page, between 0 and 30. With 75 items, page 2 gives 75 - 60 = 15
		// rows, and page 3 gives 0.
		return Math.max(0, Math.min(PAGE_SIZE, list.size() - curPage * PAGE_SIZE));
	}

	@Override
	public SearchCompanyBean getItem(int position) {
		// Converts a row position on the page to an index in the full list, for example page 1,
		// row 4 gives index 34.
		return list.get(curPage * PAGE_SIZE + position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchCompanyBean bean = getItem(position);
		return HomeVpHotAdapter.getCompanyView(inflater, convertView, parent, bean.getCompanyName(),
				bean.getCorporation(), bean.getCapital(), bean.getEstablishmentDate());
	}
}

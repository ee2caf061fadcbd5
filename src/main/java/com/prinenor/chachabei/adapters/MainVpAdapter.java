/*
 * Pager adapter that shows a fixed list of ready-made views, one per page. Views are added to the
 * pager when a page is created and removed when it is destroyed.
 */
package com.prinenor.chachabei.adapters;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页适配器
 */
public class MainVpAdapter extends PagerAdapter {
	private List<View> list = new ArrayList<View>();

	public void setList(List<View> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key returned by instantiateItem is the view itself, so an identity check is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = list.get(position);
		// The same view object is reused each time its page is created. It can stay attached only
		// because destroyItem removes it first.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}

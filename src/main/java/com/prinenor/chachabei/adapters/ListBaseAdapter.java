/*
 * Base adapter that holds the item list and a LayoutInflater built from the given context. It
 * provides count, item and id lookups, so subclasses only need to build the row view.
 */
package com.prinenor.chachabei.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的公共部分：持有数据集合
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
	protected Context context;
	protected LayoutInflater inflater;
	/**
	 * Starts empty, so the count is 0 until setList is called.
	 */
	protected List<T> list = new ArrayList<T>();

	public ListBaseAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setList(List<T> list) {
		// Keeps the caller's list object, not a copy. Later changes the caller makes to it show
		// after the next notifyDataSetChanged. A null list makes getCount throw.
		this.list = list;
		notifyDataSetChanged();
	}

	public List<T> getList() {
		return list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items move.
		return position;
	}
}

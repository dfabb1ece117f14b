/*
 * Backs a BaseAdapter with its own list of items, copied in at construction. Subclasses build each
 * row through getItemView, and the row id is simply the position.
 */
package com.ixvorio.byhm.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseAdapter<T> extends BaseAdapter {

	public Context context;
	public LayoutInflater inflater;

	public List<T> mItem = new ArrayList<T>();

	/**
	 * A null list leaves the adapter empty. The inflater is taken from the given context, so
	 * context cannot be null.
	 */
	public MyBaseAdapter(Context context, List<T> list) {
		if (list != null) {
			mItem.addAll(list);
		}
		this.context = context;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mItem.size();
	}

	@Override
	public T getItem(int position) {
		return mItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent);
	}

	public abstract View getItemView(int position, View convertView,
			ViewGroup parent);

	/**
	 * Unlike remove, this never calls notifyDataSetChanged, so callers must notify the view
	 * themselves after adding or clearing.
	 */
	public void addAll(List<T> t, boolean isClearDatasource) {
		if (isClearDatasource) {
			mItem.clear();
		}
		mItem.addAll(t);
	}

	public void add(T t) {
		mItem.add(t);
	}

	public void remove(T t) {

		mItem.remove(t);

		notifyDataSetChanged();
	}
}

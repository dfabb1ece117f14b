/*
 * Pages a list of ready-made views: instantiateItem adds the view at a position to the container
 * and returns it, destroyItem removes it, and isViewFromObject matches a page to its key by
 * identity. setRecyclerViewList swaps in a new list and notifies, and with getItemPosition
 * answering POSITION_NONE the pager then rebuilds all its pages from that list.
 */
package com.ixvorio.byhm.ui.home.adapter.main;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页类目分页
 */
public class HomeCategoryViewPageAdapter extends PagerAdapter {

    private List<View> viewList;

    public HomeCategoryViewPageAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    public void setRecyclerViewList(List<View> viewList) {
        this.viewList = viewList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * The page views are rebuilt on every bind, so every old page is dropped.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}

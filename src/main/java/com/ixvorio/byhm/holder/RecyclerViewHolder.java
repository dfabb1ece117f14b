/*
 * Caches a row's child views by id in a SparseArray, so findViewById runs once per found id, and
 * adds helpers for text views.
 */
package com.ixvorio.byhm.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A row holder that finds its views by id once and keeps them.
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public View get(int viewId) {
        View view = views.get(viewId);
        // An id missing from the row stores null, so it is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public TextView getTextView(int viewId) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return (TextView) get(viewId);
    }

    public void setTextView(int viewId, String text) {
        getTextView(viewId).setText(text);
    }

    public View getConvertView() {
        return itemView;
    }
}

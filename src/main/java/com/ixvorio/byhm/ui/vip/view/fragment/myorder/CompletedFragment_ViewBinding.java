/*
 * Connects CompletedFragment's two annotated fields to views in its layout and releases them
 * again. The constructor looks up each view by id through the butterknife Utils helper, which
 * throws when a view is missing or of another type. unbind nulls both fields and the stored
 * target, so calling it a second time throws IllegalStateException.
 */
package com.ixvorio.byhm.ui.vip.view.fragment.myorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompletedFragment_ViewBinding implements Unbinder {
    private CompletedFragment target;

    @UiThread
    public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
        this.target = target;

        target.recyclerViewMyOrder = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_order, "field 'recyclerViewMyOrder'", RecyclerView.class);
        target.slMyOrder = Utils.findRequiredViewAsType(source, R.id.sl_my_order, "field 'slMyOrder'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompletedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewMyOrder = null;
        target.slMyOrder = null;
    }
}

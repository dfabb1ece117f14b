/*
 * Wires the search-address screen's views to fields on the activity and sends clicks on three of
 * them to its single onClick method. Either constructor finds each view by id under a root view
 * and stores it in the activity. It also keeps the three clickable views here. unbind reverses
 * this: it clears the activity's view fields and detaches the click listeners. It may run only
 * once per binding.
 */
package com.ixvorio.byhm.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvorio.byhm.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchAddressActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private SearchAddressActivity target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View viewHeatBacke;
    private View viewAddressCity;
    private View viewAddressSearchTv;

    @UiThread
    public SearchAddressActivity_ViewBinding(SearchAddressActivity target) {
        // Binds against the window's decor view, so every id is searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAddressActivity_ViewBinding(SearchAddressActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout. The description text names the field and
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.heat_backe, "field 'heat_backe' and method 'onClick'");
        target.heat_backe = Utils.castView(view, R.id.heat_backe, "field 'heat_backe'", ImageView.class);
        viewHeatBacke = view;
        // Forwards the click to the activity's shared onClick, which must tell the views apart by
        // their id. Debouncing drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Finds and casts in one step. A view of another type makes the binding fail at
        // construction.
        target.tv_basetitle_title = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tv_basetitle_title'", TextView.class);
        target.llBasetitle = Utils.findRequiredViewAsType(source, R.id.ll_basetitle, "field 'llBasetitle'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.address_city, "field 'address_city' and method 'onClick'");
        target.address_city = Utils.castView(view, R.id.address_city, "field 'address_city'", TextView.class);
        viewAddressCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.address_search = Utils.findRequiredViewAsType(source, R.id.address_search, "field 'address_search'", EditText.class);
        target.address_search_recycleview = Utils.findRequiredViewAsType(source, R.id.address_search_recycleview, "field 'address_search_recycleview'", RecyclerView.class);
        target.address_smartRefresh = Utils.findRequiredViewAsType(source, R.id.address_smartRefresh, "field 'address_smartRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.address_search_tv, "field 'address_search_tv' and method 'onClick'");
        target.address_search_tv = Utils.castView(view,R.id.address_search_tv, "field 'address_search_tv'", TextView.class);
        viewAddressSearchTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAddressActivity target = this.target;
        // Guards against a second unbind, which would otherwise find the listener views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding holds no reference to the activity after this call.
        this.target = null;

        target.heat_backe = null;
        target.tv_basetitle_title = null;
        target.llBasetitle = null;
        target.address_city = null;
        target.address_search = null;
        target.address_search_recycleview = null;
        target.address_smartRefresh = null;
        target.address_search_tv = null;

        // Removing the listener drops the anonymous class that captured the activity, so the
        // activity can be collected.
        viewHeatBacke.setOnClickListener(null);
        viewHeatBacke = null;
        viewAddressCity.setOnClickListener(null);
        viewAddressCity = null;
        viewAddressSearchTv.setOnClickListener(null);
        viewAddressSearchTv = null;
    }
}

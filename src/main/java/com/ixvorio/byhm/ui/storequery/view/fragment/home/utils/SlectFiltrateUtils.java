/*
 * Builds a fixed list of six filter options, shows them in a four-column grid, and lets the user
 * pick one, reset to the first, or confirm. setView must be called first: it stores the three
 * views, fills the list with setdate, and then setAdapter loads that list and wires the listeners,
 * so those two calls must keep this order. The picked item lives in currentFiltrateBean and goes
 * to the view's showResult with tag "selectFiltrare" when the finish text is clicked.
 */
package com.ixvorio.byhm.ui.storequery.view.fragment.home.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixvorio.byhm.base.adapter.MyBaseRecyclerAdapter;
import com.ixvorio.byhm.base.iface.IBaseView;
import com.ixvorio.byhm.ui.storequery.adapter.home.SelectFiltrateAdapter;
import com.ixvorio.byhm.ui.storequery.model.bean.home.FiltrateBean;

import java.util.ArrayList;
import java.util.List;

public class SlectFiltrateUtils {

    RecyclerView rlvStuats;
    TextView tvReplacementCategories;
    TextView tvFinishCategories;
    List<FiltrateBean> list = null;
    SelectFiltrateAdapter adapter = null;
    IBaseView iBaseView;
    /**
     * Null until a grid item or the reset text is clicked, so the finish click can report null to
     * the view.
     */
    FiltrateBean currentFiltrateBean;
    Context context;

    public SlectFiltrateUtils(IBaseView iBaseView, Context context) {
        this.iBaseView = iBaseView;
        this.context = context;
    }

    public void setView(RecyclerView rlv_stuats, TextView tv_replacementCategories, TextView tv_finishCategories) {
        rlvStuats = rlv_stuats;
        tvReplacementCategories = tv_replacementCategories;
        tvFinishCategories = tv_finishCategories;
        setdate();
        setAdapter();
    }

    private void setAdapter() {
        // Four columns, so the six options lay out as one full row of four and a second row of
        // two.
        LinearLayoutManager manager = new GridLayoutManager(context, 4);
        rlvStuats.setLayoutManager(manager);
        adapter = new SelectFiltrateAdapter(context);
        rlvStuats.setAdapter(adapter);
        adapter.addAll(list, true);
        adapter.setItemListener(new MyBaseRecyclerAdapter.SetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {
                // Items arrive as Object; anything but a FiltrateBean is ignored and leaves the
                // current selection unchanged.
                if (o instanceof FiltrateBean) {
                    currentFiltrateBean = (FiltrateBean) o;
                    String name = currentFiltrateBean.getName();
                    SlectFiltrateUtils.this.adapter.setSelectinName(name);
                    SlectFiltrateUtils.this.adapter.notifyDataSetChanged();
                }
            }
        });
        tvReplacementCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset selects the first item in the adapter, the catch-all entry added first in
                // setdate; with no items the selection is cleared instead.
                if (adapter != null && adapter.mItems != null && adapter.mItems.size() > 0) {
                    currentFiltrateBean = adapter.mItems.get(0);
                    adapter.setSelectinName(currentFiltrateBean.getName());
                    adapter.notifyDataSetChanged();
                } else {
                    currentFiltrateBean = null;
                }
            }
        });
        tvFinishCategories.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iBaseView != null) {
                    iBaseView.showResult(currentFiltrateBean, "selectFiltrare");
                }
            }
        });
    }

    private void setdate() {
        list = new ArrayList<>();
        // Each entry fills at most one of the two code arguments, and this first entry leaves both
        // empty.
        list.add(new FiltrateBean("全部", "", ""));
        list.add(new FiltrateBean("营业中", "", "0"));
        list.add(new FiltrateBean("休息中", "", "1"));
        list.add(new FiltrateBean("已关闭", "", "2"));
        list.add(new FiltrateBean("不通过", "2", ""));
        list.add(new FiltrateBean("缺资料", "3", ""));
    }
}

/*
 * Lists areas grouped under category headings and reports the tapped area to a listener. The
 * adapter keeps its own list, which setListDate refills and clearDate empties, and each of them
 * refreshes the whole view. While binding, a row shows its category only when it differs from the
 * row before it. Entries must therefore arrive grouped by category for each heading to appear
 * once.
 */
package com.ixvorio.byhm.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.holder.RecyclerViewHolder;
import com.ixvorio.byhm.model.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class InvitationAreaAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    /**
     * Never null; setListDate copies entries in, so later changes to the caller's list are not
     * seen here.
     */
    private List<AreaBean.DataBean> listDate = new ArrayList<>();
    private SelectListener selectListener;
    private View contentview;

    public InvitationAreaAdapter(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        contentview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_invitation_area_item, viewGroup, false);
        return new RecyclerViewHolder(contentview);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder recyclerViewHolder, int i) {
        final AreaBean.DataBean dataBean = listDate.get(i);
        recyclerViewHolder.setTextView(R.id.area_name, dataBean.name);
        // The first row always shows its category, with 0xffff shown as "unknown".
        if (i == 0) {
            if (dataBean.catetory == 0xffff) {
                recyclerViewHolder.setTextView(R.id.area_category, "unknown");
            } else {
                recyclerViewHolder.setTextView(R.id.area_category, "" + dataBean.catetory);
            }
        } else {
            // 与上一项同一分类时不重复显示分类标题
            if (dataBean.catetory == listDate.get(i - 1).catetory) {
                recyclerViewHolder.setTextView(R.id.area_category, "");
            } else {
                if (dataBean.catetory == 0xffff) {
                    recyclerViewHolder.setTextView(R.id.area_category, "unknown");
                } else {
                    recyclerViewHolder.setTextView(R.id.area_category, "" + dataBean.catetory);
                }
            }
        }
        // A new listener is set on each bind, capturing this row's item, and a null selectListener
        // makes taps do nothing.
        recyclerViewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    selectListener.select(dataBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listDate.size();
    }

    public void setListDate(List<AreaBean.DataBean> listDate) {
        this.listDate.clear();
        this.listDate.addAll(listDate);
        this.notifyDataSetChanged();

    }

    public void clearDate() {
        this.listDate.clear();
        this.notifyDataSetChanged();
    }

    public interface SelectListener {
        public void select(AreaBean.DataBean dataBean);
    }

}

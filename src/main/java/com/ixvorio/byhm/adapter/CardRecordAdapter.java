/*
 * Shows a RecyclerView list of purchase records, one row per record: card name, order price
 * prefixed with "￥", and creation time formatted by StringTools.convertData1. Each row is built in
 * code as a vertical LinearLayout of three TextViews, so no layout resource is inflated.
 */
package com.ixvorio.byhm.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.model.bean.CardRecordBean;
import com.ixvorio.byhm.utils.StringTools;

import java.util.List;

/**
 * 购卡记录item：卡名、金额、购买时间
 */
public class CardRecordAdapter extends RecyclerView.Adapter<CardRecordAdapter.RecordHolder> {
    /**
     * Supplies the context for each row's LinearLayout, so rows come from the activity rather than
     * from the parent ViewGroup.
     */
    private BaseActivity baseActivity;
    private List<CardRecordBean.DataBean.ListBean> list;

    /**
     * Keeps the caller's list, so the caller changes it in place and notifies.
     */
    public CardRecordAdapter(BaseActivity baseActivity, List<CardRecordBean.DataBean.ListBean> list) {
        this.baseActivity = baseActivity;
        this.list = list;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built without its parent, so RecordHolder sets its own
        // RecyclerView.LayoutParams.
        return new RecordHolder(new LinearLayout(baseActivity));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        CardRecordBean.DataBean.ListBean bean = list.get(position);
        holder.tv_name.setText(bean.getCardName());
        holder.tv_price.setText("￥" + bean.getOrderPrice());
        holder.tv_time.setText(StringTools.convertData1(bean.getCreateTime()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return list != null ? list.size() : 0;
    }

    public class RecordHolder extends RecyclerView.ViewHolder {
        TextView tv_name, tv_price, tv_time;

        RecordHolder(LinearLayout root) {
            super(root);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            // setPadding takes pixels, so the inset changes with screen density.
            root.setPadding(30, 24, 30, 24);
            // Full width, with height wrapping the three lines; the row needs
            // RecyclerView.LayoutParams because it was created without a parent.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_name = new TextView(root.getContext());
            tv_name.setTextSize(16);
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_price = new TextView(root.getContext());
            tv_price.setTextColor(Color.parseColor("#EC0746"));
            tv_time = new TextView(root.getContext());
            tv_time.setTextColor(Color.parseColor("#999999"));
            root.addView(tv_name);
            root.addView(tv_price);
            root.addView(tv_time);
        }
    }
}

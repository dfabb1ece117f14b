/*
 * Shows withdrawal records in a RecyclerView. The left column of each row holds "提现 ￥" plus the
 * amount and the formatted creation time, and the right side holds a status label. The label is
 * not read from the record: it comes from STATUS indexed by the value given to setStatus, so every
 * row bound after that call shows the same label. Rows are built in code.
 */
package com.ixvorio.byhm.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.model.bean.CashwithdrawalBean;
import com.ixvorio.byhm.utils.StringTools;

import java.util.List;

/**
 * 提现记录item：金额、申请时间、状态
 */
public class CashwithdrawalAdapter extends RecyclerView.Adapter<CashwithdrawalAdapter.CashHolder> {
    /**
     * Indexed by status: 0 "申请中", 1 "待打款", 2 "已打款", 3 "不通过"; status must stay within 0..3 or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] STATUS = {"申请中", "待打款", "已打款", "不通过"};
    private BaseActivity baseActivity;
    private List<CashwithdrawalBean.PageBean.ListBean> list;
    /**
     * The rows are requested per status, so all rows show the status of the current tab.
     */
    private int status;

    /**
     * Keeps the caller's list, so the caller changes it in place and notifies.
     */
    public CashwithdrawalAdapter(BaseActivity baseActivity, List<CashwithdrawalBean.PageBean.ListBean> list) {
        this.baseActivity = baseActivity;
        this.list = list;
    }

    /**
     * Only rows bound afterwards take the new label, so the caller must notify the adapter for
     * visible rows to change.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public CashHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CashHolder(new LinearLayout(baseActivity));
    }

    @Override
    public void onBindViewHolder(CashHolder holder, int position) {
        CashwithdrawalBean.PageBean.ListBean bean = list.get(position);
        holder.tv_amount.setText("提现 ￥" + bean.getAmount());
        holder.tv_time.setText(StringTools.convertData1(bean.getCreateTime()));
        // Every row gets the same label; for example, status 2 shows "已打款".
        holder.tv_status.setText(STATUS[status]);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class CashHolder extends RecyclerView.ViewHolder {
        TextView tv_amount, tv_time, tv_status;

        CashHolder(LinearLayout root) {
            super(root);
            // A LinearLayout is horizontal by default, so the text column and the status sit side
            // by side.
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(30, 24, 30, 24);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout left = new LinearLayout(root.getContext());
            left.setOrientation(LinearLayout.VERTICAL);
            tv_amount = new TextView(root.getContext());
            tv_amount.setTextSize(16);
            tv_amount.setTextColor(Color.parseColor("#333333"));
            tv_time = new TextView(root.getContext());
            tv_time.setTextColor(Color.parseColor("#999999"));
            left.addView(tv_amount);
            left.addView(tv_time);
            // Width 0 with weight 1 gives the left column all the space the status text leaves,
            // which pushes the status to the right edge.
            root.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tv_status = new TextView(root.getContext());
            tv_status.setTextColor(Color.parseColor("#EC0746"));
            root.addView(tv_status);
        }
    }
}

/*
 * Lists a merchant's vouchers in a RecyclerView. Each row shows a description built from the
 * voucher type, the validity range, the remarks, and two text buttons, 编辑 and 删除. A tap on either
 * button goes to the change or delete listener with the row's adapter position, and the caller
 * uses it to find the voucher in the list it passed in. content() picks the description form by
 * type: percentage, stacked percentage, spend-and-save, fixed price, or name with detail.
 */
package com.ixvorio.byhm.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvorio.byhm.model.bean.VoucherListBean;
import com.ixvorio.byhm.utils.StringTools;

import java.util.List;

/**
 * 商家优惠列表：优惠内容、有效期、备注，以及编辑、删除
 */
public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.VoucherHolder> {
    private Context context;
    private List<VoucherListBean.PageUtilBean.ListBean> list;
    /**
     * Both listeners are optional; a tap with no listener set does nothing.
     */
    private MyItemClickListener deleteListener;
    private MyItemClickListener changeListener;

    /**
     * Keeps the caller's list, so the caller changes it in place and notifies.
     */
    public VoucherAdapter(Context context, List<VoucherListBean.PageUtilBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setdeleteListener(MyItemClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setChangelistener(MyItemClickListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public VoucherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoucherHolder(context);
    }

    @Override
    public void onBindViewHolder(final VoucherHolder holder, int position) {
        VoucherListBean.PageUtilBean.ListBean bean = list.get(position);
        holder.tv_content.setText(content(bean));
        holder.tv_date.setText("有效期：" + StringTools.convertData1(bean.getUseStartDate()) + " 至 " + StringTools.convertData1(bean.getUseEndDate()));
        holder.tv_remarks.setText(bean.getRemarks());
        // Each bind sets a new click listener, which replaces the one from the row's previous
        // item.
        holder.tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) {
                    // The position is read at tap time rather than captured at bind time, so it
                    // stays correct after inserts or removals; it can be RecyclerView.NO_POSITION
                    // (-1) while a removal is pending.
                    changeListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    deleteListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Type codes: 0 discount, 1 discount on discount, 2 spend-and-save, 3 fixed price, 4 custom.
     */
    private String content(VoucherListBean.PageUtilBean.ListBean bean) {
        switch (bean.getType()) {
            case 0:
                // Prefixing with "" turns the number into text for StringTools.subZeroAndDot, and
                // the result is wrapped as "享受…%折扣".
                return "享受" + StringTools.subZeroAndDot("" + bean.getDiscount()) + "%折扣";
            case 1:
                // The preferential value is shown as the first percentage and the privilege value
                // as the further one.
                return "享受" + StringTools.subZeroAndDot("" + bean.getPreferential()) + "%折扣，折上再享" + StringTools.subZeroAndDot("" + bean.getPrivilege()) + "%";
            case 2:
                // Reads as "满 X 元减 Y 元", with X the enough amount and Y the reduction.
                return "满" + StringTools.subZeroAndDot("" + bean.getEnoughAmount()) + "元减" + StringTools.subZeroAndDot("" + bean.getVerticalReduction()) + "元";
            case 3:
                // The fixed-price details come first, then the price.
                return bean.getFixedPriceDetails() + " 一口价" + StringTools.subZeroAndDot("" + bean.getFixedPrice()) + "元";
            default:
                // Any type outside 0..3 shows name and detail joined by a full-width colon.
                return bean.getName() + "：" + bean.getDetail();
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class VoucherHolder extends RecyclerView.ViewHolder {
        TextView tv_content, tv_date, tv_remarks, tv_change, tv_delete;

        VoucherHolder(Context context) {
            // itemView is the LinearLayout passed to super, so the cast always holds.
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(30, 24, 30, 24);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_content = text(context, 16, "#333333");
            tv_date = text(context, 13, "#999999");
            tv_remarks = text(context, 13, "#999999");
            root.addView(tv_content);
            root.addView(tv_date);
            root.addView(tv_remarks);
            LinearLayout buttons = new LinearLayout(context);
            // Gravity.END puts both buttons at the end of the bar.
            buttons.setGravity(Gravity.END);
            tv_change = text(context, 14, "#FF9F18");
            tv_change.setText("编辑");
            tv_delete = text(context, 14, "#EC0746");
            tv_delete.setText("删除");
            // The left padding separates 删除 from 编辑.
            tv_delete.setPadding(40, 10, 0, 10);
            buttons.addView(tv_change);
            buttons.addView(tv_delete);
            root.addView(buttons);
        }

        /**
         * Builds a TextView with its size in sp, a hex colour parsed by Color.parseColor, and 10
         * px vertical padding; an unparsable colour string throws IllegalArgumentException.
         */
        private TextView text(Context context, int sp, String color) {
            TextView textView = new TextView(context);
            textView.setTextSize(sp);
            textView.setTextColor(Color.parseColor(color));
            textView.setPadding(0, 10, 0, 10);
            return textView;
        }
    }
}

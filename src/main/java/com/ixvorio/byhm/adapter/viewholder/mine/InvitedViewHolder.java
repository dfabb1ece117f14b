/*
 * Binds one invited item to a row. The item's image resource and text go into the logo and name
 * views, and a tap on the row passes the bound item to the listener held in RecyclerViewHolder.
 */
package com.ixvorio.byhm.adapter.viewholder.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.model.bean.mine.InvitedBean;

public class InvitedViewHolder extends RecyclerViewHolder {
    @BindView(R.id.img_invite_logo)
    ImageView imgInviteLogo;
    @BindView(R.id.tv_invited_name)
    TextView tvInvitedName;
    /**
     * Hides the inherited ViewHolder itemView field; the one-view constructor stores the row root
     * here for the click listener.
     */
    View itemView;

    public InvitedViewHolder(View view) {
        super(view);
        itemView = view;
    }

    public InvitedViewHolder(View itemView, View mView, Context context) {
        super(itemView, mView, context);
    }

    @Override
    public void onBindViewHolder(Object object) {

    }

    @Override
    public void onBindViewHolder(Context context, final Object object) {
        // Objects that are not InvitedBean leave the row unchanged.
        if (object instanceof InvitedBean) {
            InvitedBean bean = (InvitedBean) object;
            imgInviteLogo.setImageResource(bean.getSrc());
            tvInvitedName.setText(bean.getText());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // the item.
                    if (setItemListener != null) {
                        setItemListener.setItemOnListener(object);
                    }
                }
            });
        }
    }
}

/*
 * Shows area entries from its own list, with each row's name in tv_adress. tv_first shows a
 * category heading only on the first row and wherever the category differs from the previous row.
 * Entries sorted by catetory therefore appear in groups under a single heading each. setListDate
 * replaces the content and clearDate empties it; both refresh the whole list.
 */
package com.ixvorio.byhm.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.holder.RecyclerViewHolder;
import com.ixvorio.byhm.model.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdressAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
    private List<AreaBean.DataBean> listDate = new ArrayList<AreaBean.DataBean>();
    private BaseActivity context;
    private MyItemClickListener listener;
    private View contentview;

    public ChooseAdressAdapter(BaseActivity context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The field is overwritten by every holder created, so it keeps only the most recently
        // inflated row.
        contentview = LayoutInflater.from(context).inflate(R.layout.item_adress, viewGroup, false);
        return new RecyclerViewHolder(contentview);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder holder, final int position) {
        AreaBean.DataBean dataBean = listDate.get(position);
        holder.setTextView(R.id.tv_adress, dataBean.name);
        // Example: categories 1, 1, 2 give the headings "1", "", "2"; a category of 65535 shows as
        // "unknown".
        if (position == 0) {
            if (dataBean.catetory == 65535) {
                holder.setTextView(R.id.tv_first, "unknown");

            } else {
                holder.setTextView(R.id.tv_first, dataBean.catetory + "");
            }
        } else {
            // Compares only with the row above, so an unsorted list such as 1, 2, 1 shows heading
            // "1" twice.
            if (dataBean.catetory == listDate.get(position - 1).catetory) {
                holder.setTextView(R.id.tv_first, "");
            } else {
                if (dataBean.catetory == 65535) {
                    holder.setTextView(R.id.tv_first, "unknown");
                } else {
                    holder.setTextView(R.id.tv_first, dataBean.catetory + "");

                }
            }
        }
        // The position is captured at bind time. Clicks before setListener is called are ignored.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, position);
                }

            }
        });

    }


    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return listDate != null ? listDate.size() : 0;
    }


    public void setListDate(List<AreaBean.DataBean> list) {
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show. A null argument makes addAll throw after the old content has already been
        // cleared.
        this.listDate.clear();
        this.listDate.addAll(list);
        notifyDataSetChanged();


    }

    public void clearDate() {
        if (listDate != null) {
            listDate.clear();
        }
        notifyDataSetChanged();

    }


}

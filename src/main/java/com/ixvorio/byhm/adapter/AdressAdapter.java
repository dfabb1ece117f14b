/*
 * Shows one row per area entry from a caller-supplied list, with the entry's name in tv_adress.
 * Row clicks go to the registered listener together with the holder's adapter position. The list
 * is held by reference, not copied, so the caller's later changes appear only after it notifies
 * the adapter.
 */
package com.ixvorio.byhm.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.model.bean.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AdressAdapter extends RecyclerView.Adapter<AdressAdapter.AlbumHolder> {

    private BaseActivity baseActivity;
    private MyItemClickListener listener;
    private List<AreaBean.DataBean> list;

    public AdressAdapter(BaseActivity activity, ArrayList<AreaBean.DataBean> List) {
        this.baseActivity = activity;
        this.list = List;
    }


    public void setListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so all rows share one holder pool.
        return 0;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adress, parent, false);

        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        AreaBean.DataBean dataBean = list.get(position);
        // A null entry leaves the recycled row's previous text in place; tv_first is never set
        // here.
        if (dataBean != null) {
            holder.tv_adress.setText(dataBean.name);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list != null ? list.size() : 0;
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_first)
        TextView tv_first;
        @BindView(R.id.tv_adress)
        TextView tv_adress;

        public AlbumHolder(View itemView) {
            super(itemView);
            // Fills tv_first and tv_adress through the generated AlbumHolder binding class.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListener must have been called before the first click. The position is
                    // read at click time, so it reflects later inserts and removals.
                    listener.onClick(v, getAdapterPosition());

                }
            });

        }
    }
}

/*
 * Shows a list of income records in a RecyclerView, one row per entry of the list given to the
 * constructor. Each row is inflated from a single layout and bound through the
 * ButterKnife-annotated holder. The row is then filled from its record: a label picked by the
 * record type, the profit with a plus sign, and the converted creation time.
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
import com.ixvorio.byhm.model.bean.IncomeBean;
import com.ixvorio.byhm.utils.StringTools;

import java.util.List;

/**
 * description:收益明细item
 */
public class IncomeDetaileAdapter extends RecyclerView.Adapter<IncomeDetaileAdapter.AlbumHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is
     * notified; null is allowed and counts as empty.
     */
    private List<IncomeBean.PageBean.ListBean> list;
    private BaseActivity baseActivity;
    private MyItemClickListener listener;
    public IncomeDetaileAdapter(BaseActivity baseActivity,List<IncomeBean.PageBean.ListBean> list) {
        this.baseActivity=baseActivity;
        this.list=list;
    }
    public void setListener(MyItemClickListener listener){
        this.listener=listener;
    }
    //获取不同的图片的数量类型即布局的数量
    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, so viewType is ignored when holders are created.
        return 0;
    }

    @Override
    public AlbumHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_income_detaile, parent, false);
        return new AlbumHolder(view);
    }

    @Override
    public void onBindViewHolder(AlbumHolder holder, final int position) {
        IncomeBean.PageBean.ListBean listBean=list.get(position);
        if(listBean!=null) {
            // Type 1 gets the plain income label; any other type, including 0, gets the
            // other-income label.
            if (listBean.getType() == 1) {
                holder.tv_income_type.setText(baseActivity.getString(R.string.ingcome));
            } else {
                holder.tv_income_type.setText(baseActivity.getString(R.string.other_ingcome));
            }
            // A profit of 5 is shown as "+5".
            holder.tv_income_number.setText("+" + listBean.getProfit());
            holder.tv_income_time.setText(StringTools.convertData1(listBean.getCreateTime()));
        }
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_income_type)
        TextView tv_income_type;
        @BindView(R.id.tv_income_number)
        TextView tv_income_number;
        @BindView(R.id.tv_income_time)
        TextView tv_income_time;
        public AlbumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * Lists connection entries, one row each, showing the entry's nickname, join time, invite count
 * and mobile, plus a badge image chosen by level. Each row also shows the mobile of the login
 * record that the constructor loads once from SharedPreferencesHelper. The entry list is held by
 * reference, not copied. Row clicks are forwarded to the listener with the holder's adapter
 * position.
 */
package com.ixvorio.byhm.adapter;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.model.bean.ConnectionBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StringTools;

import java.util.List;

public class ConnectionAdapter extends RecyclerView.Adapter<ConnectionAdapter.AlbumHolder> {

    private BaseActivity baseActivity;
    private MyItemClickListener listener;
    private List<ConnectionBean.PageBean.ListBean> list;
    private LoginBean load;


    public ConnectionAdapter(BaseActivity activity, List<ConnectionBean.PageBean.ListBean> List) {
        this.baseActivity = activity;
        this.list = List;
        // Loaded only once, so a later login change is not reflected until a new adapter is built.
        // A null result leaves tv_user_inviter untouched.
        load =SharedPreferencesHelper.load(baseActivity,LoginBean.class);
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

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_connection, parent, false);

        return new AlbumHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AlbumHolder holder, int position) {
        ConnectionBean.PageBean.ListBean dataBean = list.get(position);
        // A null entry leaves the recycled row as it was. Likewise, a level outside 0 to 5 leaves
        // img_role unchanged, so a recycled row can keep another entry's badge.
        if (dataBean != null) {
            if(load!=null){
                holder.tv_user_inviter.setText(load.getMobile());
            }

            holder.tv_user_name.setText(dataBean.getNickname());
            // The creation time is formatted by StringTools.convertData1 and shown after a fixed
            // label.
            holder.tv_crate_time.setText("加入时间 : "+ StringTools.convertData1(dataBean.getCreateTime()));
            // Example: an invite count of 3 is shown as "邀请 :3人".
            holder.tv_inviter_number.setText("邀请 :"+String.valueOf(dataBean.getInviteNum())+"人");
            holder.tv_user_mobile.setText(dataBean.getMobile());
            // TextUtils.isEmpty also treats null as empty, so rows without a mobile collapse the
            // view with GONE instead of leaving blank space.
            if(!TextUtils.isEmpty(dataBean.getMobile())){
                holder.tv_user_mobile.setVisibility(View.VISIBLE);
            }else{
                holder.tv_user_mobile.setVisibility(View.GONE);
            }
            //角色：0.用户，1.会员,2.推客, 3.区域推客，4.市级推客，5.省级推客
            if (dataBean.getLevelId() == 5) {
                holder.img_role.setImageResource(R.drawable.mine_province_promoters);
            } else if (dataBean.getLevelId() == 4) {
                holder.img_role.setImageResource(R.drawable.mine_city_promoters);
            } else if (dataBean.getLevelId() == 3) {
                holder.img_role.setImageResource(R.drawable.mine_area_promoters);
            } else if (dataBean.getLevelId() == 2) {
                holder.img_role.setImageResource(R.drawable.mine_promoters);
            } else if (dataBean.getLevelId() == 1) {
                holder.img_role.setImageResource(R.drawable.mine_member);
            } else if (dataBean.getLevelId() == 0) {
                holder.img_role.setImageResource(R.drawable.mine_user);
            }

        }

    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public class AlbumHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_headview)
        ImageView img_headview;
        @BindView(R.id.tv_user_name)
        TextView tv_user_name;
        @BindView(R.id.img_role)
        ImageView img_role;
        @BindView(R.id.tv_user_mobile)
        TextView tv_user_mobile;
        @BindView(R.id.tv_crate_time)
        TextView tv_crate_time;
        @BindView(R.id.tv_inviter_number)
        TextView tv_inviter_number;
        @BindView(R.id.tv_user_inviter)
        TextView tv_user_inviter;

        public AlbumHolder(View itemView) {
            super(itemView);
            // Fills all seven view fields through the generated AlbumHolder binding class.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setListener must have been called before the first click. The position is
                    // read at click time.
                    listener.onClick(v, getAdapterPosition());

                }
            });

        }
    }
}

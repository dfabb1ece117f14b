/*
 * Holds the progress bar and label of the list footer row, and sets their visibility from a state
 * code and the label text.
 */
package com.ixvorio.byhm.base.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvorio.byhm.R;

public
class FooterViewHolder extends RecyclerView.ViewHolder {

    public ProgressBar   pb_footer;
    public TextView      tv_footer;
            View         view;
            String       name="";
    public FooterViewHolder(View v) {
        super(v);
        view = v;
        pb_footer = (ProgressBar) v.findViewById(R.id.pb_footer);
        tv_footer = (TextView) v.findViewById(R.id.tv_footer);
    }

    /**
     * The progress bar is always hidden. State 0 hides the whole row; any other state shows the
     * label, but keeps the row visible only when the label is neither null nor empty.
     */
    public void setTv_footer(int state,String name) {
        pb_footer.setVisibility(View.GONE);
        switch (state) {
            case 0:
                view.setVisibility(View.GONE);
                break;
            default:
                tv_footer.setText(name);
                tv_footer.setVisibility(View.VISIBLE);

                    if(!TextUtils.isEmpty(name)){
                        view.setVisibility(View.VISIBLE);
                    }else{
                        view.setVisibility(View.GONE);

                    }

                break;
        }
    }
}

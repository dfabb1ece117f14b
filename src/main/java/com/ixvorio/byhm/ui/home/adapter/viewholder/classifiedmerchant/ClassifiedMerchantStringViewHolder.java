/*
 * Shows one text entry, either a CategoryBean's name or a plain string, and marks it selected when
 * it equals the current selection. Callers must use the three-argument onBindViewHolder, because
 * the one- and two-argument forms are empty. A click on the text reports the bound bean, or the
 * string, to setItemListener.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.model.bean.main.CategoryBean;

/**
 * 首页 左 右  的内容显示
 */
public class ClassifiedMerchantStringViewHolder extends RecyclerViewHolder {
    @BindView(R.id.tv_name)
    TextView tvName;


    public ClassifiedMerchantStringViewHolder(View view) {
        super(view);
    }

    public ClassifiedMerchantStringViewHolder(View view, View mView, Context context) {
        super(view, mView, context);
    }

    @Override
    public void onBindViewHolder(Object o) {
    }

    @Override
    public void onBindViewHolder(Context context, Object o) {


    }

    /**
     * Any exception while binding is swallowed and leaves the view as it was. An empty string
     * returns early, so the entry keeps the text and click target from its previous bind.
     */
    public void onBindViewHolder(Context context, Object o, String selection) {
        try {
            if (o instanceof CategoryBean) {
                CategoryBean categoryBean = (CategoryBean) o;
                String name = categoryBean.getName();
                setTextView(selection, name);

                setOnclick(o);
            } else if (o instanceof String) {
                String name = o.toString();
                if (TextUtils.isEmpty(name)) {
                    return;
                }
                setTextView(selection, name);

                setOnclick(name);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 设置 栏目
     *
     * @param selection
     * @param name
     */
    private void setTextView(String selection, String name) {
        // Selection is exact string equality: with selection "A", only the entry named "A" is
        // marked, and every other entry is cleared.
        if (name.equals(selection)) {
            tvName.setSelected(true);
        } else {
            tvName.setSelected(false);
        }
        tvName.setText(name);
    }

    /**
     * 条目点击事件
     *
     * @param o
     */
    private void setOnclick(Object o) {
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up when the click happens, so one set after binding is
                // still used.
                if (setItemListener != null) {
                    setItemListener.setItemOnListener(o);
                }
            }
        });
    }
}

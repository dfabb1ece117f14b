/*
 * Shows the search history block: a heading plus one tappable text entry per history string, laid
 * out in a CustomFlowLayout. Binding first converts the dp sizes to pixels and then rebuilds the
 * flow's children from the SearchPageHistoryBean's list. Tapping an entry hands its trimmed text
 * to setItemListener. The delete icon is bound but gets no listener here.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.model.bean.home.search.SearchPageHistoryBean;
import com.ixvorio.byhm.utils.DisplayUtil;
import com.ixvorio.byhm.widget.CustomFlowLayout;

import java.util.List;

public class SearchPageViewHolder extends RecyclerViewHolder {
    @BindView(R.id.tv_column_headings)
    TextView tvColumnHeadings;
    @BindView(R.id.search_delete)
    ImageView searchDelete;
    @BindView(R.id.search_flow)
    CustomFlowLayout searchFlow;


    /**
     * Dark grey text colour, with red, green and blue all set to 51.
     */
    private static final int CATEGORY_TEXT = Color.rgb(51, 51, 51);
    /**
     * Pixel sizes that stay zero until the first two-argument bind. creatHistoryView and
     * getMarginLayoutParams both read them.
     */
    int spacing = 0;
    int sidePadding = 0;

    public SearchPageViewHolder(View view) {
        super(view);
    }

    public SearchPageViewHolder(View view, View mView, Context context) {
        super(view, mView, context);
    }

    @Override
    public void onBindViewHolder(Object o) {

    }

    @Override
    public void onBindViewHolder(Context context, Object o) {
        this.context = context;
        // spacing and sidePadding hold 10dp and 15dp in pixels and serve as padding and margins. They
        // must be set before setFlowData builds the entry views.
        spacing = DisplayUtil.dip2px(context, 10);
        sidePadding = DisplayUtil.dip2px(context, 15);
        if (o instanceof SearchPageHistoryBean) {
            SearchPageHistoryBean historyBean = (SearchPageHistoryBean) o;
            // 控件 设置
            tvColumnHeadings.setText("历史搜索：");

            // A null history list adds nothing. setFlowData removes the old children of searchFlow
            // before adding the new ones.
            if (historyBean.getListHistory() != null) {
                setFlowData(historyBean.getListHistory());
            }


        }
    }

    /**
     * Each entry gets the history_bg background and 14 sp text, centred on a single line.
     */
    private TextView creatHistoryView(String name) {
        final TextView textView = new TextView(context);
        // The drawable is loaded through the holder's context, which bind sets before any entry is
        // built.
        Drawable history_bg = context.getResources().getDrawable(R.drawable.history_bg);
        textView.setBackgroundDrawable(history_bg);
        textView.setTextSize(14);
        textView.setTextColor(CATEGORY_TEXT);
        textView.setGravity(Gravity.CENTER);
        // Horizontal padding is sidePadding and vertical padding is spacing.
        textView.setPadding(sidePadding, spacing, sidePadding, spacing);
        textView.setText(name);
        textView.setLines(1);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (setItemListener != null) {

                    // The text is read back from the view and trimmed, so " pizza " in the history
                    // is reported as "pizza".
                    String text = textView.getText().toString().trim();
                    setItemListener.setItemOnListener(text);
                }
            }
        });

        return textView;
    }

    /**
     * 布局搜索历史
     *
     * @param listBeans
     */
    private void setFlowData(List<String> listBeans) {
        // One margin object is built for each rebuild and handed to every entry added in it.
        ViewGroup.MarginLayoutParams marginLayoutParams = getMarginLayoutParams();

        // The old entries are removed first, so binding again does not append duplicates.
        searchFlow.removeAllViews();
        // An empty list leaves the flow with no children.
        for (int i = 0; i < listBeans.size(); i++) {
            TextView textView1 = creatHistoryView(listBeans.get(i));
            // 把textview添加到父容器中
            searchFlow.addView(textView1, marginLayoutParams);

        }

        // 重新布局
        searchFlow.relayoutToAlign();
    }

    @NonNull
    private ViewGroup.MarginLayoutParams getMarginLayoutParams() {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Every side gets spacing, so neighbouring entries sit 2 × spacing apart.
        marginLayoutParams.setMargins(spacing, spacing, spacing, spacing);
        return marginLayoutParams;
    }
}

/*
 * Fills one merchant row of a category list from a CategoryListDisplayListBean. The row shows the
 * shop photo, name, recommended badge, grade, distance text, county, and up to two vouchers in an
 * inner list. Binding goes through the two-argument onBindViewHolder, and the one-argument form is
 * empty. A click on the whole row view hands the bound bean to setItemListener.
 */
package com.ixvorio.byhm.ui.home.adapter.viewholder.classifiedmerchant;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.adapter.viewholder.RecyclerViewHolder;
import com.ixvorio.byhm.ui.home.adapter.classifiedmerchant.DiscountsAdapter;
import com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant.CategoryListDisplayListBean;
import com.ixvorio.byhm.widget.CommentStarView;

import java.text.DecimalFormat;

/**
 * 列表页条目
 */
public class CategoryListDisplayViewHolder extends RecyclerViewHolder {
    @BindView(R.id.img_shop_logo)
    ImageView imgShopLogo;
    @BindView(R.id.recyclerView_classified_youhui)
    RecyclerView recyclerViewClassifiedYouhui;
    @BindView(R.id.img_tuijian)
    ImageView imgTuijian;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.cmsv_category)
    CommentStarView cmsvCategory;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_geographical_location)
    TextView tvGeographicalLocation;

    /**
     * Formats kilometre values with exactly two decimals; for example, 1500 m gives 1.5, which
     * prints as 1.50.
     */
    DecimalFormat df = new DecimalFormat("#.00");

    /**
     * Row view stored by the one-argument constructor; bind attaches the row's click listener to
     * it.
     */
    View view;

    public CategoryListDisplayViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public CategoryListDisplayViewHolder(View view, View mView, Context context) {
        super(view, mView, context);
    }

    @Override
    public void onBindViewHolder(Object o) {

    }

    @Override
    public void onBindViewHolder(Context context, Object o) {
        this.context = context;
        if (o instanceof CategoryListDisplayListBean) {
            CategoryListDisplayListBean categoryListDisplayListBean = (CategoryListDisplayListBean) o;
            String facadePhoto = categoryListDisplayListBean.getFacadePhoto();
            String name = categoryListDisplayListBean.getName();
            //icon
            String icon = categoryListDisplayListBean.getIcon();
            // The badge is hidden before the check below because holders are reused for other
            // rows.
            Integer isRecommend = categoryListDisplayListBean.getIsRecommend();
            //是否推荐
            imgTuijian.setVisibility(View.GONE);
            if (isRecommend != null) {
                // The badge is shown only when isRecommend is exactly 1. A null value or any other
                // value keeps it hidden.
                if (isRecommend == 1) {
                    imgTuijian.setVisibility(View.VISIBLE);
                    showBanner(imgTuijian, icon, R.mipmap.tuijian);
                }
            }
            // The grade is truncated to an int, so 3.8 becomes 3. A null grade, or an exception
            // while reading it, leaves 0.
            int grade = 0;
            try {
                if (categoryListDisplayListBean.getGrade() != null) {
                    double value = categoryListDisplayListBean.getGrade();
                    grade = (int) value;
                }
            } catch (Exception e) {

            }

            // Zero means no usable grade and is replaced by 4. A grade below 1, such as 0.6, also
            // truncates to 0 and so becomes 4.
            if (grade == 0) {
                grade = 4;
            }
            cmsvCategory.setImgBackgroud(grade);
            tvShopName.setText(name);
            showBanner(imgShopLogo, facadePhoto);
            // A single space is shown when the distance is null, zero or negative, which replaces
            // stale text from a reused row.
            String Kilometre = " ";
            if (categoryListDisplayListBean.getDistance() != null && categoryListDisplayListBean.getDistance() > 0) {
                // Values are metres. Over 1000 they are divided by 1000 and formatted, so 2500
                // shows 2.50 km. Exactly 1000 shows 1 km, and a value from 1 to 999, such as 350,
                // shows 350 m.
                if (categoryListDisplayListBean.getDistance() > 1000) {
                    double v = categoryListDisplayListBean.getDistance() / 1000.0;
                    Kilometre = df.format(v) + " km";
                } else if (categoryListDisplayListBean.getDistance() == 1000) {
                    Kilometre = "1 km";
                } else {
                    Kilometre = categoryListDisplayListBean.getDistance() + " m";
                }
            }

            tvDistance.setText(Kilometre);
            // The county is set even when it is null, which clears the text view.
            String county = categoryListDisplayListBean.getCounty();
            tvGeographicalLocation.setText(county);

            // At most the first two vouchers are shown. A null or empty list clears the inner list's
            // adapter. Otherwise a new adapter and layout manager are created on each bind.
            if (categoryListDisplayListBean.getVoucherList() != null && categoryListDisplayListBean.getVoucherList().size() > 0) {
                DiscountsAdapter adapter = new DiscountsAdapter(context);
                adapter.add(categoryListDisplayListBean.getVoucherList().get(0));
                if (categoryListDisplayListBean.getVoucherList().size() > 1) {
                    adapter.add(categoryListDisplayListBean.getVoucherList().get(1));
                }
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerViewClassifiedYouhui.setLayoutManager(manager);
                recyclerViewClassifiedYouhui.setAdapter(adapter);
            } else {
                recyclerViewClassifiedYouhui.setAdapter(null);
            }

            // The listener is set again on every bind, so a click reports the bean captured from o
            // for the current row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setItemListener.setItemOnListener(o);
                }
            });
        }
    }
}

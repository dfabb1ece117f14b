/*
 * A bottom-anchored dialog for picking a province, then a city, then a county, where selectIdext
 * (0, 1, 2) records which level the list is showing. Data comes from the host: getAllArea is asked
 * for an id ("1" for provinces, otherwise the chosen parent's id), and the results come back
 * through setDate, which sorts them and hands them to the adapter. Each pick returns through
 * select, which moves to the next level, updates the header labels and step indicator, and after
 * the third pick reports all three names through areaSelect and dismisses. Provinces are cached in
 * provinceList, so reopening or going back to provinces skips the fetch.
 */
package com.ixvorio.byhm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.InvitationAreaAdapter;
import com.ixvorio.byhm.model.bean.AreaBean;
import com.ixvorio.byhm.utils.AreaComparator;
import com.ixvorio.byhm.utils.Cn2Spell;
import com.ixvorio.byhm.widget.SpaceItemDecoration;
import com.xyz.step.FlowViewVertical;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InvitationAreaDialog extends Dialog implements InvitationAreaAdapter.SelectListener, View.OnClickListener {
    @BindView(R.id.flowViewVertical)
    FlowViewVertical flowViewVertical;
    @BindView(R.id.head_rl)
    RelativeLayout head_rl;
    @BindView(R.id.tv_province)
    TextView tv_province; //省
    @BindView(R.id.tv_city)
    TextView tv_city;//市
    @BindView(R.id.tv_county)
    TextView tv_county;
    @BindView(R.id.tv_selectArea)
    TextView tv_selectArea;//选择之后的区域 大切换
    @BindView(R.id.recyclerView_area)
    RecyclerView recyclerView_area;//区域列表

    private Context context;
    private View contentView;
    DisplayMetrics dm;//手机屏幕尺寸

    WindowManager.LayoutParams layoutParams;
    private FrameLayout.LayoutParams layoutParams1;

    private InvitationAreaAdapter invitationAreaAdapter;


    /**
     * Names chosen so far; picking a higher level again sets the lower ones to null.
     */
    private String province, city, count;
    /**
     * Id of the chosen province, reused by the city header click to fetch the city list again.
     */
    private String id;
    /**
     * Filled only by setDate while at level 0, and kept across dismiss.
     */
    private List<AreaBean.DataBean> provinceList = new ArrayList<>();
    private List<AreaBean.DataBean> cityList = new ArrayList<>();
    private List<AreaBean.DataBean> countList = new ArrayList<>();
    /**
     * 0 = choosing province, 1 = city, 2 = county; set before each fetch so setDate knows whether
     * to cache.
     */
    private int selectIdext = 0;
    String[] times = {"", "", ""}; // 设置指示器状态对应数组
    String[] texts;

    private AreaSelectListener areaSelectListener;

    public InvitationAreaDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        texts = new String[3];
        this.context = context;
    }

    /**
     * show() calls this listener without a null check when no provinces are cached, so pass a
     * non-null one.
     */
    public InvitationAreaDialog(@NonNull Context context, AreaSelectListener areaSelectListener) {
        super(context, R.style.App_Theme_Updata_Dialog_Alert);
        texts = new String[3];
        this.context = context;
        this.areaSelectListener = areaSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's XML layout params are dropped;
        // setLayoutParams supplies them afterward.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_invitation_area, null, false);
        setContentView(contentView);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, contentView);
        dm = context.getResources().getDisplayMetrics();
        setLayoutParams();
        initView();
    }


    private void setLayoutParams() {
        //dialog 底部
        layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Example: a 1920 px tall screen gives a 1440 px window.
        layoutParams.height = (int) (dm.heightPixels * 0.75);
        getWindow().setAttributes(layoutParams);
        //content
        layoutParams1 = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layoutParams.gravity = Gravity.BOTTOM;
        contentView.setLayoutParams(layoutParams1);


    }

    private void initView() {
        // The header stays hidden until the first pick in select.
        head_rl.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView_area.setLayoutManager(linearLayoutManager);
        recyclerView_area.addItemDecoration(new SpaceItemDecoration(20, 0));
        invitationAreaAdapter = new InvitationAreaAdapter(this);
        recyclerView_area.setAdapter(invitationAreaAdapter);
        tv_province.setClickable(false);
        tv_city.setClickable(false);
        tv_county.setClickable(false);
        // The indicator value counts down 3, 2, 1, 0 as province, city and county are chosen.
        setProgress(3);


    }

    /**
     * Computes an initial for each entry, sorts the list in place (the caller's list is changed),
     * caches it at level 0, then shows it; null is ignored.
     */
    public void setDate(List<AreaBean.DataBean> list) {
        if (list != null) {

            for (AreaBean.DataBean dataBean : list) {
                String category = Cn2Spell.getInstance().getSelling(dataBean.name);
                if (category.equals("unknown")) {
                    // The largest char value, distinct from every uppercase initial.
                    dataBean.catetory = (char) 65535;//注意unicode的最大值
                } else {
                    // Example: a spelling "abc" gives category 'A'.
                    dataBean.catetory = category.substring(0, 1).toUpperCase().charAt(0);
                }
            }

            // 根据名称首字母排序
            Collections.sort(list, new AreaComparator());


            // setDate cannot tell which level the data belongs to, so it relies on selectIdext
            // having been set before the fetch.
            if (selectIdext == 0) { //如果填充的还是省份数据。存储起来
                provinceList.clear();
                provinceList.addAll(list);
            }

            setAdapterDate(list);
        }

    }

    private void setAdapterDate(List<AreaBean.DataBean> list) {
        if (invitationAreaAdapter != null)
            invitationAreaAdapter.setListDate(list);
        // Scrolls to the top so each new level starts at its first entry.
        recyclerView_area.scrollToPosition(0);
    }

    /**
     * Resets to level 0 and the placeholder labels so the next show starts at provinces; the
     * province cache is kept.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        selectIdext = 0;
        head_rl.setVisibility(View.GONE);
        tv_province.setText("请选择省份");
        tv_city.setText("请选择城市");
        tv_county.setText("请选择地区");


    }

    @Override
    public void show() {

        // super.show runs first so onCreate has bound the views before the adapter is filled.
        super.show();
        if (provinceList.size() > 0) {
            setAdapterDate(provinceList);
        } else {
            selectIdext = 0;
            areaSelectListener.getAllArea("1");//获取所有的省份
        }
    }

    /**
     * Called by the adapter for each tapped entry; the current level decides what the pick means.
     */
    @Override
    public void select(AreaBean.DataBean dataBean) {
        if (head_rl.getVisibility() == View.GONE) {
            head_rl.setVisibility(View.VISIBLE);
        }


        // Province picked: clear the lower choices and request its cities by id.
        if (selectIdext == 0) {

            tv_province.setClickable(true);
            tv_province.setText(dataBean.name);
            setProgress(2);
            tv_city.setText("请选择城市");
            tv_county.setText("请选择地区");
            province = dataBean.name;
            city = null;
            count = null;
            selectIdext = 1;
            id = dataBean.id;
            if (invitationAreaAdapter != null) {
                // The old list is cleared so stale entries cannot be tapped while the next level
                // loads.
                invitationAreaAdapter.clearDate();
                areaSelectListener.getAllArea(dataBean.id);
            }


        } else if (selectIdext == 1) {
            setProgress(1);
            tv_city.setClickable(true);
            tv_city.setText(dataBean.name);
            tv_county.setText("请选择地区");
            city = dataBean.name;
            count = null;
            selectIdext = 2;
            if (invitationAreaAdapter != null) {
                invitationAreaAdapter.clearDate();
                areaSelectListener.getAllArea(dataBean.id);
            }
        } else if (selectIdext == 2) {
            setProgress(0);
            count = dataBean.name;
            tv_county.setText(dataBean.name);

            if (areaSelectListener != null) {
                areaSelectListener.areaSelect(province, city, count);
            }
            dismiss();
        }

    }


    private void setProgress(int text) {
        // The second argument is the total number of steps.
        flowViewVertical.setProgress(text, 3, null, null);
    }


    /**
     * Only labels made clickable respond: initView disables all three, and select enables the
     * province and then the city label.
     */
    @Override
    @OnClick({R.id.tv_province, R.id.tv_city, R.id.tv_county,})
    public void onClick(View view) {
        switch (view.getId()) {
            // Back to level 0: reuse cached provinces or fetch them again with "1".
            case R.id.tv_province:
                setProgress(3);
                head_rl.setVisibility(View.GONE);
                tv_province.setText("请选择省份");
                tv_city.setText("请选择城市");
                tv_county.setText("请选择地区");
                tv_province.setClickable(false);
                tv_county.setClickable(false);
                tv_city.setClickable(false);
                selectIdext = 0;
                if (provinceList.size() > 0) {
                    if (invitationAreaAdapter != null) {
                        invitationAreaAdapter.setListDate(provinceList);
                    }
                } else {
                    invitationAreaAdapter.clearDate();
                    invitationAreaAdapter.clearDate();
                    if (areaSelectListener != null) {
                        areaSelectListener.getAllArea("1");//获取所有的省份
                    }
                }
                break;

            // Back to level 1: the province label stays, and cities are fetched again for the
            // stored province id.
            case R.id.tv_city:
                tv_city.setText("请选择城市");
                tv_county.setText("请选择地区");
                setProgress(2);
                tv_county.setClickable(false);
                tv_city.setClickable(false);

                selectIdext = 1;
                invitationAreaAdapter.clearDate();
                if (areaSelectListener != null) {
                    areaSelectListener.getAllArea(id);
                }

                break;

            // Moves the indicator and resets the county label; selectIdext is left as it is.
            case R.id.tv_county:
                setProgress(1);
                tv_city.setClickable(false);
                tv_county.setText("请选择地区");
                break;
        }
    }

    /**
     * getAllArea receives "1" for the top level or a parent id; areaSelect receives the three
     * chosen names.
     */
    public interface AreaSelectListener {
        void getAllArea(String id);

        void areaSelect(String province, String city, String county);

    }
}

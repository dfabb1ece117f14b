/*
 * Shows a paged list of the user's connections at level 0, 1 or 2, chosen by an Intent extra or by
 * three tab views. getConnection resets page to 1, clears datalist and asks ConnectionPresenter
 * for the level, userId, type and page. Load-more requests the current page without clearing, and
 * showResult appends items, shows the total count and advances page. Only at level 1 does tapping
 * a row open a details dialog. level, type, page and datalist are shared state, and
 * setTextviewBackground must follow each level change so the tabs and panels match.
 */
package com.ixvorio.byhm.view.activity.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.ConnectionAdapter;
import com.ixvorio.byhm.adapter.MyItemClickListener;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.ConnectionBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.presenter.ConnectionPresenter;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.utils.StatusBarUtil;
import com.ixvorio.byhm.utils.StringTools;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class ConnectionActivity extends BaseActivity {
    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_qianzai)
    TextView tv_qianzai;
    @BindView(R.id.tv_zhijie)
    TextView tv_zhijie;
    @BindView(R.id.tv_jianjie)
    TextView tv_jianjie;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.rl_tiaojian)
    RelativeLayout rl_tiaojian;
    @BindView(R.id.tv_scale)
    TextView tv_scale;
    @BindView(R.id.tv_crate_time)
    TextView tv_crate_time;
    @BindView(R.id.tv_shaixuan)
    TextView tv_shaixuan;
    @BindView(R.id.img_shaixuan)
    ImageView img_shaixuan;
    @BindView(R.id.ll_tishi)
    LinearLayout ll_tishi;
    @BindView(R.id.tv_user_number)
    TextView tv_user_number;
    @BindView(R.id.img_scale_up)
    ImageView img_scale_up;
    @BindView(R.id.img_scale_down)
    ImageView img_scale_down;
    @BindView(R.id.img_time_up)
    ImageView img_time_up;
    @BindView(R.id.img_time_down)
    ImageView img_time_down;
    //潜在人脉0   直接人脉1  间接人脉2

    private int level;
    private ConnectionPresenter connectionPresenter =new ConnectionPresenter(this,this);
    private LinearLayoutManager linearLayoutManager;
    private ConnectionAdapter madapter;
    private List<ConnectionBean.PageBean.ListBean> datalist = new ArrayList<>();
    private int page = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Holds the last dialog built by showDialog; each tap creates a new one.
     */
    private Dialog dialog;
    /**
     * Passed as given to every getConnection request; reset to 0 on each resume and each tab
     * switch.
     */
    private int type;
    private int userId;
    /**
     * The logged-in user's card_no, read in onResume; the dialog shows it as tv_inviter_card no
     * matter which row is tapped.
     */
    private int card_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initBundleData() {
        // A missing extra gives level 0. setTextviewBackground touches the bound views, so this
        // must run after view binding.
        level = getIntent().getIntExtra("level", 0);
        setTextviewBackground();
    }

    @Override
    protected void init() {
        StatusBarUtil.immersive(this);
        tv_title.setText("人脉");
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerview.setLayoutManager(linearLayoutManager);
        madapter = new ConnectionAdapter(this, datalist);
        // Taps look up datalist by adapter position, so datalist must match what the adapter
        // shows; only level 1 opens the dialog, and taps at other levels do nothing.
        madapter.setListener(new MyItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                ConnectionBean.PageBean.ListBean listBean = datalist.get(position);
                if (listBean!=null){
                    if (level==1){
                        showDialog(listBean);
                    }
                }
            }
        });
        recyclerview.setAdapter(madapter);

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getConnection sets page to 1 again and clears the list before requesting, so the
                // assignment here is repeated there.
                page = 1;
                getConnection();
            }
        });
        smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps the loaded rows and asks for the page left by the last non-empty
                // showResult.
                connectionPresenter.getConnection(level, userId, type, "", "", page, PAGE_SIZE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets type, refreshes userId and card_no from the saved LoginBean and
        // reloads page 1 at the current level, so the selected tab survives.
        type=0;
        userId = SharedPreferencesHelper.load(this, LoginBean.class).getUserId();
        card_no = SharedPreferencesHelper.load(this, LoginBean.class).getCard_no();
        getConnection();
    }

    /**
     * Shared restart path: page back to 1, and the list is emptied and redrawn before the request
     * so stale rows disappear while the first page loads.
     */
    private void getConnection() {
        page = 1;
        datalist.clear();
        madapter.notifyDataSetChanged();
        connectionPresenter.getConnection(level, userId, type, "", "", page, PAGE_SIZE);
    }

    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "getconnection":
                ConnectionBean connectionBean= (ConnectionBean) object;
                if (connectionBean != null) {
                    // The label is set from totalCount on every response, including an empty page,
                    // so it shows that total rather than the number of rows loaded.
                    int totalCount = connectionBean.getPage().getTotalCount();
                    tv_user_number.setText("人脉人数 : "+String.valueOf(totalCount));
                    List<ConnectionBean.PageBean.ListBean> list = connectionBean.getPage().getList();
                    if (list != null && list.size() > 0) {
                        for (ConnectionBean.PageBean.ListBean info : list) {
                            datalist.add(info);
                            madapter.notifyDataSetChanged();
                        }
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadmore();
                        }
                        // Example: with 25 records, pages 1, 2 and 3 return 10, 10 and 5 items,
                        // leaving datalist at 25 and page at 4; a further load-more gets an empty
                        // list and page stays 4.
                        page++;
                    } else {
                        // An empty or null list only stops the indicators.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadmore();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // A failure stops both indicators without touching page, so the next load-more retries the
        // same page.
        switch (methodTag) {
            case "getconnection":
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadmore();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_mine_connection;
    }

    @OnClick({R.id.rl_return_back,  R.id.tv_qianzai, R.id.tv_zhijie, R.id.tv_jianjie,
            R.id.tv_shaixuan, R.id.tv_crate_time, R.id.tv_scale})
    public void onViewClicked(View view) {
        // The three level tabs set level 0, 1 or 2, reset type, recolour the tabs and restart from
        // page 1.
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_qianzai:
                level=0;
                type=0;
                setTextviewBackground();
                getConnection();
                break;
            case R.id.tv_zhijie:
                level=1;
                type=0;
                setTextviewBackground();
                getConnection();
                break;
            case R.id.tv_jianjie:
                level=2;
                type=0;
                setTextviewBackground();
                getConnection();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    private void showDialog(ConnectionBean.PageBean.ListBean listBean) {
        // Because a non-null root is passed, the layout is attached to the new LinearLayout and
        // that LinearLayout is what gets returned; findViewById still finds the children inside
        // it.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_connection, new LinearLayout(this));
        ImageView view = dialogView.findViewById(R.id.img_headview);
        TextView tv_user_name = dialogView.findViewById(R.id.tv_user_name);
        TextView tv_weixin_number = dialogView.findViewById(R.id.tv_weixin_number);
        TextView tv_inviter_card = dialogView.findViewById(R.id.tv_inviter_card);
        TextView tv_lastmonthBenefit = dialogView.findViewById(R.id.tv_lastmonthBenefit);
        TextView tv_totalBenefit = dialogView.findViewById(R.id.tv_totalBenefit);
        TextView tv_crate_time = dialogView.findViewById(R.id.tv_crate_time);
        tv_user_name.setText(listBean.getNickname());
        if (listBean.getWechatOpenid() != null) {
            tv_weixin_number.setText(listBean.getWechatOpenid());
        } else {
            tv_weixin_number.setText("暂无");
        }
        tv_inviter_card.setText(String.valueOf(card_no));
        tv_lastmonthBenefit.setText("¥" + listBean.getLastMonthBenefit());
        tv_totalBenefit.setText("¥" + listBean.getTotalBenefit());
        tv_crate_time.setText(StringTools.convertData1(listBean.getCreateTime()));
        dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(dialogView);
        if (dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Size is a share of the screen: on a 1080x1920 display the dialog is 1080*78/100 = 842 px
        // wide and 1920*55/100 = 1056 px high. Multiplying before dividing keeps the int maths
        // from collapsing to 0, as 78/100 alone would.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams layoutP = dialog.getWindow().getAttributes();
        layoutP.gravity = Gravity.CENTER;
        layoutP.width = dm.widthPixels * 78 / 100;
        layoutP.height = dm.heightPixels * 55 / 100;
        dialog.onWindowAttributesChanged(layoutP);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Highlights the tab for level and toggles the panels: level 0 shows ll_tishi and hides
     * rl_tiaojian, while levels 1 and 2 do the opposite. Any other level leaves every view as it
     * was.
     */
    private void setTextviewBackground() {
        switch (level) {
            case 0:
                ll_tishi.setVisibility(View.VISIBLE);
                rl_tiaojian.setVisibility(View.GONE);
                tv_qianzai.setTextColor(Color.parseColor("#FFFFFF"));
                tv_zhijie.setTextColor(Color.parseColor("#333333"));
                tv_jianjie.setTextColor(Color.parseColor("#333333"));

                tv_qianzai.setBackgroundResource(R.drawable.shape_connection);
                tv_zhijie.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_jianjie.setBackgroundResource(R.drawable.shape_connection1_diselect);
                break;
            case 1:
                ll_tishi.setVisibility(View.GONE);
                rl_tiaojian.setVisibility(View.VISIBLE);
                tv_qianzai.setTextColor(Color.parseColor("#333333"));
                tv_zhijie.setTextColor(Color.parseColor("#FFFFFF"));
                tv_jianjie.setTextColor(Color.parseColor("#333333"));

                tv_qianzai.setBackgroundResource(R.drawable.shape_connection_diselect);
                tv_zhijie.setBackgroundColor(Color.parseColor("#EC0746"));
                tv_jianjie.setBackgroundResource(R.drawable.shape_connection1_diselect);
                break;
            case 2:
                ll_tishi.setVisibility(View.GONE);
                rl_tiaojian.setVisibility(View.VISIBLE);
                tv_qianzai.setTextColor(Color.parseColor("#333333"));
                tv_zhijie.setTextColor(Color.parseColor("#333333"));
                tv_jianjie.setTextColor(Color.parseColor("#FFFFFF"));

                tv_qianzai.setBackgroundResource(R.drawable.shape_connection_diselect);
                tv_zhijie.setBackgroundColor(Color.parseColor("#ECECEC"));
                tv_jianjie.setBackgroundResource(R.drawable.shape_connection1);
                break;
        }
    }

}

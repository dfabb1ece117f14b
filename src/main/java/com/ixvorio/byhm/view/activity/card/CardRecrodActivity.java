/*
 * Lists the user's card purchase records. init sets up the RecyclerView with a linear layout
 * manager, a SpaceItemDecoration(20, 0) and a CardRecordAdapter that shares datalist. onResume
 * empties that list and requests records for the stored user id, and showResult appends the
 * returned entries and refreshes the adapter. The buy button opens BuyCardActivity, and coming
 * back from it reloads the list through onResume.
 */
package com.ixvorio.byhm.view.activity.card;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.CardRecordAdapter;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.CardRecordBean;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.presenter.VipCardPresenter;
import com.ixvorio.byhm.utils.LogUtils;
import com.ixvorio.byhm.utils.SharedPreferencesHelper;
import com.ixvorio.byhm.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡记录
 */

public class CardRecrodActivity extends BaseActivity {


    @BindView(R.id.rl_return_back)
    RelativeLayout rl_return_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_card_blank)
    ImageView img_card_blank;
    @BindView(R.id.tv_buy_card)
    TextView tv_buy_card;

    private LinearLayoutManager linearLayoutManager; //线型布局管理者
    private CardRecordAdapter madapter;
    /**
     * Shared by reference with the adapter, so changes here appear only after
     * notifyDataSetChanged.
     */
    private List<CardRecordBean.DataBean.ListBean> datalist=new ArrayList<>();


    /**
     * Built when the field is initialised, so it is ready before onResume requests the records.
     */
    private VipCardPresenter vipCardPresenter = new VipCardPresenter(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_card_record;
    }

    @Override
    protected void init() {
        tv_title.setText("购卡记录");
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.addItemDecoration(new SpaceItemDecoration(20,0));
        madapter = new CardRecordAdapter(this, datalist);
        recyclerView.setAdapter(madapter);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing before each request stops records from doubling each time the screen resumes.
        // The adapter, created in init, is told at once, so the old rows disappear while loading.
        datalist.clear();
        madapter.notifyDataSetChanged();
        LoginBean loginBean = SharedPreferencesHelper.load(this, LoginBean.class);
        vipCardPresenter.getcardRecord(loginBean.getUserId());
    }

    @Override
    public void showResult(Object object, String methodTag) {
        switch (methodTag) {
            case "get_card_record":
                CardRecordBean cardRecordBean = (CardRecordBean) object;
                // A missing reply or an empty list adds nothing, so no rows are shown.
                if (cardRecordBean != null && cardRecordBean.getData() != null && cardRecordBean.getData().getList().size() > 0) {
                    List<CardRecordBean.DataBean.ListBean> list = cardRecordBean.getData().getList();
                    if (list != null && list.size() > 0) {
                        // Entries are appended in the order the server returns them.
                        for (CardRecordBean.DataBean.ListBean info : list) {
                            datalist.add(info);
                        }

                        LogUtils.d("TAG", "返回的记录是" + list.size());
                        madapter.notifyDataSetChanged();
                    }

                    madapter.notifyDataSetChanged();

                }

                break;

        }
    }

    @Override
    public void showError(ApiException exception, String tag) {

    }

    @OnClick({R.id.rl_return_back, R.id.tv_buy_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_return_back:
                finish();
                break;
            case R.id.tv_buy_card:
                // Opens the purchase screen; coming back runs onResume, which reloads the records.
                Intent intent = new Intent(CardRecrodActivity.this, BuyCardActivity.class);
                startActivity(intent);
                break;
        }
    }
}

/*
 * Lists a merchant's vouchers of one type in a paged, pull-to-refresh list with three filter tabs,
 * and lets the user add, edit or delete vouchers. Every list request goes through
 * VoucherPresenter.getVoucher with voucher_type, the selected tab (condition), merId, page and
 * PAGE_SIZE. Results come back through showResult or showError, keyed by the tags "get_voucher"
 * and "delete_voucher". Refreshing, switching tabs and onResume all restart the list: they clear
 * datalist, set page to 1 and request again. Load-more requests the current page, and each
 * successful response appends its items and advances page. onResume uses the adapter and the
 * refresh layout set up in init, so init must run before it.
 */
package com.ixvorio.byhm.view.activity.youhui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvorio.byhm.R;
import com.ixvorio.byhm.adapter.MyItemClickListener;
import com.ixvorio.byhm.adapter.VoucherAdapter;
import com.ixvorio.byhm.base.MyApplication;
import com.ixvorio.byhm.base.activity.BaseActivity;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.EorrBean;
import com.ixvorio.byhm.model.bean.VoucherListBean;
import com.ixvorio.byhm.presenter.VoucherPresenter;
import com.ixvorio.byhm.widget.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BussinessVoucherListActivity extends BaseActivity {
        /**
         * The three tab labels and their indicator views correspond to condition values 0, 1 and
         * 2, and setbackground recolors them.
         */
        @BindView(R.id.tv_text0)
        TextView tv_text0;
        @BindView(R.id.tv_text1)
        TextView tv_text1;
        @BindView(R.id.tv_text2)
        TextView tv_text2;
        @BindView(R.id.view_indicator0)
        View view_indicator0;
        @BindView(R.id.view_indicator1)
        View view_indicator1;
        @BindView(R.id.view_indicator2)
        View view_indicator2;
        @BindView(R.id.tv_right)
        TextView tv_right;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_return_back)
        RelativeLayout rl_return_back;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.smartRefresh)
        SmartRefreshLayout smartRefresh;
        private LinearLayoutManager linearLayoutManager;
        /**
         * The adapter is built over datalist itself, so changes to datalist appear only after one
         * of the adapter's notify calls.
         */
        private VoucherAdapter voucherAdapter;
        private int voucher_type;//0 代表 打折 1.代表 折上折 2.代表 满减优惠 3.代表 一口价 4.自定义
        private VoucherPresenter voucherPresenter = new VoucherPresenter(this, this);
        /**
         * The next page to request. It is reset to 1 when the list restarts and increased after
         * each successful get_voucher response.
         */
        private int page;
        /**
         * condition is the selected tab (0 to 2) and is sent with every request. deleteBean is the
         * item awaiting a delete response.
         */
        private int condition;
        private VoucherListBean.PageUtilBean.ListBean deleteBean;
        /**
         * Reassigned on every showDialog call. The cancel and confirm listeners read this field,
         * so they dismiss the dialog shown most recently.
         */
        private Dialog dialog;
        /**
         * Sent with each list request as the number of items per page.
         */
        private static final int PAGE_SIZE = 15;
        private List<VoucherListBean.PageUtilBean.ListBean> datalist = new ArrayList<>();
        /**
         * Read once in init and sent with every list request.
         */
        private String merId;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
        }


        @Override
        protected void initBundleData() {
                // voucher_type is -1 when the extra is missing. The title switch in init then sets
                // nothing, but -1 is still sent with every request.
                voucher_type = getIntent().getIntExtra("voucher_type", -1);
        }

        @Override
        protected void init() {
                merId = MyApplication.getMerid();
                tv_right.setVisibility(View.VISIBLE);
                tv_right.setBackground(null);
                // tv_right serves as the add button. onViewClicked opens
                // AddBussinessVoucherActivity from it.
                tv_right.setText("添加");
                // Maps voucher_type values 0 to 4 to a title. Any other value leaves the title as
                // the layout provides it.
                switch (voucher_type) {
                        case 0:
                                tv_title.setText("打折优惠");
                                break;
                        case 1:
                                tv_title.setText("折上折优惠");
                                break;
                        case 2:
                                tv_title.setText("满减优惠");
                                break;
                        case 3:
                                tv_title.setText("一口价优惠");
                                break;
                        case 4:
                                tv_title.setText("自定义优惠");
                                break;
                }
                linearLayoutManager = new LinearLayoutManager(this);
                recyclerView.setLayoutManager(linearLayoutManager);
                voucherAdapter = new VoucherAdapter(this, datalist);
                recyclerView.addItemDecoration(new SpaceItemDecoration(25, 0));
                recyclerView.setAdapter(voucherAdapter);
                // The tapped item is saved in deleteBean before the dialog opens, so the delete
                // response can find it later. position is used directly as an index into datalist.
                voucherAdapter.setdeleteListener(new MyItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                                VoucherListBean.PageUtilBean.ListBean listBean = datalist.get(position);
                                deleteBean = listBean;
                                if (listBean != null) {
                                        showDialog(listBean);
                                }
                        }
                });
                // Passes the item as the "databean" extra, which requires ListBean to be
                // Serializable or Parcelable. Returning from the edit screen triggers onResume,
                // which reloads the list.
                voucherAdapter.setChangelistener(new MyItemClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                                VoucherListBean.PageUtilBean.ListBean listBean = datalist.get(position);
                                if (listBean != null) {

                                        Intent intent = new Intent(BussinessVoucherListActivity.this, ChangeBussinessVoucherActivity.class);
                                        intent.putExtra("databean", listBean);
                                        startActivity(intent);
                                }
                        }
                });
                smartRefresh.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                                // Pull-to-refresh restarts the list from page 1 but keeps the
                                // currently selected tab.
                                page = 1;
                                datalist.clear();
                                voucherAdapter.notifyDataSetChanged();
                                voucherPresenter.getVoucher(voucher_type, condition, merId, page, PAGE_SIZE);
                        }
                });
                smartRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
                        @Override
                        public void onLoadmore(RefreshLayout refreshlayout) {
                                // No reset is needed here, because page already points to the next
                                // unread page. For example, after a refresh loads page 1, page is
                                // 2, so load-more asks for page 2.
                                voucherPresenter.getVoucher(voucher_type, condition, merId, page, PAGE_SIZE);
                        }
                });
        }

        @Override
        protected void onResume() {
                super.onResume();
                // Every resume, including the first display and each return from the add or edit
                // screens, switches back to tab 0 and reloads. The literal 0 here matches
                // condition.
                condition = 0;
                page = 1;
                setbackground();
                datalist.clear();
                voucherAdapter.notifyDataSetChanged();
                voucherPresenter.getVoucher(voucher_type, 0, merId, page, PAGE_SIZE);
        }

        @Override
        protected int getContentViewId() {
                return R.layout.activity_business_voucher_list;
        }

        @Override
        public void showResult(Object object, String methodTag) {
                try {
                        Gson gson = new Gson();
                        switch (methodTag) {
                                case "get_voucher":
                                        // The response is parsed from object.toString() as JSON,
                                        // so a null object or bad JSON throws and lands in the
                                        // catch below.
                                        VoucherListBean voucherListBean = gson.fromJson(object.toString(), VoucherListBean.class);
                                        // Code 0 counts as success. Any other code leaves datalist
                                        // and page unchanged, so the next load-more retries the
                                        // same page. Example: two full successful loads take page
                                        // from 1 to 3 and leave 30 items in datalist.
                                        if (voucherListBean != null && voucherListBean.getCode() == 0) {
                                                List<VoucherListBean.PageUtilBean.ListBean> list = voucherListBean.getPageUtil().getList();
                                                datalist.addAll(list);
                                                voucherAdapter.notifyDataSetChanged();
                                                page++;
                                        }
                                        // page advances only after a successful get_voucher
                                        // response. Both indicators are finished
                                        // whichever of refresh or load-more started the request.
                                        smartRefresh.finishRefresh();
                                        smartRefresh.finishLoadmore();
                                        break;
                                case "delete_voucher":
                                        EorrBean bean = gson.fromJson(object.toString(), EorrBean.class);
                                        if (bean != null && bean.getCode() == 0) {
                                                showToast(bean.getMsg());
                                                // Removes the item saved when the delete icon was
                                                // tapped, if it is still in the list.
                                                int index = datalist.indexOf(deleteBean);
                                                // indexOf matches by equals and returns -1 if the
                                                // list was reloaded after the tap, for example by a
                                                // tab switch. In that case nothing is removed.
                                                if (index >= 0) {
                                                        datalist.remove(index);
                                                        voucherAdapter.notifyItemRemoved(index);
                                                        voucherAdapter.notifyDataSetChanged();
                                                }

                                        }
                                        break;
                        }
                } catch (Exception e) {
                        // For list requests, both indicators are still finished after a failure,
                        // so the refresh or load-more spinner does not stay on screen.
                        e.printStackTrace();
                        if ("get_voucher".equals(methodTag)) {
                                smartRefresh.finishRefresh();
                                smartRefresh.finishLoadmore();
                        }
                }
        }

        @Override
        public void showError(ApiException e, String methodTag) {
                // Only list errors are handled here. A failed delete changes neither the list nor
                // deleteBean.
                switch (methodTag) {
                        case "get_voucher":
                                smartRefresh.finishRefresh();
                                smartRefresh.finishLoadmore();
                                break;
                }
        }


        /**
         * All five views share this one handler, which branches on the clicked view's id.
         */
        @OnClick({R.id.rl_return_back,  R.id.tv_right,R.id.rl0,R.id.rl1,R.id.rl2})
        public void onViewClicked(View view) {
                switch (view.getId()) {
                        // Each tab click sets condition first, so setbackground highlights the new
                        // tab and the request carries it. The literal 1 matches the reset page.
                        case R.id.rl0:
                                datalist.clear();
                                voucherAdapter.notifyDataSetChanged();
                                condition=0;
                                page = 1;
                                setbackground();
                                voucherPresenter.getVoucher(voucher_type, condition, merId, 1, PAGE_SIZE);
                                break;
                        case R.id.rl1:
                                datalist.clear();
                                voucherAdapter.notifyDataSetChanged();
                                condition=1;
                                page = 1;
                                setbackground();
                                voucherPresenter.getVoucher(voucher_type, condition, merId, 1, PAGE_SIZE);
                                break;
                        case R.id.rl2:
                                datalist.clear();
                                voucherAdapter.notifyDataSetChanged();
                                condition=2;
                                page = 1;
                                setbackground();
                                voucherPresenter.getVoucher(voucher_type, condition, merId, 1, PAGE_SIZE);
                                break;
                        case R.id.rl_return_back:
                                finish();
                                break;
                        case R.id.tv_right:

                                // Passes voucher_type on, so the add screen receives the same type
                                // as this list.
                                Intent intent = new Intent(this, AddBussinessVoucherActivity.class);
                                intent.putExtra("voucher_type", voucher_type);
                                startActivity(intent);
                                break;

                }
        }

        /**
         * 筛选tab栏选中状态
         */
        private void setbackground() {
                // First resets all three tabs to the unselected color and hides their indicators,
                // then highlights only the tab for condition. A condition outside 0 to 2 leaves no
                // tab highlighted.
                tv_text0.setTextColor(Color.parseColor("#666666"));
                tv_text1.setTextColor(Color.parseColor("#666666"));
                tv_text2.setTextColor(Color.parseColor("#666666"));
                view_indicator0.setVisibility(View.INVISIBLE);
                view_indicator1.setVisibility(View.INVISIBLE);
                view_indicator2.setVisibility(View.INVISIBLE);
                switch (condition) {
                        case 0:
                                tv_text0.setTextColor(Color.parseColor("#FF9F18"));
                                view_indicator0.setVisibility(View.VISIBLE);
                                break;
                        case 1:
                                tv_text1.setTextColor(Color.parseColor("#FF9F18"));
                                view_indicator1.setVisibility(View.VISIBLE);
                                break;
                        case 2:
                                tv_text2.setTextColor(Color.parseColor("#FF9F18"));
                                view_indicator2.setVisibility(View.VISIBLE);
                                break;
                }

        }

        /**
         * Builds a new confirmation dialog each time. Confirm dismisses it and sends a delete
         * request for listBean's id, and the reply arrives in showResult under "delete_voucher".
         */
        private void showDialog(VoucherListBean.PageUtilBean.ListBean listBean) {

                // The two-argument inflate attaches the layout to the given parent and returns
                // that parent. dialogView is therefore the new LinearLayout wrapping the layout,
                // and findViewById still reaches the buttons inside it.
                View dialogView = getLayoutInflater().inflate(R.layout.dialog_confirm_delete, new LinearLayout(this));
                TextView tv_confirm = dialogView.findViewById(R.id.tv_confirm);
                TextView tv_cancle = dialogView.findViewById(R.id.tv_cancle);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // The dialog field is assigned below before show, so it is set by
                                // the time any button can be clicked.
                                dialog.dismiss();
                        }
                });
                tv_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                dialog.dismiss();
                                voucherPresenter.deleteVoucher(listBean.getId());
                        }
                });
                dialog = new Dialog(this, R.style.DialogStyle);
                dialog.setContentView(dialogView);

                if (dialog.getWindow() != null) {
                        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);

                WindowManager.LayoutParams layoutP = dialog.getWindow().getAttributes();
                layoutP.gravity = Gravity.CENTER;
                // The dialog is 80% of the screen width. For example, a 1080-pixel-wide screen
                // gives 1080 * 80 / 100 = 864 pixels.
                layoutP.width = dm.widthPixels * 80 / 100;
                layoutP.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Applies the edited gravity, width and height to the dialog's window before it is
                // shown.
                dialog.onWindowAttributesChanged(layoutP);
                dialog.setCanceledOnTouchOutside(true);//点击对话框以外的地方可关闭对话框
                dialog.show();
        }
}

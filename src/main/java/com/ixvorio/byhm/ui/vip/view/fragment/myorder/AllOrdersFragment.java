/*
 * Lists the user's coupon orders page by page in a pull-to-refresh list and lets the user tick
 * orders and cancel them together. Refresh and load-more set page and call getDate, which sends
 * the status, limit, page and login credentials to the presenter, and the presenter answers
 * through showResult or showError. Item callbacks of type 3 and 4 add or remove an order in the
 * adapter's concelMap, adjust cancleMoney and message the handler, which shows or hides the cancel
 * bar. The cancel button opens a confirm dialog whose confirm sends the ticked order numbers; a
 * successful cancel clears the selection and reloads page 1.
 */
package com.ixvorio.byhm.ui.vip.view.fragment.myorder;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.vip.adapter.couponmyorder.VipCouponMyOderAdapter;
import com.ixvorio.byhm.ui.vip.model.bean.order.OrderCancelBean;
import com.ixvorio.byhm.ui.vip.model.bean.order.VipCouponOrderBean;
import com.ixvorio.byhm.ui.vip.model.bean.order.VipCouponOrderListBean;
import com.ixvorio.byhm.ui.vip.model.entity.OrderCancel;
import com.ixvorio.byhm.ui.vip.presenter.vip.CouponOrderPresenter;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.MyDailog;
import com.ixvorio.byhm.utils.RecyclerViewInitialize;
import com.ixvorio.byhm.view.activity.WebBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class AllOrdersFragment extends BaseFragment {
    RecyclerViewInitialize initialize = null;
    VipCouponMyOderAdapter adapter = null;
    CouponOrderPresenter presenter = null;
    LoginBean bean = null;
    /**
     * userId and token stay at 0 and empty when no login bean is stored, and requests are still
     * sent with those values.
     */
    int userId = 0;
    String token = "";
    /**
     * An empty status, where the sibling list fragments pass fixed codes such as "101" and "201".
     */
    String orderStatus = "";
    /**
     * Page size sent as a string, while showResult compares list sizes against the literal 20, so
     * the two must change together.
     */
    String limit = "20";

    /**
     * One-based page number: load-more raises it before the request, and showError takes the step
     * back if that request fails.
     */
    int page = 1;

    @BindView(R.id.recyclerView_my_order)
    RecyclerView recyclerViewMyOrder;
    @BindView(R.id.sl_my_order)
    SmartRefreshLayout slMyOrder;
    @BindView(R.id.lin_cancal)
    LinearLayout linCancal;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_cancel_money)
    TextView tvCancelMoney;
    /**
     * Created on first use and reused afterwards, while its content view is inflated anew each
     * time the dialog opens.
     */
    MyDailog dialogs2;

    @Override
    protected int getContentViewId() {
        return R.layout.fragmnet_my_order_list_layout;
    }

    @Override
    protected void init() {
        bean = LoginUtil.getLoginBean(getContext());
        if (bean != null) {
            token = bean.getToken();
            userId = bean.getUserId();
        }
        adapter = new VipCouponMyOderAdapter(getContext(), 1);
        initialize = new RecyclerViewInitialize(recyclerViewMyOrder, adapter, getContext());
        initialize.initializeVertical();
        // The cast throws ClassCastException if the host activity is not a BaseFragmentActivity.
        presenter = new CouponOrderPresenter(this, (BaseFragmentActivity) getActivity());
        slMyOrder.setEnableRefresh(true);
        slMyOrder.setEnableLoadmore(true);
        slMyOrder.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getDate();
            }
        });
        slMyOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showResult treat the reply as a first page and turn
                // load-more back on.
                page = 1;
                getDate();
            }
        });
        adapter.setItemListener(new VipCouponMyOderAdapter.VipCouponSetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapter, int position) {

            }

            @Override
            public void setItemOnListener(Object o) {

            }

            @Override
            public void setItemOnListener(Object o, int type) {
                // Opens the order detail screen, passing the order number and the payment method
                // converted to text.
                if (o instanceof VipCouponOrderBean) {
                    VipCouponOrderBean bean=(VipCouponOrderBean)o;
                    String data = bean.getOrderSn();
                    String comefrom = bean.getPaymentMethod() + "";
                    Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("action", 11);
                    intent.putExtra("data", data);
                    intent.putExtra("comefrom", comefrom);
                    startActivity(intent);
                }
            }

            @Override
            public void setItemOnListener(Object o, int type, int position) {
                // Type 3 marks an order under its adapter position and adds its price to the
                // running total, and type 4 unmarks it and subtracts the price. Any other type
                // changes nothing but still refreshes the bar below.
                if (type == 3) {
                    if (o instanceof VipCouponOrderBean) {
                        VipCouponOrderBean bean = (VipCouponOrderBean) o;
                        adapter.concelMap.put(position, bean);
                        if (!TextUtils.isEmpty(bean.getOrderPrice())) {
                            // An empty price is skipped and adds nothing. A non-numeric price
                            // makes new BigDecimal throw NumberFormatException.
                            BigDecimal money = new BigDecimal(bean.getOrderPrice().trim());
                            // Adding through BigDecimal keeps the sum exact in decimal: 0.1 plus
                            // 0.2 gives 0.3 here, where plain double addition gives
                            // 0.30000000000000004.
                            cancleMoney = BigDecimal.valueOf(cancleMoney).add(money).doubleValue();
                        }
                    }
                } else if (type == 4) {
                    if (o instanceof VipCouponOrderBean) {
                        VipCouponOrderBean bean = (VipCouponOrderBean) o;
                        if (adapter.concelMap.containsKey(position)) {
                            adapter.concelMap.remove(position);
                        }
                        if (!TextUtils.isEmpty(bean.getOrderPrice())) {
                            BigDecimal money = new BigDecimal(bean.getOrderPrice().trim());
                            cancleMoney = BigDecimal.valueOf(cancleMoney).subtract(money).doubleValue();
                        }
                    }
                }
                // The bar is updated through the handler message rather than by touching the views
                // inside the adapter callback.
                handler.sendEmptyMessage(0);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, so a loaded page is not appended again.
        page = 1;
        getDate();
    }

    /**
     * Every list load goes through here, so page must already hold the wanted page number before
     * it is called.
     */
    private void getDate() {
        presenter.getPrice(orderStatus, limit, page, userId, token);
    }

    /**
     * Running sum of the ticked orders' prices, stored as a double but added to and subtracted
     * from through BigDecimal.
     */
    double cancleMoney = 0d;

    // 0: update the cancel bar for the current selection; 1: reset it and reload after a cancellation
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // An empty selection also zeroes the total, so the next first tick starts
                    // again from 0.
                    if (adapter.concelMap.size()>0){
                        linCancal.setVisibility(View.VISIBLE);
                        // Example: ticking orders priced 12.5 and 7.5 shows " ￥ 20.0", because a
                        // double is appended with its decimal part.
                        tvCancelMoney.setText(" ￥ "+cancleMoney+"");
                    }else {
                        cancleMoney = 0d;
                        linCancal.setVisibility(View.GONE);
                    }
                    break;
                case 1:
                    cancleMoney = 0d;
                    linCancal.setVisibility(View.GONE);
                    // showResult set page to 1 before sending this message, so the reload starts
                    // from the first page.
                    getDate();
                    break;
            }
        }
    };


    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(Object object, String methodTag) {
        // Both spinners are stopped first, whatever kind of result arrived.
        setSmartRefreshLayout();
        if (object instanceof VipCouponOrderListBean) {
             VipCouponOrderListBean bean=(VipCouponOrderListBean)object;
            if (bean.getPage() != null) {
                if (bean.getPage().getList() != null) {
                    // addAll gets true for the first page and false for later ones; load-more is
                    // turned back on because a short earlier page may have switched it off.
                    if (page == 1) {
                        adapter.addAll(bean.getPage().getList(), true);
                        slMyOrder.setEnableLoadmore(true);
                    } else {
                        adapter.addAll(bean.getPage().getList(), false);
                    }
                    // A page shorter than 20 ends paging: with 13 items load-more is disabled and
                    // the end-of-list footer state is set; with exactly 20 it stays on, and the
                    // next page, even an empty one, ends it.
                    if (bean.getPage().getList().size() < 20) {
                        slMyOrder.setEnableLoadmore(false);
                        adapter.setState(1, "没有更多数据...", true);
                    } else {
                        adapter.setState(0, "0", true);
                    }
                } else {
                    // A null list is treated as the end of the data.
                    adapter.setState(1, "没有更多数据...", true);
                }
                adapter.notifyDataSetChanged();

            }
        }else  if (object instanceof OrderCancelBean){
            OrderCancelBean bean=(OrderCancelBean)object;
            // Only code 0 clears the selection; any other code leaves the ticked orders and the
            // bar as they are.
            if (bean.getCode()==0){
                page=1;
                // Map keys are positions in the old list, so the map is cleared before the reload
                // changes those positions.
                adapter.concelMap.clear();

                // Message 1 arrives 500 ms later and hides the bar, zeroes the total and reloads.
                handler.sendEmptyMessageDelayed(1,500);
            }
        }

    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // Undoes a failed load-more so the next pull asks for the same page again: if page 3
        // fails, page returns to 2. Page 1 is never lowered, and other method tags leave page
        // alone.
        if ("orderList".equals(methodTag) && page > 1) {
            page--;
        }
        setSmartRefreshLayout();
    }

    public void setSmartRefreshLayout() {
        // slMyOrder can be null when a reply arrives after the views have been unbound.
        if (slMyOrder != null) {
            slMyOrder.finishRefresh();
            slMyOrder.finishLoadmore();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {
        if (dialogs2 == null) {
            dialogs2 = new MyDailog(getActivity());
        }
        View view2_dailog = LayoutInflater.from(mContext).inflate(R.layout.dialog_vip_order_delete, null, false);
        TextView tv_confirm = (TextView) view2_dailog.findViewById(R.id.tv_confirm);
        TextView tv_cancle = (TextView) view2_dailog.findViewById(R.id.tv_cancle);
        TextView tv_content = (TextView) view2_dailog.findViewById(R.id.tv_content);
        // The count shown is the number of ticked positions held in the map.
        tv_content.setText("您确定取消已勾选的" + adapter.concelMap.size() + "个订单吗？");
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs2.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogs2.dismiss();
                // Confirming with nothing ticked only closes the dialog.
                if (adapter.concelMap.size()>0){
                    List<String> list=new ArrayList<>();
                    // Order numbers are collected in the map's key iteration order and sent with
                    // the token, wrapped in OrderCancel.
                    for(Integer key:adapter.concelMap.keySet()){
                        list.add(adapter.concelMap.get(key).getOrderSn());
                    }
                    presenter.cancel(new OrderCancel(list),token);
                }
            }
        });
        dialogs2.setContentView(view2_dailog);
        dialogs2.show();
        // The size is applied after show(); for example, a 1080 by 1920 display gives a 712 by 422
        // window, since the int cast truncates.
        Window dialogWindow = dialogs2.getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.getWidth() * 0.66);
        p.height = (int) (d.getHeight() * 0.22);
        dialogWindow.setAttributes(p);
    }
}

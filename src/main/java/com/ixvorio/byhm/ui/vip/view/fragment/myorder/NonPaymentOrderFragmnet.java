/*
 * Shows the signed-in user's unpaid orders (orderStatus "0") 20 at a time, and lets the user tick
 * orders and cancel them as a batch. Data is requested through presenter.getPrice, and the answers
 * come back in showResult or showError. Pull to refresh, the first resume and a successful cancel
 * all go back to page 1, while load more moves page forward. Item callbacks add ticked orders to
 * adapter.concelMap and keep a running price total in cancleMoney. Handler message 0 then shows or
 * hides the cancel bar, and message 1 reloads the list after a cancel.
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

/*
* 待支付订单列表
*/

public class NonPaymentOrderFragmnet extends BaseFragment {

    @BindView(R.id.recyclerView_my_order)
    RecyclerView recyclerViewMyOrder;
    @BindView(R.id.sl_my_order)
    SmartRefreshLayout slMyOrder;

    @BindView(R.id.lin_cancal)
    LinearLayout linCancal;
    @BindView(R.id.tv_cancel_money)
    TextView tvCancelMoney;
    @BindView(R.id.tv_cancel)//订单取消
            TextView tvCancel;
    /**
     * page is shared by refresh, load more, onResume, showError and a cancel, so each of them sets
     * it before getDate reads it.
     */
    RecyclerViewInitialize initialize=null;
    VipCouponMyOderAdapter adapter=null;
    CouponOrderPresenter presenter=null;
    LoginBean bean=null;
    int userId=0;
    String token="";
    String orderStatus="0";
    /**
     * Keep this in step with the literal 20 in showResult, which decides whether another page
     * exists.
     */
    String limit="20";
    int page=1;
    /**
     * Running total of the ticked orders' prices, summed through BigDecimal so that, for example,
     * 0.1 + 0.2 gives 0.3 instead of a float-drift value.
     */
    double cancleMoney=0.00;
    /**
     * The no-argument Handler runs handleMessage on the looper of the thread that builds the
     * fragment, so the view updates below happen there.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Sent after every tick or untick; once nothing is ticked, the total is forced
                    // back to zero so leftover rounding cannot show up again.
                    if(adapter.concelMap.size()>0){
                        linCancal.setVisibility(View.VISIBLE);
                        tvCancelMoney.setText(" ￥ "+cancleMoney);
                    }else {
                        cancleMoney=0.00;
                        linCancal.setVisibility(View.GONE);
                    }

                    break;
                // Sent 500 ms after a successful cancel, so the bar is hidden and page 1 is
                // reloaded.
                case 1:
                    cancleMoney=0.00;
                    linCancal.setVisibility(View.GONE);
                    getDate();
                    break;
            }
        }
    };
    MyDailog dialogs2=null;

    @Override
    protected int getContentViewId() {
        return R.layout.fragmnet_my_order_list_layout;
    }

    @Override
    protected void init() {
        // With no login, userId stays 0 and token stays empty, and requests are sent with those
        // values.
        bean= LoginUtil.getLoginBean(getContext());
        if(bean!=null){
            token=bean.getToken();
            userId=bean.getUserId();
        }
        adapter=new VipCouponMyOderAdapter(getContext(),1);
        initialize=new RecyclerViewInitialize(recyclerViewMyOrder,adapter,getContext());
        initialize.initializeVertical();
        presenter=new CouponOrderPresenter(this, (BaseFragmentActivity) getActivity());
        slMyOrder.setEnableRefresh(true);
        slMyOrder.setEnableLoadmore(true);
        slMyOrder.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request; showError steps it back if the "orderList"
                // call fails.
                page+=1;
                getDate();
            }
        });
        slMyOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                getDate();
            }
        });
        adapter.setItemListener(new VipCouponMyOderAdapter.VipCouponSetItemListener() {
            @Override
            public void setItemOnListener(RecyclerView.Adapter adapterB, int position) {


            }

            @Override
            public void setItemOnListener(Object o) {
            }

            @Override
            public void setItemOnListener(Object o, int type) {
                // Opens WebBaseActivity for the tapped order, passing its order number and its
                // payment method as a string.
                if (o instanceof VipCouponOrderBean) {
                        VipCouponOrderBean bean = (VipCouponOrderBean) o;
                        String data = bean.getOrderSn();
                        String comefrom=bean.getPaymentMethod()+"";
                        Intent intent = new Intent(getActivity(), WebBaseActivity.class);
                    intent.putExtra("action", 11);
                    intent.putExtra("data",data);
                    intent.putExtra("comefrom",comefrom);
                    startActivity(intent);
                }
            }

            @Override
            public void setItemOnListener(Object o, int type, int position) {
              // Type 3 records the order under its adapter position and adds its price; type 4
              // drops that position and subtracts the price. A price string that BigDecimal cannot
              // parse throws NumberFormatException.
              if(type==3){
                  if(o instanceof VipCouponOrderBean){
                      VipCouponOrderBean bean=(VipCouponOrderBean)o;
                      adapter.concelMap.put(position,bean);
                      if(!TextUtils.isEmpty(bean.getOrderPrice())){
                          BigDecimal  money=new BigDecimal(bean.getOrderPrice().trim());
                          cancleMoney= BigDecimal.valueOf(cancleMoney).add(money).doubleValue();
                      }
                  }
              }else if(type==4){
                  if(o instanceof VipCouponOrderBean){
                      VipCouponOrderBean bean=(VipCouponOrderBean)o;
                      if(adapter.concelMap.containsKey(position)){
                          adapter.concelMap.remove(position);
                      }
                      if(!TextUtils.isEmpty(bean.getOrderPrice())){
                          BigDecimal  money=new BigDecimal(bean.getOrderPrice().trim());
                          cancleMoney= BigDecimal.valueOf(cancleMoney).subtract(money).doubleValue();
                      }
                  }
              }
              // Sent for every callback type, so the cancel bar always matches the current
              // selection.
              handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    protected void initBundleData() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume, including a return from the order page, reloads page 1.
        page=1;
        getDate();
    }
    private void getDate(){
        presenter.getPrice(orderStatus,limit,page,userId,token);
    }
    @Override
    public void showResult(Object object, String methodTag) {
        // Both refresh and load-more spinners are stopped whatever the result type is.
        setSmartRefreshLayout();
        if(object instanceof VipCouponOrderListBean){
            VipCouponOrderListBean bean=(VipCouponOrderListBean) object;
            if(bean.getPage()!=null){
                if(bean.getPage().getList()!=null){
                    // Load more is turned back on for page 1, because an earlier short page may
                    // have turned it off below.
                    if(page==1){
                        adapter.addAll(bean.getPage().getList(),true);
                        slMyOrder.setEnableLoadmore(true);
                    }else {
                        adapter.addAll(bean.getPage().getList(),false);
                    }
                    // A page with fewer rows than the limit is the last one. For example, 13 rows
                    // turn load more off and set the "no more data" footer state.
                    if(bean.getPage().getList().size()<20){
                        slMyOrder.setEnableLoadmore(false);
                        adapter.setState(1,"没有更多数据...",true);
                    }else {
                        adapter.setState(0,"0",true);
                    }
                }else {
                    adapter.setState(1,"没有更多数据...",true);
                }

                adapter.notifyDataSetChanged();
            }
        }else if(object instanceof OrderCancelBean){
            OrderCancelBean bean=(OrderCancelBean)object;

            // Only response code 0 clears the selection; other codes leave the list and the ticked
            // orders as they are.
            if(bean.getCode()==0){
               page=1;
               adapter.concelMap.clear();
               handler.sendEmptyMessageDelayed(1,500);
            }

        }

    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // If a load more of page 3 fails, page goes back to 2, so the next load more asks for page
        // 3 again.
        if("orderList".equals(methodTag)&&page>1){
            page-=1;
        }
        setSmartRefreshLayout();
    }

    public void setSmartRefreshLayout(){
        // The layout view can be null when a response arrives while no view is bound.
        if(slMyOrder!=null){
            slMyOrder.finishRefresh();
            slMyOrder.finishLoadmore();
        }

    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        showDialog();

    }

    /**
     * 取消订单提示框
     */
    private void showDialog() {

        // The dialog object is reused, but its content is rebuilt on each showing so the order
        // count shown is current.
        if (dialogs2 == null) {
            dialogs2 = new MyDailog(getActivity());
        }
        View view2_dailog = LayoutInflater.from(mContext).inflate( R.layout.dialog_vip_order_delete, null, false);
        TextView tv_confirm = (TextView) view2_dailog.findViewById(R.id.tv_confirm);
        TextView tv_cancle = (TextView) view2_dailog.findViewById(R.id.tv_cancle);
        TextView tv_content = (TextView) view2_dailog.findViewById(R.id.tv_content);
        tv_content.setText("您确定取消已勾选的"+adapter.concelMap.size()+"个订单吗？");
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
                if(adapter.concelMap.size()>0){
                   List<String > list=new ArrayList<>();

                    // Collects the order number of every ticked order and sends them in a single
                    // cancel request.
                    for (Integer key :adapter.concelMap.keySet()) {
                        list.add(adapter.concelMap.get(key).getOrderSn());
                    }
                    presenter.cancel(new OrderCancel(list),token);
                }
            }
        });

        dialogs2.setContentView(view2_dailog);
        dialogs2.show();//显示对话框
        //设置弹窗大小
        Window dialogWindow = dialogs2.getWindow();
        WindowManager m = getActivity().getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        p.width = (int) (d.getWidth() * 0.66); // 宽度设置为屏幕的0.66
        p.height = (int) (d.getHeight() * 0.22); // 高度设置为屏幕的0.22
        dialogWindow.setAttributes(p);
    }
}

/*
 * Shows the user's orders for the fixed status "101" in a paged pull-to-refresh list, with no
 * selection or cancel actions. Refresh and load-more change page and call getDate, which sends
 * status, limit, page and login credentials to the presenter. The presenter replies through
 * showResult, which fills the adapter and decides whether more pages exist, or through showError,
 * which undoes a failed page step. onResume always restarts from page 1.
 */
package com.ixvorio.byhm.ui.vip.view.fragment.myorder;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.ixvorio.byhm.R;
import com.ixvorio.byhm.base.activity.BaseFragmentActivity;
import com.ixvorio.byhm.base.fragment.BaseFragment;
import com.ixvorio.byhm.http.exception.ApiException;
import com.ixvorio.byhm.model.bean.LoginBean;
import com.ixvorio.byhm.ui.vip.adapter.couponmyorder.VipCouponMyOderAdapter;
import com.ixvorio.byhm.ui.vip.model.bean.order.VipCouponOrderListBean;
import com.ixvorio.byhm.ui.vip.presenter.vip.CouponOrderPresenter;
import com.ixvorio.byhm.utils.LoginUtil;
import com.ixvorio.byhm.utils.RecyclerViewInitialize;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class CancelFragment extends BaseFragment {
    RecyclerViewInitialize initialize = null;
    VipCouponMyOderAdapter adapter = null;
    CouponOrderPresenter presenter = null;
    LoginBean bean = null;
    /**
     * userId and token keep 0 and empty when no login bean is stored, and the request is still
     * sent.
     */
    int userId = 0;
    String token = "";
    String orderStatus = "101";
    /**
     * showResult compares list sizes against the literal 20, so this value and that check must
     * change together.
     */
    String limit = "20";

    int page = 1;

    @BindView(R.id.recyclerView_my_order)
    RecyclerView recyclerViewMyOrder;
    @BindView(R.id.sl_my_order)
    SmartRefreshLayout slMyOrder;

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
                // Raised before the request, so getDate asks for the next page; showError lowers
                // it again on failure.
                page++;
                getDate();
            }
        });
        slMyOrder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so showResult handles the reply as a first page.
                page = 1;
                getDate();
            }
        });

    }

    private void getDate() {
        presenter.getPrice(orderStatus, limit, page, userId, token);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume.
        page = 1;
        getDate();
    }

    @Override
    public void showResult(Object object, String methodTag) {
        // Spinners are stopped before the reply is inspected, even when it is not a list result.
        setSmartRefreshLayout();
        if (object instanceof VipCouponOrderListBean) {
            VipCouponOrderListBean bean=(VipCouponOrderListBean)object;
            if (bean.getPage() != null) {
                if (bean.getPage().getList() != null) {
                    // The first page passes true to addAll and switches load-more back on, because
                    // an earlier short page may have turned it off.
                    if (page == 1) {
                        adapter.addAll(bean.getPage().getList(), true);
                        slMyOrder.setEnableLoadmore(true);
                    } else {
                        adapter.addAll(bean.getPage().getList(), false);
                    }
                    // Fewer than 20 items, for example 7, disables load-more and sets the
                    // end-of-list footer; exactly 20 keeps paging on until a later page comes back
                    // short.
                    if (bean.getPage().getList().size() < 20) {
                        slMyOrder.setEnableLoadmore(false);
                        adapter.setState(1, "没有更多数据...", true);
                    } else {
                        adapter.setState(0, "0", true);
                    }
                } else {
                    // A null list counts as the end of the data.
                    adapter.setState(1, "没有更多数据...", true);
                }
                adapter.notifyDataSetChanged();

            }
        }
    }

    @Override
    public void showError(ApiException e, String methodTag) {
        // A failed load-more of page 4 puts page back to 3, so the next pull retries page 4; page
        // 1 is never lowered.
        if ("orderList".equals(methodTag) && page > 1) {
            page--;
        }
        setSmartRefreshLayout();
    }

    public void setSmartRefreshLayout() {
        // The field is null once the ViewBinding's unbind has cleared it, so a late reply does not
        // touch a released view.
        if (slMyOrder != null) {
            slMyOrder.finishRefresh();
            slMyOrder.finishLoadmore();
        }
    }
}

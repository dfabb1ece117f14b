/*
 * Wraps one page of coupon orders: the list sits under page, so callers read getPage().getList().
 */
package com.ixvorio.byhm.ui.vip.model.bean.order;

import java.util.List;

public class VipCouponOrderListBean {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<VipCouponOrderBean> list;

        public List<VipCouponOrderBean> getList() { return list; }
    }
}

/*
 * Carries errno and errmsg, with the merchant list nested twice: the outer data object holds a
 * data list, so callers read getData().getData().
 */
package com.ixvorio.byhm.ui.storequery.model.bean.home;

import java.util.List;

/** Reply of /api/merchant/filterQuery. */
public class MerchantDateListBean {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() { return errno; }
    public String getErrmsg() { return errmsg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<MerchantBean> data;

        public List<MerchantBean> getData() { return data; }
    }
}

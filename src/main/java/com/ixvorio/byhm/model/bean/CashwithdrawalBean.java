/*
 * Holds a paged list of records, each an amount kept as text plus a creation time as a long;
 * reading goes getPage, then getList, then each entry's getters.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class CashwithdrawalBean {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String amount;
            private long createTime;

            public String getAmount() { return amount; }

            public long getCreateTime() { return createTime; }
        }
    }
}

/*
 * Holds a paged list of entries, each with a numeric type, a profit kept as text and a creation
 * time.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class IncomeBean {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            /** 1 = income */
            private int type;
            private String profit;
            private long createTime;

            /**
             * Returns the raw number; only 1 is named on the field, and other values are left to
             * the caller.
             */
            public int getType() { return type; }
            public String getProfit() { return profit; }
            public long getCreateTime() { return createTime; }
        }
    }
}

/*
 * Response model for purchase records: data holds a list of items with card name, price text and
 * creation time, which CardRecordAdapter displays.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class CardRecordBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String cardName;
            /**
             * Kept as text and shown as received, after the "￥" prefix.
             */
            private String orderPrice;
            /**
             * Passed to StringTools.convertData1 for display.
             */
            private long createTime;

            public String getCardName() { return cardName; }

            public String getOrderPrice() { return orderPrice; }

            public long getCreateTime() { return createTime; }
        }
    }
}

/*
 * Holds a voucher list reply: a code and a page whose list holds ListBean entries. Each entry has
 * an id plus the same field names as NewVoucherBean, but reads type as an int and the amount
 * fields as doubles. Only ListBean implements Serializable, so a single entry can be serialized
 * while the outer wrappers cannot.
 */
package com.ixvorio.byhm.model.bean;

import java.io.Serializable;
import java.util.List;

public class VoucherListBean {
    private int code;
    private PageUtilBean pageUtil;

    public int getCode() { return code; }
    public PageUtilBean getPageUtil() { return pageUtil; }

    public static class PageUtilBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean implements Serializable {
            private int id;
            private String merid;
            /** 0 打折, 1 折上折, 2 满减, 3 一口价, 4 自定义 */
            private int type;
            private String name;
            private String detail;
            /**
             * Doubles left unset read as 0.0, so a field an offer type does not use looks like a
             * zero amount rather than a missing one.
             */
            private double discount;
            private double preferential;
            private double privilege;
            private double enoughAmount;
            private double verticalReduction;
            private double fixedPrice;
            private String fixedPriceDetails;
            private String remarks;
            /**
             * Longs left unset read as 0; nothing here checks that start precedes end.
             */
            private long useStartDate;
            private long useEndDate;

            public int getId() { return id; }
            public String getMerid() { return merid; }
            public int getType() { return type; }
            public String getName() { return name; }
            public String getDetail() { return detail; }
            public double getDiscount() { return discount; }
            public double getPreferential() { return preferential; }
            public double getPrivilege() { return privilege; }
            public double getEnoughAmount() { return enoughAmount; }
            public double getVerticalReduction() { return verticalReduction; }
            public double getFixedPrice() { return fixedPrice; }
            public String getFixedPriceDetails() { return fixedPriceDetails; }
            public String getRemarks() { return remarks; }
            public long getUseStartDate() { return useStartDate; }
            public long getUseEndDate() { return useEndDate; }
        }
    }
}

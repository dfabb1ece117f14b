/*
 * Holds a merchant change request reply: errno, errmsg and a DataBean with the request's id,
 * status, a category name and the merchant data after and before the change. MerchantBean adds
 * nothing to MerchantInfoBean's, and BeforeDataBean adds nothing to AfterDataBean, so both
 * snapshots have the same shape.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class MerchantInfoModifyBean {
    private int errno;
    private String errmsg;
    private DataBean data;

    public int getErrno() { return errno; }
    public String getErrmsg() { return errmsg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /** id of the change request */
        private int id;
        /** 0 pending, 1 approved, 2 rejected */
        private int status;
        /**
         * Public with no getter, so it is read as a field.
         */
        public String categoryName;
        private AfterDataBean afterData;
        private BeforeDataBean beforeData;

        public int getId() { return id; }
        public int getStatus() { return status; }
        public AfterDataBean getAfterData() { return afterData; }
        public BeforeDataBean getBeforeData() { return beforeData; }

        public static class MerchantBean extends MerchantInfoBean.DataBean.MerchantBean {
        }

        public static class AfterDataBean {
            private MerchantBean merchant;
            private List<String> imgUrls;

            public MerchantBean getMerchant() { return merchant; }
            public List<String> getImgUrls() { return imgUrls; }
        }

        public static class BeforeDataBean extends AfterDataBean {
        }
    }
}

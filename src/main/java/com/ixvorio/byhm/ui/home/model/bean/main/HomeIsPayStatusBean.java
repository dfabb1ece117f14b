/*
 * Holds the reply that tells whether the user has an unpaid order: an errno plus a data object
 * carrying isPayStatus.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

public class HomeIsPayStatusBean {
    private int errno;
    private DataBean data;

    public int getErrno() { return errno; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /** 1 = an unpaid order exists */
        private int isPayStatus;

        public int getIsPayStatus() { return isPayStatus; }
    }
}

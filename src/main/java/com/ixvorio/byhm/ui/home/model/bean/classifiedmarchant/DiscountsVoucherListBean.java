/*
 * Holds only the remarks text of one voucher entry.
 */
package com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant;

public class DiscountsVoucherListBean {
    private String remarks;

    public String getRemarks() { return remarks; }
}

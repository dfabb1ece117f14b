/*
 * One voucher of a nearby shop; only its remarks text is kept.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

public class NearShopListVoucherListBean {
    private String remarks;

    public String getRemarks() { return remarks; }
}

package com.ixvorio.byhm.model.bean;

/** Request body of /api/voucher/newUpdate: the fields of NewVoucherBean plus the offer's id. */
public class ChangeNewVoucherBean extends NewVoucherBean {
    private String id;

    public void setId(String id) { this.id = id; }
}

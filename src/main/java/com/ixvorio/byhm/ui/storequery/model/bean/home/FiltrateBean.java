package com.ixvorio.byhm.ui.storequery.model.bean.home;

/** A store filter entry: audit status (2 不通过, 3 缺资料) or store status (0 营业中, 1 休息中, 2 已关闭). */
public class FiltrateBean {
    private String name;
    private String status;
    private String storeStatus;

    public FiltrateBean(String name, String status, String storeStatus) {
        this.name = name;
        this.status = status;
        this.storeStatus = storeStatus;
    }

    public String getName() { return name; }
    public String getStatus() { return status; }
    public String getStoreStatus() { return storeStatus; }
}

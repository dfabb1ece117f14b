/*
 * One merchant row of the store query: id, name, address and category name, each read from the
 * reply.
 */
package com.ixvorio.byhm.ui.storequery.model.bean.home;

public class MerchantBean {
    private int id;
    private String name;
    private String address;
    private String categoryName;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAddress() { return address; }
    public String getCategoryName() { return categoryName; }
}

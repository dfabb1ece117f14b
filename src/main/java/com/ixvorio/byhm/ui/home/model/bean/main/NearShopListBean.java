/*
 * One nearby shop as read from the home reply: id, name, category name, county and address, two
 * image strings (facadePhoto and icon), a recommend flag, the distance and a list of vouchers with
 * their remarks.
 */
package com.ixvorio.byhm.ui.home.model.bean.main;

import java.util.List;

public class NearShopListBean {
    private int id;
    private String name;
    private String categoryName;
    private String county;
    private String address;
    private String facadePhoto;
    private String icon;
    /**
     * Boxed, so it can be null, where the int fields can only hold a number.
     */
    private Integer isRecommend;
    /** metres */
    private int distance;
    private List<NearShopListVoucherListBean> voucherList;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getCategoryName() { return categoryName; }
    public String getCounty() { return county; }
    public String getAddress() { return address; }
    public String getFacadePhoto() { return facadePhoto; }
    public String getIcon() { return icon; }
    public Integer getIsRecommend() { return isRecommend; }
    public int getDistance() { return distance; }
    public List<NearShopListVoucherListBean> getVoucherList() { return voucherList; }
}

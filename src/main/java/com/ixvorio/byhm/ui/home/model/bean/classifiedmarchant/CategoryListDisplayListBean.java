/*
 * Holds one list row: id, name, two image strings, county, a recommend flag, grade, distance and a
 * list of voucher entries.
 */
package com.ixvorio.byhm.ui.home.model.bean.classifiedmarchant;

import java.util.List;

public class CategoryListDisplayListBean {
    private int id;
    private String name;
    private String facadePhoto;
    private String icon;
    private String county;
    /**
     * isRecommend, grade and distance are boxed, so each can be null and needs a null check before
     * unboxing.
     */
    private Integer isRecommend;
    private Double grade;
    /** metres */
    private Integer distance;
    private List<DiscountsVoucherListBean> voucherList;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getFacadePhoto() { return facadePhoto; }
    public String getIcon() { return icon; }
    public String getCounty() { return county; }
    public Integer getIsRecommend() { return isRecommend; }
    public Double getGrade() { return grade; }
    public Integer getDistance() { return distance; }
    public List<DiscountsVoucherListBean> getVoucherList() { return voucherList; }
}

/*
 * Collects the fields of a new offer through setters. Every value except the two use dates is a
 * String, so amounts go out as text, and nothing here checks which fields suit the chosen type or
 * that the start date precedes the end.
 */
package com.ixvorio.byhm.model.bean;

/** Request body of /api/voucher/newSave; Gson sends the field names as keys. */
public class NewVoucherBean {
    /**
     * merid, type, name and detail have setters but no getters, so code holding this object cannot
     * read them back.
     */
    private String merid;
    /** 0 打折, 1 折上折, 2 满减, 3 一口价, 4 自定义 */
    private String type;
    private String name;
    private String detail;
    /**
     * Strings never set stay null, and Gson leaves null fields out by default, so unused fields
     * are absent from the body.
     */
    private String discount;
    private String preferential;
    private String privilege;
    private String enoughAmount;
    private String verticalReduction;
    private String fixedPrice;
    private String fixedPriceDetails;
    private String remarks;
    /**
     * Unset, these longs stay 0 and, being primitives, are still written as 0.
     */
    private long useStartDate;
    private long useEndDate;

    public void setMerid(String merid) { this.merid = merid; }
    public void setType(String type) { this.type = type; }
    public void setName(String name) { this.name = name; }
    public void setDetail(String detail) { this.detail = detail; }
    public String getDiscount() { return discount; }
    public void setDiscount(String discount) { this.discount = discount; }
    public String getPreferential() { return preferential; }
    public void setPreferential(String preferential) { this.preferential = preferential; }
    public String getPrivilege() { return privilege; }
    public void setPrivilege(String privilege) { this.privilege = privilege; }
    public String getEnoughAmount() { return enoughAmount; }
    public void setEnoughAmount(String enoughAmount) { this.enoughAmount = enoughAmount; }
    public String getVerticalReduction() { return verticalReduction; }
    public void setVerticalReduction(String verticalReduction) { this.verticalReduction = verticalReduction; }
    public String getFixedPrice() { return fixedPrice; }
    public void setFixedPrice(String fixedPrice) { this.fixedPrice = fixedPrice; }
    public String getFixedPriceDetails() { return fixedPriceDetails; }
    public void setFixedPriceDetails(String fixedPriceDetails) { this.fixedPriceDetails = fixedPriceDetails; }
    public String getRemarks() { return remarks; }
    public void setRemarks(String remarks) { this.remarks = remarks; }
    public long getUseStartDate() { return useStartDate; }
    public void setUseStartDate(long useStartDate) { this.useStartDate = useStartDate; }
    public long getUseEndDate() { return useEndDate; }
    public void setUseEndDate(long useEndDate) { this.useEndDate = useEndDate; }
}

package com.ixvorio.byhm.ui.storequery.model.bean.home;

/** The city and county picked in the store query's region panel. */
public class SelectLocationBean {
    private String city;
    private String county;

    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCounty() { return county; }
    public void setCounty(String county) { this.county = county; }
}

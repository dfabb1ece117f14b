/*
 * Holds an address split into province, city, district and street, with latitude and longitude
 * kept as text.
 */
package com.ixvorio.byhm.model.bean;

public class AdressBean {
    private String province;
    private String city;
    private String district;
    private String street;
    /**
     * Coordinates are strings, so callers must parse them before doing any arithmetic.
     */
    private String latitude;
    private String longitude;

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public void setStreet(String street) { this.street = street; }
    public String getLatitude() { return latitude; }
    public void setLatitude(String latitude) { this.latitude = latitude; }
    public String getLongitude() { return longitude; }
    public void setLongitude(String longitude) { this.longitude = longitude; }
}

/*
 * Holds the operating center's info reply: code and errmsg, and under data the user part (area and
 * super card number) and the business area part (province, city, county).
 */
package com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter;

public class OperatingCenterInfoBean {
    private int code;
    private String errmsg;
    private DataBean data;

    public int getCode() { return code; }
    public String getErrmsg() { return errmsg; }
    public DataBean getData() { return data; }

    /**
     * The two parts are separate objects, so either can be null while the other is set.
     */
    public static class DataBean {
        private UserInfoVoBean userInfoVo;
        private BusinessAreaVoBean businessAreaVo;

        public UserInfoVoBean getUserInfoVo() { return userInfoVo; }
        public BusinessAreaVoBean getBusinessAreaVo() { return businessAreaVo; }
    }

    public static class UserInfoVoBean {
        private String area;
        private String superCardNo;

        public String getArea() { return area; }
        public String getSuperCardNo() { return superCardNo; }
    }

    /**
     * Province, city and county come as three separate strings, not one joined place name.
     */
    public static class BusinessAreaVoBean {
        private String province;
        private String city;
        private String county;

        public String getProvince() { return province; }
        public String getCity() { return city; }
        public String getCounty() { return county; }
    }
}

/*
 * Holds a merchant record with its media in a reply that also carries errno, errmsg and msg.
 * DataBean groups a MerchantBean, two string lists and a QualificationBean of eight string fields.
 * Every class in the tree implements Serializable and the nested ones are static, so the whole
 * object can be written as one serialized graph. MerchantBean has setters for every field but id
 * and uploader, so a record can be edited in place, while QualificationBean has getters only.
 */
package com.ixvorio.byhm.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared in these classes, so the runtime computes one from each class's
 * shape; adding or removing a field changes it, and bytes written before such a change no longer
 * read back.
 */
public class MerchantInfoBean implements Serializable {
    /**
     * Unset primitives read as 0 and unset references as null, so a reply without errno looks like
     * errno 0.
     */
    private int errno;
    private String errmsg;
    /**
     * msg is public and has no getter, unlike errmsg, so callers read the field directly.
     */
    public String msg;
    private DataBean data;

    public int getErrno() { return errno; }
    public String getErrmsg() { return errmsg; }
    public DataBean getData() { return data; }
    /**
     * Stores the given object itself, not a copy, so later edits through either reference show in
     * both.
     */
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean implements Serializable {
        private MerchantBean merchant;
        private List<String> imgUrls;
        /**
         * Only a getter exists for this list, unlike imgUrls, which setImgUrls can replace.
         */
        private List<String> otherQualication;
        private QualificationBean qualification;

        public MerchantBean getMerchant() { return merchant; }
        public void setMerchant(MerchantBean merchant) { this.merchant = merchant; }
        public List<String> getImgUrls() { return imgUrls; }
        public void setImgUrls(List<String> imgUrls) { this.imgUrls = imgUrls; }
        public List<String> getOtherQualication() { return otherQualication; }
        public QualificationBean getQualification() { return qualification; }

        public static class MerchantBean implements Serializable {
            /**
             * id and uploader have getters but no setters, so they keep the values read in.
             */
            private int id;
            /** 0 under review, 1 approved, 2 rejected; -1 = local draft */
            private int status;
            private String name;
            /**
             * category and categoryName have separate setters and nothing here keeps them in step,
             * so changing one leaves the other as it was.
             */
            private int category;
            private String categoryName;
            private String province;
            private String city;
            private String county;
            private String address;
            /**
             * facadePhoto and bizLicence also exist in QualificationBean as separate fields;
             * setting them here leaves the QualificationBean values unchanged.
             */
            private String facadePhoto;
            private String bizLicence;
            private String contact;
            private String contactTel;
            private String inviterName;
            private String inveteMobile;
            private String mobile;
            private String remarks;
            private String introduce;
            private String openTime;
            private int storeType;
            private int timeRange;
            /**
             * Coordinates are kept as strings and are not parsed or range-checked here.
             */
            private String lat;
            private String lng;
            private String uploader;

            public int getId() { return id; }
            public int getStatus() { return status; }
            /**
             * Any int is stored; the values listed on the field, including -1, are not enforced.
             */
            public void setStatus(int status) { this.status = status; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public int getCategory() { return category; }
            public void setCategory(int category) { this.category = category; }
            public String getCategoryName() { return categoryName; }
            public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
            public String getProvince() { return province; }
            public void setProvince(String province) { this.province = province; }
            public String getCity() { return city; }
            public void setCity(String city) { this.city = city; }
            public String getCounty() { return county; }
            public void setCounty(String county) { this.county = county; }
            public String getAddress() { return address; }
            public void setAddress(String address) { this.address = address; }
            public String getFacadePhoto() { return facadePhoto; }
            public void setFacadePhoto(String facadePhoto) { this.facadePhoto = facadePhoto; }
            public String getBizLicence() { return bizLicence; }
            public void setBizLicence(String bizLicence) { this.bizLicence = bizLicence; }
            public String getContact() { return contact; }
            public void setContact(String contact) { this.contact = contact; }
            public String getContactTel() { return contactTel; }
            public void setContactTel(String contactTel) { this.contactTel = contactTel; }
            public String getInviterName() { return inviterName; }
            public void setInviterName(String inviterName) { this.inviterName = inviterName; }
            public String getInveteMobile() { return inveteMobile; }
            public void setInveteMobile(String inveteMobile) { this.inveteMobile = inveteMobile; }
            public String getMobile() { return mobile; }
            public void setMobile(String mobile) { this.mobile = mobile; }
            public String getRemarks() { return remarks; }
            public void setRemarks(String remarks) { this.remarks = remarks; }
            public String getIntroduce() { return introduce; }
            public void setIntroduce(String introduce) { this.introduce = introduce; }
            public String getOpenTime() { return openTime; }
            public void setOpenTime(String openTime) { this.openTime = openTime; }
            public int getStoreType() { return storeType; }
            public void setStoreType(int storeType) { this.storeType = storeType; }
            public int getTimeRange() { return timeRange; }
            public void setTimeRange(int timeRange) { this.timeRange = timeRange; }
            public String getLat() { return lat; }
            public void setLat(String lat) { this.lat = lat; }
            public String getLng() { return lng; }
            public void setLng(String lng) { this.lng = lng; }
            public String getUploader() { return uploader; }
        }

        /**
         * Getters only: after reading, these eight strings cannot be changed through this class.
         */
        public static class QualificationBean implements Serializable {
            private String frontIdCard;
            private String reverseIdCard;
            private String handinIdCard;
            private String bizLicence;
            private String permitsAccounts;
            private String facadePhoto;
            private String checkoutCounterPhoto;
            private String businessPhoto;

            public String getFrontIdCard() { return frontIdCard; }
            public String getReverseIdCard() { return reverseIdCard; }
            public String getHandinIdCard() { return handinIdCard; }
            public String getBizLicence() { return bizLicence; }
            public String getPermitsAccounts() { return permitsAccounts; }
            public String getFacadePhoto() { return facadePhoto; }
            public String getCheckoutCounterPhoto() { return checkoutCounterPhoto; }
            public String getBusinessPhoto() { return businessPhoto; }
        }
    }
}

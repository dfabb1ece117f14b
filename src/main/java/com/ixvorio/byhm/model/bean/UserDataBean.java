/*
 * Holds a user profile: id, nickname, gender, contact and inviter details, region, address, a
 * nested UserProfitVoBean and four boxed numbers. Only nickname and gender have setters, so they
 * alone can be changed after reading.
 */
package com.ixvorio.byhm.model.bean;

import com.ixvorio.byhm.ui.mine.model.bean.UserProfitVoBean;

public class UserDataBean {
    /**
     * id is a primitive, so it reads as 0 when unset.
     */
    private int id;
    private String nickname;
    /** 0 男, 1 女 */
    private int gender;
    private String mobile;
    private String superiorName;
    private String inviterMobile;
    private String inviterLevelName;
    private String region;
    private String address;
    private UserProfitVoBean userProfitVo;
    /**
     * These four are Integer, not int, so a missing value stays null; unboxing a null one into an
     * int throws NullPointerException.
     */
    private Integer fullVipNum;
    private Integer isFake;
    private Integer partnerLevel;
    private Integer agencyStatus;

    public int getId() { return id; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public String getMobile() { return mobile; }
    public String getSuperiorName() { return superiorName; }
    public String getInviterMobile() { return inviterMobile; }
    public String getInviterLevelName() { return inviterLevelName; }
    public String getRegion() { return region; }
    public String getAddress() { return address; }
    public UserProfitVoBean getUserProfitVo() { return userProfitVo; }
    public Integer getFullVipNum() { return fullVipNum; }
    public Integer getIsFake() { return isFake; }
    public Integer getPartnerLevel() { return partnerLevel; }
    public Integer getAgencyStatus() { return agencyStatus; }
}

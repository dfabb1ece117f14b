/*
 * Holds a login reply: a code, a token, user identifiers, account flags and profile fields. Only
 * level_id, type, isActive, cardType and isFake have setters, so these five can be changed after
 * the reply is read while every other field keeps the value read in.
 */
package com.ixvorio.byhm.model.bean;

public class LoginBean {
    /**
     * Primitive fields left unset read as 0 or false and strings as null, so a reply missing a key
     * cannot be told apart from one sending that default.
     */
    private int code;
    private String token;
    private int userId;
    private int seq;
    private int level_id;
    /** 6 = merchant */
    private int type;
    private int isActive;
    private int cardType;
    private int card_no;
    private int isFake;
    private String mobile;
    private String nickname;
    /** 0 男, 1 女 */
    private int gender;
    private String realName;
    private String province;
    private String city;
    private String county;
    private boolean showExpireTimeMsg;
    private boolean inviter;

    public int getCode() { return code; }
    public String getToken() { return token; }
    public int getUserId() { return userId; }
    public int getSeq() { return seq; }
    public int getLevel_id() { return level_id; }
    public void setLevel_id(int level_id) { this.level_id = level_id; }
    public int getType() { return type; }
    /**
     * Any int is stored; the value 6 named on the field is not checked here.
     */
    public void setType(int type) { this.type = type; }
    public int getIsActive() { return isActive; }
    public void setIsActive(int isActive) { this.isActive = isActive; }
    public int getCardType() { return cardType; }
    public void setCardType(int cardType) { this.cardType = cardType; }
    public int getCard_no() { return card_no; }
    public int getIsFake() { return isFake; }
    public void setIsFake(int isFake) { this.isFake = isFake; }
    public String getMobile() { return mobile; }
    public String getNickname() { return nickname; }
    public int getGender() { return gender; }
    public String getRealName() { return realName; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCounty() { return county; }
    public boolean isShowExpireTimeMsg() { return showExpireTimeMsg; }
    public boolean isInviter() { return inviter; }
}

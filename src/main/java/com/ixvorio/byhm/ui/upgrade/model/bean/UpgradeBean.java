/*
 * Plain holder that Gson fills from the upgrade endpoint's JSON body in UpgradePresenter; its
 * fields carry no logic beyond getters and setters, and any int field missing from the JSON stays
 * 0.
 */
package com.ixvorio.byhm.ui.upgrade.model.bean;

public class UpgradeBean {

    private String notice;
    private String msg;
    /**
     * This and rightsUrl are image addresses that UpgradeFragment loads only when they are
     * non-empty.
     */
    private String upgradeUrl;
    private int agencyApplyId;
    /**
     * A value of 1 sends the apply click straight to the action 19 page, provided level_id is at
     * least 1.
     */
    private int isPayStatus;
    /**
     * Kept as a String and shown after the current-level label only when non-empty.
     */
    private String level;
    private int inviterCardNo;
    private int cardType;
    private String message;
    private String inviteMobile;
    /**
     * Values 0 and 1 each set their own button text and can route the apply click to the status
     * page, which receives this value.
     */
    private int checkStatus;
    /**
     * Read only when checkStatus is neither 0 nor 1; a value of 1 opens the confirm dialog showing
     * message, any other value opens the action 20 page.
     */
    private int isCheck;
    /**
     * UpgradePresenter passes the bean to the view only when this is 0; otherwise it toasts msg if
     * msg is non-empty.
     */
    private int code;
    private String rightsUrl;
    /**
     * Boxed, so it stays null when the JSON omits it, unlike the int fields, which stay 0.
     */
    private Integer applyLevel;

    public Integer getApplyLevel() {
        return applyLevel;
    }

    public void setApplyLevel(Integer apply) {
        this.applyLevel = apply;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getInviterCardNo() {
        return inviterCardNo;
    }

    public void setInviterCardNo(int inviterCardNo) {
        this.inviterCardNo = inviterCardNo;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getInviteMobile() {
        return inviteMobile;
    }

    public void setInviteMobile(String inviteMobile) {
        this.inviteMobile = inviteMobile;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsPayStatus() {
        return isPayStatus;
    }

    public void setIsPayStatus(int isPayStatus) {
        this.isPayStatus = isPayStatus;
    }

    public int getAgencyApplyId() {
        return agencyApplyId;
    }

    public void setAgencyApplyId(int agencyApplyId) {
        this.agencyApplyId = agencyApplyId;
    }

    public String getRightsUrl() {
        return rightsUrl;
    }

    public void setRightsUrl(String rightsUrl) {
        this.rightsUrl = rightsUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}

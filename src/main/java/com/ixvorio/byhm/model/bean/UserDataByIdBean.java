/*
 * Holds five int account fields with getters only, each reading as 0 when absent.
 */
package com.ixvorio.byhm.model.bean;

public class UserDataByIdBean {
    private int isActive;
    private int cardType;
    private int levelId;
    private int type;
    private int isFake;

    public int getIsActive() { return isActive; }
    public int getCardType() { return cardType; }
    public int getLevelId() { return levelId; }
    public int getType() { return type; }
    public int getIsFake() { return isFake; }
}

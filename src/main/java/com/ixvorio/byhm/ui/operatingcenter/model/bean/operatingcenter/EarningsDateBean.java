/*
 * Carries a set of earnings and withdrawal amounts as independent mutable properties, each a boxed
 * Double with a plain getter and setter and no checks or arithmetic between them. Nothing here
 * derives one amount from another, so any relation, such as a total covering its parts, holds only
 * if the code that fills the object keeps it.
 */
package com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter;

/**
 * Every field is a boxed Double that starts as null until its setter runs, so a caller that
 * unboxes a getter result into a double gets a NullPointerException for any amount never set.
 */
public class EarningsDateBean {
    /**
     * 总收益
     */
    private Double totalProfit;

    /**
     * 今天的收益
     */

    private Double dayProfit;
    /**
     * 昨天的收益
     */

    private Double yesterdayProfit;
    /**
     * 上周末的收益
     */

    private Double lastWeekendProfit;
    /**
     * 本月收益
     */

    private Double monthProfit;
    /**
     * 达标奖金
     */

    private Double bonus;
    /**
     * 发展规益
     */

    private Double developingProfit;
    /**
     * 管理收益
     */

    private Double manageProfit;
    /**
     * 可提现金额
     */

    private Double withdrawCash;
    /**
     * 正在提现金额
     */

    private Double withdrawingCash;

    /**
     * Returns the stored value as given; it is not summed from the daily, monthly or other fields.
     */
    public Double getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(Double totalProfit) {
        this.totalProfit = totalProfit;
    }

    public Double getDayProfit() {
        return dayProfit;
    }

    public void setDayProfit(Double dayProfit) {
        this.dayProfit = dayProfit;
    }

    public Double getYesterdayProfit() {
        return yesterdayProfit;
    }

    public void setYesterdayProfit(Double yesterdayProfit) {
        this.yesterdayProfit = yesterdayProfit;
    }

    public Double getLastWeekendProfit() {
        return lastWeekendProfit;
    }

    public void setLastWeekendProfit(Double lastWeekendProfit) {
        this.lastWeekendProfit = lastWeekendProfit;
    }

    public Double getMonthProfit() {
        return monthProfit;
    }

    public void setMonthProfit(Double monthProfit) {
        this.monthProfit = monthProfit;
    }

    public Double getBonus() {
        return bonus;
    }

    public void setBonus(Double bonus) {
        this.bonus = bonus;
    }

    public Double getDevelopingProfit() {
        return developingProfit;
    }

    public void setDevelopingProfit(Double developingProfit) {
        this.developingProfit = developingProfit;
    }

    public Double getManageProfit() {
        return manageProfit;
    }

    public void setManageProfit(Double manageProfit) {
        this.manageProfit = manageProfit;
    }

    public Double getWithdrawCash() {
        return withdrawCash;
    }

    /**
     * Setting the withdrawable amount leaves the in-progress withdrawal amount untouched; the
     * class keeps no link between the two.
     */
    public void setWithdrawCash(Double withdrawCash) {
        this.withdrawCash = withdrawCash;
    }

    public Double getWithdrawingCash() {
        return withdrawingCash;
    }

    public void setWithdrawingCash(Double withdrawingCash) {
        this.withdrawingCash = withdrawingCash;
    }

}

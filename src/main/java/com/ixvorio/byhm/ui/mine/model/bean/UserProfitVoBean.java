/*
 * Holds a user's profit summary: an int level, a nested block of money figures, and two lists of
 * partner levels and level descriptions. Getters and setters pass references through without
 * copying, so a list given to or read from this bean is shared with the caller.
 */
package com.ixvorio.byhm.ui.mine.model.bean;

import java.util.List;

public class UserProfitVoBean {


    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * Primitive int, so it reads 0 until set, never null.
     */
    private int userLevel;
    private ProfitVoBean profitVo;
    /**
     * Boxed Integer elements may be null, and the list itself is null until set.
     */
    private List<Integer> partnerLevelList;
    private List<String> levelDescList;

    public ProfitVoBean getProfitVo() {
        return profitVo;
    }

    public void setProfitVo(ProfitVoBean profitVo) {
        this.profitVo = profitVo;
    }

    public List<Integer> getPartnerLevelList() {
        return partnerLevelList;
    }

    public void setPartnerLevelList(List<Integer> partnerLevelList) {
        this.partnerLevelList = partnerLevelList;
    }

    public List<String> getLevelDescList() {
        return levelDescList;
    }

    public void setLevelDescList(List<String> levelDescList) {
        this.levelDescList = levelDescList;


    }

    /**
     * Money figures, all boxed Double, so each reads null until set; unboxing an unset figure into
     * a double throws NullPointerException, so callers must check for null before arithmetic or
     * formatting.
     */
    public static class ProfitVoBean {

        private Double totalProfit;
        private Double dayProfit;
        private Double yesterdayProfit;
        private Double lastWeekendProfit;
        private Double monthProfit;
        private Double bonus;
        private Double developingProfit;
        private Double manageProfit;
        /**
         * Like the profit fields, these use plain get and set with no validation, so negative or
         * NaN values are stored exactly as given.
         */
        private Double withdrawCash;
        private Double withdrawingCash;



        public Double getWithdrawCash() {
            return withdrawCash;
        }

        public void setWithdrawCash(Double withdrawCash) {
            this.withdrawCash = withdrawCash;
        }

        public Double getWithdrawingCash() {
            return withdrawingCash;
        }

        public void setWithdrawingCash(Double withdrawingCash) {
            this.withdrawingCash = withdrawingCash;
        }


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
    }
}

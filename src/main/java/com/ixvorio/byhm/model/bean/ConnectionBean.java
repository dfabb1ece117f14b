/*
 * Holds a page of records: the page gives a total count and a list of entries, each with a
 * nickname, an id string, two benefit sums as text, a creation time, an invite count, a mobile
 * number and a level id.
 */
package com.ixvorio.byhm.model.bean;

import java.util.List;

public class ConnectionBean {
    private PageBean page;

    public PageBean getPage() { return page; }

    public static class PageBean {
        /**
         * Read apart from the list, so nothing here ties it to list.size().
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() { return totalCount; }
        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String nickname;
            private String wechatOpenid;
            /**
             * Benefit sums come as strings and are not parsed here.
             */
            private String lastMonthBenefit;
            private String totalBenefit;
            private long createTime;
            private int inviteNum;
            private String mobile;
            private int levelId;

            public String getNickname() { return nickname; }
            public String getWechatOpenid() { return wechatOpenid; }
            public String getLastMonthBenefit() { return lastMonthBenefit; }
            public String getTotalBenefit() { return totalBenefit; }
            public long getCreateTime() { return createTime; }
            public int getInviteNum() { return inviteNum; }
            public String getMobile() { return mobile; }
            public int getLevelId() { return levelId; }
        }
    }
}

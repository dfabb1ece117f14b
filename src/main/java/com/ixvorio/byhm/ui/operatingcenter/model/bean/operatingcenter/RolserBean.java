/*
 * Holds a code, an errmsg and a list of entries, each pairing a level with a status; one list can
 * mix several levels and statuses.
 */
package com.ixvorio.byhm.ui.operatingcenter.model.bean.operatingcenter;

import java.util.List;

public class RolserBean {
    private int code;
    private String errmsg;
    private List<ListBean> list;

    public int getCode() { return code; }
    public String getErrmsg() { return errmsg; }
    public List<ListBean> getList() { return list; }

    public static class ListBean {
        /** 2 运营商, 3 区/县, 4 市, 5 省 */
        private int level;
        /** 1 approved, 0 pending */
        private int status;

        public int getLevel() { return level; }
        public int getStatus() { return status; }
    }
}

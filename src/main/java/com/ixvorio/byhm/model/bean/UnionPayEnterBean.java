package com.ixvorio.byhm.model.bean;

public class UnionPayEnterBean {

    /**
     * code : 0
     * data : {"applyStatus":"未申请商户号","push":true}
     * msg : 尚未填写银联联系人，是否去填写？
     */

    public int code;
    public DataBean data;
    public String msg;

    /**
     * The sample has push true, with a prompt text in the outer msg.
     */
    public static class DataBean {
        /**
         * applyStatus : 未申请商户号
         * push : true
         */

        public String applyStatus;
        /**
         * false when the reply omits it.
         */
        public boolean push;
    }
}

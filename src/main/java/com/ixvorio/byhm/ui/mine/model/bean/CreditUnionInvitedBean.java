/*
 * Carries a code and msg for the call as a whole, and under data the invite QR code URL, the
 * poster image URL, a title and a second msg.
 */
package com.ixvorio.byhm.ui.mine.model.bean;

/** Reply of /api/image/poster/inviter: the invitation poster. */
public class CreditUnionInvitedBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String qrcodeInviteUrl;
        private String inivteImageUrl;
        private String title;
        /**
         * Separate from the outer msg: this one sits inside data.
         */
        private String msg;

        public String getQrcodeInviteUrl() { return qrcodeInviteUrl; }
        public String getInivteImageUrl() { return inivteImageUrl; }
        public String getTitle() { return title; }
        public String getMsg() { return msg; }
    }
}

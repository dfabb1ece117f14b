/*
 * Serializable holder for an image URL, a mobile number, merchant data and upload progress.
 */
package com.ixvorio.byhm.model.bean;

import java.io.Serializable;

public class InvitationHelperBean implements Serializable {
    public String imgeUrl;
    public String mobile;
    public MerchantInfoBean.DataBean dataBean;
    public int uploader;//上传进度

}

// Stand-in for the ChinaUMS unified pay SDK's UnifyPayRequest: the channel ("01" WeChat, "02" Alipay) and the server's pay data.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    public String payChannel;
    public String payData;
}

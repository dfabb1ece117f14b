// Stand-in for the ChinaUMS unified pay SDK's WXPayResultListener; the app only stores one.
package com.chinaums.pppay.unify;

public interface WXPayResultListener {
}

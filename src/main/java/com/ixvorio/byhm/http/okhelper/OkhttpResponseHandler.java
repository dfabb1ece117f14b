/*
 * Base Handler that turns messages into callbacks by msg.what: 0 (success) and 1 (failure) pass
 * arg1 as a code and obj as a String, 2 reports a connection failure, and 3 passes an Integer
 * download progress; any other value is ignored.
 */
package com.ixvorio.byhm.http.okhelper;

import android.os.Handler;
import android.os.Message;

/**
 * Describe:接口请求Handler
 */

public abstract class OkhttpResponseHandler extends Handler {
    public abstract void onExecuteSSuccess(int code, String obj);
    public abstract void onExecuteFail(int code, String obj);
    public abstract void onOkhttpFail();

    /**
     * 头标志
     * 0正确
     * 1错误返回
     * 2连接失败,执行onOkhttpFail()
     * 3文件下载进度
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what==0){
            onExecuteSSuccess(msg.arg1,(String) msg.obj);
        }else if (msg.what==1){
            onExecuteFail(msg.arg1,(String) msg.obj);
        }else if (msg.what==2){
            msg.obj="网络连接失败...";
            onOkhttpFail();
        }else if (msg.what==3){
            // obj must be a non-null Integer here, or unboxing it throws.
            onDownloading((Integer) msg.obj);
        }
    }
    /**
     * 文件下载进度
     * Integer obj 当前进度
     */
    public void onDownloading(int  currentLength){
    }
}

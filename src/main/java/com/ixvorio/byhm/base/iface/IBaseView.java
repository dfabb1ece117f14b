package com.ixvorio.byhm.base.iface;

import com.ixvorio.byhm.http.exception.ApiException;

/**
 * Every callback except showToast carries the path of its request, so one view can tell several
 * requests apart.
 */
public interface IBaseView {
    /**
     * 显示错误信息
     *
     * @param e
     */
    void showError(ApiException e, String path);

    /**
     * 显示结果
     *
     * @param data
     */
    void showResult(Object data, String path);

    /**
     * 显示数据加载中
     */
    void showLoading(String path);

    /**
     * 关闭数据加载中
     */
    void closeLoading(String path);

    /**
     * 显示自定义消息
     *
     * @param msg
     */
    void showToast(String msg);

}

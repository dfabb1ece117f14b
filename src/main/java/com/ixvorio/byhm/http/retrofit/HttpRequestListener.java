/*
 * Callback contract with a single operation, cancel, for stopping a request.
 */
package com.ixvorio.byhm.http.retrofit;

/**
 * 请求回调
 */

public interface HttpRequestListener {

    void cancel();
}

package com.ixvorio.byhm.http.exception;

import retrofit2.HttpException;

/**
 * A failed request: the HTTP status (or -1 when no answer came) and the message shown to the user.
 */
public class ApiException extends Exception {
    private final int code;
    private final String msg;

    public ApiException(Throwable cause) {
        super(cause);
        if (cause instanceof HttpException) {
            code = ((HttpException) cause).code();
            msg = "服务器错误(" + code + ")";
        } else {
            code = -1;
            msg = "网络连接失败，请稍后重试";
        }
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

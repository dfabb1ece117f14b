// Stand-in for com.yhao.floatwindow's PermissionListener (the in-app stand-in window asks for no permission).
package com.yhao.floatwindow;

public interface PermissionListener {
    void onSuccess();

    void onFail();
}

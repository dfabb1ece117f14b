// Stand-in for SmartRefreshLayout's (1.0.x) RefreshLayout interface: the members the app calls on it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout finishLoadmore(int delayed);
}

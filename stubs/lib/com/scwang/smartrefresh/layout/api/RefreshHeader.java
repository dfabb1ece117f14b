// Stand-in for SmartRefreshLayout's (1.0.x) RefreshHeader: the view shown above the content while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(int... colors);

    /** Told when a refresh starts (true) and ends (false). */
    void setActive(boolean active);
}

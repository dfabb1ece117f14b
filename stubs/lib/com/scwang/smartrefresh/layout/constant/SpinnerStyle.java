// Stand-in for SmartRefreshLayout's (1.0.x) SpinnerStyle; the stand-in lays its header and footer out in line with the content (Translate).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}

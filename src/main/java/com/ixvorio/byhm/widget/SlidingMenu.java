/*
 * A horizontal scroll row whose menu counts as open as soon as it has scrolled right of the start
 * by any amount, and which closes by scrolling back to 0.
 */
package com.ixvorio.byhm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 侧滑菜单项：内容在左，菜单在右，左滑露出菜单
 */
public class SlidingMenu extends HorizontalScrollView {

    public SlidingMenu(Context context) {
        super(context);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
    }
}

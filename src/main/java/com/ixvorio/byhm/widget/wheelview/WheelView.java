package com.ixvorio.byhm.widget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮选择器
 */
public class WheelView extends NumberPicker {

    private List<String> items = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The items can only be scrolled, not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /**
     * The items are copied. An empty list shows one blank row and selects nothing.
     */
    public void setItems(List<String> items, int initialIndex) {
        this.items = new ArrayList<>(items);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(this.items.size() - 1, 0));
        setDisplayedValues(this.items.isEmpty() ? new String[]{""} : this.items.toArray(new String[0]));
        setValue(initialIndex);
        setWrapSelectorWheel(false);
    }

    /**
     * Null when there are no items.
     */
    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    public int getSelectedPosition() {
        return items.isEmpty() ? -1 : getValue();
    }
}

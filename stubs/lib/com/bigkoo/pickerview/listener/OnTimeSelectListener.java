// Stand-in for com.bigkoo.pickerview's OnTimeSelectListener: handed the chosen Date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}

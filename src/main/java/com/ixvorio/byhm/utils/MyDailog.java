/*
 * A Dialog in the app's MyDialog style that ignores exceptions thrown while showing, with two
 * helpers that reposition its window, either as a full-width sheet at the bottom or wrapped to its
 * content in the top-right corner.
 */
package com.ixvorio.byhm.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ixvorio.byhm.R;

public class MyDailog extends Dialog {

	Context mContext;
	public MyDailog(Context context) {
		super(context, R.style.MyDialog);
		mContext = context;
	}

	/**
	 * Any exception from super.show() is dropped, so a failure means the dialog simply doesn't
	 * appear.
	 */
	@Override
	public void show() {
		try {
			super.show();
		} catch (Exception e) {
			
		}
	}

	public void setweizhi() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.BOTTOM;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		final View view = this.getWindow().getDecorView();
		// Clearing the decor view padding lets the content reach the full screen width instead of
		// being inset.
		view.setPadding(0, 0, 0, 0);
		this.getWindow().setAttributes(lp);
	}

	public void setweizhiTOP() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.TOP | Gravity.RIGHT;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		final View view = this.getWindow().getDecorView();
		// A right padding of 26 pixels keeps the content off the right edge of the screen.
		view.setPadding(0, 0, 26, 0);
		this.getWindow().setAttributes(lp);
		// This runs after setAttributes, so the window gravity ends as TOP|RIGHT, matching the
		// value set above.
		this.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);
	}


}

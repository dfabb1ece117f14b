// Stand-in for com.yhao.floatwindow: the given view floats over each resumed activity's window (in-app only) at the given
// screen ratios, hidden over the filtered activities; it can be dragged (move type 3 slides it back to the nearer side),
// and a tap reaches the view's own click listener.
package com.yhao.floatwindow;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FloatWindow {
    private static final Map<String, FloatWindow> windows = new HashMap<>();

    private final Builder b;
    private int x;
    private int y;
    private boolean shown;
    private int started;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get(String tag) {
        return windows.get(tag);
    }

    public void updateY(int y) {
        this.y = y;
        b.view.setY(y);
    }

    private FloatWindow(Builder builder) {
        b = builder;
        x = builder.x;
        y = builder.y;
        final int slop = ViewConfiguration.get(b.context).getScaledTouchSlop();
        b.view.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getRawX();
                        downY = e.getRawY();
                        startX = x;
                        startY = y;
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                        if (!dragging && Math.hypot(dx, dy) < slop) return false;
                        if (!dragging) {
                            dragging = true;
                            MotionEvent cancel = MotionEvent.obtain(e);
                            cancel.setAction(MotionEvent.ACTION_CANCEL);
                            v.onTouchEvent(cancel);
                            cancel.recycle();
                        }
                        x = startX + (int) dx;
                        y = startY + (int) dy;
                        v.setX(x);
                        v.setY(y);
                        if (b.stateListener != null) b.stateListener.onPositionUpdate(x, y);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!dragging) return false;
                        dragging = false;
                        if (b.moveType == 3) slide(v);
                        return true;
                }
                return false;
            }
        });
        ((Application) b.context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (b.filterShow == Arrays.asList(b.filter).contains(activity.getClass())) attach(activity);
                else detach();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--started == 0 && b.stateListener != null) b.stateListener.onBackToDesktop();
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void slide(View v) {
        int screenWidth = b.context.getResources().getDisplayMetrics().widthPixels;
        x = x + v.getWidth() / 2 < screenWidth / 2 ? b.slideLeftMargin : screenWidth - v.getWidth() - b.slideRightMargin;
        if (b.stateListener != null) b.stateListener.onMoveAnimStart();
        v.animate().x(x).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (b.stateListener != null) {
                    b.stateListener.onMoveAnimEnd();
                    b.stateListener.onPositionUpdate(x, y);
                }
            }
        }).start();
    }

    private void attach(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (b.view.getParent() != decor) {
            if (b.view.getParent() != null) ((ViewGroup) b.view.getParent()).removeView(b.view);
            decor.addView(b.view, new FrameLayout.LayoutParams(b.width, b.height));
        }
        b.view.setX(x);
        b.view.setY(y);
        if (!shown) {
            shown = true;
            if (b.stateListener != null) b.stateListener.onShow();
        }
    }

    private void detach() {
        if (b.view.getParent() != null) ((ViewGroup) b.view.getParent()).removeView(b.view);
        if (shown) {
            shown = false;
            if (b.stateListener != null) b.stateListener.onHide();
        }
    }

    public static class Builder {
        private final Context context;
        private View view;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int x;
        private int y;
        private int moveType;
        private int slideLeftMargin;
        private int slideRightMargin;
        private boolean filterShow;
        private Class<?>[] filter = new Class<?>[0];
        private String tag = "default_float_window_tag";
        private ViewStateListener stateListener;

        private Builder(Context context) {
            this.context = context;
        }

        /** screenType 0 is a ratio of the screen width, 1 of its height. */
        private int screenSize(int screenType) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return screenType == 0 ? dm.widthPixels : dm.heightPixels;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int screenType, float ratio) {
            x = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setY(int screenType, float ratio) {
            y = (int) (screenSize(screenType) * ratio);
            return this;
        }

        public Builder setMoveType(int moveType, int slideLeftMargin, int slideRightMargin) {
            this.moveType = moveType;
            this.slideLeftMargin = slideLeftMargin;
            this.slideRightMargin = slideRightMargin;
            return this;
        }

        /** Only false is supported: the view floats inside the app. */
        public Builder setDesktopShow(boolean show) {
            return this;
        }

        /** show true: only over these activities; false: over all others. */
        public Builder setFilter(boolean show, Class<?>... activities) {
            filterShow = show;
            filter = activities;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener listener) {
            stateListener = listener;
            return this;
        }

        /**
         * The listener is kept nowhere and never called, while the library calls onSuccess or
         * onFail when it asks for the overlay permission.
         */
        public Builder setPermissionListener(PermissionListener listener) {
            return this;
        }

        public void build() {
            // A tag already in the map is silently replaced here, and a missing view only fails in
            // the constructor; the library's build throws IllegalArgumentException for a tag
            // already in use or for no view set.
            windows.put(tag, new FloatWindow(this));
        }
    }
}

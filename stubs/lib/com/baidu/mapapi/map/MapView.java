// Stand-in for the Baidu map SDK's MapView (a map renderer): draws nothing; a drag moves the kept centre as a map would
// (Web Mercator scale at the kept zoom), a tap reports the point under it.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * Only the first pointer is read and touches never change the zoom, so a drag pans and a tap
 * clicks, whereas the SDK view also zooms by gesture.
 */
public class MapView extends View {
    private static final double METRES_PER_DEGREE = 111320;
    private final BaiduMap map = new BaiduMap();
    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showScaleControl(boolean show) {
    }

    public void showZoomControls(boolean show) {
    }

    /**
     * These lifecycle calls do nothing here, while the SDK view pauses, resumes and releases its
     * map rendering through them.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The point dx, dy pixels from the centre. */
    private LatLng offset(LatLng centre, float zoom, float dx, float dy) {
        double metresPerPixel = 156543.03 * Math.cos(Math.toRadians(centre.latitude)) / Math.pow(2, zoom) / getResources().getDisplayMetrics().density;
        return new LatLng(centre.latitude - dy * metresPerPixel / METRES_PER_DEGREE,
                centre.longitude + dx * metresPerPixel / (METRES_PER_DEGREE * Math.cos(Math.toRadians(centre.latitude))));
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        MapStatus status = map.getMapStatus();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) < touchSlop) return true;
                if (!dragging) {
                    dragging = true;
                    map.changeStart(BaiduMap.REASON_GESTURE);
                }
                map.change(new MapStatus(offset(status.target, status.zoom, lastX - e.getX(), lastY - e.getY()), status.zoom));
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.changeFinish();
                } else {
                    performClick();
                    if (map.clickListener != null) {
                        map.clickListener.onMapClick(offset(status.target, status.zoom, e.getX() - getWidth() / 2f, e.getY() - getHeight() / 2f));
                    }
                }
                return true;
        }
        return true;
    }
}

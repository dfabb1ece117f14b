/*
 * A drawable Shape that paints only the four edges of its bounds, with each edge's thickness taken
 * from the matching field of a RectF. A zero field skips that edge, and an all-zero border draws
 * nothing. Edges are drawn as filled rectangles, or as dashed stroked lines when the constructor
 * got a positive dash width and gap.
 */
package com.ixvorio.byhm.widget;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.shapes.Shape;

/**
 * 线性边框
 */
public class BorderShape extends Shape {

    private RectF mBorder = null;
    private DashPathEffect mPathEffect = null;
    private Path mPath = null;

    public BorderShape(RectF border, float dashWidth, float dashGap) {
        // The constructor keeps the given RectF itself, while setBorder copies into its own
        // instance. Dashing can only be turned on here, since setBorder never creates the path
        // effect or path.
        if (0 != border.left || 0 != border.top || 0 != border.right || 0 != border.bottom) {
            mBorder = border;
            if (dashWidth > 0 && dashGap > 0) {
                mPathEffect = new DashPathEffect(new float[]{dashWidth, dashGap}, 0);
                mPath = new Path();
            }
        }
    }

    public BorderShape(RectF border) {
        this(border, 0, 0);
    }

    public void setBorder(RectF border) {
        if (0 == border.left && 0 == border.top && 0 == border.right && 0 == border.bottom) {
            mBorder = null;
        } else {
            if (null == mBorder) {
                mBorder = new RectF(border);
            } else {
                mBorder.set(border);
            }
        }
    }

    public RectF getBorder(RectF border) {
        if (null != mBorder && null != border) {
            border.set(mBorder);
        }
        return border;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        if (null != mBorder) {

            final float w = getWidth();
            final float h = getHeight();

            // A null path effect means solid mode; mPath exists only in dash mode, which is why
            // initPath is reached only from the dash branch.
            if (null == mPathEffect) {

                // Draw solid style border.
                if (mBorder.left > 0) {
                    canvas.drawRect(0, 0, mBorder.left, h, paint);
                }
                if (mBorder.top > 0) {
                    canvas.drawRect(0, 0, w, mBorder.top, paint);
                }
                if (mBorder.right > 0) {
                    canvas.drawRect(w - mBorder.right, 0, w, h, paint);
                }
                if (mBorder.bottom > 0) {
                    canvas.drawRect(0, h - mBorder.bottom, w, h, paint);
                }

            } else {

                // Draw dash style border.
                if (paint.getPathEffect() != mPathEffect) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setPathEffect(mPathEffect);
                }
                if (mBorder.left > 0) {
                    paint.setStrokeWidth(mBorder.left);
                    // Each dashed line runs half its stroke width in from the edge, so the stroke
                    // lies inside the bounds. For example, left = 4 puts the line at x = 2 and
                    // covers x 0 to 4.
                    initPath(mBorder.left / 2, 0, mBorder.left / 2, h);
                    canvas.drawPath(mPath, paint);
                }

                if (mBorder.top > 0) {
                    paint.setStrokeWidth(mBorder.top);
                    initPath(0, mBorder.top / 2, w, mBorder.top / 2);
                    canvas.drawPath(mPath, paint);
                }
                if (mBorder.right > 0) {
                    paint.setStrokeWidth(mBorder.right);
                    initPath(w - mBorder.right / 2, 0, w - mBorder.right / 2, h);
                    canvas.drawPath(mPath, paint);
                }
                if (mBorder.bottom > 0) {
                    paint.setStrokeWidth(mBorder.bottom);
                    initPath(0, h - mBorder.bottom / 2, w, h - mBorder.bottom / 2);
                    canvas.drawPath(mPath, paint);
                }
            }
        }
    }

    private void initPath(float x1, float y1, float x2, float y2) {
        mPath.reset();
        mPath.moveTo(x1, y1);
        mPath.lineTo(x2, y2);
    }

}

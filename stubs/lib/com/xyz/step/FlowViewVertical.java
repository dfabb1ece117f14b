// Stand-in for com.xyz.step.FlowViewVertical: a vertical step line of `total` nodes, the first `progress` marked done, with optional texts.
package com.xyz.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FlowViewVertical extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int total;
    private String[] texts;
    private String[] times;

    public FlowViewVertical(Context context) {
        this(context, null);
    }

    public FlowViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress, int total, String[] texts, String[] times) {
        this.progress = progress;
        this.total = total;
        this.texts = texts;
        this.times = times;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total <= 0) return;
        float r = 5 * getResources().getDisplayMetrics().density;
        float cx = getPaddingLeft() + r;
        float top = getPaddingTop() + r;
        float step = total > 1 ? (getHeight() - getPaddingBottom() - r - top) / (total - 1) : 0;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(cx - r / 4, top, cx + r / 4, top + step * (total - 1), paint);
        for (int i = 0; i < total; i++) {
            float cy = top + step * i;
            paint.setColor(i < progress ? 0xffff6600 : Color.LTGRAY);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setColor(Color.DKGRAY);
            if (texts != null && i < texts.length) canvas.drawText(texts[i], cx + 3 * r, cy + r, paint);
            if (times != null && i < times.length) canvas.drawText(times[i], cx + 3 * r, cy + 4 * r, paint);
        }
    }
}

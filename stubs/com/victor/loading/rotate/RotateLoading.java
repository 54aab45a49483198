// Replacement for the RotateLoading widget (not served by any registry): start() shows a spinning
// arc, stop() stops and hides it.
package com.victor.loading.rotate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RotateLoading extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean started;
    private int angle;

    /**
     * In this stub the colour, stroke width and arc are fixed, and attrs reach only View. The
     * library's widget reads its colour, width and shadow from layout attributes.
     */
    public RotateLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        setVisibility(GONE);
    }

    public void start() {
        started = true;
        setVisibility(VISIBLE);
        invalidate();
    }

    public void stop() {
        started = false;
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, angle, 270, false, paint);
        if (started) {
            angle = (angle + 10) % 360;
            postInvalidateOnAnimation();
        }
    }
}

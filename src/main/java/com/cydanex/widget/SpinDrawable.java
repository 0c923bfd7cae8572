/*
 * Draws a quarter arc inside its bounds. Each draw works out the angle from elapsed time and,
 * while turns remain, calls invalidateSelf to get the next frame, so it only moves while something
 * keeps drawing it.
 */
package com.cydanex.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * A spinning arc that animates itself: it turns once a second from startTime (0 means from the
 * next draw) until repeatCount turns are done, then rests.
 */
public class SpinDrawable extends Drawable {

    private static final long TURN_MILLIS = 1000;

    /**
     * 0 or less means the arc stays still at the top.
     */
    public int repeatCount;
    public long startTime;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public SpinDrawable() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            // Setting startTime back to 0 restarts the count at the next draw.
            startTime = now;
        }
        long elapsed = now - startTime;
        float angle = 0;
        // For example, repeatCount 3 at 2500 ms is in turn 2 with angle 180; from 3000 ms it rests
        // at angle 0.
        if (elapsed / TURN_MILLIS < repeatCount) {
            angle = 360f * (elapsed % TURN_MILLIS) / TURN_MILLIS;
            invalidateSelf();
        }
        // The stroke is a tenth of the smaller side, and the oval is inset by half of it so the
        // line stays inside the bounds.
        float stroke = Math.min(getBounds().width(), getBounds().height()) / 10f;
        paint.setStrokeWidth(stroke);
        oval.set(getBounds());
        oval.inset(stroke / 2, stroke / 2);
        // Subtracting 90 puts angle 0 at the top; the arc sweeps 90 degrees clockwise from there.
        canvas.drawArc(oval, angle - 90, 90, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

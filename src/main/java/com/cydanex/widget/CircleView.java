/*
 * Draws a dial of tick marks along a 270 degree arc at low alpha, then repaints a pie wedge of the
 * same dial at near-full alpha to show progress from 0 to 1. onAttachedToWindow renders the ticks
 * into an 880 px square bitmap and binds that bitmap as the shader of progressPaint. onLayout
 * rescales the bitmap to the measured size so it lines up with rect. onDetachedFromWindow recycles
 * it, so the next attach builds it again. setProgress stores the value and invalidates, and onDraw
 * paints the full bitmap and then the wedge.
 */
package com.cydanex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

public class CircleView extends View {
    private Bitmap bitmap = null;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    private float progress = 0f;
    private Paint progressPaint;

    private Canvas canvas = new Canvas();
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Used as a set: any index present marks a section-boundary tick.
     */
    SparseArray<Integer> highlightedTicks = new SparseArray<Integer>(7);

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmapPaint.setFilterBitmap(true);
        // The full dial is drawn at alpha 90 of 255, so the progress wedge at 254 stands out over
        // it.
        bitmapPaint.setAlpha(90);

        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(5);

        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAlpha(254);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLayout();
        if (bitmap == null) {
            // The geometry is fixed for an 880 px canvas centred at 440; onLayout scales the
            // result afterwards.
            int diameter = 880;

            Bitmap dial = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(dial);
            int startAngle = 135;
            int tickSteps = 90;
            int sectionCount = 6;
            int r1 = 380, r2 = 440, r3 = 416;
            // Draw sector lines
            int count = 1 + Math.abs(tickSteps);
            // 91 ticks are split into 6 sections with a step of 91 / 6 = 15, so the boundaries
            // fall at 0, 15, 30, 45, 60, 75 and at the last tick, 90.
            int step = count / sectionCount;
            int ticks[] = new int[sectionCount + 1];
            ticks[sectionCount] = count - 1;
            ticks[0] = 0;
            for (int i = 1 + ticks[0]; i < sectionCount; ++i) {
                ticks[i] = ticks[i - 1] + step;
            }

            highlightedTicks.clear();
            for (int tick : ticks) {
                highlightedTicks.put(tick, 1);
            }

            for (int i = 0; i < count; ++i) {
                // Ticks are 3 degrees apart starting at 135, so tick 90 lands at 405 and the ticks
                // cover a 270 degree arc. Boundary ticks run out to 440, the bitmap edge, and the
                // others stop at 416.
                double angle = (i * 3 + startAngle) * Math.PI / 180d;
                // Section boundaries get longer tick lines
                float r = highlightedTicks.get(i) != null ? r2 : r3;
                float x1 = (float) (r1 * Math.cos(angle)) + 440;
                float x2 = (float) (r * Math.cos(angle)) + 440;
                float y1 = (float) (r1 * Math.sin(angle)) + 440;
                float y2 = (float) (r * Math.sin(angle)) + 440;
                canvas.drawLine(x2, y2, x1, y1, linePaint);
            }
            bitmap = dial;
        }
        // Set again on every attach, because detaching clears the shader and recycles the bitmap.
        progressPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }

        if (progressPaint != null) {
            progressPaint.setShader(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rect.left = 0;
        rect.right = this.getMeasuredWidth();

        rect.top = 0;
        rect.bottom = this.getMeasuredHeight();
    }

    /* (non-Javadoc)
     * @see android.view.View#onLayout(boolean, int, int, int, int) */
    @Override
    @SuppressLint("DrawAllocation")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (this.getMeasuredWidth() != 0 && this.getMeasuredHeight() != 0 && bitmap != null) {
            // The bitmap is scaled to the exact view size so that the REPEAT shader, anchored at
            // the origin, paints the same pixels that drawBitmap places in rect.
            if (getMeasuredWidth() != bitmap.getWidth()
                    || getMeasuredHeight() != bitmap.getHeight()) {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, this.getMeasuredWidth(),
                        this.getMeasuredHeight(), true);
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                bitmap = scaled;
                progressPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawBitmap(bitmap, null, rect, bitmapPaint);

        // Draw the progress bitmap.
        canvas.drawArc(rect, 135, 2 * 135 * progress, true, progressPaint);
    }

    public void setProgress(float tmpProgress) {
        // The value is not clamped. The wedge sweeps 270 * progress degrees clockwise from 135, so
        // 0.5 ends at 270, straight up.
        progress = tmpProgress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

}

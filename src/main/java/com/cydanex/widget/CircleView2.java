/*
 * Draws a dial of 90 dots along an arc at low alpha, then repaints a pie wedge of it at higher
 * alpha to show progress; it works like CircleView but uses dots instead of tick lines.
 * onAttachedToWindow renders the dots into an 826 px square bitmap, which is used both for drawing
 * and as the progressPaint shader. onLayout rescales that bitmap to the measured size, and
 * onDetachedFromWindow recycles it so the next attach rebuilds it. setProgress stores the value
 * and invalidates, and onDraw paints the whole bitmap and then the wedge.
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
import android.view.View;

public class CircleView2 extends View {
    private Bitmap bitmap = null;
    private Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();

    private float progress = 0f;
    private Paint progressPaint;

    private Canvas canvas = new Canvas();
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmapPaint.setFilterBitmap(true);
        // Base dots are drawn at alpha 71 and the wedge at 179, so dots inside the wedge look
        // brighter.
        bitmapPaint.setAlpha(71);

        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(3);

        maskPaint.setFilterBitmap(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAlpha(179);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestLayout();
        if (bitmap == null) {
            // Dot centres sit 411 px from the canvas centre at 413.
            int diameter = 826;
            Bitmap dial = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
            canvas.setBitmap(dial);
            int startAngle = 135;
            int dotSteps = 90;
            int r1 = 411;
            // Draw the dots along the arc
            int count = Math.abs(dotSteps);
            for (int i = 0; i < count; ++i) {
                double angle = (i * 3 + startAngle) * Math.PI / 180d;
                float x = (float) (r1 * Math.cos(angle)) + 413;
                float y = (float) (r1 * Math.sin(angle)) + 413;
                canvas.drawCircle(x, y, 4, linePaint);
            }
            bitmap = dial;
        }
        // Rebound on every attach, because detaching recycles the bitmap.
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
            // Rescaled to the view size so the origin-anchored REPEAT shader lines up with the
            // bitmap drawn into rect.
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
        // The wedge sweeps 270 * progress degrees clockwise from 135, so a value of 1 reaches 405,
        // past the last dot.
        progress = tmpProgress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

}

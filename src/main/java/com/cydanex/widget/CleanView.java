/*
 * Overlays the inflated clean_view layout with a ring of short white tick lines whose count grows
 * with a progress value. setProgress raises any value below 0.02 to 0.02 and invalidates.
 * dispatchDraw first draws the children, then redraws the ticks into an offscreen bitmap and
 * copies it on top. The bitmap is created on the first draw and kept, so its size is the view's
 * size at that moment.
 */
package com.cydanex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import com.cydanex.R;

public class CleanView extends FrameLayout {

    private CleanListener callback;

    private View gadgetView;
    private View windmillView;
    private ValueAnimator animator = null;

    private Bitmap buffer = null;
    private Canvas bufferCanvas = null;

    private boolean drawn = false;

    Paint linePaint = new Paint();
    Matrix matrix = new Matrix();
    Path path = new Path();

    float progress = 0.02f;

    private Interpolator interpolator = null;

    public CleanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.clean_view, this);
        gadgetView = findViewById(R.id.clean_view_gadget);
        windmillView = findViewById(R.id.clean_view_windmill_pare);
        gadgetView.setAlpha(0.f);
        // Lets this FrameLayout run its own drawing path, which dispatchDraw builds on.
        setWillNotDraw(false);

        linePaint.setColor(Color.WHITE);
        linePaint.setStrokeWidth(2f);
        linePaint.setAntiAlias(true);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // The floor of 0.02 keeps a few ticks visible: 0.02 sweeps 7.2 degrees, which gives ticks
        // at 0, 3 and 6 degrees.
        if (progress < 0.02f) {
            this.progress = 0.02f;
        }
        drawn = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (!drawn) {
            if (buffer == null) {
                buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }

            // Cleared on each pass so that ticks from a larger earlier progress do not remain.
            buffer.eraseColor(Color.TRANSPARENT);
            if (bufferCanvas == null) {
                bufferCanvas = new Canvas(buffer);
            }

            int sweepAngle = 360;
            float deltaAngle = 3.f;

            float maxProgress = progress;

            // For example, progress 0.5 gives 180 degrees, with ticks at 0, 3 and on up to 177,
            // sixty lines in all.
            float sweep = sweepAngle * maxProgress;
            // Draw sector lines
            float r1 = getWidth() * 0.98f / 2, r2 = getWidth() * 0.88f / 2;
            float x1, y1, x2, y2;

            // Angle 0 points to three o'clock, and angles grow clockwise because y points down.
            // Each tick runs from 98% to 88% of the half-width, measured from the centre.
            for (float i = 0; i < sweep; i += deltaAngle) {
                double angle = i * Math.PI / 180d;

                // Draw one tick line from the outer to the inner radius
                x1 = (float) (r1 * Math.cos(angle)) + getWidth() / 2;
                x2 = (float) (r2 * Math.cos(angle)) + getWidth() / 2;
                y1 = (float) (r1 * Math.sin(angle)) + getHeight() / 2;
                y2 = (float) (r2 * Math.sin(angle)) + getHeight() / 2;
                bufferCanvas.drawLine(x1, y1, x2, y2, linePaint);
            }
        }

        // Drawn after super.dispatchDraw, so the ticks sit above the children.
        canvas.drawBitmap(buffer, 0, 0, null);
    }

    /**
     * Sets the callback.
     * 
     * @param callback
     *            the new callback
     */
    public void setCallback(CleanListener callback) {
        this.callback = callback;
    }

    public interface CleanListener {
    }

}

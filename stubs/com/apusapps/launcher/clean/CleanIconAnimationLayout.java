// Replacement for the launcher's clean animation: a windmill that spins for three seconds, telling
// its callback when it starts and once when it ends, on the main thread.
package com.apusapps.launcher.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class CleanIconAnimationLayout extends FrameLayout {

    public interface AnimationCallback {
        void onCleanStart();

        void onCleanAnimationEnd();
    }

    public interface Callback {
        void onCleanAnimationStart();

        void onCleanAnimationEnd();
    }

    private static final long DURATION = 3000;
    private static final int BLADES = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF blade = new RectF();
    private float angle;
    private AnimationCallback animationCallback;
    private Callback callback;

    public CleanIconAnimationLayout(Context context) {
        this(context, null);
    }

    public CleanIconAnimationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        // The intrinsic size, which an unspecified measure reports.
        int size = (int) (96 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
        paint.setColor(0xFF2196F3);
    }

    public void setCallBack(AnimationCallback callback) {
        animationCallback = callback;
    }

    public void setCallBack(Callback callback) {
        this.callback = callback;
    }

    /** Six turns, speeding up and slowing down. */
    public void play() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 6 * 360f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onCleanStart();
                }
                if (callback != null) {
                    callback.onCleanAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationCallback != null) {
                    animationCallback.onCleanAnimationEnd();
                }
                if (callback != null) {
                    callback.onCleanAnimationEnd();
                }
            }
        });
        animator.start();
    }

    public void startAnimation() {
        play();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.9f;
        canvas.save();
        canvas.rotate(angle, cx, cy);
        // drawOval(RectF): the four-float form needs API 21, the app runs from API 16.
        blade.set(cx - r * 0.2f, cy - r, cx + r * 0.2f, cy);
        for (int i = 0; i < BLADES; i++) {
            canvas.drawOval(blade, paint);
            canvas.rotate(360f / BLADES, cx, cy);
        }
        canvas.restore();
        canvas.drawCircle(cx, cy, r * 0.12f, paint);
    }
}

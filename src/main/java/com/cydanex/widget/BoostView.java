/*
 * Draws a dial gauge whose pointer and background colour follow a progress value from 0 to 1, with
 * a separate spinning loading ring. Every progress change goes through applyProgress, which stores
 * the value, rotates the pointer across a 270 degree arc and sets the alpha of three stacked
 * background layers. progressAnimator reaches applyProgress through this class's own listener
 * methods, and onLayout reapplies the stored value. startProgress and startBoostAnimation animate
 * between values, and hideLoading fades the ring and then stops its spin. A CompletionListener set
 * through setCallback is told when an update reaches 0.99 or arrives after the animator is no
 * longer started.
 */
package com.cydanex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.apusapps.tools.booster.anim.AnimatorUtils;
import com.augeapps.fw.utils.DrawableUtils;
import com.cydanex.R;

public class BoostView extends FrameLayout implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    /**
     * This view is both the update listener and the lifecycle listener of this animator, so every
     * frame, plus its start and end values, passes through applyProgress.
     */
    private ValueAnimator progressAnimator;
    public ValueAnimator spinAnimator = null;
    /**
     * Holds the same animator object as spinAnimator once the constructor finishes, so cancelling
     * either one stops both.
     */
    public ValueAnimator scanAnimator;
    /**
     * Holds the same ImageView as loading.
     */
    public ImageView scanView;
    private ImageView dot;
    public ImageView pointer;
    /**
     * The last value passed to applyProgress, which getProgress returns and onLayout reapplies.
     */
    private float progress;

    private final View bgCircle;

    private ImageView loadingBg;
    private ImageView loading;

    /**
     * Read only by applyProgress; when false, a progress of 0.995 or more takes its final branch.
     */
    private boolean colorAnimationEnabled = true;

    /**
     * These three are stacked yellow, blue, red as the circle background, with red on top.
     * applyProgress changes only their alpha to choose which colour shows.
     */
    private Drawable blueDrawable;
    private Drawable yellowDrawable;
    private Drawable redDrawable;

    public BoostView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.boost_view, this);
        dot = (ImageView) findViewById(R.id.dot);
        bgCircle = findViewById(R.id.bg_circle);
        pointer = (ImageView) findViewById(R.id.pointer);
        // -135 degrees is the zero end of the dial, which matches progress 0 in applyProgress.
        pointer.setRotation(-135);

        scanView = loading = (ImageView) findViewById(R.id.loading);
        loadingBg = (ImageView) findViewById(R.id.loading_bg);

        progressAnimator = new ValueAnimator();
        progressAnimator.addUpdateListener(this);
        progressAnimator.addListener(this);
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        spinAnimator = new ValueAnimator();
        spinAnimator.addUpdateListener(this);
        spinAnimator.addListener(this);
        // From here on, spinAnimator counts from 0 to 360 degrees each second, accelerating, and
        // restarts without end until it is cancelled.
        spinAnimator = AnimatorUtils.ofFloat(this, 0, 360);
        spinAnimator.setDuration(1000);
        spinAnimator.setInterpolator(new AccelerateInterpolator());
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
        scanAnimator = spinAnimator;
        spinAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // Stops the endless spin once the view has no parent. The rotation for this frame
                // is still applied below.
                if (getParent() == null) {
                    animation.cancel();
                }

                float val = (Float) animation.getAnimatedValue();
                loading.setRotation(val);
            }
        });

        blueDrawable = DrawableUtils.wrap(this.getResources().getDrawable(R.drawable.sc_bg_blue));
        yellowDrawable = DrawableUtils.wrap(this.getResources().getDrawable(R.drawable.sc_bg_yellow));
        redDrawable = DrawableUtils.wrap(this.getResources().getDrawable(R.drawable.sc_bg_red));

        bgCircle.setBackgroundDrawable(
                new LayerDrawable(new Drawable[] { yellowDrawable, blueDrawable, redDrawable }));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // On a screen with density 2.75, the measured size is scaled by 3/2.75 before children are
        // sized; for example, a width of 1100 px becomes 1200 px.
        if (Float.compare(2.75f, getResources().getDisplayMetrics().density) == 0) {
            width = (int) (width / 2.75f * 3f);
            height = (int) (height / 2.75f * 3f);
        }
        // Children are sized from 85% of the measured width, or of the measured height when the
        // width spec is the larger one. The view itself becomes a square of the smaller spec size.
        // For example, a width of 1000 on another density gives a size of 850.
        int size = (int) (0.85f * width);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (widthSize > heightSize) {
            size = (int) (0.85f * height);
            setMeasuredDimension(heightSize, heightSize);
        } else {
            setMeasuredDimension(widthSize, widthSize);
        }

        bgCircle.measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));

        // The pointer's height is 0.6853 of size (850 gives 582), and its width keeps the
        // width-to-height ratio of its previous measurement.
        float scale = 0.6853f;
        int pointerSize = (int) (size * scale);
        // Skipped while the pointer has no measured height, because the width formula divides by
        // it.
        if (pointer.getMeasuredHeight() != 0) {
            pointer.measure(MeasureSpec.makeMeasureSpec(
                    pointerSize * pointer.getMeasuredWidth() / pointer.getMeasuredHeight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(pointerSize, MeasureSpec.EXACTLY));
        }
        // With a size of 850, loading is 356 px square and loadingBg is 713 px square.
        int loadingBgSize = (int) (size * 0.8391f);
        int loadingSize = (int) (size * 0.4192f);
        loading.measure(MeasureSpec.makeMeasureSpec(loadingSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(loadingSize, MeasureSpec.EXACTLY));
        loadingBg.measure(MeasureSpec.makeMeasureSpec(loadingBgSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(loadingBgSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Reapplies the stored progress so that pointer rotation and layer alpha match it after
        // layout.
        applyProgress(progress);
    }

    /**
     * Fades out the loading view and stops its spinning afterwards.
     */
    public final void hideLoading() {
        ValueAnimator alphaAnimator = AnimatorUtils.ofPropertyValuesHolder(loading,
                PropertyValuesHolder.ofFloat("alpha", 1, 0f));
        alphaAnimator.setDuration(1000);
        alphaAnimator.start();
        // The spin is cancelled only when the one-second fade ends, so the ring keeps turning
        // while it fades.
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                if (spinAnimator != null) {
                    spinAnimator.cancel();
                }
            }
        });
    }

    /**
     * Animates the pointer from one progress value to another.
     */
    public final void startProgress(float progressFrom, float progressTo) {
        pointer.setVisibility(View.VISIBLE);

        // flash animation.
        AnimatorUtils
        .ofPropertyValuesHolder(pointer,
                PropertyValuesHolder.ofFloat("alpha", 0.8f, 1)).setDuration(1000).start();

        // Shows progressFrom at once. The animated sweep to progressTo starts after 200 ms and
        // lasts one second. The 200 ms delay stays set on progressAnimator, so startBoostAnimation
        // also waits 200 ms once this method has run.
        applyProgress(progressFrom);
        progressAnimator.setStartDelay(200);
        progressAnimator.setFloatValues(progressFrom, progressTo);
        progressAnimator.setDuration(1000);
        progressAnimator.start();
    }

    // BoostMainActivity calls the gauge by these names.
    public final void stopScan() { hideLoading(); }
    public final void animateProgress(float from, float to) { startProgress(from, to); }
    public final void animateTo(float progressTo) { startBoostAnimation(progressTo); }
    public final boolean isAnimating() { return isProgressAnimating(); }

    public float getProgress() {
        return progress;
    }

    private CompletionListener callback = null;

    /**
     * Hides the pointer, swaps the ring background image, animates from the current progress to
     * progressTo over 500 ms, and returns that same 500 ms.
     */
    public final long startBoostAnimation(float progressTo) {
        pointer.setVisibility(View.INVISIBLE);
        loadingBg.setImageResource(R.drawable.boosting_bg);

        long duration = 500;
        progressAnimator.setFloatValues(progress, progressTo);
        progressAnimator.setDuration(duration);
        progressAnimator.start();
        return duration;
    }

    public final boolean isProgressAnimating() {
        // Returns false once progress reaches 0.99, even while the animator is still started; for
        // example, a started animator at 0.995 gives false.
        return progressAnimator.isStarted() && progress < 0.99f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float tmpProgress = (Float) animation.getAnimatedValue();
        applyProgress(tmpProgress);

        // Checked on each update delivered here, so the callback can run on several frames at or
        // above 0.99, and also on a frame that arrives after the animator is no longer started.
        if ((tmpProgress >= 0.99f || !progressAnimator.isStarted()) && callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Applies the animator's current value as it starts, so the gauge matches it before the
        // first update.
        if (animation instanceof ValueAnimator) {
            float tmpProgress = (Float) ((ValueAnimator) animation).getAnimatedValue();
            applyProgress(tmpProgress);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animation instanceof ValueAnimator) {
            float tmpProgress = (Float) ((ValueAnimator) animation).getAnimatedValue();
            applyProgress(tmpProgress);

            // Only a final value above 0 shows the dot. If the dot's background is a SpinDrawable,
            // its repeatCount and startTime fields are reset and it is invalidated so it redraws.
            if (tmpProgress > 0) {
                dot.setVisibility(View.VISIBLE);
                Drawable drawable = dot.getBackground();
                if (drawable instanceof SpinDrawable) {
                    ((SpinDrawable) drawable).repeatCount = Integer.MAX_VALUE;
                    ((SpinDrawable) drawable).startTime = 0;
                    ((SpinDrawable) drawable).invalidateSelf();
                }
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * This is the one place where progress becomes visual state. Rotation is -135 + 270 *
     * progress, so 0 gives -135 degrees, 0.5 gives 0 and 1 gives 135.
     */
    private void applyProgress(float progress) {
        this.progress = progress;

        pointer.setRotation(-135 + (135 * 2) * progress);

        // Above 0.94, or when colour animation is off and progress is at least 0.995, only the
        // blue layer shows. Otherwise yellow is fully opaque and the red layer over it fades as
        // progress rises.
        if (colorAnimationEnabled || progress < 0.995f) {
            if (progress > 0.94f) {
                yellowDrawable.setAlpha(0);
                blueDrawable.setAlpha(0xFF);
                redDrawable.setAlpha(0);
            } else {
                yellowDrawable.setAlpha(0xFF);
                blueDrawable.setAlpha(0);
                // Red alpha falls linearly from 255 at progress 0 to 0 at progress 0.94; for
                // example, 0.47 gives 127.
                redDrawable.setAlpha((int) ((0.94f - progress) / 0.94f * 255));
            }
        } else {
            blueDrawable.setAlpha(0xFF);
            yellowDrawable.setAlpha(0);
            redDrawable.setAlpha(0);
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications, because onAnimationUpdate
     * checks for null.
     */
    public void setCallback(CompletionListener callback) {
        this.callback = callback;
    }

    public void setColorAnimationEnabled(boolean enabled) {
        colorAnimationEnabled = enabled;
    }

    /**
     * Receives a notification when the progress animation reaches its end,
     * registered through {@link #setCallback(CompletionListener)}.
     */
    public interface CompletionListener {

        /**
         * On complete.
         */
        void onComplete();
    }

}

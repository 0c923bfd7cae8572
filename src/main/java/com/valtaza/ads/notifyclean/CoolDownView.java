/*
 * Draws a coloured disc with a glow bitmap and a core bitmap centred on it, then animates a
 * cool-down effect in three stages. startCoolDown runs two 3-second animators together: one
 * shrinks bounds, a rectangle painted in the disc colour over the glow, from the top down, while
 * the other blends currentColor through the three colors. When the reveal ends, showParticles
 * makes onDraw start three falling particle animators, and the one that finishes last hides the
 * view and calls onCoolDownEnd. Bitmaps load lazily in onDraw and are recycled on detach, so a
 * reattached view reloads them.
 */
package com.valtaza.ads.notifyclean;

import android.animation.Animator;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class CoolDownView extends View {

    private Bitmap coreBitmap;
    private Bitmap glowBitmap;
    private Bitmap particleBitmap;
    /**
     * The area painted in currentColor between the glow and the core bitmap; it starts as the full
     * core bitmap area, and its top moves down during the reveal.
     */
    private Rect bounds = new Rect();

    private int bitmapLeft;
    private int bitmapTop;

    /**
     * Written by the colour animator and read only in onDraw. That animator never invalidates, so
     * colour changes become visible only through the reveal animator's postInvalidate calls, which
     * run for the same 3000 ms.
     */
    private int currentColor;
    private int[] colors = new int[]{
            Color.parseColor("#f05357"),
            Color.parseColor("#ffa500"),
            Color.parseColor("#4e92f4")
    };

    //for particle
    private int longestIndex;
    private long maxDuration;
    private float[] scales = new float[3];
    private long[] durations = new long[3];
    private float[] alphas = new float[3];
    private long[] delays = new long[3];
    private int[] offsets = new int[3];
    private Matrix[] matrices = new Matrix[3];
    private Paint[] paints = new Paint[3];
    private Random random = new Random();
    private boolean showParticles;
    private boolean needsInit = true;
    private ValueAnimator[] animators = new ValueAnimator[3];

    private AnimationCallback listener;


    public CoolDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int radius = width / 2;
        // Centring uses width/2 for both axes, so the disc and bitmaps sit in the middle only when
        // the view is square.
        if (coreBitmap == null || coreBitmap.isRecycled() || glowBitmap == null || glowBitmap.isRecycled()) {
            currentColor = colors[0];
            coreBitmap = BitmapFactory.decodeResource(getResources(), -1700461586);
            glowBitmap = BitmapFactory.decodeResource(getResources(), -1993068336);
            bitmapLeft = radius - coreBitmap.getWidth() / 2;
            bitmapTop = radius - coreBitmap.getHeight() / 2;
            bounds.set(bitmapLeft, bitmapTop, bitmapLeft + coreBitmap.getWidth(), bitmapTop + coreBitmap.getHeight());
            particleBitmap = BitmapFactory.decodeResource(getResources(), -1993068403);
        }
        Paint paint = new Paint();
        paint.setColor(currentColor);
        paint.setAntiAlias(true);
        canvas.drawCircle(radius, radius, radius, paint);
        paint = new Paint();
        paint.setColor(currentColor);
        canvas.drawBitmap(glowBitmap, bitmapLeft, bitmapTop, paint);
        // Drawing order matters: the rectangle hides the glow within bounds, and the core bitmap
        // is drawn over it afterwards.
        canvas.drawRect(bounds, paint);
        canvas.drawBitmap(coreBitmap, bitmapLeft, bitmapTop, paint);
        if (showParticles) {
            drawParticles(canvas);
        }
    }

    public final void startCoolDown(AnimationCallback callback) {
        listener = callback;
        ValueAnimator revealAnimator = ValueAnimator.ofFloat(0f, 1.0f);
        revealAnimator.setDuration(3000);
        revealAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // A view with no parent has been removed, so the animator is cancelled rather than
                // left to keep redrawing it.
                if (getParent() == null) {
                    animation.cancel();
                    return;
                }
                if (coreBitmap == null || coreBitmap.isRecycled()) {
                    return;
                }
                float fraction = (float) animation.getAnimatedValue();
                // Example: a core height of 100 and a fraction of 0.25 give a top of bitmapTop +
                // 25, leaving the lower 75 px covered; at 1.0 the rectangle is empty and the glow
                // is fully shown.
                bounds.set(bitmapLeft, (int) (bitmapTop + coreBitmap.getHeight() * fraction), bitmapLeft + coreBitmap.getWidth(), bitmapTop + coreBitmap.getHeight());
                postInvalidate();
            }
        });
        revealAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onCoolDownStart();
                }
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {

            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                showParticles = true;
            }

            @Override
            public final void onAnimationCancel(Animator animation) {

            }
        });

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), colors[0], colors[1], colors[2]);
        colorAnimator.setDuration(3000);
        colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                if (getParent() == null) {
                    animation.cancel();
                    return;
                }
                currentColor = (int) animation.getAnimatedValue();
            }
        });

        postInvalidate();
        revealAnimator.start();
        colorAnimator.start();
    }

    private void drawParticles(Canvas canvas) {
        if (needsInit) {
            int width = getWidth();
            int margin = width / 4;
            for (int i = 0; i < 3; i++) {
                // One random base in [0,1) drives every property. For example, 0.5 gives scale
                // 1.45, duration 1200 ms, alpha 0.6 and delay 400 ms, so that particle ends at
                // 1600 ms.
                float base = random.nextFloat();
                scales[i] = 0.7f + 1.5f * base;
                durations[i] = (long) (400.0f + 1600.0f * base);
                if (durations[i] > maxDuration) {
                    maxDuration = durations[i];
                    longestIndex = i;
                }
                alphas[i] = 0.2f + base * 0.8f;
                // delay + duration works out to 400 + 3200*base - 1600*base², which rises with
                // base and stays at most 2000 ms, so the particle with the longest duration also
                // finishes last.
                delays[i] = (long) (base * (2000 - durations[i]));
                offsets[i] = i * margin;
                if (matrices[i] == null) {
                    matrices[i] = new Matrix();
                }
                if (paints[i] == null) {
                    paints[i] = new Paint();
                    paints[i].setAlpha((int) (alphas[i] * 255));
                }
                matrices[i].reset();
                matrices[i].setScale(scales[i], scales[i]);
                // The animated value is the vertical translation, carrying each particle from the
                // top edge down to the view height.
                animators[i] = ValueAnimator.ofInt(0, getHeight());
                animators[i].setDuration(durations[i]);
                animators[i].setStartDelay(delays[i]);
                animators[i].start();
            }
            needsInit = false;
            if (longestIndex < animators.length) {
                // Only the last-finishing animator gets an end listener, so hiding the view and
                // calling onCoolDownEnd happen once, after all three particles are done.
                animators[longestIndex].addListener(new Animator.AnimatorListener() {
                    @Override
                    public final void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public final void onAnimationRepeat(Animator animation) {

                    }

                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        setVisibility(View.INVISIBLE);
                        if (listener != null) {
                            listener.onCoolDownEnd();
                        }
                    }

                    @Override
                    public final void onAnimationCancel(Animator animation) {

                    }
                });
            }
        }

        for (int i = 0; i < 3; i++) {
            // Animators still in their start delay or already finished are skipped, so a particle
            // is drawn only while it is falling.
            if (!animators[i].isRunning()) {
                continue;
            }
            if (particleBitmap == null || particleBitmap.isRecycled()) {
                continue;
            }
            int bottom = (int) animators[i].getAnimatedValue();
            canvas.save();
            canvas.translate(offsets[i], bottom);
            canvas.drawBitmap(particleBitmap, matrices[i], paints[i]);
            canvas.restore();
        }
        // Requests another frame every time, which keeps the particles moving until the view is
        // made invisible and stops drawing.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling here pairs with the isRecycled checks in onDraw and in the reveal listener,
        // which reload the bitmaps or skip work after a detach.
        if (coreBitmap != null && !coreBitmap.isRecycled()) {
            coreBitmap.recycle();
        }
        if (glowBitmap != null && !glowBitmap.isRecycled()) {
            glowBitmap.recycle();
        }
        if (particleBitmap != null && !particleBitmap.isRecycled()) {
            particleBitmap.recycle();
        }
    }

    public interface AnimationCallback {
        void onCoolDownStart();

        void onCoolDownEnd();
    }
}

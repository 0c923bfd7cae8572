/*
 * The constructor builds the overlay's window parameters and its single text hint, and wraps the
 * text in a GuideAnimator. dismiss is the one exit path. It is reached through animatorListener's
 * onGuideEnd once that listener is given to guideAnimator, or it can be called directly.
 */
package com.cydanex.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cydanex.R;

/**
 * A hint laid over the system accessibility settings, telling the user which switch to turn on.
 * The caller adds it to windowManager with layoutParams and starts guideAnimator, which pulses the
 * hint a few times; when the pulsing ends the hint goes away by itself.
 */
public class AccessibilityGuide extends FrameLayout {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean showing;
    public GuideAnimator guideAnimator;
    public GuideAnimator.Listener animatorListener = new GuideAnimator.Listener() {
        @Override
        public void onGuideEnd() {
            dismiss();
        }
    };

    public AccessibilityGuide(Activity activity) {
        super(activity);
        // The WindowManager comes from the application context, so the overlay is not tied to the
        // activity's window token.
        windowManager = (WindowManager) activity.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY instead of TYPE_PHONE.
        // Both need the draw-over-other-apps permission.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable and not touchable, so taps and keys reach the settings page beneath. The
        // window is full width, as tall as the text, and anchored to the bottom.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.BOTTOM;

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        TextView hint = new TextView(activity);
        hint.setText(activity.getString(R.string.accessibility_guide_hint,
                activity.getString(R.string.app_name)));
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(0xE0000000);
        hint.setPadding(pad, pad, pad, pad);
        addView(hint);
        guideAnimator = new GuideAnimator(hint);
    }

    /**
     * Stops the hint and removes it from the window. Safe to call twice.
     */
    public void dismiss() {
        // The listener is cleared first because cancel also fires onAnimationEnd, which would
        // otherwise call dismiss again from inside itself.
        guideAnimator.listener = null;
        guideAnimator.animator.cancel();
        // removeViewImmediate throws for a view that is not attached. The parent check makes a
        // second call, or a call before adding, do nothing here.
        if (getParent() != null) {
            windowManager.removeViewImmediate(this);
        }
        showing = false;
    }

    /**
     * Pulses its target eight times (about five seconds), then tells the listener.
     */
    public static class GuideAnimator extends AnimatorListenerAdapter {

        public Listener listener;
        final ObjectAnimator animator;

        GuideAnimator(View target) {
            // One run plus seven repeats of 600 ms gives eight passes and 4.8 s in all. REVERSE
            // flips direction on each pass, so the alpha goes 1 to 0.4 and back four times and
            // ends at 1.
            animator = ObjectAnimator.ofFloat(target, "alpha", 1f, 0.4f);
            animator.setDuration(600);
            animator.setRepeatCount(7);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addListener(this);
        }

        public void start() {
            animator.start();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (listener != null) {
                listener.onGuideEnd();
            }
        }

        public interface Listener {
            void onGuideEnd();
        }
    }
}

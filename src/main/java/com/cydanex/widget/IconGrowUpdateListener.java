/*
 * Takes iconImage's laid-out width when built as the full width. The animator must produce Integer
 * values, and each update sets new layout params and requests layout.
 */
package com.cydanex.widget;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

/**
 * Resizes the white-list icon to the animated width (an int), scaling its height from the given
 * full height in proportion.
 */
public class IconGrowUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private final WhiteListIconView view;
    private final int height;
    private final int fullWidth;

    public IconGrowUpdateListener(WhiteListIconView view, int height) {
        this.view = view;
        this.height = height;
        this.fullWidth = view.iconImage.getWidth();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int width = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.iconImage.getLayoutParams();
        params.width = width;
        // For example, full width 100, height 80 and animated width 50 give height 40; a full
        // width of 0, before layout, keeps the full height and avoids dividing by zero.
        params.height = fullWidth == 0 ? height : height * width / fullWidth;
        view.iconImage.requestLayout();
    }
}

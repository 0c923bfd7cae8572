/*
 * Reads iconImage's layout width and height when built, so it must be made before the grow
 * animation changes them; onAnimationEnd writes them back and asks for a new layout.
 */
package com.cydanex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

/**
 * Gives the white-list icon back its layout size when the grow animation ends or is cancelled.
 */
public class IconGrowEndListener extends AnimatorListenerAdapter {

    private final WhiteListIconView view;
    private final int width;
    private final int height;

    public IconGrowEndListener(WhiteListIconView view) {
        this.view = view;
        ViewGroup.LayoutParams params = view.iconImage.getLayoutParams();
        // These may be MATCH_PARENT, as WhiteListIconView sets them, and are written back as they
        // are.
        this.width = params.width;
        this.height = params.height;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup.LayoutParams params = view.iconImage.getLayoutParams();
        params.width = width;
        params.height = height;
        view.iconImage.requestLayout();
    }
}

// Replacement for the booster's animation-end adapter: callers override only onAnimationEnd.
package com.apusapps.tools.booster.anim;

import android.view.animation.Animation;

public abstract class AnimationEndListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public abstract void onAnimationEnd(Animation animation);
}

// Replacement for the booster's animator factory: builds animators and returns them unstarted.
package com.apusapps.tools.booster.anim;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;

public final class AnimatorUtils {

    private AnimatorUtils() {
    }

    /**
     * A plain value animator. The target is not used: it is neither animated nor registered as a
     * listener, since the caller reads the values itself.
     */
    public static ValueAnimator ofFloat(Object target, float... values) {
        return ValueAnimator.ofFloat(values);
    }

    /**
     * Animates the holders' properties (e.g. "alpha") on the target.
     */
    public static ValueAnimator ofPropertyValuesHolder(Object target, PropertyValuesHolder... values) {
        return ObjectAnimator.ofPropertyValuesHolder(target, values);
    }

    public static ValueAnimator ofValues(Object target, PropertyValuesHolder... values) {
        return ofPropertyValuesHolder(target, values);
    }
}

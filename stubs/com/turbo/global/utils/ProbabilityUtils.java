// Replacement for the turbo library's chance helper: the same as Probability.hit.
package com.turbo.global.utils;

public final class ProbabilityUtils {

    private ProbabilityUtils() {
    }

    public static boolean hit(float p) {
        return Probability.hit(p);
    }
}

// Replacement for the turbo library's chance helper: true with probability p (always at 1 or more,
// never at 0 or less).
package com.turbo.global.utils;

import java.util.Random;

public final class Probability {

    private static final Random random = new Random();

    private Probability() {
    }

    public static boolean hit(float p) {
        if (p >= 1f) {
            return true;
        }
        if (p <= 0f) {
            return false;
        }
        return random.nextFloat() < p;
    }
}

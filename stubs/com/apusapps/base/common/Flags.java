// Replacement for the base library's build flags: the flag word handed to the junk-cache engine.
package com.apusapps.base.common;

public final class Flags {

    /** No flags set. */
    public static int value = 0;

    private Flags() {
    }
}

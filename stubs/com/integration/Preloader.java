// Stand-in for the class preloader run from the Application's static initializer: there is
// nothing to preload, and it must never throw.
package com.integration;

public final class Preloader {

    private Preloader() {
    }

    public static void load() {
        // Nothing to preload.
    }
}

// Replacement for the junk engine's start-up: records the build flags it is given.
package com.rubbish.cache.core;

public class CacheInit {

    private static volatile int flags;

    public static void init(int flag) {
        flags = flag;
    }
}

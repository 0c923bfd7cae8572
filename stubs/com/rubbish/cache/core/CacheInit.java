// Stand-in for the junk engine's start-up: init keeps nothing of the build flags it is given.
package com.rubbish.cache.core;

public class CacheInit {

    public static void init(int flag) {
    }
}

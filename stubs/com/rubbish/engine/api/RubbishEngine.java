// Stand-in for the junk engine's entry point: it keeps nothing of the host support it is given.
package com.rubbish.engine.api;

import com.rubbish.cache.support.CacheSupport;

public class RubbishEngine {

    public static void setCacheSupport(CacheSupport support) {
    }
}

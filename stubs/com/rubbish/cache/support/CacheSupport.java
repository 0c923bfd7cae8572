// Replacement for the junk engine's host support: keeps the context the engine works in.
package com.rubbish.cache.support;

import android.content.Context;

public class CacheSupport {

    // The base context from attachBaseContext; its application context is still null then.
    private final Context base;

    public CacheSupport(Context base) {
        this.base = base;
    }
}

// Stand-in for the junk engine's host support: it keeps nothing of the context it is given.
package com.rubbish.cache.support;

import android.content.Context;

public class CacheSupport {

    public CacheSupport(Context base) {
    }
}

// Stand-in for the one-tap clean result's ad loader: never fills.
package com.valtaza.ads.notifyclean;

import android.content.Context;

import com.valtaza.ads.loader.NativeAdLoader;

/**
 * The one loader of the one-tap clean result card. It is a plain NativeAdLoader of its own, so a
 * load reports "no fill" to the one-tap listeners only.
 */
public class OneTapAdManager extends NativeAdLoader {

    /**
     * This class's own static field, so getInstance here always returns a OneTapAdManager.
     */
    private static OneTapAdManager instance;

    /**
     * The context is ignored; the instance is built with the no-argument constructor.
     */
    public static synchronized OneTapAdManager getInstance(Context context) {
        if (instance == null) {
            instance = new OneTapAdManager();
        }
        return instance;
    }
}

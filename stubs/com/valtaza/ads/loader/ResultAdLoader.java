// Stand-in for the ad SDK's cooling-result ad preloader: there is no ad network, so nothing is
// requested and NativeAdCache stays empty.
package com.valtaza.ads.loader;

import android.content.Context;

public class ResultAdLoader {
    private static ResultAdLoader instance;

    public static synchronized ResultAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ResultAdLoader();
        }
        return instance;
    }

    public void preload() {
        // No ad network: nothing to request.
    }
}

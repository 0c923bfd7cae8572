// Stand-in for the ad SDK's scan-page ad preloader: there is no ad network, so nothing is
// requested.
package com.valtaza.ads.loader;

import android.content.Context;

public class ScanAdLoader {
    private static ScanAdLoader instance;

    public static synchronized ScanAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ScanAdLoader();
        }
        return instance;
    }

    public void preload() {
        // No ad network: nothing to request.
    }
}

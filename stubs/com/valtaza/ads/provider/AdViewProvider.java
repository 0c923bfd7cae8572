// Stand-in for the ad SDK's ad view provider of the app-lock screen. The app lock creates it from
// its class; the stand-in supplies no ad view.
package com.valtaza.ads.provider;

public class AdViewProvider {

    public AdViewProvider() {
    }
}

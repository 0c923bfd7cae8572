// Stand-in for the back-surprise module's manager: a process singleton with the application
// context, the ad slot and the event callback. It keeps no interstitial listeners.
package org.enceladus.back.surprise.module;

import android.content.Context;

import org.galvalor.stark.interstitial.comb.listener.InterstitialAdListener;

public class SurpriseManager {
    private static SurpriseManager instance;

    public final Context context;
    public final SurpriseAdHolder adHolder = new SurpriseAdHolder();
    public EventCallback eventCallback;

    public interface EventCallback {
        void onAdLoaded();

        void onAdFailed();

        void onAdShown();

        void onLoadStarted();

        void onAdClicked();

        void onAdClosed();
    }

    private SurpriseManager(Context context) {
        this.context = context.getApplicationContext();
        adHolder.context = this.context;
    }

    public static synchronized SurpriseManager getInstance(Context context) {
        if (instance == null) {
            instance = new SurpriseManager(context);
        }
        return instance;
    }

    public static void addInterstitialListener(InterstitialAdListener listener) {
    }

    public static void removeInterstitialListener(InterstitialAdListener listener) {
    }

    /** Ready once made, which getInstance does. */
    public boolean isReady() {
        return context != null;
    }
}

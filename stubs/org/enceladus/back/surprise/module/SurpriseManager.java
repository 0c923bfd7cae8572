// Stand-in for the back-surprise module's manager: a process singleton with the application
// context, the ad slot, the event callback and the interstitial listeners.
package org.enceladus.back.surprise.module;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.galvalor.stark.interstitial.comb.listener.InterstitialAdListener;

public class SurpriseManager {
    private static SurpriseManager instance;
    private static final List<InterstitialAdListener> listeners = new CopyOnWriteArrayList<InterstitialAdListener>();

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
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeInterstitialListener(InterstitialAdListener listener) {
        listeners.remove(listener);
    }

    /** Ready once made, which getInstance does. */
    public boolean isReady() {
        return context != null;
    }
}

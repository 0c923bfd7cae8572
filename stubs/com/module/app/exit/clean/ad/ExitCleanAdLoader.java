// Stand-in for the exit-clean module's ad loader: it loads nothing and never has a cached ad.
package com.module.app.exit.clean.ad;

import android.content.Context;

import com.module.app.exit.clean.ExitCleanAdListener;
import com.module.app.exit.clean.ExitCleanDismissListener;

import org.galvalor.stark.interstitial.comb.CombInterstitialAd;

public class ExitCleanAdLoader {
    public static boolean DEBUG = false;
    public static String TAG = "ExitCleanAdLoader";

    private static ExitCleanAdLoader instance;

    public final Context context;
    public ExitCleanAdListener listener;

    private ExitCleanAdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ExitCleanAdLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ExitCleanAdLoader(context);
        }
        return instance;
    }

    /** No ad is ever shown, so there is no dismissal to report. */
    public void setDismissListener(ExitCleanDismissListener listener) {
    }

    /** The stand-in never caches an ad. */
    public static CombInterstitialAd getCachedAd() {
        return null;
    }
}

// Stand-in for the ad SDK's wrapped native ad. The stand-in loaders never fill, so no instance is
// ever made. It draws nothing itself, so it never records an impression or a click.
package org.galvalor.stark.nativeads;

import android.view.View;

public class NativeAdWrapper extends NativeAd {
    /** A loaded ad is offered for one hour. */
    private static final long EXPIRE_MILLIS = 60 * 60 * 1000L;

    private final NativeAdInfo adInfo;
    private final long loadTime = System.currentTimeMillis();
    private NativeEventListener eventListener;
    private View attachedView;
    private boolean destroyed;

    public interface NativeEventListener {
        void onImpression(View view);

        void onClick(View view);
    }

    public NativeAdWrapper(NativeAdType adType, NativeAdInfo adInfo) {
        super(adType, null);
        this.adInfo = adInfo;
    }

    public NativeAdInfo getAdInfo() {
        return adInfo;
    }

    public void prepare(ViewBinder binder) {
        attachView(binder.root);
    }

    /** A null listener detaches. */
    public void setNativeEventListener(NativeEventListener listener) {
        eventListener = listener;
    }

    /** A null view detaches. */
    public void attachView(View view) {
        attachedView = view;
    }

    public void destroy() {
        destroyed = true;
        eventListener = null;
        attachedView = null;
    }

    public boolean isImpressionRecorded() {
        return false;
    }

    public boolean isClicked() {
        return false;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public boolean isExpired() {
        long age = System.currentTimeMillis() - loadTime;
        return age < 0 || age > EXPIRE_MILLIS;
    }
}

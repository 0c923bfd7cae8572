// Stand-in for the Facebook media view: keeps the ad and the autoplay flag it is given and draws
// nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private NativeAd nativeAd;
    private boolean autoplay;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    /** Kept for a video ad; the stand-in never has one to play. */
    public void setAutoplay(boolean autoplay) {
        this.autoplay = autoplay;
    }
}

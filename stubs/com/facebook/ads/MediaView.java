// Stand-in for the Facebook media view: keeps neither the ad nor the autoplay flag it is given and
// draws nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad; Facebook's MediaView displays the ad's media.
     */
    public void setNativeAd(NativeAd ad) {
    }

    /** For a video ad; the stand-in never has one to play. */
    public void setAutoplay(boolean autoplay) {
    }
}

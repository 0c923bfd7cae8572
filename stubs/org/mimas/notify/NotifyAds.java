// Stand-in for the notification-ad module: only its stat callback type is used.
package org.mimas.notify;

import org.galvalor.stark.nativeads.NativeAd;

public class NotifyAds {

    public interface Listener {
        void onAdLoaded(NativeAd ad);

        void onStart();

        void onRequest();

        void onFailed();

        void onClicked();

        void onShown();
    }
}

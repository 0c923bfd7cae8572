// Stand-in for the notification-ad module's recorder: records no impressions or clicks and
// talks to no server.
package org.mimas.notify;

import android.content.Context;

import org.galvalor.stark.nativeads.NativeAdWrapper;

public class NotifyAdRecorder {
    private static NotifyAdRecorder instance;

    private NotifyAdRecorder(Context context) {
    }

    public static synchronized NotifyAdRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyAdRecorder(context);
        }
        return instance;
    }

    public void recordImpression() {
    }

    public void recordClick(NativeAdWrapper ad) {
    }
}

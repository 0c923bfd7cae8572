// Stand-in for the notification-ad module's recorder: counts impressions and clicks, with the
// time of the last one, in local preferences. It talks to no server.
package org.mimas.notify;

import android.content.Context;
import android.content.SharedPreferences;

import org.galvalor.stark.nativeads.NativeAdWrapper;

public class NotifyAdRecorder {
    private static NotifyAdRecorder instance;

    private final SharedPreferences prefs;

    private NotifyAdRecorder(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("notify_ad_record", Context.MODE_PRIVATE);
    }

    public static synchronized NotifyAdRecorder getInstance(Context context) {
        if (instance == null) {
            instance = new NotifyAdRecorder(context);
        }
        return instance;
    }

    public void recordImpression() {
        record("impression");
    }

    public void recordClick(NativeAdWrapper ad) {
        record("click");
    }

    private synchronized void record(String event) {
        prefs.edit()
                .putInt(event + "_count", prefs.getInt(event + "_count", 0) + 1)
                .putLong(event + "_last_time", System.currentTimeMillis())
                .apply();
    }
}

/*
 * Counts finger releases per view id in private SharedPreferences. watch puts one shared listener
 * on a view, replacing any touch listener it had. Each release reads the stored count, adds one
 * and saves it with apply, which writes to disk in the background.
 */
package com.cydanex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

/**
 * Counts taps on a view and keeps the counts in a local store only. It hooks the touch stream and
 * returns false, so the view's own click listener still runs.
 */
public final class ClickStats {

    private static final String PREFS_NAME = "click_stats";

    private static final View.OnTouchListener TOUCH_COUNTER = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the release is counted, so one tap adds exactly one however many move events
            // come before it.
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                SharedPreferences prefs = v.getContext().getApplicationContext()
                        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
                // Views share a key when they share an id; for example, id 7 gives "click_7", and
                // every view without an id lands on the key for View.NO_ID.
                String key = "click_" + v.getId();
                prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
            }
            return false;
        }
    };

    public static void watch(View v) {
        if (v != null) {
            v.setOnTouchListener(TOUCH_COUNTER);
        }
    }
}

/*
 * Reapplies OverlayManager's system UI flags to lockerMainView each time the system changes UI
 * visibility.
 */
package org.galvalor.sdk.utils;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        OverlayManager.applySystemUiFlags(OverlayManager.lockerMainView);
    }
}

/*
 * One process-wide instance with three listener fields that start null; callers set and read them
 * directly, with no locking beyond getInstance.
 */
package org.galvalor.ship;

import org.enceladus.appexit.base.AppExitStatListener;
import org.enceladus.callshow.callback.CallShowStatListener;
import org.mimas.notify.NotifyAds;

/**
 * Holds the stat listeners that the application hands on to the bundled features.
 */
public class ShipCallbacks {

    private static ShipCallbacks instance;

    public NotifyAds.Listener notifyListener;
    public AppExitStatListener appExitListener;
    public CallShowStatListener callShowListener;

    /**
     * Synchronized, so concurrent first calls still make only one instance.
     */
    public static synchronized ShipCallbacks getInstance() {
        if (instance == null) {
            instance = new ShipCallbacks();
        }
        return instance;
    }
}

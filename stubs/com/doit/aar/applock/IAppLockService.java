// Stand-in for the app-lock service interface, in the usual binder-interface shape; it has no calls.
package com.doit.aar.applock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IAppLockService extends IInterface {

    class Stub extends Binder implements IAppLockService {
        private static final String DESCRIPTOR = "com.doit.aar.applock.IAppLockService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local service behind the binder; null for null or for a binder of another kind. */
        public static IAppLockService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IAppLockService) {
                return (IAppLockService) local;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

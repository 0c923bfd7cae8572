// Replacement for the binder registry: an in-process lookup through the provider each process installs.
package com.titan.binder.mgr;

import android.content.Context;
import android.os.IBinder;

public class BinderManager {

    public interface BinderProvider {
        IBinder provideBinder(String key);
    }

    private static volatile BinderProvider provider;

    public static void setBinderProvider(BinderProvider binderProvider) {
        provider = binderProvider;
    }

    /**
     * Null when no provider is installed yet or the provider does not know the key.
     */
    public static IBinder getBinder(Context context, String key) {
        BinderProvider p = provider;
        return p == null ? null : p.provideBinder(key);
    }
}

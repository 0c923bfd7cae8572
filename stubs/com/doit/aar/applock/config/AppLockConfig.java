// Stand-in for the app-lock SDK's config: keeps neither the context nor the builder, which the app
// fills in after the config is made.
package com.doit.aar.applock.config;

import android.content.Context;

import com.doit.aar.applock.AppLockDelegate;
import com.doit.aar.applock.AppLockEngine;

public class AppLockConfig {

    public static AppLockConfig instance;

    public AppLockConfig(Context context, Builder builder) {
    }

    public static class Builder {
        public Class<?> adProviderClass;
        public AppLockEngine.Components components;
        public AppLockEngine.DefaultChecker checker;
        public AppLockEngine.DefaultStorage storage;
        public AppLockDelegate delegate;

        /** A builder with no checker and no storage. */
        public static Builder create() {
            return new Builder();
        }
    }
}

// Stand-in for the locker SDK's config: of what the app's builder set, it holds only the settings
// click listener; nothing reads it back.
package org.galvalor.sdk.batterylocker.config;

import org.galvalor.sdk.action.SettingsClickListener;
import org.galvalor.sdk.stat.LockerStatListener;

public class LockerConfig {

    public static LockerConfig instance;

    public final SettingsClickListener settingsClickListener;

    public LockerConfig(Builder builder) {
        settingsClickListener = builder.settingsClickListener;
    }

    public static class Builder {
        public SettingsClickListener settingsClickListener;
        public int iconResId;
        public LockerStatListener statListener;
    }
}

// Stand-in for the locker SDK's config: holds what the app's builder set; nothing reads it back.
package org.galvalor.sdk.batterylocker.config;

import org.galvalor.sdk.action.SettingsClickListener;
import org.galvalor.sdk.stat.LockerStatListener;

public class LockerConfig {

    public static LockerConfig instance;

    public final SettingsClickListener settingsClickListener;
    public final int iconResId;
    public final LockerStatListener statListener;

    /** The trailing byte is only there because the app's code passes one. */
    public LockerConfig(Builder builder, byte unused) {
        settingsClickListener = builder.settingsClickListener;
        iconResId = builder.iconResId;
        statListener = builder.statListener;
    }

    public static class Builder {
        public SettingsClickListener settingsClickListener;
        public int iconResId;
        public LockerStatListener statListener;
    }
}

// Stand-in for the locker SDK's settings-button callback; the app supplies the implementation.
package org.galvalor.sdk.action;

public interface SettingsClickListener {

    /** Called when the settings button of the locker screen is pressed. */
    void onSettingsClick();
}

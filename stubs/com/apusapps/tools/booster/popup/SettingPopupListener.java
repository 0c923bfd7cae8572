// Replacement for the boost screen's menu callback.
package com.apusapps.tools.booster.popup;

public interface SettingPopupListener {

    void onSettingItemClick(int item);
}

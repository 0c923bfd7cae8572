/*
 * Announces that the accessibility service is on: once the system binds it, it sends one broadcast
 * that the boost screen listens for. It handles no events and does nothing when interrupted.
 */
package com.cydanex.monitor;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service. When the user switches it on from the boost screen's guide, it
 * tells the waiting boost screen ("BROADCAST_ACCESSIBILITY_ENABLED"), which then boosts. Its
 * configuration asks for no events.
 */
public class BoostAccessibilityService extends AccessibilityService {

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The action string must match the boost screen's receiver filter. onServiceConnected runs
        // on every connect, so switching the service off and on again sends the broadcast again.
        sendBroadcast(new Intent("BROADCAST_ACCESSIBILITY_ENABLED"));
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}

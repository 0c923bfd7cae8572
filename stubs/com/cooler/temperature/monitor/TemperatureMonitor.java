// Replacement for the notification card's temperature monitor (see ThermalReader).
package com.cooler.temperature.monitor;

import android.content.Context;

import com.thermal.core.ThermalReader;

public class TemperatureMonitor extends ThermalReader {

    private float startTemperature = -1;

    TemperatureMonitor(Context context) {
        super(context);
    }

    public void startMonitoring() {
        startTemperature = read();
    }

    /**
     * The temperature when monitoring started, or a fresh reading when that is unknown.
     */
    public float getTemperature() {
        return startTemperature > 0 ? startTemperature : read();
    }

    /**
     * False right after a cool-down within the cool window, when nothing is to be killed.
     */
    public boolean needsCoolDown() {
        return coolDownDue();
    }

    public float getCooledTemperature() {
        return read();
    }

    public void setTemperature(float celsius) {
        save(celsius);
    }
}

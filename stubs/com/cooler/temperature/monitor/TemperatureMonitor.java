// Replacement for the notification card's temperature monitor (see ThermalReader).
package com.cooler.temperature.monitor;

import android.content.Context;

import com.thermal.core.ThermalReader;

public class TemperatureMonitor extends ThermalReader {

    TemperatureMonitor(Context context) {
        super(context);
    }

    public void startMonitoring() {
        start();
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

// Replacement for the notification card's CPU cooler (see ThermalReader).
package com.cpu.cooler.core;

import android.content.Context;

import com.thermal.core.ThermalReader;

public class CpuCooler extends ThermalReader {

    private float startTemperature = -1;

    CpuCooler(Context context) {
        super(context);
    }

    public void startCooling() {
        startTemperature = read();
    }

    /**
     * The temperature when cooling started, or a fresh reading when that is unknown.
     */
    public float getTemperature() {
        return startTemperature > 0 ? startTemperature : read();
    }

    /**
     * False right after a cool-down within the cool window, when nothing is to be killed.
     */
    public boolean isOverheated() {
        return coolDownDue();
    }

    public float readTemperature() {
        return read();
    }

    public void setTemperature(float celsius) {
        save(celsius);
    }
}

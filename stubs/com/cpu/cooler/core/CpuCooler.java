// Replacement for the notification card's CPU cooler (see ThermalReader).
package com.cpu.cooler.core;

import android.content.Context;

import com.thermal.core.ThermalReader;

public class CpuCooler extends ThermalReader {

    CpuCooler(Context context) {
        super(context);
    }

    public void startCooling() {
        start();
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

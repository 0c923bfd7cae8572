// Replacement for the CPU scan page's temperature detector (see ThermalReader).
package com.thermal.detect.core;

import android.content.Context;

import com.thermal.core.ThermalReader;

public class TemperatureDetector extends ThermalReader {

    TemperatureDetector(Context context) {
        super(context);
    }

    public void startDetect() {
        read();
    }

    public float getTemperature() {
        return current();
    }

    /**
     * True while no cool-down was done within the cool window, so the hot apps are listed and
     * cooled; false right after a cool-down, when there is nothing to drop.
     */
    public boolean isCpuNormal() {
        return coolDownDue();
    }
}

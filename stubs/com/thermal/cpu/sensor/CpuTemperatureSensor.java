// Replacement for the cool-down page's CPU temperature sensor (see ThermalReader).
package com.thermal.cpu.sensor;

import android.content.Context;

import com.thermal.core.ThermalReader;

public class CpuTemperatureSensor extends ThermalReader {

    CpuTemperatureSensor(Context context) {
        super(context);
    }

    public float readTemperature() {
        return read();
    }

    public void saveTemperature(float celsius) {
        save(celsius);
    }
}

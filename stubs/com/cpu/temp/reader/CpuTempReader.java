// Replacement for the CPU temperature reader of the boost screen (see ThermalReader).
package com.cpu.temp.reader;

import android.content.Context;

import com.thermal.core.ThermalReader;

public class CpuTempReader extends ThermalReader {

    CpuTempReader(Context context) {
        super(context);
    }

    public void start() {
        read();
    }

    /**
     * °C, re-read when the last reading is a few seconds old; -1 when unknown.
     */
    public float getTemperature() {
        return current();
    }
}

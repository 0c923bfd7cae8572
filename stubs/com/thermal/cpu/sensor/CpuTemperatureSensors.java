// Replacement for the CPU temperature sensor's factory.
package com.thermal.cpu.sensor;

import android.content.Context;

public class CpuTemperatureSensors {

    public static CpuTemperatureSensor get(Context context) {
        return new CpuTemperatureSensor(context);
    }
}

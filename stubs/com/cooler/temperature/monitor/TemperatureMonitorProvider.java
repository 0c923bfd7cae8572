// Replacement for the temperature monitor's factory.
package com.cooler.temperature.monitor;

import android.content.Context;

public class TemperatureMonitorProvider {

    public static TemperatureMonitor getMonitor(Context context) {
        return new TemperatureMonitor(context);
    }
}

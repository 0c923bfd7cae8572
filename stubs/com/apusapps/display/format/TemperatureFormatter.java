// Replacement for the temperature formatter: a temperature drop as text with one decimal, in °C.
package com.apusapps.display.format;

import android.content.Context;

public final class TemperatureFormatter {

    private TemperatureFormatter() {
    }

    public static String format(Context context, float drop) {
        return com.apusapps.util.temperature.TemperatureFormatter.format(context, drop);
    }
}

// Replacement for the temperature formatter: a temperature drop as text with one decimal, in °C.
package com.apusapps.util.temperature;

import android.content.Context;

import com.cydanex.R;

import java.util.Locale;

public final class TemperatureFormatter {

    private TemperatureFormatter() {
    }

    /** For example 1.5 gives "1.5°C". */
    public static String format(Context context, float drop) {
        return String.format(Locale.US, context.getString(R.string.temperature_drop), drop);
    }
}

// Replacement for the temperature detector's factory.
package com.thermal.detect.core;

import android.content.Context;

public class DetectorFactory {

    public static TemperatureDetector create(Context context) {
        return new TemperatureDetector(context);
    }
}

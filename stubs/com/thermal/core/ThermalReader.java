// Replacement for the thermal engine's reader: the CPU temperature in °C from the thermal zone files,
// and the cooled temperature saved after a cool-down. The five temperature classes of the app share it.
package com.thermal.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class ThermalReader {

    /** The folder that holds the thermal_zone* folders; a test can point it at files it writes. */
    public static File thermalRoot = new File("/sys/class/thermal");
    /** How long a saved cooled temperature stands, in ms. */
    private static final long COOL_WINDOW = 10 * 60 * 1000L;
    /** A reading younger than this is reused, in ms. */
    private static final long CACHE_TIME = 3000L;

    private static final String[] CPU_TYPES = {"cpu", "tsens", "soc", "mtktscpu", "exynos", "x86_pkg"};

    private final SharedPreferences prefs;
    private float lastReading = -1;
    private long lastReadTime = -1;
    private float startTemperature = -1;

    protected ThermalReader(Context context) {
        prefs = context.getSharedPreferences("cpu_thermal", Context.MODE_PRIVATE);
    }

    /**
     * A fresh reading, or -1 when none can be made. Within the cool window the saved cooled
     * temperature is returned instead when the live reading is unknown or higher.
     */
    protected float read() {
        float t = readZones();
        float saved = prefs.getFloat("cooled_temp", -1);
        if (inCoolWindow() && saved > 0 && (t <= 0 || t > saved)) {
            t = saved;
        }
        lastReading = t;
        lastReadTime = SystemClock.elapsedRealtime();
        return t;
    }

    /** Takes the reading that getTemperature() returns. */
    protected void start() {
        startTemperature = read();
    }

    /**
     * The temperature at start(), or a fresh reading when that is unknown.
     */
    public float getTemperature() {
        return startTemperature > 0 ? startTemperature : read();
    }

    /**
     * The last reading while it is younger than CACHE_TIME, else a fresh one.
     */
    protected float current() {
        if (lastReadTime < 0 || SystemClock.elapsedRealtime() - lastReadTime > CACHE_TIME) {
            return read();
        }
        return lastReading;
    }

    /**
     * Stores the cooled temperature and the time. Non-positive values come from an unknown start
     * temperature and are ignored.
     */
    protected void save(float celsius) {
        if (celsius <= 0) {
            return;
        }
        prefs.edit().putFloat("cooled_temp", celsius)
                .putLong("cooled_time", System.currentTimeMillis()).apply();
    }

    /**
     * The kill gate: true unless a cool-down was saved within the cool window.
     */
    protected boolean coolDownDue() {
        return !inCoolWindow();
    }

    private boolean inCoolWindow() {
        long saved = prefs.getLong("cooled_time", 0L);
        long now = System.currentTimeMillis();
        return saved > 0 && now >= saved && now - saved < COOL_WINDOW;
    }

    /**
     * Prefers a zone whose type names the CPU, else the first zone with a plausible value.
     */
    static float readZones() {
        File[] zones = thermalRoot.listFiles();
        if (zones == null) {
            return -1;
        }
        float first = -1;
        int firstNumber = Integer.MAX_VALUE;
        float cpu = -1;
        int cpuNumber = Integer.MAX_VALUE;
        for (File zone : zones) {
            String name = zone.getName();
            if (!name.startsWith("thermal_zone")) {
                continue;
            }
            int number;
            try {
                number = Integer.parseInt(name.substring("thermal_zone".length()));
            } catch (NumberFormatException e) {
                continue;
            }
            float t = toCelsius(readLine(new File(zone, "temp")));
            if (t <= 0) {
                continue;
            }
            if (number < firstNumber) {
                first = t;
                firstNumber = number;
            }
            String type = readLine(new File(zone, "type"));
            if (type != null && number < cpuNumber && isCpuType(type.toLowerCase(Locale.US))) {
                cpu = t;
                cpuNumber = number;
            }
        }
        return cpu > 0 ? cpu : first;
    }

    private static boolean isCpuType(String type) {
        for (String s : CPU_TYPES) {
            if (type.contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Most devices write millidegrees (42000), some plain degrees (42). Only 0 < t < 150 counts.
     */
    static float toCelsius(String text) {
        if (text == null) {
            return -1;
        }
        float v;
        try {
            v = Float.parseFloat(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
        float t = v > 1000 ? v / 1000f : v;
        return t > 0 && t < 150 ? t : -1;
    }

    private static String readLine(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}

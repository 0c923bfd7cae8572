// Replacement for the CPU cooler's factory.
package com.cpu.cooler.core;

import android.content.Context;

public class CpuCoolerProvider {

    public static CpuCooler get(Context context) {
        return new CpuCooler(context);
    }
}

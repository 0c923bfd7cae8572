// Replacement for the CPU temperature reader's factory.
package com.cpu.temp.reader;

import android.content.Context;

public class CpuTempReaderFactory {

    public static CpuTempReader create(Context context) {
        return new CpuTempReader(context);
    }
}

// Replacement for the utility library's process-name lookup: asks the platform for this process's
// name, falling back to /proc/self/cmdline. Never null; "" when nothing answers.
package org.interlaken.common.utils;

import android.app.Application;
import android.os.Build;

import java.io.FileInputStream;

public final class ProcessUtils {

    private ProcessUtils() {
    }

    public static String getProcessName() {
        String name = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                name = Application.getProcessName();
            } else {
                name = (String) Class.forName("android.app.ActivityThread")
                        .getMethod("currentProcessName").invoke(null);
            }
        } catch (Exception e) {
            // Fall back to the kernel's record below.
        }
        if (name == null || name.length() == 0) {
            name = readCmdline();
        }
        return name;
    }

    /** The command line up to its first NUL, trimmed; "" when it cannot be read. */
    private static String readCmdline() {
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, "UTF-8").trim();
        } catch (Exception e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }
}

// Stand-in for the booster's scan reporter: reports nothing and counts nothing.
package com.apus.booster.task;

import android.content.Context;

public class TaskReporter {

    /** A marker for screens that report scans; it has no methods. */
    public interface Callback {
    }

    public TaskReporter(Context context) {
    }
}

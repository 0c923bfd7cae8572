// Stand-in for the booster's scan reporter: counts the finished scans locally instead of sending
// them anywhere.
package com.apus.booster.task;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

public class TaskReporter {

    private static final AtomicInteger reports = new AtomicInteger();

    /** A marker for screens that report scans; it has no methods. */
    public interface Callback {
    }

    public TaskReporter(Context context) {
        reports.incrementAndGet();
    }
}

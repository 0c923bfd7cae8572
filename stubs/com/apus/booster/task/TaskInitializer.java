// Stand-in for the booster's task library start-up hook: keeps the application context, nothing
// else needs setting up.
package com.apus.booster.task;

import android.content.Context;

public class TaskInitializer {

    private final Context context;

    public TaskInitializer(Context context) {
        this.context = context.getApplicationContext();
    }
}

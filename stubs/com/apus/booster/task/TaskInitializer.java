// Stand-in for the booster's task library start-up hook: nothing needs setting up.
package com.apus.booster.task;

import android.content.Context;

public class TaskInitializer {

    public TaskInitializer(Context context) {
    }
}

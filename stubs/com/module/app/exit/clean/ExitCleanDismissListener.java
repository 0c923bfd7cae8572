// Stand-in for the exit-clean module's dismiss callback. No exit-clean ad is ever shown, so it
// never fires; it keeps no reference to the activity that makes it.
package com.module.app.exit.clean;

import android.content.Context;

public class ExitCleanDismissListener {

    public ExitCleanDismissListener(Context context) {
    }
}

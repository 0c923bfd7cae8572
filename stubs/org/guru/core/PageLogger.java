// Stand-in for the logic library's page log: sends nothing and counts nothing.
package org.guru.core;

import android.app.Activity;

public final class PageLogger {

    private PageLogger() {
    }

    public static void log(String page, Activity activity) {
    }
}

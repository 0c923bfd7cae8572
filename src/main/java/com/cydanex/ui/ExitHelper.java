/*
 * Reopens the main boost screen through MainPage, passing the caller's from value on as
 * extra_from.
 */
package com.cydanex.ui;

import android.content.Context;

/**
 * Brings the user back to the main boost screen when a CPU screen is left.
 */
public final class ExitHelper {

    public static void onExit(Context context, int from) {
        MainPage.start(context, from);
    }
}

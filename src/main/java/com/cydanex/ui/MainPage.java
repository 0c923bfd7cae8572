/*
 * Starts BoostMainActivity from any context and tags the launch with its source.
 */
package com.cydanex.ui;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the main boost screen from anywhere, with the int extra "extra_from" that
 * BoostMainActivity.handleIntent reads (1 result, 2 widget, 3 shortcut, 4 cpu; -1 is none).
 */
public final class MainPage {

    public static void start(Context context, int from) {
        Intent intent = new Intent(context, BoostMainActivity.class);
        // NEW_TASK lets a service or receiver context start the screen. CLEAR_TOP closes any
        // activities above an existing boost screen in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_from", from);
        context.startActivity(intent);
    }
}

/*
 * Builds a new rounded background on every call and sets white text only on TextView subclasses
 * such as Button.
 */
package com.cydanex;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Gives a view the app's primary action-button look: a rounded blue background with white text.
 */
public final class ViewStyles {

    private static final int BUTTON_COLOR = 0xFF1E88E5;

    public static void applyButtonStyle(View v) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(BUTTON_COLOR);
        // The radius is 4 dp in pixels; at density 2.0 it is 8 px.
        background.setCornerRadius(4.0F * v.getResources().getDisplayMetrics().density);
        v.setBackground(background);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(Color.WHITE);
        }
    }
}

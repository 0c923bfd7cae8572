/*
 * Splits each screen's hooks in two: bind methods that each receive one shared view to fill in,
 * and click handlers with no arguments, one per button.
 */
package com.cydanex.whitelist;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The hooks each white-list screen fills in: its texts and images, and its button actions.
 */
public interface WhiteListCallbacks {
    void bindTitle(TextView titleView);

    void bindPerformButton(TextView performButton);

    void bindEmptyView(TextView emptyView);

    void bindSummary(TextView summaryView);

    void bindRightButtonImage(ImageView rightButtonImage);

    void onBackClick();

    void onRightButtonClick();

    void onPerformClick();
}

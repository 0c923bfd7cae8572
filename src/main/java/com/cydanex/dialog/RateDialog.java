/*
 * A title-less dialog built in the constructor, with a message naming the app and two buttons,
 * Later then Rate. Both buttons share onClick, which dismisses first and acts only when the
 * clicked view is the Rate button; Later needs no field for this. The store page is opened through
 * two view intents, and the second is tried only when no activity handles the first.
 */
package com.cydanex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.R;

/**
 * Asks the user to rate the app. "Rate" opens the app's store page (the Play Store app, or its web
 * page when there is none); "Later" only closes the dialog.
 */
public class RateDialog extends Dialog implements View.OnClickListener {

    /**
     * Kept so the store intents start from the activity that owns the dialog.
     */
    private final Activity activity;
    private final Button rateButton;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);

        TextView message = new TextView(activity);
        // The app name is passed as the format argument of the message string.
        message.setText(activity.getString(R.string.rate_dialog_message,
                activity.getString(R.string.app_name)));
        message.setPadding(0, 0, 0, pad);
        root.addView(message);

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        Button laterButton = new Button(activity);
        laterButton.setText(R.string.rate_dialog_later);
        laterButton.setOnClickListener(this);
        buttons.addView(laterButton);
        rateButton = new Button(activity);
        rateButton.setText(R.string.rate_dialog_rate);
        rateButton.setOnClickListener(this);
        buttons.addView(rateButton);
        root.addView(buttons);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Compared by identity, because the buttons have no ids.
        if (v == rateButton) {
            // The package name fills the id query parameter, so the page shown is this app's own.
            String pkg = activity.getPackageName();
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + pkg)));
            } catch (ActivityNotFoundException e) {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
                } catch (ActivityNotFoundException ignore) {
                    // No store and no browser: nothing to open.
                }
            }
        }
    }
}

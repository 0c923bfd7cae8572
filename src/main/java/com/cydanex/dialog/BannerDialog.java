/*
 * Shows one title-less TextView, full width with 16 dp padding, with the launcher icon beside the
 * app name. It keeps no state and gives its caller no callback.
 */
package com.cydanex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.R;

/**
 * A banner with the app's icon and name. A tap on it, or outside it, closes it.
 */
public class BannerDialog extends Dialog {

    public BannerDialog(Activity activity) {
        super(activity);
        // Requested before setContentView, as Dialog requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        TextView banner = new TextView(activity);
        banner.setText(R.string.app_name);
        banner.setTextSize(18);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        // The drawable goes in the left slot at its own size, and setCompoundDrawablePadding keeps
        // it pad pixels from the text.
        banner.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_launcher, 0, 0, 0);
        banner.setCompoundDrawablePadding(pad);
        banner.setPadding(pad, pad, pad, pad);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(banner, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A touch outside cancels the dialog, which also dismisses it.
        setCanceledOnTouchOutside(true);
    }
}

/*
 * A title-less dialog with one padded TextView holding the tip string. It keeps no state and
 * reports nothing back to its caller.
 */
package com.cydanex.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cydanex.R;

/**
 * The one-time tip shown above the process list: tapping an app keeps it running, and the white
 * list button manages the kept apps. A tap on it, or outside it, closes it.
 */
public class WhiteListTipDialog extends Dialog {

    public WhiteListTipDialog(Activity activity) {
        super(activity);
        // Requested before setContentView, which Dialog requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        TextView tip = new TextView(activity);
        tip.setText(R.string.white_list_tip);
        tip.setPadding(pad, pad, pad, pad);
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(tip);
        setCanceledOnTouchOutside(true);
    }
}

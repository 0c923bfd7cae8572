/*
 * Shows a guide screen built in code: a title, a message and a turn-on button. A tap enables the
 * charging locker through its singleton and closes the activity.
 */
package com.cydanex.smartlock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.R;

import org.galvalor.sdk.locker.ChargingLocker;

/**
 * The guide to the smart (charging) lock, opened while it is off. Its button turns the locker on
 * the same way the settings switch does, then closes the guide.
 */
public class SmartLockGuideActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp converted to pixels, used as the outer padding and as the space above and below
        // the message.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(R.string.smart_lock_title);
        title.setTextSize(20);
        root.addView(title);

        TextView message = new TextView(this);
        message.setText(R.string.smart_lock_guide_message);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);

        Button enable = new Button(this);
        enable.setText(R.string.label_turn_on);
        enable.setOnClickListener(this);
        root.addView(enable);

        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // The activity is its own click listener and the button is its only clickable view, so any
        // click turns the locker on and ends the guide.
        ChargingLocker.getInstance(this).setEnabled(true);
        finish();
    }
}

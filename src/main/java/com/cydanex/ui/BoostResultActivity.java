/*
 * Builds its only view in code and formats the freed amount with the platform file-size formatter.
 * The two-second timer is posted on the text view's own message queue.
 */
package com.cydanex.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cydanex.R;

/**
 * A short result after a boost: the memory freed, from the long extra "ramfree" in KB. It closes
 * on a tap or after two seconds.
 */
public class BoostResultActivity extends Activity {

    private static final long SHOW_MILLIS = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, which is shown as zero bytes.
        long ramFree = getIntent().getLongExtra("ramfree", 0L);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        TextView text = new TextView(this);
        // Converts KB to bytes before formatting: 2048 KB becomes 2097152 bytes.
        text.setText(getString(R.string.boost_result_freed,
                Formatter.formatShortFileSize(this, ramFree * 1024L)));
        text.setTextSize(22);
        text.setGravity(Gravity.CENTER);
        text.setPadding(pad, pad, pad, pad);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(text);
        // If a tap finishes the activity first, this delayed finish later runs on an activity that
        // is already finishing, and a second finish has no further effect.
        text.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MILLIS);
    }
}

// Stand-in for the shuffle module's random ad screen: there is no ad, so it says so, reports the
// miss to the app's callback, and closes on a tap or on back.
package com.freeswipe.shuffle;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cydanex.R;
import com.freeswipe.shuffle.ads.ShuffleAdCallback;
import com.freeswipe.shuffle.ads.ShuffleAdCallbacks;
import com.freeswipe.shuffle.util.DensityUtils;

public class RandomFbAdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        int padding = DensityUtils.dpToPx(this, 24.0F);
        message.setPadding(padding, padding, padding, padding);
        message.setGravity(Gravity.CENTER);
        message.setText(R.string.shuffle_no_ad);
        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(message);
        // Reported once per opening, not again after a configuration change.
        ShuffleAdCallback callback = ShuffleAdCallbacks.callback;
        if (savedInstanceState == null && callback != null) {
            callback.onAdMissing();
        }
    }
}

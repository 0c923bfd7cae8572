/*
 * Shows an inflated recommendation banner unless a particular browser package is already installed
 * or the banner was shown recently. The last show time lives on the RecommendThrottle singleton,
 * so every instance in the process shares the same window. The cancel control hides the banner,
 * and tapping its root opens a store details page.
 */
package com.lordevo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lordevo.R;
import com.lordevo.helper.BrowserHelper;
import com.lordevo.helper.RecommendThrottle;

import org.interlaken.common.utils.MarketUtil;
import org.interlaken.common.utils.PackageUtil;

public class IBLayout extends FrameLayout implements View.OnClickListener {
    public IBLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mag_ib_layout, this);
        findViewById(R.id.ib_rcmd_cancel).setOnClickListener(this);
        findViewById(R.id.ib_rcmd_root).setOnClickListener(this);
        if (PackageUtil.isInstalled(context, "com.legogo.browser")) {
            setVisibility(GONE);
        } else {
            RecommendThrottle throttle = RecommendThrottle.getInstance();
            long now = System.currentTimeMillis();
            boolean timeToReset;
            // shown at most once every 8 hours
            if (throttle.lastShowTime != 0 && now >= throttle.lastShowTime && now - throttle.lastShowTime <= 28800000) {
                timeToReset = false;
            } else {
                // Also reached when lastShowTime is 0 or later than now, so a first show or a
                // clock set backwards both restart the window at the current time.
                timeToReset = true;
                throttle.lastShowTime = now;
            }
            if (!timeToReset) {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            if (v.getId() == R.id.ib_rcmd_cancel) {//close
                setVisibility(GONE);
            } else if (v.getId() == R.id.ib_rcmd_root) {//root
                String url = "https://play.google.com/store/apps/details?id=com.legogo.browser";
                // If openMarket returns false, the same store URL is handed to BrowserHelper
                // instead.
                if (!MarketUtil.openMarket(v.getContext(), url, false, 0, 0)) {
                    BrowserHelper.openUrl(v.getContext(), url, "");
                }
            }
        }
    }
}

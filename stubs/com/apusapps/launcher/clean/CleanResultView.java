// Replacement for the launcher's clean result card: shows the freed memory (KB, as MB) or the
// "running smoothly" text, with a close control and an ad area that stays hidden until an ad is
// bound. Message 100 on its handler ends the card through the callback.
package com.apusapps.launcher.clean;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydanex.R;
import com.facebook.ads.MediaView;

import java.util.Locale;

public class CleanResultView extends FrameLayout {

    public interface ResultCallback {
        void onDismiss();

        void onDone();
    }

    public ResultCallback callback;
    public boolean adShown;
    /** what=100: no ad came in time, the card is done. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100 && callback != null) {
                callback.onDone();
            }
        }
    };
    public final ViewGroup adContainer;
    public final View adContentView;
    public final RemoteImageView bannerView;
    public final RemoteImageView iconView;
    public final MediaView mediaView;
    public final TextView actionView;
    public final TextView titleView;
    public final TextView summaryView;

    private final TextView resultTitle;
    private final TextView resultSummary;
    private long cleanedSize = -1;

    public CleanResultView(Context context) {
        super(context);
        int pad = dp(16);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        card.setBackground(background);
        addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ImageView close = new ImageView(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.removeMessages(100);
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(24), dp(24));
        closeParams.gravity = Gravity.END;
        card.addView(close, closeParams);

        resultTitle = new TextView(context);
        resultTitle.setTextSize(24);
        resultTitle.setTypeface(Typeface.DEFAULT_BOLD);
        resultTitle.setTextColor(0xFF212121);
        resultTitle.setGravity(Gravity.CENTER);
        card.addView(resultTitle);
        resultSummary = new TextView(context);
        resultSummary.setTextColor(0xFF757575);
        resultSummary.setGravity(Gravity.CENTER);
        card.addView(resultSummary);

        // The ad area carries the ids the ad binder looks up in it.
        adContainer = new FrameLayout(context);
        adContainer.setVisibility(View.GONE);
        card.addView(adContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(0, pad, 0, 0);
        adContentView = content;
        adContainer.addView(content);

        FrameLayout media = new FrameLayout(context);
        content.addView(media, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(150)));
        bannerView = new RemoteImageView(context);
        bannerView.setId(R.id.banner);
        bannerView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        media.addView(bannerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaView = new MediaView(context);
        mediaView.setVisibility(View.GONE);
        media.addView(mediaView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        FrameLayout adChoice = new FrameLayout(context);
        adChoice.setId(R.id.ad_choice);
        media.addView(adChoice, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(0, dp(8), 0, 0);
        content.addView(row);
        iconView = new RemoteImageView(context);
        row.addView(iconView, new LinearLayout.LayoutParams(dp(32), dp(32)));
        titleView = new TextView(context);
        titleView.setId(R.id.textview_title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFF212121);
        titleView.setPadding(dp(8), 0, 0, 0);
        row.addView(titleView);
        summaryView = new TextView(context);
        summaryView.setId(R.id.textView_summary);
        summaryView.setTextColor(0xFF757575);
        content.addView(summaryView);
        actionView = new TextView(context);
        actionView.setId(R.id.action);
        actionView.setGravity(Gravity.CENTER);
        actionView.setTextColor(Color.WHITE);
        actionView.setBackgroundColor(0xFF2196F3);
        actionView.setPadding(pad, dp(8), pad, dp(8));
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        actionParams.topMargin = dp(8);
        content.addView(actionView, actionParams);
    }

    /** Freed memory in KB; -1 when there is no size. */
    public void setCleanedSize(long size) {
        cleanedSize = size;
    }

    /** 1 shows the freed memory, 2 that the phone is already optimized. */
    public void setStyle(int style) {
        if (style == 1 && cleanedSize >= 0) {
            resultTitle.setText(String.format(Locale.US,
                    getContext().getString(R.string.clean_result_freed_mb), cleanedSize / 1000f));
            resultSummary.setText(R.string.booster_complete);
            resultSummary.setVisibility(View.VISIBLE);
        } else {
            resultTitle.setText(R.string.booster_default_tips);
            resultSummary.setVisibility(View.GONE);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

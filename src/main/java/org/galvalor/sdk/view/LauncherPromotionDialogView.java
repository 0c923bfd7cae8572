/*
 * A full-screen overlay that shows a promotion card over a dimmed backdrop, filled in through the
 * setters, and turns user actions into callback calls plus numbered ActionReporter events. The
 * sure and cancel buttons call onSure or onCancel and report 105 or 106. A Back release calls
 * onDismiss and reports 107. A tap released outside the card calls onDismiss and reports 108 on a
 * later message-loop turn. Events 105 to 107 are reported whether or not a callback is set, but
 * 108 needs a callback.
 */
package org.galvalor.sdk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.galvalor.sdk.R;
import org.galvalor.sdk.stats.ActionReporter;
import org.galvalor.sdk.utils.LauncherPromotionHelper;
import org.galvalor.sdk.utils.TouchUtils;

/**
 * 主要是展示推荐信息
 */
public class LauncherPromotionDialogView extends FrameLayout implements View.OnClickListener {
    private View cardRootView;
    private ImageView bannerView;
    private ImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private TextView cancelButton;
    private TextView sureButton;
    /**
     * Null until setOnLauncherGuideCallback is called; every handler checks it before use.
     */
    private LauncherGuideCallback guideCallback;

    private Context context;

    public LauncherPromotionDialogView(Context context) {
        this(context, null);
    }

    public LauncherPromotionDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.launcher_guide_view, this);
        // Integer.MIN_VALUE is the colour 0x80000000, which is black at half alpha and tints
        // everything behind the card.
        setBackgroundColor(Integer.MIN_VALUE);
        this.context = context;
        cardRootView = findViewById(R.id.card_root_view);
        bannerView = (ImageView) findViewById(R.id.launcher_promotion_banner);
        iconView = (ImageView) findViewById(R.id.launcher_promotion_icon);
        titleView = (TextView) findViewById(R.id.launcher_promotion_title);
        descriptionView = (TextView) findViewById(R.id.launcher_promotion_description);
        cancelButton = (TextView) findViewById(R.id.btn_cancel);
        sureButton = (TextView) findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Key events go to the focused view, so without this the Back listener would not receive
        // presses made after touch input.
        setFocusableInTouchMode(true);
        setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed so it dismisses through the callback instead of reaching the
                // host. Only its release dismisses, and event 107 is reported even when no
                // callback is set.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (guideCallback != null) {
                            guideCallback.onDismiss(LauncherPromotionDialogView.this);
                        }
                        ActionReporter.report(context, 107);
                    }
                    return true;
                }
                return false;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // touch outside the dialog. Only the release dismisses, and where it was is read
                // now, before the event is recycled.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    // Consuming ACTION_DOWN keeps the gesture on this view so its ACTION_UP
                    // arrives here, and touches never reach views behind the overlay.
                    return true;
                }
                final boolean outside = !TouchUtils.isInsideView(event, cardRootView);
                // The dismissal runs after the current touch dispatch has returned, using the
                // inside/outside result captured above.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // A release inside the card does nothing, and unlike Back, nothing is
                        // reported when no callback is set.
                        if ((guideCallback != null) && outside) {
                            guideCallback.onDismiss(LauncherPromotionDialogView.this);
                            ActionReporter.report(context, 108);
                        }
                    }
                });
                return true;
            }
        });
    }

    public void setTitle(String title) {
        // The setters skip their work if the inflated layout lacked the matching id.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    public void setBannerImageUrl(String imageUrl) {
        // A null or empty URL leaves the banner's current image untouched.
        if ((bannerView != null) && !TextUtils.isEmpty(imageUrl)) {
            LauncherPromotionHelper.loadImage(context, imageUrl, bannerView, null);
        }
    }

    public void setIconImageUrl(String imageUrl) {
        if ((iconView != null) && !TextUtils.isEmpty(imageUrl)) {
            // Unlike the banner, the icon load is given an opaque light-grey ColorDrawable instead
            // of null.
            LauncherPromotionHelper.loadImage(context, imageUrl, iconView, new ColorDrawable(0xFFD8D8D8));
        }
    }

    public void setOnLauncherGuideCallback(LauncherGuideCallback callback) {
        guideCallback = callback;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons register this listener; any other id falls through with no callback
        // and no report.
        int id = v.getId();
        if (id == R.id.btn_sure) {
            if (guideCallback != null) {
                guideCallback.onSure(LauncherPromotionDialogView.this);
            }
            ActionReporter.report(context, 105);
        } else if (id == R.id.btn_cancel) {
            if (guideCallback != null) {
                guideCallback.onCancel(LauncherPromotionDialogView.this);
            }
            ActionReporter.report(context, 106);
        }
    }

    /**
     * Each method receives this dialog view, so one callback can serve several dialogs.
     */
    public interface LauncherGuideCallback {
        void onCancel(View view);

        void onSure(View view);

        void onDismiss(View view);
    }

    /**
     * Holds the same values the setters take, plus the context and callback, so they can be passed
     * around as one object.
     */
    public final static class PromotionParams {
        public String title;
        public String description;
        public String bannerImageUrl;
        public String iconImageUrl;
        public Context context;
        public LauncherGuideCallback callback;

        public PromotionParams(Context context) {
            this.context = context;
        }
    }
}

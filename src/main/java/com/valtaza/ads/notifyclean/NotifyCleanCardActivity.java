/*
 * Shows a card that runs a memory-clean or CPU cool-down animation, reports the outcome and shows
 * a native ad under it. onCreate may start a process scan, and its callback kills or stops the
 * listed packages on a pool thread and records freedSize. It also inflates either the clean or the
 * cool-down views from ViewStubs, chosen by the "extra_from" extra, and starts that animation
 * after 300 ms. When the animation's end callback fires, showResult fills the title and summary
 * from freedSize or from temperature readings. bindNativeAd fills the ad card with the loader's
 * cached ad or a freshly loaded one; clicking the ad, either close view, or any pause finishes the
 * activity.
 */
package com.valtaza.ads.notifyclean;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apus.boost.process.ProcessKiller;
import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apus.taskmanager.processclear.ProcessScanner;
import com.apusapps.common.format.TemperatureFormatter;
import com.apusapps.launcher.clean.CleanIconAnimationLayout;
import com.apusapps.launcher.clean.CleanIconToast;
import com.apusapps.launcher.stats.StatsLogger;
import com.apusapps.launcher.text.TextHighlighter;
import com.apusapps.plus.process.ProcessBaseActivity;
import com.apusapps.tools.booster.util.UiUtils;
import com.cpu.cooler.core.CpuCooler;
import com.cpu.cooler.core.CpuCoolerProvider;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.cydanex.taskmanager.WhiteListStore;
import com.turbo.global.utils.CleanHelper;
import com.turbo.global.utils.CleanSettings;
import com.ultron.rv3.core.MemoryMonitor;
import com.ultron.rv3.model.MemoryState;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.interlaken.common.thread.ThreadPool;
import org.galvalor.ship.R;
import org.galvalor.stark.nativeads.AdNetworkType;
import org.galvalor.stark.nativeads.NativeAdContent;
import org.galvalor.stark.nativeads.StarkNativeAd;
import org.galvalor.stark.nativeads.ViewBinder;

public class NotifyCleanCardActivity extends ProcessBaseActivity implements CleanIconAnimationLayout.Callback,
        CleanIconToast.Callback, CoolDownView.AnimationCallback {
    /**
     * Shared by all instances and reassigned by each constructor, with at most two fraction
     * digits; showResult uses it to round the freed megabytes and skips rounding while it is null.
     */
    private static NumberFormat numberFormat = null;
    FrameLayout adCardView;
    /**
     * Comes either from NativeAdLoader's cached loadedAd or from the load listener in onCreate;
     * bindNativeAd needs it to be non-null.
     */
    StarkNativeAd starkAd;
    private CpuCooler cpuCooler;
    private TextView titleView;
    private TextView summaryView;
    private ImageView closeButton;
    /**
     * Makes showResult fill the result views at most once, even if both animation callbacks or
     * repeated callbacks arrive.
     */
    private boolean resultShown;
    /**
     * Base temperature for the cool-down report; set in onCreate and again by the scan callback
     * when sourceType is 3.
     */
    private float startTemperature;
    private MediaView mediaView;
    private ImageView bannerView;
    private TextView installButton;
    private ImageView iconView;
    private TextView adTitleView;

    /**
     * Read from the "extra_from" intent extra with a default of 1; the value 3 selects the
     * cool-down views and temperature report, and any other value selects the memory-clean views.
     */
    private int sourceType;
    private int appCount = 0;
    /**
     * Holds a copy of the launching intent's source bounds, left empty when the intent gives none.
     */
    private Rect sourceBounds = new Rect();
    private CleanIconAnimationLayout cleanLayout = null;
    /**
     * True on KitKat and later, where onCreate makes the status and navigation bars translucent.
     */
    boolean translucentSupported = false;
    private CleanHelper cleanHelper = null;
    /**
     * Written by the scan callback and passed to showResult, which divides it by 1000 to show
     * megabytes; it stays 0 when auto-clean is off or the scan finds nothing.
     */
    private long freedSize = 0;
    /**
     * Adds up memory of non-killable processes at service importance or higher, and is set to 0
     * when memory is critical.
     */
    long pendingSize = 0;
    /**
     * True from onCreate until an animation end callback; while true, an empty scan result forces
     * freedSize back to 0 so the report shows the nothing-cleaned text.
     */
    private boolean pendingAnim = false;
    /**
     * True when auto-clean is disabled, or when the scan finishes while the animation is still
     * running.
     */
    private boolean skipClean = false;
    /**
     * Set to 1 in onCreate; showResult only acts on case 1.
     */
    private int resultType = -1;
    ProcessKiller processKiller = null;
    Context appContext = null;
    private ViewStub cleanResultStub;
    private ViewStub coolDownResultStub;
    private ViewStub cleanStub;
    private ViewStub coolDownStub;
    private ViewGroup windmillContainer = null;
    private ViewGroup resultContainer = null;
    /**
     * Screen rectangle of cleanLayout, captured when the clean animation ends.
     */
    private Rect iconBounds = new Rect();
    /**
     * Count label inside the inflated animation layout; visible only between an animation's start
     * and end callbacks.
     */
    private View boostingCountView = null;
    /**
     * Fallback close control shown while no ad is bound, and hidden again by bindNativeAd.
     */
    View closeView;

    /**
     * Each construction replaces the shared formatter; if NumberFormat.getInstance throws, the
     * exception is swallowed and the static keeps its previous value, which may be null.
     */
    public NotifyCleanCardActivity() {
        super();
        try {
            numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
        } catch (Exception e) {
        }
    }

    /**
     * Builds the whole screen in a fixed order: window flags, optional scan, animation views,
     * layout sizing, close view, then the ad. The scan callback and its worker read sourceType,
     * cpuCooler, pendingAnim and processKiller, which are assigned further down in this method,
     * after scanner.start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_clean_view);

        closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        // The media view starts hidden and is shown only when bindNativeAd binds a Facebook native
        // ad into it.
        mediaView = (MediaView) findViewById(com.cydanex.R.id.fb_mediaView);
        mediaView.setVisibility(View.GONE);
        mediaView.setAutoplay(true);

        Intent intent = getIntent();
        // Both the intent and its source bounds may be null, so an empty Rect stands in and
        // this.sourceBounds.set always gets a non-null argument.
        Rect sourceBounds = intent == null ? null : intent.getSourceBounds();
        if (sourceBounds == null) {
            sourceBounds = new Rect();
        }
        this.sourceBounds.set(sourceBounds);
        translucentSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        appContext = getApplicationContext();
        StatsLogger.logCount(10028, 1);
        StatsLogger.logCount(10049, 1);
        if (translucentSupported) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        cleanHelper = new CleanHelper(getApplicationContext());

        // The scan runs only when cleaning is enabled in CleanSettings; otherwise freedSize stays
        // 0 and the report shows the never-cleaned strings.
        boolean autoClean = CleanSettings.isCleanEnabled(getApplicationContext());
        if (autoClean) {

            ProcessScanner scanner = new ProcessScanner(
                    this,
                    new ProcessScanner.Callback() {

                        @Override
                        public void onScanFinished(long freedSize,
                                                   List<ProcessRunningInfo> needCleanList) {
                            // Recorded before the finishing check, so showResult sees the scanned
                            // size even if the rest of this callback returns early.
                            NotifyCleanCardActivity.this.freedSize = freedSize;
                            if (!isFinishing()) {
                                boolean canCool = false;
                                // In cool-down mode cleaning goes ahead only if the cooler reports
                                // overheating; an exception here leaves canCool false, which leads
                                // to the early return below.
                                if (sourceType == 3) {
                                    try {
                                        startTemperature = cpuCooler.getTemperature();
                                        canCool = cpuCooler.isOverheated();
                                    } catch (Exception e) {

                                    }
                                }
                                // The scan finished before the animation ended, so the running
                                // animation's result will be used as is.
                                if (pendingAnim) {
                                    skipClean = true;
                                }
                                // Returns without killing anything when cool-down mode is not
                                // overheated, the list is empty, or the scan freed 0 bytes or
                                // fewer. For example, a scan with freedSize 0 while the animation
                                // still runs resets freedSize to 0 and the report later shows the
                                // nothing-cleaned text.
                                if ((sourceType == 3 && !(canCool)) || (needCleanList.isEmpty())
                                        || (freedSize <= 0)) {
                                    if (pendingAnim) {
                                        NotifyCleanCardActivity.this.freedSize = 0;
                                    }
                                    return;
                                }
                                appCount = needCleanList.size();
                                // Killing and stopping processes runs on the shared ThreadPool,
                                // not the thread that delivered the scan result.
                                ThreadPool.getInstance().execute(
                                        new Runnable() {

                                            @Override
                                            public void run() {
                                                MemoryState info =
                                                        MemoryMonitor
                                                                .getState(appContext);
                                                List<String> killablePackages = new ArrayList<String>();
                                                List<String> nonKillablePackages = new ArrayList<String>();
                                                List<String> whiteList = WhiteListStore
                                                        .getWhiteList(appContext);

                                                // Null entries and whitelisted packages are skipped;
                                                // the rest go to the killable or non-killable list
                                                // according to isKillable().
                                                for (ProcessRunningInfo
                                                        processRunningInfo :
                                                        needCleanList) {
                                                    if (processRunningInfo == null) {
                                                        continue;
                                                    }
                                                    String pkgName =
                                                            processRunningInfo.packageName;
                                                    if (whiteList
                                                            .contains(pkgName)) {
                                                        continue;
                                                    }
                                                    if (processRunningInfo
                                                            .isKillable()) {
                                                        killablePackages
                                                                .add(pkgName);
                                                    } else {
                                                        nonKillablePackages
                                                                .add(pkgName);
                                                    }
                                                    // Lower importance values mean more foreground
                                                    // processes, so this counts only non-killable ones
                                                    // at IMPORTANCE_SERVICE or more important. For
                                                    // example, two such processes of 20000 and 30000 add
                                                    // 50000 to pendingSize.
                                                    if ((!processRunningInfo
                                                            .isKillable())
                                                            && (processRunningInfo.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)) {
                                                        pendingSize = pendingSize
                                                                + processRunningInfo.memorySize;
                                                    }
                                                }

                                                // A critical memory state, judged from the snapshot
                                                // taken at the start of this runnable, discards the
                                                // accumulated pendingSize.
                                                boolean memoryCritical = MemoryMonitor
                                                        .isCritical(appContext, info);
                                                if (memoryCritical) {
                                                    pendingSize = 0;
                                                }
                                                CleanSettings
                                                        .saveMemoryRatio(appContext,
                                                                -1.0f);
                                                // Killable packages are killed first, then the
                                                // non-killable ones are stopped using the same
                                                // memory snapshot, and finally the settings package
                                                // is killed by name.
                                                processKiller
                                                        .killProcesses(killablePackages);
                                                processKiller
                                                        .stopProcesses(nonKillablePackages,
                                                                info);
                                                processKiller
                                                        .killProcess("com.android.settings");
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onScanning(String currentClearingProcess) {
                        }
                    }
            );
            scanner.start();
        }
        // Overwrites any value set by the scan callback so far; with cleaning disabled, skipClean
        // is always true.
        skipClean = !autoClean;
        resultType = 1;
        windmillContainer = (ViewGroup) findViewById(R.id.clean_view_windmill_container);
        resultContainer = (ViewGroup) findViewById(R.id.clean_view_result);

        bannerView = (ImageView) findViewById(R.id.imageView_banner);
        installButton = (TextView) findViewById(R.id.button_install);
        iconView = (ImageView) findViewById(R.id.imageView_icon);
        adTitleView = (TextView) findViewById(R.id.textview_title);


        cleanResultStub = (ViewStub) findViewById(R.id.viewstub_clean_result);
        coolDownResultStub = (ViewStub) findViewById(com.cydanex.R.id.viewstub_cool_down_result);

        cleanStub = (ViewStub) findViewById(R.id.viewstub_clean);
        coolDownStub = (ViewStub) findViewById(com.cydanex.R.id.viewstub_cool_down);

        // Marks the animation as running until onCleanAnimationEnd or onCoolDownEnd clears it.
        pendingAnim = true;
        sourceType = getIntent().getIntExtra("extra_from", 1);
        cpuCooler = CpuCoolerProvider.get(getApplicationContext());

        // The whole cool-down setup sits in one try block, so a failure in the cooler or in
        // inflation leaves the remaining views of this branch unset.
        if (sourceType == 3) {
            try {
                cpuCooler.startCooling();
                startTemperature = cpuCooler.getTemperature();
                // Calling setVisibility on a ViewStub after inflate() applies to the inflated
                // view, so the result panel stays hidden until showResult makes it visible.
                View resultView = coolDownResultStub.inflate();
                titleView = (TextView) resultView.findViewById(org.galvalor.sdk.R.id.title);
                summaryView = (TextView) resultView.findViewById(org.galvalor.sdk.R.id.summary);


                View coolDownLayout = coolDownStub.inflate();
                final CoolDownView coolDown = coolDownLayout.findViewById(com.cydanex.R.id.notification_cool_down);

                boostingCountView = coolDownLayout.findViewById(com.cydanex.R.id.notification_cool_down_tv);
                coolDownResultStub.setVisibility(View.GONE);
                // Starting the animation 300 ms after layout gives the views time to be measured;
                // the activity itself receives the start and end callbacks.
                windmillContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        coolDown.startCoolDown(NotifyCleanCardActivity.this);
                    }

                }, 300);
            } catch (Exception e) {
            }
        } else {

            // The memory-clean branch mirrors the cool-down one: the result panel is inflated and
            // hidden, and the clean layout reports to this activity.
            View resultView = cleanResultStub.inflate();
            titleView = (TextView) resultView.findViewById(R.id.clean_icon_toast_top_title);
            summaryView = (TextView) resultView.findViewById(R.id.clean_icon_toast_top_summary);

            View cleanLayoutParent = cleanStub.inflate();
            cleanLayout = cleanLayoutParent.findViewById(R.id.clean_view);
            boostingCountView = cleanLayoutParent.findViewById(R.id.boosting_count);
            cleanLayout.setCallBack(this);
            windmillContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cleanLayout.startAnimation();
                }

            }, 300);
            cleanResultStub.setVisibility(View.GONE);
        }
        processKiller = new ProcessKiller(getApplicationContext());
        adCardView = findViewById(com.cydanex.R.id.ad_card_view);
        adCardView.setVisibility(View.INVISIBLE);

        // Makes the root card 50 dp narrower than the screen; for example, if 50 dp is 150 px on a
        // 1080 px wide screen, the card is 930 px wide.
        FrameLayout notifySceneCleanRoot = findViewById(com.cydanex.R.id.notify_scene_clean_root);
        FrameLayout.LayoutParams rootLayoutParams = (FrameLayout.LayoutParams)notifySceneCleanRoot.getLayoutParams();
        rootLayoutParams.width = getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(
            getApplicationContext(), 50.0F
        );
        notifySceneCleanRoot.setLayoutParams(rootLayoutParams);


        // Distance of the slide-in animation for a late ad: the card moves from -cardOffset to its
        // laid-out position.
        cardOffset = UiUtils.dpToPx(getApplicationContext(), 296.0F);

        closeView = findViewById(com.cydanex.R.id.temp_close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                finish();
            }
        });

        // Uses an ad the loader already holds; if none is ready, the close view is shown and a
        // load is requested.
        starkAd = NativeAdLoader.getInstance(getApplicationContext())
                .loadedAd;
        if (starkAd != null) {
            bindNativeAd();
        } else {
            closeView.setVisibility(View.VISIBLE);
            StatsLogger.logCount(10171, 1);
            // When the load succeeds, the card is bound and slides down into place over 600 ms; a
            // null ad leaves the close view showing.
            NativeAdLoader.getInstance(getApplicationContext()).load(new NativeAdLoader.LoadListener() {
                @Override
                public void onAdLoaded(StarkNativeAd adItem) {
                    starkAd = adItem;
                    if (starkAd != null) {
                        closeView.setVisibility(View.GONE);
                        bindNativeAd();
                        AnimatorSet animatorSet = new AnimatorSet();
                        ObjectAnimator animator = ObjectAnimator.ofFloat(adCardView, View.TRANSLATION_Y, -cardOffset, 0f).setDuration(600);
                        animatorSet.playTogether(animator);
                        animatorSet.start();
                    }
                }
            });
        }
    }

    /**
     * 显示结果
     */
    private void showResult(int resultType, long freedSize) {
        // Ignored once the activity is finishing; only resultType 1 fills the views, picking the
        // temperature report for sourceType 3 and the freed-memory report otherwise.
        if (!isFinishing()) {

            switch (resultType) {
                case 1:
                    if (!isFinishing() && !resultShown) {
                        resultShown = true;
                        if (sourceType == 3) {

                            float temperatureDrop = 0;
                            try {
                                float cooledTemperature;
                                try {
                                    // The first reading is discarded and the second is used; if
                                    // either read throws, the base temperature is used, which
                                    // gives a drop of zero.
                                    cpuCooler.readTemperature();
                                    cooledTemperature = cpuCooler.readTemperature();
                                } catch (Exception e) {
                                    cooledTemperature = startTemperature;
                                }
                                // The second reading is clamped into (0, startTemperature].
                                // Non-positive readings and readings above the base both count
                                // as no drop.
                                if (cooledTemperature <= 0) {
                                    cooledTemperature = startTemperature;
                                }
                                if (cooledTemperature > startTemperature) {
                                    cooledTemperature = startTemperature;
                                }
                                temperatureDrop = (startTemperature - cooledTemperature);
                                // Example: base 45 and reading 42 give temperatureDrop = 3. A
                                // reading of 47 is clamped to 45, so temperatureDrop would be 0
                                // and is replaced by a random value from 1.0 to 1.9.
                                if (temperatureDrop <= 0) {
                                    temperatureDrop = new Random().nextInt(10) / 10f + 1;
                                }
                                // Writes the reduced temperature back to the cooler, so later
                                // readers see the base minus the reported drop.
                                cpuCooler.setTemperature(startTemperature - temperatureDrop);
                            } catch (Exception e) {

                            }

                            CharSequence title;
                            // Only reached with temperatureDrop still 0 when an exception hit
                            // before temperatureDrop was assigned. Every completed path above
                            // leaves it positive.
                            if (temperatureDrop <= 0) {
                                title = getString(R.string.cool_down_no_frozen_title_text);
                            } else {
                                // Highlights the formatted drop inside the report title string.
                                title = UiUtils.getHighlightedString(this, R.string.cool_down_report_title_text, 1, TemperatureFormatter.format(getApplicationContext(), temperatureDrop));
                            }
                            titleView.setText(title);
                            String summary = getString(R.string.cool_down_decrease_frozen_app_summary);
                            summaryView.setText(summary);
                            coolDownResultStub.setVisibility(View.VISIBLE);
                        } else {
                            // The size is divided by 1000 and rounded by the shared formatter. For
                            // example, 123456 becomes 123.456, is formatted as "123.46" and shows
                            // as "123.46MB". In a locale that uses grouping or a comma decimal
                            // separator, such as "1,500", parseFloat throws, d becomes 0 and the
                            // unrounded value is used, giving "1500.0MB".
                            if (freedSize > 0) {
                                float s = freedSize / 1000f;
                                float d = 0;
                                try {
                                    if (numberFormat != null) {
                                        d = Float.parseFloat(numberFormat.format(s));
                                    }
                                } catch (Exception e) {
                                    d = 0;
                                }
                                // The negated comparison also catches NaN, so any value that is
                                // not positive falls back to the raw quotient.
                                if (!(d > 0)) {
                                    d = s;
                                }
                                String content = d + "MB";

                                titleView.setText(TextHighlighter.highlight(appContext, Color.GREEN, content));
                                String summary = getString(R.string.clean_just_finish_toast_summary);
                                summaryView.setText(summary);
                            } else {
                                // Reached when auto-clean was off, the scan freed nothing, or the
                                // scan ended empty while the animation was still running.
                                String title = getString(R.string.clean_never_titles);
                                titleView.setText(title);
                                String summary = getString(R.string.clean_never_summary);
                                summaryView.setText(summary);
                            }
                            cleanResultStub.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCleanAnimationStart() {
        boostingCountView.setVisibility(View.VISIBLE);
    }

    /**
     * Records where the clean layout sits on screen, ends the pending-animation state, hides the
     * counter and shows the report using whatever freedSize the scan has stored by now.
     */
    @Override
    public void onCleanAnimationEnd() {
        int[] tmp = new int[2];
        cleanLayout.getLocationOnScreen(tmp);
        int left = tmp[0];
        int top = tmp[1];
        int right = cleanLayout.getWidth() + left;
        int bottom = cleanLayout.getHeight() + top;
        iconBounds.set(left, top, right, bottom);
        pendingAnim = false;
        boostingCountView.setVisibility(View.GONE);
        showResult(resultType, freedSize);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Any pause, such as leaving the screen or opening the ad, closes the card.
     */
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onCoolDownStart() {
        boostingCountView.setVisibility(View.VISIBLE);
    }

    /**
     * Ends the cool-down like the clean animation does, but records no bounds; the report then
     * uses the temperature readings.
     */
    @Override
    public void onCoolDownEnd() {
        pendingAnim = false;
        boostingCountView.setVisibility(View.GONE);
        showResult(resultType, freedSize);
    }

    /**
     * Fills the ad card from the current starkAd and registers its views. Media is shown only when
     * the config allows it and the ad comes from the Facebook native network; otherwise the main
     * image goes into the banner.
     */
    final void bindNativeAd() {
        closeView.setVisibility(View.GONE);
        NativeAdContent starkAdAssets = starkAd.getContent();
        NotifyCleanConfig config = NotifyCleanConfig.getInstance(appContext);
        // The local "media.enable" value, default 1, is the fallback for the remote config lookup,
        // and only a result of 1 enables the media view.
        int mediaEnable = config.getInt("media.enable", 1);
        if (config.remoteConfig.getInt(config.context, "5aXhATi", mediaEnable)
                == 1 && starkAd.getAdNetworkType() == AdNetworkType.FACEBOOK_NATIVE) {
            Object adObj = starkAdAssets.adObject;
            if (adObj != null && adObj instanceof NativeAd) {
                NativeAd fbNativeAd = (NativeAd) adObj;
                bannerView.setVisibility(View.GONE);
                mediaView.setVisibility(View.VISIBLE);
                mediaView.setNativeAd(fbNativeAd);
                // Checks only the first FrameLayout child of the media view and logs one of two
                // counts depending on whether it is visible, then stops the loop.
                int childCount = mediaView.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = mediaView.getChildAt(i);
                    if (child != null && child instanceof FrameLayout) {
                        if (child.getVisibility() == View.VISIBLE) {
                            StatsLogger.logCount(10172, 1);
                            break;
                        }
                        StatsLogger.logCount(10173, 1);
                        break;
                    }
                }
            } else if (starkAdAssets.mainImage != null) {
                bannerView.setImageDrawable(starkAdAssets.mainImage.drawable);
            }
        } else {
            if (starkAdAssets.mainImage != null) {
                bannerView.setImageDrawable(starkAdAssets.mainImage.drawable);
            }
        }
        // The icon view is hidden when the ad has no icon drawable, so the layout does not keep an
        // empty slot.
        if (starkAdAssets.iconImage != null && starkAdAssets.iconImage.drawable != null) {
            iconView.setImageDrawable(starkAdAssets.iconImage.drawable);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // An empty or null call-to-action falls back to the default install label.
        installButton.setText(starkAdAssets.callToAction);
        if (TextUtils.isEmpty(starkAdAssets.callToAction)) {
            installButton.setText(getResources().getString(R.string.apm_ad_btn_install));
        }

        adTitleView.setText(starkAdAssets.title);

        // Maps the ad fields to view ids inside resultContainer, which prepare() uses to register
        // impressions and clicks.
        ViewBinder.Builder builder = new ViewBinder.Builder(resultContainer);
        builder.mainImageId = R.id.imageView_banner;
        builder.iconImageId = R.id.imageView_icon;
        builder.titleId = R.id.textview_title;
        builder.textId = R.id.textview_summary;
        builder.adChoiceId = R.id.adchoice;
        builder.callToActionId = R.id.button_install;
        ViewBinder adRequest = builder.build();

        starkAd.prepare(adRequest);
        starkAd.setEventListener(new StarkNativeAd.EventListener() {
            @Override
            public void onImpressed(View view) {
                StatsLogger.logCount(52014, 1);
            }

            // Each click logs a general count plus one per-network event for the five listed
            // networks, then closes the card.
            @Override
            public void onClick(View view) {
                StatsLogger.logCount(52013, 1);
                if (starkAd != null) {
                    switch (starkAd.getAdNetworkType()) {
                        case FACEBOOK_NATIVE:
                            StatsLogger.log(52008);
                            break;
                        case ADMOB_NATIVE:
                            StatsLogger.log(52009);
                            break;
                        case UNION_OFFER:
                            StatsLogger.log(52010);
                            break;
                        case APP_LOVIN_NATIVE:
                            StatsLogger.log(52011);
                            break;
                        case MY_TARGET_NATIVE:
                            StatsLogger.log(52012);
                            break;
                        default:
                            break;
                    }
                }
                finish();
            }
        });

        // The card starts INVISIBLE in onCreate and is shown only after binding completes.
        adCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Set in onCreate to 296 dp in pixels and read by the slide-in animation of an ad that loads
     * late.
     */
    float cardOffset = 0;
}

/*
 * Scans running processes, kills the ones it finds in the background, and then shows either a
 * freed-memory result or a temperature-drop result, with a native ad card alongside. onCreate
 * starts the scan when boost is enabled. It then inflates one of two view-stub pairs chosen by the
 * "extra_from" extra, where 3 selects the cool-down pair, and starts that pair's animation after
 * 300 ms. The scan callback stores freedBytes and hands the killing to a thread pool. The
 * animation's end callback clears isLoading and calls showResult, which reads freedBytes and fills
 * the title and summary. The screen finishes on pause or when either close view is tapped.
 */
package com.valtaza.ads.notifyclean;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.apus.boost.process.ProcessKiller;
import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apus.taskmanager.processclear.ProcessScanner;
import com.apusapps.display.format.TemperatureFormatter;
import com.apusapps.launcher.clean.CleanIconAnimationLayout;
import com.apusapps.launcher.clean.CleanIconToast;
import com.apusapps.launcher.stats.StatsHelper;
import com.apusapps.launcher.text.ColorTextHelper;
import com.apusapps.plus.process.ProcessBaseActivity;
import com.apusapps.tools.booster.util.UiUtils;
import com.cooler.temperature.monitor.TemperatureMonitor;
import com.cooler.temperature.monitor.TemperatureMonitorProvider;
import com.cydanex.taskmanager.WhiteListStore;
import com.turbo.global.utils.BoostSettings;
import com.turbo.global.utils.ContextHelper;
import com.ultron.rv3.config.KillConfigHelper;
import com.ultron.rv3.model.KillConfig;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.interlaken.common.thread.ThreadPool;
import org.galvalor.ship.R;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdContent;

/**
 * Both animation views report back through these callbacks, and both end callbacks lead to
 * showResult with the same stage and freedBytes.
 */
public class NotifyBoostCardActivity extends ProcessBaseActivity implements CleanIconAnimationLayout.Callback, CleanIconToast.Callback, CoolDownView.AnimationCallback {

    /**
     * Makes showResult fill the texts at most once, even if an end callback fires more than once.
     */
    private boolean resultShown;
    private ImageView closeButton;
    private TextView titleText;
    private TextView summaryText;
    private ViewStub cleanResultStub;
    private ViewStub coolDownResultStub;
    private ViewStub cleanStub;
    private ViewStub coolDownStub;
    private TemperatureMonitor temperatureMonitor;
    // 用于科学计数，显示为普通形式
    private static NumberFormat numberFormat = null;

    static {
        // Up to two fraction digits are kept. If creation throws, the format stays null, and
        // showResult then falls back to plain division.
        try {
            numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
        } catch (Exception e) {
            // Ignored.
        }
    }

    private int processCount = 0;

    /**
     * Holds the launching intent's source bounds, or an empty Rect when the intent has none.
     */
    private Rect sourceBounds = new Rect();
    private CleanIconAnimationLayout cleanIconLayout = null;
    boolean translucentSupported = false;
    private ContextHelper helper = null;

    /**
     * Holds the scan's target free RAM in the units showResult divides by 1000. It stays 0 when
     * boost is disabled, and it is reset to 0 when the scan finds nothing while the animation is
     * still running.
     */
    private long freedBytes = 0L;
    /**
     * Built up on the worker thread from the memory of non-auto-start processes whose importance
     * is at most IMPORTANCE_SERVICE. It is zeroed again when the force-home config applies.
     */
    long accumulatedBytes = 0L;
    /**
     * True from onCreate until an animation end callback runs. A scan that finishes while it is
     * still true sets skipClean.
     */
    private boolean isLoading = false;
    private boolean skipClean = false;
    private float startTemperature;
    /**
     * Read from the "extra_from" extra, defaulting to 1. Only the value 3 switches the screen to
     * the cool-down views and temperature result.
     */
    private int fromType;

    // 当前运行阶段
    private int stage = -1;

    /**
     * Assigned near the end of onCreate, after the scan has been started. The kill task on the
     * worker thread reads it when it runs.
     */
    ProcessKiller processKiller = null;

    Context appContext = null;
    private ViewGroup windmillContainer = null;
    private ViewGroup cleanResultContainer = null;

    /**
     * Filled with the clean icon's on-screen rectangle once the clean animation ends.
     */
    private Rect iconBounds = new Rect();
    private View countView = null;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.notification_boost_view);

        closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NotifyBoostCardActivity.this.finish();
            }
        });
        // Logs two stats events each time the screen is created.
        StatsHelper.log(10028, 1);
        StatsHelper.log(10049, 1);

        Intent intent = getIntent();
        Rect rect = null;
        if (intent != null) {
            rect = intent.getSourceBounds();
        }
        if (rect == null) {
            rect = new Rect();
        }
        sourceBounds.set(rect);

        // Translucent status and navigation flags need API 19 (KitKat) or later, so they are only
        // added from that level on.
        translucentSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        appContext = getApplicationContext();
        if (translucentSupported) {
            // 半透明状态栏与导航栏
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        helper = new ContextHelper(getApplicationContext());

        // When boost is disabled, no scan runs and freedBytes stays 0. The clean path then shows
        // the fallback texts instead of a memory figure.
        boolean boostEnabled = BoostSettings.isBoostEnabled(getApplicationContext());
        if (boostEnabled) {
            // 执行清理
            ProcessScanner scanner = new ProcessScanner(this, new ProcessScanner.ScanCallback() {
                @Override
                public final void onScanFinished(long targetFreeRam, List<ProcessRunningInfo> processList) {
                    // The target is stored before the finishing check, so it is recorded even for
                    // a screen that is closing.
                    freedBytes = targetFreeRam;
                    if (!isFinishing()) {
                        boolean needsCoolDown = false;
                        // On the cool-down path, the temperature is read again here, and
                        // needsCoolDown decides whether anything is killed. Any exception leaves
                        // needsCoolDown false.
                        if (fromType == 3) {
                            try {
                                startTemperature = temperatureMonitor.getTemperature();
                                needsCoolDown = temperatureMonitor.needsCoolDown();
                            } catch (Exception ignored) {
                            }
                        }
                        if (isLoading) {
                            skipClean = true;
                        }
                        // Nothing is killed when cooling is not needed, the list is empty or the
                        // target is not positive. For example, a target of 0 with five processes
                        // still skips killing, and if the animation is running the shown amount
                        // becomes 0.
                        if ((fromType == 3 && !needsCoolDown)
                                || processList.isEmpty()
                                || targetFreeRam <= 0) {
                            // 执行过扫描操作，但是并没有找到可清理的进程
                            if (isLoading) {
                                freedBytes = 0;
                            }
                        } else {
                            // 获取进程数
                            processCount = processList.size();
                            // 终止进程
                            ThreadPool.getInstance().execute(new Runnable() {

                                @Override
                                public final void run() {
                                    // Sorting and killing run on a pool thread, so the process
                                    // lookups stay off the UI thread. Whitelisted packages and
                                    // null entries are skipped before sorting.
                                    KillConfig config = KillConfigHelper.getConfig(appContext);
                                    List<String> autoBootList = new ArrayList<>();
                                    List<String> homeList = new ArrayList<>();
                                    List<String> whiteList = WhiteListStore.getWhiteList(appContext);
                                    for (ProcessRunningInfo info : processList) {
                                        if (info == null || whiteList.contains(info.packageName)) {
                                            continue;
                                        }
                                        // Each remaining package lands in exactly one of the two
                                        // kill lists, depending on whether it starts
                                        // automatically.
                                        if (info.isAutoStart()) {
                                            autoBootList.add(info.packageName);// 自启动名单
                                        } else {
                                            homeList.add(info.packageName);// home名单
                                        }
                                        if (!info.isAutoStart() && info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                                            accumulatedBytes += info.memorySize;
                                        }
                                    }
                                    // With force-home on, the byte total gathered above is
                                    // dropped, while the kills below still run.
                                    boolean forceHome = KillConfigHelper.isForceHome(appContext, config);
                                    if (forceHome) {
                                        accumulatedBytes = 0;
                                    }
                                    // The boost value is set to -1 before killing, and the kill
                                    // calls run in order: auto-start list, home list with the
                                    // config, then the settings package.
                                    BoostSettings.setBoostValue(appContext, -1.0F);
                                    processKiller.killAutoStart(autoBootList);
                                    processKiller.killProcesses(homeList, config);
                                    processKiller.killPackage("com.android.settings");

                                }
                            });
                        }
                    }
                }

                @Override
                public final void onScanProgress(String currentPkg) {
                }
            });
            scanner.startScan();
        }
        // Set after the scan starts, so with boost enabled this overwrites any true value that the
        // scan callback set before this point.
        skipClean = !boostEnabled;

        windmillContainer = findViewById(R.id.clean_view_windmill_container);
        cleanResultContainer = findViewById(R.id.clean_view_result);
        //ad_banner
        bannerImage = findViewById(R.id.imageView_banner);
        installButton = findViewById(R.id.button_install);

        cleanResultStub = findViewById(R.id.viewstub_clean_result);
        coolDownResultStub = findViewById(com.cydanex.R.id.viewstub_cool_down_result);
        cleanStub = findViewById(R.id.viewstub_clean);
        coolDownStub = findViewById(com.cydanex.R.id.viewstub_cool_down);

        // showResult only handles stage 1, so this value is what allows a result to be shown.
        stage = 1;
        isLoading = true;

        // Read after the scan was started. The callback's cool-down branch therefore depends on
        // this assignment having happened before the scan finishes.
        fromType = getIntent().getIntExtra("extra_from", 1);


        temperatureMonitor = TemperatureMonitorProvider.getMonitor(getApplicationContext());
        if (fromType == 3) {

            // Any exception while starting the monitor or inflating the cool-down views is
            // swallowed. That leaves titleText, summaryText and countView unset for this path.
            try {
                temperatureMonitor.startMonitoring();
                startTemperature = temperatureMonitor.getTemperature();
                View resultLayout = coolDownResultStub.inflate();
                titleText = resultLayout.findViewById(org.galvalor.sdk.R.id.title);
                summaryText = resultLayout.findViewById(org.galvalor.sdk.R.id.summary);

                View coolDownLayout = coolDownStub.inflate();
                final CoolDownView coolDown = coolDownLayout.findViewById(com.cydanex.R.id.notification_cool_down);
                countView = coolDownLayout.findViewById(com.cydanex.R.id.notification_cool_down_tv);

                // The result stub is inflated now so its text views can be looked up, then hidden
                // until showResult makes it visible.
                coolDownResultStub.setVisibility(View.GONE);

                // The cooling animation starts 300 ms after layout. This screen receives its start
                // and end callbacks.
                windmillContainer.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        coolDown.startCoolDown(NotifyBoostCardActivity.this);
                    }
                }, 300);
            } catch (Exception e) {

            }


        } else {
            // Every fromType other than 3 takes the clean path. Its result and animation stubs
            // mirror the cool-down pair.
            View resultLayout = cleanResultStub.inflate();
            titleText = resultLayout.findViewById(R.id.clean_icon_toast_top_title);
            summaryText = resultLayout.findViewById(R.id.clean_icon_toast_top_summary);

            View boostLayout = cleanStub.inflate();
            cleanIconLayout = boostLayout.findViewById(R.id.clean_view);
            countView = boostLayout.findViewById(R.id.boosting_count);

            // Registers this screen so the windmill animation reports start and end here. That end
            // callback is what eventually shows the result.
            cleanIconLayout.setCallBack(this);
            windmillContainer.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    cleanIconLayout.startAnimation();
                }
            }, 300);

            cleanResultStub.setVisibility(View.GONE);
        }
        // Created after both paths are set up. The kill task only reads it later on the worker
        // thread.
        processKiller = new ProcessKiller(getApplicationContext());

        adCardView = findViewById(com.cydanex.R.id.ad_card_view);
        // The ad card stays invisible until showAd runs, so a missing ad leaves no empty card.
        adCardView.setVisibility(View.INVISIBLE);
        FrameLayout cleanRoot = findViewById(com.cydanex.R.id.notify_scene_clean_root);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cleanRoot.getLayoutParams();
        // The card is 50 dp narrower than the screen. For example, a 1080 px screen at density 3
        // gives 1080 - 150 = 930 px.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - UiUtils.dp2px(getApplicationContext(), 50.0F);
        cleanRoot.setLayoutParams(layoutParams);
        // This 296 dp distance is the offset from which a late-loaded ad card slides in.
        translateDistance = UiUtils.dp2px(getApplicationContext(), 296.0F);

        closeView = findViewById(com.cydanex.R.id.temp_close_view);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NotifyBoostCardActivity.this.finish();
            }
        });

        // A cached ad is shown at once. Otherwise the close view stays visible, a stats event is
        // logged, and a fresh load is requested.
        NativeAd shipAd = NotifyAdLoader.getInstance(getApplicationContext()).cachedAd;
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                NotifyBoostAdActivity.start(NotifyBoostCardActivity.this);
            }
        });
        if(shipAd != null){
            showAd(shipAd);
        }else{
            closeView.setVisibility(View.VISIBLE);
            StatsHelper.log(10171, 1);


            NotifyAdLoader.getInstance(getApplicationContext()).load(new NotifyAdLoader.AdCallback() {
                @Override
                public final void onAdLoaded(NativeAd ad) {
                    if (ad != null) {
                        closeView.setVisibility(View.GONE);
                        showAd(ad);
                        AnimatorSet animatorSet = new AnimatorSet();
                        List<Animator> animatorArrayList = new ArrayList<>();
                        // Slides the card down from -translateDistance to its resting place over
                        // 600 ms. The card is only animated when the ad arrived after the screen
                        // opened.
                        ObjectAnimator temp = ObjectAnimator.ofFloat(adCardView, View.TRANSLATION_Y, -translateDistance, 0.0F).setDuration(600);
                        animatorArrayList.add(temp);
                        animatorSet.playTogether(animatorArrayList);
                        animatorSet.start();
                    }
                }
            });
        }
    }

    /**
     * Does nothing while the screen is finishing, and ignores every stage other than 1. The
     * cool-down branch breaks before the clean-path texts, so each path fills its own views.
     */
    private void showResult(int stage, long freedMem) {
        if (!isFinishing()) {
            switch (stage) {
                case 1: {
                    if (!isFinishing()) {
                        if (resultShown) {
                            return;
                        }
                        resultShown = true;
                        if (fromType == 3) {
                            float cooledTemperature = 0;
                            float value = 0;
                            try {
                                // The first call's result is discarded. The inner try then reads
                                // the value again, and a failure there leaves cooledTemperature at
                                // 0.
                                temperatureMonitor.getCooledTemperature();
                                try {
                                    cooledTemperature = temperatureMonitor.getCooledTemperature();
                                } catch (Exception e) {
                                }

                                // A non-positive reading is treated as unknown, and a reading
                                // above the start value is capped, so cooledTemperature always
                                // ends in (0, startTemperature] when startTemperature is positive.
                                if (cooledTemperature <= 0) {
                                    cooledTemperature = startTemperature;
                                }

                                if (cooledTemperature > startTemperature) {
                                    cooledTemperature = startTemperature;
                                }
                                value = startTemperature - cooledTemperature;
                                // With no measured drop, a random drop of 1.0 to 1.9 is shown
                                // instead. With a measured drop, startTemperature 42.0 and
                                // cooledTemperature 40.5 give 1.5.
                                if (value <= 0) {
                                    Random random = new Random();
                                    value = 1 + random.nextInt(10) / 10f;
                                }

                                // The monitor is told the lowered temperature, whether the drop
                                // shown was measured or random.
                                temperatureMonitor.setTemperature(startTemperature - value);
                            } catch (Exception e) {

                            }

                            // value is at least 1 after the random fallback, so the formatted
                            // title is used unless an exception left value at 0.
                            titleText.setText(value <= 0 ? getString(-1857158671)
                                    : UiUtils.formatString(this, -1664068581, 1, TemperatureFormatter.format(getApplicationContext(), value)));
                            summaryText.setText(getString(-2058138530));


                            coolDownResultStub.setVisibility(View.VISIBLE);
                            break;
                        }
                        // The amount is divided by 1000 and rounded to two decimals through the
                        // number format. For example, 153456 becomes 153.456, then "153.46", then
                        // 153.46, and the title reads "153.46MB".
                        if (freedMem > 0) {

                            float cleanedMemory = 0f;
                            if (numberFormat != null) {
                                // MB
                                try {
                                    String temp = numberFormat.format(freedMem / 1000f);
                                    cleanedMemory = Float.parseFloat(temp);
                                } catch (Exception ignored) {
                                }
                            }
                            // The check also catches NaN. Parsing fails when the format writes
                            // grouping separators or a comma decimal, as in "1,234.57" for
                            // 1234567, and then the unrounded quotient 1234.567 is used.
                            if (!(cleanedMemory > 0f)) {
                                cleanedMemory = freedMem / 1000f;
                            }

                            int result_color = Color.GREEN;
                            titleText.setText(ColorTextHelper.getColoredText(appContext, result_color, cleanedMemory + "MB"));
                            summaryText.setText(-2138832375);
                        } else {
                            // Without a positive amount, the title and summary use fixed resource
                            // texts and no memory figure.
                            titleText.setText(-2097147054);
                            summaryText.setText(-2097147055);
                        }

                        // The clean result becomes visible only after its texts are set.
                        cleanResultStub.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
        }
    }

    /**
     * Shows the counter view while the windmill animation runs.
     */
    @Override
    public final void onCleanAnimationStart() {
        // 风车转换手机按钮开始
        countView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCleanAnimationEnd() {
        // 风车转换手机按钮结束
        int[] location = new int[2];
        // The icon's screen position is recorded before the counter is hidden and the result is
        // shown.
        cleanIconLayout.getLocationOnScreen(location);
        iconBounds.set(location[0], location[1], location[0] + cleanIconLayout.getWidth(),
                location[1] + cleanIconLayout.getHeight());

        // Clearing the flag here means a scan finishing after this point no longer sets skipClean
        // or zeroes freedBytes.
        isLoading = false;

        countView.setVisibility(View.GONE);


        // The result uses whatever freedBytes holds now. If the scan has not finished, it is the
        // value left from onCreate.
        showResult(stage, freedBytes);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen in any way that pauses it also closes it, so the card never resumes.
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
    public final void onCoolDownStart() {
        // Plays the same role as onCleanAnimationStart, but for the cooling animation.
        countView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCoolDownEnd() {
        // Ends loading for the cool-down path and shows the result the same way as
        // onCleanAnimationEnd, without recording icon bounds.
        isLoading = false;
        countView.setVisibility(View.GONE);

        showResult(stage, freedBytes);
    }

    FrameLayout adCardView;
    View closeView;
    private ImageView bannerImage;
    private Button installButton;

    /**
     * Set in onCreate to 296 dp in pixels and used as the ad card's starting offset.
     */
    float translateDistance = 0;

    /**
     * Hides the close view, sets the banner drawable only when the ad content has an image, and
     * then reveals the card. The install button opens the ad screen.
     */
    final void showAd(NativeAd shipAd) {
        closeView.setVisibility(View.GONE);
        NativeAdContent ad = shipAd.getContent();
        if (ad.image != null) {
            bannerImage.setImageDrawable(ad.image.drawable);
        }
        adCardView.setVisibility(View.VISIBLE);
    }
}

/*
 * Plays a clean animation. If process scanning is permitted, LoadProcessManager scans running
 * processes meanwhile, and its callback hands the list to a pool thread that drops TaskWhiteList
 * entries, splits system from user packages, kills them through ProcessKiller and posts
 * animationState 4 to the main thread. When the icon animation ends, onCleanAnimationEnd uses
 * animationState and recoverableBytes to show either a cleaned-size card or a nothing-cleaned card
 * in the result container. Separately, onResume loads a native ad through OneTapAdManager at most
 * once per refresh interval, and onAdLoaded binds it into that card. A tap on the result
 * container, the card's callbacks and an ad click all finish the activity.
 */
package com.cydanex.ui;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.apus.booster.process.ProcessKiller;
import com.apus.taskmanager.processclear.LoadProcessManager;
import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apusapps.launcher.clean.CleanIconAnimationLayout;
import com.apusapps.launcher.clean.CleanResultView;
import com.apusapps.launcher.stats.StatsLogger;
import com.apusapps.plus.process.ProcessBaseActivity;
import com.apusapps.tools.booster.util.DisplayUtils;
import com.facebook.ads.NativeAd;
import com.cydanex.R;
import com.cydanex.taskmanager.TaskWhiteList;
import com.valtaza.ads.StarkAdConfig;
import com.valtaza.ads.loader.NativeAdLoader;
import com.valtaza.ads.notifyclean.OneTapAdManager;
import com.turbo.global.utils.BoostUtils;
import com.turbo.global.utils.SystemInfo;
import com.ultron.rv3.api.Rv3Manager;
import com.ultron.rv3.model.Rv3Session;

import java.util.ArrayList;
import java.util.List;

import org.interlaken.common.thread.ThreadPool;
import org.galvalor.stark.nativeads.NativeAdData;
import org.galvalor.stark.nativeads.NativeAdType;
import org.galvalor.stark.nativeads.NativeErrorCode;
import org.galvalor.stark.nativeads.StarkNativeAd;
import org.galvalor.stark.nativeads.ViewBinder;
import org.galvalor.stark.nativeads.listener.NativeAdListener;

/**
 * 一键清理: 播放清理动画, 清理后台进程, 并显示清理结果和广告.
 */
public class OneTapCleanActivity extends ProcessBaseActivity implements CleanIconAnimationLayout.AnimationCallback,
        CleanResultView.ResultCallback {
    private CleanIconAnimationLayout iconLayout = null;
    /**
     * Set in onCreate when the platform is KitKat or later; the window then gets translucent
     * status and navigation bars.
     */
    boolean useTranslucentStatus = false;
    private SystemInfo systemInfo = null;
    /**
     * Heap size reported by the scan; it is the figure shown on the cleaned card, and a value of
     * zero or less switches the result to the nothing-cleaned style.
     */
    private long recoverableBytes = 0;
    /**
     * Summed on the pool thread from user processes at service importance or higher, and reset to
     * 0 when Rv3Manager handles cleaning.
     */
    long totalCleanedBytes = 0L;
    // 是否正在扫描手机
    private boolean isScanning = false;
    /**
     * True when process scanning is not permitted, or when a scan that finds nothing arrives after
     * the animation has ended.
     */
    private boolean usageAccessDenied = false;
    // 动画状态, 初始值为-1
    int animationState = -1;
    ProcessKiller processKiller = null;
    // 上下文
    Context appContext = null;
    /**
     * Created on the main thread along with the activity, so runnables posted from the pool thread
     * run on the main thread.
     */
    Handler uiHandler = new Handler();
    private ViewGroup windmillContainer = null;
    private ViewGroup resultContainer = null;
    private View placeholderView = null;
    private Rect iconBounds = new Rect();
    private CleanResultView cleanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_optimized_activity);
        StatsLogger.logValue(10028, 1);
        StatsLogger.logValue(10049, 1);
        iconLayout = new CleanIconAnimationLayout(this);
        useTranslucentStatus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

        appContext = getApplicationContext();
        if (useTranslucentStatus) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        systemInfo = new SystemInfo(getApplicationContext());
        cleanView = new CleanResultView(appContext);
        boolean permitted = BoostUtils.canScanProcesses(getApplicationContext());
        if (permitted) {
            LoadProcessManager mgr = new LoadProcessManager(this, new LoadProcessManager.ScanCallback() {
                @Override
                public void onScanFinished(long heapSize, final List<ProcessRunningInfo> clearList) {
                    recoverableBytes = heapSize;

                    if (isFinishing()) {
                        return;
                    }
                    // Nothing to clean: if the animation is still running, the state becomes 2 and
                    // the kill work below still runs; if it has already ended, the scan counts as
                    // denied, the size is zeroed and nothing is killed.
                    if (clearList.isEmpty() || recoverableBytes <= 0) {
                        if (isScanning) {
                            animationState = 2;
                        } else {
                            usageAccessDenied = true;
                            recoverableBytes = 0;
                            return;
                        }
                    }
                    // Kill the collected processes off the main thread
                    ThreadPool.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            Rv3Session session = Rv3Manager.prepare(appContext);
                            List<String> systemPackages = new ArrayList<>();
                            List<String> userPackages = new ArrayList<>();
                            // Packages in TaskWhiteList are skipped entirely, neither killed nor
                            // counted.
                            List<String> ignoredPackages = TaskWhiteList.getPackages(appContext);
                            for (ProcessRunningInfo info : clearList) {
                                if (info != null && !ignoredPackages.contains(info.packageName)) {
                                    if (info.isSystem()) {
                                        systemPackages.add(info.packageName);
                                    } else {
                                        userPackages.add(info.packageName);
                                    }
                                    // Lower importance values mean more important processes, so
                                    // only user processes at IMPORTANCE_SERVICE or more important
                                    // are counted; a background process with a higher value is
                                    // still killed but not added.
                                    if (!info.isSystem() && info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                                        totalCleanedBytes = totalCleanedBytes + info.memorySize;
                                    }
                                }
                            }
                            if (Rv3Manager.handlesCleaning(appContext, session)) {
                                totalCleanedBytes = 0L;
                            }
                            BoostUtils.saveMemoryUsage(appContext, -1.0F);
                            // Posting state 4 here lets onCleanAnimationEnd show the cleaned card
                            // only after sorting is done; the kills below run after the post, so
                            // the card can appear while they are still running.
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    animationState = 4;
                                }
                            });
                            processKiller.killSystemPackages(systemPackages);
                            // User packages are killed with the Rv3 session prepared above, and
                            // com.android.settings is killed last on its own.
                            processKiller.killPackages(userPackages, session);
                            processKiller.killPackage("com.android.settings");
                        }
                    });
                }

                @Override
                public void onScanning(String pkg) {
                }
            });
            mgr.start();
        }
        // Without permission no scan runs, recoverableBytes stays 0, and the animation end
        // therefore shows the nothing-cleaned card.
        usageAccessDenied = !permitted;
        windmillContainer = (ViewGroup) findViewById(R.id.clean_view_windmill_container);
        // Clickable so the container consumes taps during the animation; onCleanAnimationEnd turns
        // this off.
        windmillContainer.setClickable(true);
        resultContainer = (ViewGroup) findViewById(R.id.clean_view_result);
        resultContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Calculate and set animation initial layout
        iconLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Example: an icon measured at 400 x 400 px gets a 440 x 440 px frame, and on a 1080 px
        // wide screen leftMargin = 540 - 220 = 320, which centres it horizontally.
        int scaledWidth = (int) (iconLayout.getMeasuredWidth() * 1.1f);
        int scaledHeight = (int) (iconLayout.getMeasuredHeight() * 1.1f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        lp.topMargin = 0;
        lp.leftMargin = screenWidth / 2 - scaledWidth / 2;
        iconLayout.setLayoutParams(lp);

        // Start animation
        ObjectAnimator animator = ObjectAnimator.ofFloat(iconLayout,
                "translationY",
                screenHeight,
                screenHeight / 2 - scaledHeight / 2);
        // The icon slides up from just below the screen to its vertical centre; on a 1920 px tall
        // screen with a 440 px frame, translationY runs from 1920 to 960 - 220 = 740.
        animator.setDuration(500);
        animator.start();
        animationState = 1;

        iconLayout.setCallBack(this);

        isScanning = true;
        processKiller = new ProcessKiller(getApplicationContext());

        final long delay = 300L;
        // The slide-in animator already runs on the detached view; 300 ms later the view is added
        // to the container and its own play() animation starts, and its callbacks come back
        // through the AnimationCallback set above.
        windmillContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                windmillContainer.addView(iconLayout);
                iconLayout.play();
            }
        }, delay);
    }

    /**
     * scanResult 1 shows style 1 with cleanedSize; any other value shows style 2 with size -1. The
     * card is the screen width minus 55 dp wide, centred, and grows from scale 0 to 1 over 600 ms.
     */
    private void showResult(int scanResult, long cleanedSize) {
        if (isFinishing()) {
            return;
        }
        if (scanResult == 1) {
            cleanView.setCleanedSize(cleanedSize);
            cleanView.setStyle(1);
        } else {
            cleanView.setCleanedSize(-1L);
            cleanView.setStyle(2);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int padding = DisplayUtils.dpToPx(appContext, 55.0F);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth - padding, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        cleanView.setLayoutParams(layoutParams);
        resultContainer.addView(cleanView);
        final CleanResultView cleanLayout = cleanView;
        cleanLayout.callback = this;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(cleanLayout, "scaleX", 0.0f, 1.0f);
        scaleXAnimator.setDuration(600).start();
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(cleanLayout, "scaleY", 0.0f, 1.0f);
        scaleYAnimator.setDuration(600).start();
        // Unless an ad is already bound, message 100 is re-armed on the card's handler to arrive
        // in 3 s; removing it first keeps only one pending, and onAdLoaded removes it when an ad
        // arrives.
        if (!cleanLayout.adShown) {
            cleanLayout.handler.removeMessages(100);
            cleanLayout.handler.sendEmptyMessageDelayed(100, 3000L);
        }
    }

    @Override // CleanIconAnimationLayout.AnimationCallback
    public final void onCleanStart() {
    }

    @Override // CleanIconAnimationLayout.AnimationCallback
    public final void onCleanAnimationEnd() {
        windmillContainer.setClickable(false);
        int[] pos = new int[2];
        iconLayout.getLocationOnScreen(pos);
        int left = pos[0];
        int top = pos[1];
        int right = left + iconLayout.getWidth();
        int bottom = top + iconLayout.getHeight();
        iconBounds.set(left, top, right, bottom);
        isScanning = false; // Indicating scan operation has finished
        // Whatever the worker posted, a recoverable size of zero or less forces the
        // nothing-cleaned card.
        if (recoverableBytes <= 0) {
            animationState = 2;
        }
        int state = animationState;
        // The flags above are updated even so, but no card is added once the activity is
        // finishing.
        if (isFinishing()) {
            return;
        }
        switch (state) {
            // State 1 means the worker has not yet posted 4, so an animation that ends before
            // sorting finishes shows the nothing-cleaned card even if the scan found memory.
            case 1:
            case 2: {
                showResult(2, 0);
                break;
            }
            case 4: {
                // 动画已经播放完, 清理操作也已经做完.
                // Animation has been played, and boost operation has been done
                if (isScanning) {
                    // 但是扫描还没有回调
                    animationState = 8;
                    usageAccessDenied = true;
                } else {
                    showResult(1, recoverableBytes);
                }
                break;
            }
            case 8: {
                // As in case 4, the card shows the scan's heap size, not totalCleanedBytes.
                showResult(1, recoverableBytes);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener added in onResume, so a load that completes after destruction
        // no longer reaches this activity.
        OneTapAdManager.getInstance(getApplicationContext()).removeListener(nativeAdListener);
    }

    @Override protected void onResume() {
        super.onResume();
        StarkAdConfig adConfig = StarkAdConfig.getInstance(appContext);

        long refreshInterval = adConfig.getLong("stark.ad.one.tap.ad.load.refresh.interval.seconds", 10 * 60);
        long refreshIntervalRemote = adConfig.remoteConfig.getLong(adConfig.context, "caqWQh", refreshInterval);
        // The remote value wins when it is 0 or more, and a negative one falls back to 600 s.
        // Example: 300 gives 300000 ms, so a resume 4 minutes after the last load skips loading
        // and one 6 minutes after loads again.
        if (refreshIntervalRemote >= 0) {
            refreshInterval = refreshIntervalRemote;
        } else {
            refreshInterval = 10 * 60;
        }
        refreshInterval = refreshInterval * 1000; // 以毫秒为单位

        // lastRefreshTime starts at 0, so the first onResume always loads.
        if (System.currentTimeMillis() - lastRefreshTime > refreshInterval) {
            NativeAdLoader adLoader = OneTapAdManager.getInstance(getApplicationContext());
            // The contains check stops repeated resumes from registering the same listener twice.
            if (!adLoader.listeners.contains(nativeAdListener)) {
                adLoader.listeners.add(nativeAdListener);
            }
            OneTapAdManager.getInstance(getApplicationContext()).load();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override // CleanResultView.ResultCallback
    public final void onDismiss() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override // CleanResultView.ResultCallback
    public final void onDone() {
        finish();
    }

    private long lastRefreshTime;
    NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override public void onAdLoaded(final StarkNativeAd nativeAd) {
            if (nativeAd == null) {
                return;
            }
            if (isFinishing()) {
                return;
            }
            // Impressions and clicks log one event id per ad network type, other types log
            // nothing, and a click also finishes the activity.
            nativeAd.setInteractionListener(new StarkNativeAd.InteractionListener() {
                @Override public void onImpression(View view) {
                    NativeAdType type = nativeAd.getAdType();
                    switch (type) {
                        case FACEBOOK_NATIVE: {
                            StatsLogger.logEvent(50192);
                            break;
                        }
                        case ADMOB_NATIVE: {
                            StatsLogger.logEvent(50193);
                            break;
                        }
                        case APP_LOVIN_NATIVE: {
                            StatsLogger.logEvent(50195);
                            break;
                        }
                        case UNION_OFFER: {
                            StatsLogger.logEvent(50194);
                            break;
                        }
                        case MY_TARGET_NATIVE: {
                            StatsLogger.logEvent(50196);
                            break;
                        }
                    }
                }

                @Override public void onClick(View view) {
                    NativeAdType type = nativeAd.getAdType();
                    switch (type) {
                        case FACEBOOK_NATIVE: {
                            StatsLogger.logEvent(50212);
                            break;
                        }
                        case ADMOB_NATIVE: {
                            StatsLogger.logEvent(50213);
                            break;
                        }
                        case APP_LOVIN_NATIVE: {
                            StatsLogger.logEvent(50215);
                            break;
                        }
                        case UNION_OFFER: {
                            StatsLogger.logEvent(50214);
                            break;
                        }
                        case MY_TARGET_NATIVE: {
                            StatsLogger.logEvent(50216);
                            break;
                        }
                    }
                    finish();
                }
            });
            CleanResultView resultView = cleanView;
            // An ad without data is ignored; otherwise pending message 100 is cancelled and
            // adShown is set, so a later showResult does not re-arm it.
            if (nativeAd != null && nativeAd.getAdData() != null) {
                resultView.handler.removeMessages(100);
                resultView.adContainer.setVisibility(View.VISIBLE);
                resultView.adShown = true;
                ViewBinder.Builder builder = new ViewBinder.Builder(resultView.adContainer);
                builder.mainImageId = R.id.banner;
                builder.callToActionId = R.id.action;
                builder.textId = R.id.textView_summary;
                builder.titleId = R.id.textview_title;
                builder.adChoiceId = R.id.ad_choice;
                nativeAd.prepare(builder.build());
                NativeAdData adData = nativeAd.getAdData();
                // Facebook ads render in the media view from their native object and hide the
                // banner; every other type shows the banner image and hides the media view.
                if (nativeAd.getAdType().equals(NativeAdType.FACEBOOK_NATIVE)) {
                    resultView.bannerView.setVisibility(View.GONE);
                    resultView.adContentView.setVisibility(View.VISIBLE);
                    resultView.mediaView.setVisibility(View.VISIBLE);
                    resultView.mediaView.setNativeAd((NativeAd) adData.nativeObject);
                    resultView.actionView.setText(adData.callToAction);
                } else {
                    resultView.adContentView.setVisibility(View.VISIBLE);
                    resultView.bannerView.setVisibility(View.VISIBLE);
                    resultView.mediaView.setVisibility(View.GONE);
                }
                String bannerUrl = adData.mainImage.url;
                // Empty or null URLs skip loading; a missing icon URL hides the icon view, while a
                // missing banner URL leaves the banner as it is.
                if (!TextUtils.isEmpty(bannerUrl)) {
                    resultView.bannerView.loadImage(bannerUrl, null);
                }
                String iconUrl = adData.iconImage.url;
                if (!TextUtils.isEmpty(iconUrl)) {
                    resultView.iconView.loadImage(iconUrl, null);
                } else {
                    resultView.iconView.setVisibility(View.GONE);
                }
                resultView.titleView.setText(adData.title);
                resultView.summaryView.setText(adData.text);
                resultView.actionView.setText(adData.callToAction);
            }
        }

        @Override public void onAdFailed(NativeErrorCode nativeErrorCode) {
        }
    };
}

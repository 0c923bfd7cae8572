/*
 * Runs the main memory-boost screen. A background process scan feeds a white-list loader, and its
 * result fills a horizontal list of running apps that the user can keep selected or exclude. A
 * button then kills the selected apps through a CleanResultView and a CleanThread. Progress, tips
 * and the button label are recomputed in updateBoostState from the shared processList,
 * selectedCount and selectedMemory, and the mode value decides which animations and result screens
 * follow. After a boost, a card feed is built lazily in showMainView. Around this flow, onCreate,
 * onBackPressed and onDestroy drive several ad, locker-guide and shuffle flows, and uiHandler runs
 * delayed click unlocking, banner display and automatic boosting.
 */
package com.cydanex.ui;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import atlas.moses.core.AtlasInfoFlowBuilder;
import atlas.moses.core.AtlasInfoFlowManager;
import atlas.moses.view.AtlasInfoFlow;

import com.apus.booster.task.TaskExecutors;
import com.apus.booster.task.TaskInitializer;
import com.apus.booster.task.TaskReporter;
import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apus.taskmanager.processclear.ProcessScanner;
import com.apusapps.launcher.stats.StatsLogger;
import com.apusapps.plus.process.AdActivityTracker;
import com.apusapps.plus.process.ProcessBaseActivity;
import com.apusapps.tools.booster.anim.AnimationEndListener;
import com.apusapps.tools.booster.anim.AnimationListenerAdapter;
import com.apusapps.tools.booster.anim.AnimatorUtils;
import com.apusapps.tools.booster.feed.cards.ChargingLockCards;
import com.apusapps.tools.booster.feed.cards.FeatureCards;
import com.apusapps.tools.booster.feed.cards.NativeAdCards;
import com.apusapps.tools.booster.feed.cards.appexit.AppExitCards;
import com.apusapps.tools.booster.feed.cards.model.AppExitCardData;
import com.apusapps.tools.booster.feed.cards.model.CardData;
import com.apusapps.tools.booster.feed.cards.model.ChargingLockCardData;
import com.apusapps.tools.booster.feed.cards.model.FeatureCardData;
import com.apusapps.tools.booster.feed.cards.model.GuideCardData;
import com.apusapps.tools.booster.feed.cards.model.HeaderCardData;
import com.apusapps.tools.booster.feed.cards.model.NativeAdCardData;
import com.apusapps.tools.booster.feed.cards.model.ToolCardData;
import com.apusapps.tools.booster.popup.SettingPopup;
import com.apusapps.tools.booster.popup.SettingPopupListener;
import com.apusapps.tools.booster.util.ScreenLockUtils;
import com.apusapps.tools.booster.util.ToastUtils;
import com.apusapps.tools.booster.util.UiUtils;
import com.augeapps.common.card.CardItem;
import com.augeapps.fw.callback.ResultCallback;
import com.cloud.config.store.CloudConfig;
import com.cpu.temp.reader.CpuTempReader;
import com.cpu.temp.reader.CpuTempReaderFactory;
import com.doit.aar.applock.activity.AppLockPasswordActivity;
import com.freeswipe.shuffle.RandomFbAdsActivity;
import com.freeswipe.shuffle.RedDotDrawable;
import com.freeswipe.shuffle.ShuffleAdLoadListener;
import com.freeswipe.shuffle.ShuffleAdLoader;
import com.freeswipe.shuffle.ShuffleConfig;
import com.freeswipe.shuffle.ShuffleManager;
import com.freeswipe.shuffle.ads.ShuffleAdCallback;
import com.freeswipe.shuffle.ads.ShuffleAdCallbacks;
import com.freeswipe.shuffle.util.DensityUtils;
import com.freeswipe.shuffle.widget.ShuffleView;
import com.cydanex.ClickStats;
import com.cydanex.R;
import com.cydanex.app.BuildInfo;
import com.cydanex.atlas.FlowActionProcessor;
import com.cydanex.atlas.FlowAdProvider;
import com.cydanex.atlas.FlowResultHandler;
import com.cydanex.cpu.ui.CardItems;
import com.cydanex.cpu.ui.CpuTempDetectorActivity;
import com.cydanex.dialog.AuthDialog;
import com.cydanex.dialog.BannerDialog;
import com.cydanex.dialog.WhiteListTipDialog;
import com.cydanex.monitor.AccessibilityUtils;
import com.cydanex.monitor.MonitorContract;
import com.cydanex.monitor.TopAppMonitor;
import com.cydanex.service.CoreService;
import com.cydanex.smartlock.SmartLockGuideActivity;
import com.renrenor.launcher.snsshare.SnsShareDialogActivity;
import com.cydanex.taskmanager.IgnoreListStore;
import com.cydanex.taskmanager.SharedConfig;
import com.cydanex.whitelist.UserWhiteListActivity;
import com.cydanex.whitelist.WhiteListLoader;
import com.cydanex.widget.BoostView;
import com.cydanex.widget.HorizontalListView;
import com.cydanex.widget.IconGrowEndListener;
import com.cydanex.widget.IconGrowUpdateListener;
import com.cydanex.widget.WhiteListIconView;
import com.module.app.exit.clean.ExitCleanAdListener;
import com.module.app.exit.clean.ExitCleanDismissListener;
import com.module.app.exit.clean.ExitCleanSettings;
import com.module.app.exit.clean.ad.ExitCleanAdLoader;
import com.module.app.exit.clean.ad.ExitCleanConfig;
import com.module.app.exit.clean.util.ExitCleanPrefs;
import com.module.app.exit.clean.util.ProtectionTime;
import com.rubbish.cache.core.CacheManager;
import com.rubbish.cache.scanner.base.JunkScanHelper;
import com.rubbish.cache.scanner.base.RubbishCleanProgressActivity;
import com.rubbish.cache.scanner.base.RubbishScanningActivity;
import com.rubbish.util.app.AppLabelUtils;
import com.valtaza.ads.AdScrollListener;
import com.valtaza.ads.guide.LockerGuide;
import com.valtaza.ads.loader.InterstitialAdLoader;
import com.valtaza.ads.loader.NativeAdLoader;
import com.sword.taskmanager.memory.MemoryUtils;
import com.turbo.global.utils.BoostTimeUtils;
import com.turbo.global.utils.ProbabilityUtils;
import com.turbo.global.utils.SharedPrefUtils;
import com.ultron.rv3.core.UltronManager;
import com.ultron.rv3.model.UltronConfig;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.enceladus.appexit.core.AppExitHelper;
import org.enceladus.back.surprise.module.SurpriseAdCloseListener;
import org.enceladus.back.surprise.module.SurpriseAdHolder;
import org.enceladus.back.surprise.module.SurpriseAdLoadListener;
import org.enceladus.back.surprise.module.SurpriseConfig;
import org.enceladus.back.surprise.module.SurpriseManager;
import org.enceladus.back.surprise.module.SurprisePrefs;
import org.guru.core.ActivityTracker;
import org.guru.core.PageLogger;
import org.galvalor.config.DefaultConfig;
import org.galvalor.notification.box.activity.NotificationActivity;
import org.galvalor.notification.box.activity.NotificationGuideActivity;
import org.galvalor.notification.box.util.NotificationBoxUtils;
import org.galvalor.sdk.activity.DismissActivity;
import org.galvalor.sdk.activity.TransparentGuideActivity;
import org.galvalor.sdk.batterylocker.core.BatteryLockerConfig;
import org.galvalor.sdk.batterylocker.core.BatteryLockerManager;
import org.galvalor.sdk.env.SdkContext;
import org.galvalor.sdk.stats.SdkStats;
import org.galvalor.sdk.utils.LockerUtils;
import org.galvalor.sdk.utils.SdkPrefs;
import org.galvalor.stark.interstitial.comb.CombAdRequest;
import org.galvalor.stark.interstitial.comb.CombInterstitialAd;
import org.galvalor.stark.interstitial.comb.CombInterstitialLoader;
import org.galvalor.stark.interstitial.comb.NativeInterstitialOptions;
import org.galvalor.stark.interstitial.comb.listener.InterstitialAdListener;
import org.galvalor.stark.interstitial.comb.listener.InterstitialListenerRegistry;
import org.galvalor.stark.nativeads.NativeAd;
import org.galvalor.stark.nativeads.NativeAdError;
import org.galvalor.stark.nativeads.listener.NativeAdListener;

/**
 * The activity itself implements the listeners for its buttons, list taps, setting popup items,
 * white-list loading and BoostView completion, so all of those callbacks land in this one object
 * and share its fields.
 */
public class BoostMainActivity extends ProcessBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TaskReporter.Callback, SettingPopupListener,
        WhiteListLoader.Callback, BoostView.CompletionListener {
    /**
     * Assigned in onCreate and read only by isTopActivity.
     */
    private ActivityManager activityManager;
    private SettingPopup settingPopup;
    /**
     * Overlay image that carries a copy of a tapped app icon toward the white-list button in
     * onItemClick.
     */
    ImageView floatIcon;
    /**
     * Target of that flight; once the flight ends, its inner image is grown back from a third of
     * its width.
     */
    WhiteListIconView whiteListIcon;
    private WhiteListTipDialog whiteListTipDialog;
    /**
     * Set by handleIntent when an automatic boost was requested, and consumed by
     * checkPendingRefresh.
     */
    private boolean pendingResultCheck;
    private CpuTempReader cpuTempReader;
    TextView cpuTempDesc;
    private TextView junkFilesText;
    private ImageView guideRedDot;
    /**
     * Records whether the last back press showed the exit surprise ad; if it did, onDestroy leaves
     * the ad listener and callback registered.
     */
    private boolean surpriseShown;
    /**
     * Created on the first showMainView call and null before that, so each use outside that method
     * checks it first.
     */
    AtlasInfoFlow infoFlow;
    AtlasInfoFlowManager infoFlowManager;
    /**
     * First card of the feed; hideMainView sets its progress to 1 and refreshes it.
     */
    HeaderCardData headerCard;
    CardItem<CardData> headerCardItem;
    /**
     * Sum of memory over entries that are not ignored, kept in step with selectedCount by
     * updateProcessList and toggleProcess.
     */
    private int selectedMemory;
    private int selectedCount;
    private BannerDialog bannerDialog;
    /**
     * Debounce flag set by each guarded click and cleared by MSG_UNLOCK_CLICK 400 ms later.
     */
    private boolean clickLocked;
    // 为了及时回收，为飞行图标专门开一个资源
    private Bitmap iconBitmap;
    /**
     * Overlay shown over the accessibility settings; it is dismissed when that screen returns or
     * when the activity is destroyed.
     */
    AccessibilityGuide accessibilityGuide;
    private AuthDialog authDialog;
    private HorizontalListView appListView;
    private ProcessAdapter processAdapter;
    private PackageManager packageManager;
    private Context context;
    private TextView tipsText;
    private TextView boostButton;
    /**
     * Read once in onCreate; together with freeableRam it gives the progress target in
     * updateBoostState.
     */
    private long totalRam;
    private long availableRam;
    // 可回收内存
    private long freeableRam;
    private View scanResultView;
    private View finishView;
    /**
     * True once no selected process is left; the boost button then closes the activity instead of
     * cleaning.
     */
    private boolean boostFinished;
    /**
     * True from startCleaning until the clean view reports completion; while set, handleIntent
     * queues no automatic boost.
     */
    private boolean cleanRunning;
    private CleanResultView cleanResultView;
    private View bottomAnimatorLayout;
    private BoostView boostView;
    private WhiteListLoader whiteListTask;
    private View whiteListButton;
    /**
     * Lets updateProcessList fill the list even when BoostTimeUtils would refuse a boost.
     */
    private boolean fromShortcut = false;
    // 扫描到的所有进程
    private List<ProcessRunningInfo> allProcesses = new ArrayList<ProcessRunningInfo>();
    // 列表中显示的进程
    private List<ProcessRunningInfo> processList = Collections.synchronizedList(new ArrayList<ProcessRunningInfo>());
    private ExitWatcher exitWatcher = null;
    private ExitWatcher.Listener exitListener = null;
    /**
     * Raw scanner output, kept as the argument passed to onProcessesScanned.
     */
    private List<ProcessRunningInfo> scannedProcesses = null;
    private UltronConfig ultronConfig = null;
    /**
     * Starts at -1 and is passed to the CPU screen and to BoostTimeUtils.onAllCleaned.
     */
    private float cpuTemp = -1.0F;
    View topContainer = null;
    private View resultContainer = null;
    private View titleLayout = null;
    /**
     * Kept so that onActivityResult can remove the usage-access card once access is granted.
     */
    CardItem<CardData> appExitItem = null;
    /**
     * Registered only after the user taps the authorise button in the auth dialog; when the
     * enabled broadcast arrives, the boost runs at once.
     */
    private BroadcastReceiver accessibilityReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null && ACTION_ACCESSIBILITY_ENABLED.equals(intent.getAction())
                    && !isFinishing()) {
                // A pending automatic boost is cancelled so the boost animation does not run twice.
                uiHandler.removeMessages(MSG_AUTO_BOOST);
                runBoostAnimation();
            }
        }
    };
    private View mainView = null;
    private RecyclerView infoFlowRecycler = null;
    /**
     * Any scroll that leaves the idle state marks the feed as explored, which stops hideMainView
     * from counting further guide displays.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int index = layoutManager.findFirstVisibleItemPosition();
            View firstView = layoutManager.findViewByPosition(0);
            if (index == 0 && firstView != null) {
                firstView.getHeight();
                Math.abs(firstView.getTop());
            }
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                SharedPrefUtils.putInt(context, "sp_key_show_boot_none_guide_view", 1);
            }
        }
    };
    /**
     * Last mode passed to showMainView; buildCards reads it to pre-fill the header progress.
     */
    int mode = MODE_RESULT_NONE;
    /**
     * Only while resumed does runBoostAnimation play its lead-in animation; otherwise cleaning
     * starts straight away.
     */
    private boolean resumed = false;
    /**
     * Forwards show and close events of the exit-clean interstitial to AdActivityTracker, keyed by
     * the hash of the ad's class; onCreate registers it only when exit-clean ads are on.
     */
    InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        @Override
        public final void onAdShown(Object ad) {
            AdActivityTracker.onAdShown(ad.getClass().hashCode());
        }

        @Override
        public final void onAdClosed(Object ad) {
            AdActivityTracker.onAdClosed(ad.getClass().hashCode(), getPackageName());
        }
    };
    /**
     * Set when the result should appear while BoostView is still animating; onComplete then shows
     * it.
     */
    private boolean pendingResultShow = false;
    /**
     * Set when hiding the main panel has to wait for BoostView's animation; onComplete then
     * performs the hide.
     */
    private boolean pendingGuideShow = false;
    private boolean receiverRegistered = false;
    /**
     * Created in a field initializer on the UI thread, so all three messages are handled there;
     * onDestroy removes each of them so none fires after teardown.
     */
    private Handler uiHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UNLOCK_CLICK:
                    clickLocked = false;
                    break;
                case MSG_SHOW_BANNER:
                    StatsLogger.logEvent(10013);
                    showBannerDialog();
                    break;
                case MSG_AUTO_BOOST:
                    runBoostAnimation();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Same forwarding as interstitialListener, but for the exit surprise ad managed by
     * SurpriseManager.
     */
    InterstitialAdListener surpriseListener = new InterstitialAdListener() {
        @Override
        public final void onAdShown(Object ad) {
            AdActivityTracker.onAdShown(ad.getClass().hashCode());
        }

        @Override
        public final void onAdClosed(Object ad) {
            AdActivityTracker.onAdClosed(ad.getClass().hashCode(), getPackageName());
        }
    };
    /**
     * Adds a freshly loaded native ad to the top of the feed; loads that arrive while the activity
     * is finishing are ignored.
     */
    NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public final void onAdLoaded(NativeAd nativeAd) {
            if (nativeAd != null && !isFinishing()) {
                addNativeAdCard(nativeAd);
            }
        }

        @Override
        public final void onAdFailed(NativeAdError error) {
        }
    };

    /**
     * Flips one entry between selected and ignored, moves its memory and count into or out of the
     * running totals, and persists the choice through IgnoreListStore. Example: with totals of 3
     * apps and 300, tapping a selected entry of 120 gives 2 apps and 180. The boost state is
     * refreshed even when the entry is null.
     */
    private void toggleProcess(int position) {
        ProcessRunningInfo info = processList.get(position);
        if (info != null) {
            if (info.state == STATE_IGNORED) {
                selectedCount++;
                selectedMemory += info.memory;
                StatsLogger.logCount(10016, 1);
                info.state = STATE_SELECTED;
                IgnoreListStore.removeIgnored(context, info.packageName);
            } else {
                selectedCount--;
                selectedMemory -= info.memory;
                StatsLogger.logCount(10014, 1);
                info.state = STATE_IGNORED;
                IgnoreListStore.addIgnored(context, info.packageName);
            }
            processAdapter.notifyDataSetChanged();
        }
        // 选择完成后，刷新boost按钮状态和进度信息
        updateBoostState(MODE_REFRESH_VIEW);
    }

    /**
     * Wraps the ad as card type 1, inserts it into the feed and scrolls to the top so the card is
     * visible; infoFlow must already exist, which means showMainView has run.
     */
    private void addNativeAdCard(NativeAd nativeAd) {
        NativeAdCardData nativeItemData = new NativeAdCardData();
        nativeItemData.nativeAd = nativeAd;
        nativeItemData.adType = 1;
        CardItem<CardData> nativeCardItem = CardItems.fromNativeAd(nativeItemData);
        infoFlow.insertCard(nativeCardItem);
        infoFlow.getAtlasInfoFlowRecyclerView().scrollToPosition(0);
    }

    /**
     * Fills the feed in display order: header, optional native ad, white-list guide, then the
     * charging-lock, app-exit and feature cards when their factories return one. Called from the
     * feed builder's ready callback set up in showMainView.
     */
    private void buildCards(List<CardItem<CardData>> list) {
        int currentMode = mode;
        headerCard = new HeaderCardData();
        // After a white-list change, hideMainView runs immediately in that mode, so the header
        // starts out full.
        if (currentMode == MODE_CHECK_WHITE_LIST) {
            headerCard.progress = 1.0F;
        }
        headerCard.text = cpuTempDesc.getText();
        headerCard.host = this;
        // Before layout, topContainer reports a height of 0, so the header falls back to 388 dp;
        // at density 3 that is 1164 px.
        headerCard.height = topContainer.getHeight();
        if (headerCard.height == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            headerCard.height = (int) (metrics.density * 388.0F);
        }
        headerCardItem = CardItems.fromHeader(headerCard);
        list.add(headerCardItem);
        // Ads are added with the cloud-configured probability, which defaults to 1.0 when no value
        // is set.
        if (ProbabilityUtils.hit(CloudConfig.getFloat(getApplicationContext(), "config",
                "show_ads_in_boost_none_possibility", 1.0F))) {
            Context appContext = getApplicationContext();
            List<NativeAdCardData> adCards = new ArrayList<NativeAdCardData>();
            NativeAd nativeAd = NativeAdLoader.getInstance(appContext).getAd();
            if (nativeAd != null) {
                NativeAdCards.add(1, adCards, nativeAd);
            }
            if (adCards.size() > 0) {
                for (NativeAdCardData adCard : adCards) {
                    list.add(CardItems.fromNativeAd(adCard));
                }
            }
        }
        GuideCardData guideCard = new GuideCardData();
        guideCard.title = getString(-1664068267);
        guideCard.summary = getString(-1993330413);
        guideCard.buttonText = getString(-1945545397);
        guideCard.buttonClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (!isFinishing()) {
                    StatsLogger.logCount(10067, 1);
                    startActivity(new Intent(getApplicationContext(), UserWhiteListActivity.class));
                }
            }
        };
        // Tapping anywhere on the guide card acts like tapping its button.
        guideCard.cardClickListener = guideCard.buttonClickListener;
        guideCard.iconRes = -2057876265;
        list.add(CardItems.fromGuide(guideCard));
        final ChargingLockCardData lockCard = ChargingLockCards.create(getApplicationContext(), 1);
        if (lockCard != null) {
            final CardItem<CardData> lockCardItem = CardItems.fromChargingLock(lockCard);
            // Card and button taps share one listener. Without an enabled locker it shows the
            // locker guide; with one, it switches the card to state 1 with a new title and no
            // button, then refreshes only that card.
            lockCard.cardClickListener = lockCard.buttonClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!isFinishing()) {
                        if (!LockerUtils.isLockerEnabled(getApplicationContext())) {
                            LockerGuide.show(getApplicationContext());
                        } else {
                            lockCard.title = getString(-1746048498);
                            lockCard.showButton = false;
                            lockCard.state = 1;
                            if (infoFlowManager != null) {
                                infoFlowManager.cardAdapter.refreshCard(lockCardItem);
                            }
                        }
                        // The preference is written on every tap, whether or not the locker was
                        // enabled; onSettingItemClick reads it later to choose the smart-lock
                        // route.
                        SharedConfig.putString(getApplicationContext(), "charging_locker_enable", "true");
                        // One stats event per card state; states outside 1 to 4 log nothing here,
                        // but the tap count below is logged every time.
                        switch (lockCard.state) {
                            case 1: {
                                StatsLogger.logEvent(50221);
                                break;
                            }
                            case 2: {
                                StatsLogger.logEvent(50222);
                                break;
                            }
                            case 3: {
                                StatsLogger.logEvent(50224);
                                break;
                            }
                            case 4: {
                                StatsLogger.logEvent(50223);
                                break;
                            }
                            default:
                                break;
                        }
                        StatsLogger.logCount(10088, 1);
                    }
                }
            };
            list.add(lockCardItem);
        }
        AppExitCardData appExitCard = AppExitCards.create(getApplicationContext());
        if (appExitCard != null) {
            CardItem<CardData> appExitCardItem = CardItems.fromAppExit(appExitCard);
            appExitCard.cardClickListener = appExitCard.buttonClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (!isFinishing()) {
                        // The result comes back to onActivityResult as REQ_APP_EXIT, where the
                        // card is removed once access is granted.
                        AppExitHelper.requestUsageAccess(BoostMainActivity.this, REQ_APP_EXIT);
                    }
                }
            };
            list.add(appExitCardItem);
            // Remembered so that onActivityResult can find the card to remove.
            appExitItem = appExitCardItem;
        }
        List<ToolCardData> toolCards = new ArrayList<ToolCardData>();
        if (!toolCards.isEmpty()) {
            for (ToolCardData toolCard : toolCards) {
                list.add(CardItems.fromToolCard(toolCard));
            }
        }
        FeatureCardData featureCard = FeatureCards.create(getApplicationContext());
        if (featureCard != null) {
            list.add(CardItems.fromFeature(featureCard));
        }
    }

    /**
     * Compares this class with the top activity of the two most recent tasks and returns true if
     * either matches; a null or empty task list gives false.
     */
    private boolean isTopActivity() {
        ComponentName name = new ComponentName(this, getClass());
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(2);
        if (runningTasks != null && !runningTasks.isEmpty()) {
            for (ActivityManager.RunningTaskInfo info : runningTasks) {
                if (info.topActivity != null && name.equals(info.topActivity)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * The flag prevents a second registration and tells onDestroy whether to unregister.
     */
    private void registerAccessibilityReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_ACCESSIBILITY_ENABLED);
            registerReceiver(accessibilityReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * Creates the dialog once and reuses it for later banner messages.
     */
    private void showBannerDialog() {
        if (bannerDialog == null) {
            bannerDialog = new BannerDialog(this);
        }
        ToastUtils.show(bannerDialog);
    }

    /**
     * When processes are found, copies them into allProcesses and starts a fresh WhiteListLoader,
     * whose result comes back through onWhiteListLoaded. A loader that is still running is
     * cancelled first, so an older result cannot overwrite a newer scan. When nothing is found,
     * the scan animation stops and the screen goes straight to the empty analysis result.
     */
    private void onProcessesScanned(List<ProcessRunningInfo> list) {
        if (list != null && !list.isEmpty()) {
            allProcesses.clear();
            allProcesses.addAll(list);
            if (whiteListTask != null && whiteListTask.getStatus() == AsyncTask.Status.RUNNING) {
                whiteListTask.cancel(true);
            }
            whiteListTask = new WhiteListLoader(this, this);
            whiteListTask.executeOnExecutor(TaskExecutors.executor, allProcesses);
        } else {
            boostView.stopScan();
            // On a first scan processList is still empty, so the state chosen next is the
            // nothing-to-clean one.
            updateProcessList(list, false);
            updateBoostState(MODE_ANALYSIS_RESULT);
            showWhiteListButton();
        }
    }

    /**
     * Wires the views, starts the process scan and the CPU temperature reader, and sets up home
     * and recent-apps handling. It also runs the surprise-ad, exit-clean, shuffle and locker-guide
     * set-up; the scan result later drives the list and the boost state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.boost_activity_main);
        UiUtils.applyWindowStyle(this);
        ActivityTracker.trackCreate(this);

        // Stores the build id only when none is stored yet, so the value keeps the build the app
        // was installed with.
        if (SharedPrefUtils.getString(this, "install_build", null) == null) {
            SharedPrefUtils.putString(this, "install_build", BuildInfo.BUILD_ID);
        }

        Intent intent = getIntent();
        if (intent != null) {
            // Shortcut launches bypass the boost-time check in updateProcessList.
            fromShortcut = intent.getIntExtra(EXTRA_FROM, 0) == FROM_RESULT_SHORTCUT;
        }
        context = getApplicationContext();

        appListView = (HorizontalListView) findViewById(R.id.listview);
        appListView.setOnItemClickListener(this);

        floatIcon = (ImageView) findViewById(R.id.icon_floatview);

        tipsText = (TextView) findViewById(R.id.tips);
        titleLayout = findViewById(R.id.title_layout2);
        titleLayout.findViewById(R.id.common_setting).setOnClickListener(this);
        whiteListButton = findViewById(R.id.btn_white_list);
        whiteListButton.setOnClickListener(this);

        scanResultView = findViewById(R.id.scan_result_view);
        finishView = findViewById(R.id.finish_view);

        whiteListIcon = (WhiteListIconView) findViewById(R.id.whitelist_icon);

        // The red dot stays visible until the settings button is tapped, which clears this
        // preference.
        boolean newFlag = SharedPrefUtils.getBoolean(context, "sp_key_smart_lock.guide_new_function_alert", true);

        guideRedDot = (ImageView) findViewById(R.id.guide_red_dot);
        if (newFlag) {
            guideRedDot.setVisibility(View.VISIBLE);
            // The dot bitmap is square: the view's width if it is already laid out, otherwise 15
            // dp, with a circle of 3 dp radius at its centre. At density 2 that gives a 30 px
            // bitmap and a 6 px radius.
            int w;
            if (guideRedDot.getWidth() > 0) {
                w = guideRedDot.getWidth();
            } else {
                w = DensityUtils.dpToPx(context, 15.0F);
            }

            int r = DensityUtils.dpToPx(context, 3.0F);
            Bitmap dot = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dot);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.RED);
            canvas.drawCircle(w / 2, w / 2, r, paint);
            guideRedDot.setImageBitmap(dot);

            guideRedDot.setImageDrawable(new RedDotDrawable(getResources()
                    .getColor(R.color.dark_red)));
            Drawable dt = guideRedDot.getDrawable();
            if (dt instanceof RedDotDrawable) {
                ((RedDotDrawable) dt).setDotColor(Color.RED);
            }

        } else {
            guideRedDot.setVisibility(View.GONE);
        }

        boostButton = (TextView) findViewById(R.id.boost);
        // The button stays disabled and labelled as boosting until updateBoostState enables it
        // after the scan.
        boostButton.setEnabled(false);
        boostButton.setText(R.string.booster_boosting);

        resultContainer = findViewById(R.id.result_container);
        // Memory figures are read only once here; the progress target in updateBoostState depends
        // on them.
        totalRam = ToastUtils.getTotalMemory();
        availableRam = ToastUtils.getAvailableMemory();

        packageManager = getApplicationContext().getPackageManager();
        // The adapter holds processList itself, so notifying it after changing the list is enough
        // to redraw.
        processAdapter = new ProcessAdapter(this, processList);
        appListView.setAdapter(processAdapter);

        ultronConfig = UltronManager.loadConfig(context.getApplicationContext());

        new TaskInitializer(getApplicationContext());
        // The scanner reports the freeable total and the process list together. freeableRam must
        // be set before onProcessesScanned, because updateBoostState can run from that call and
        // reads the value.
        new ProcessScanner(this, new ProcessScanner.Callback() {
            @Override
            public final void onScanFinished(long ram, List<ProcessRunningInfo> list) {
                freeableRam = ram;
                scannedProcesses = list;
                onProcessesScanned(scannedProcesses);
                new TaskReporter(getApplicationContext());
            }

            @Override
            public final void onProcessFound(String processName) {
            }
        }).start();

        findViewById(R.id.boost).setOnClickListener(this);
        bottomAnimatorLayout = findViewById(R.id.bottom_animator_layout);

        boostView = (BoostView) findViewById(R.id.boost_view);
        boostView.setCallback(this);
        // The scan animation runs until stopScan is called once the process list is ready.
        if (boostView.scanAnimator != null) {
            boostView.scanAnimator.start();
        }

        // A home or recent-apps press either closes an open clean result view and sends an empty
        // update to the monitor's boost URI, or finishes this screen when it is on top.
        exitWatcher = new ExitWatcher(context);
        exitListener = new ExitWatcher.Listener() {
            @Override
            public final void onHomePressed() {
                if (cleanResultView != null && cleanResultView.isShown()) {
                    cleanResultView.dismiss();
                    getContentResolver().update(MonitorContract.BOOST_URI,
                            new ContentValues(), null, null);
                } else if (isTopActivity()) {
                    finish();
                }
            }

            @Override
            public final void onRecentAppsPressed() {
                if (cleanResultView != null && cleanResultView.isShown()) {
                    cleanResultView.dismiss();
                    getContentResolver().update(MonitorContract.BOOST_URI,
                            new ContentValues(), null, null);
                } else if (isTopActivity()) {
                    finish();
                }
            }
        };

        exitWatcher.listener = exitListener;
        // Watching stops in onDestroy.
        exitWatcher.startWatch();

        activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // onCreate is true here, so a result-launch request only sets the pending flag and waits
        // for onWhiteListLoaded to act on it.
        handleIntent(intent, true);

        // Failure to create or start the reader is swallowed; getCpuTempText then falls back to
        // the generic text.
        try {
            cpuTempReader = CpuTempReaderFactory.create(getApplicationContext());
            cpuTempReader.start();
        } catch (Exception e) {
        }

        cpuTempDesc = (TextView) findViewById(R.id.cpu_temp_desc);
        cpuTempDesc.setOnClickListener(this);
        findViewById(R.id.cpu_temp_img).setOnClickListener(this);

        junkFilesText = (TextView) findViewById(R.id.junk_files);
        junkFilesText.setOnClickListener(this);
        findViewById(R.id.junk_files_img).setOnClickListener(this);

        topContainer = findViewById(R.id.top_container);

        mainView = findViewById(R.id.main_view);

        // Asks CoreService to index files in the background.
        Intent service = new Intent(getApplicationContext(), CoreService.class);
        service.setAction("action_index_files");
        startService(service);

        refreshCpuTemp();

        /* 收集按钮点击情况 */
        ClickStats.watch(boostView);
        ClickStats.watch(boostButton);

        // 退出惊喜广告
        SurpriseManager.getInstance(getApplicationContext());
        // Registered here; onDestroy removes it unless an exit ad was just shown.
        SurpriseManager.addInterstitialListener(surpriseListener);
        // Each ad-lifecycle event is only logged as a stats event.
        SurpriseManager.getInstance(getApplicationContext()).eventCallback = new SurpriseManager.EventCallback() {
            @Override
            public final void onAdLoaded() {
                StatsLogger.logEvent(10159);
            }

            @Override
            public final void onAdFailed() {
                StatsLogger.logEvent(10160);
            }

            @Override
            public final void onAdShown() {
                StatsLogger.logEvent(10163);
            }

            @Override
            public final void onLoadStarted() {
                StatsLogger.logEvent(10161);
            }

            @Override
            public final void onAdClicked() {
                StatsLogger.logEvent(10162);
            }

            @Override
            public final void onAdClosed() {
                StatsLogger.logEvent(10164);
            }
        };
        // Preloads the exit surprise ad when the feature is on and the manager is ready. The load
        // stays within a daily show cap and happens only after enough back presses without an ad.
        SurpriseManager surpriseManager = SurpriseManager.getInstance(getApplicationContext());
        if (SurpriseConfig.getInstance(surpriseManager.context).isEnabled() && surpriseManager.isReady()) {
            long firstShowTime = SurprisePrefs.getLong(surpriseManager.context, "last_day_first_show_time");
            long currentTimeMillis = System.currentTimeMillis();
            // The daily window restarts when more than 24 hours (86400000 ms) have passed since
            // its first show, or when the clock now reads earlier than the stored time; the show
            // count then resets to 0. Example: stored at 09:00 and now 10:00 the next day, so both
            // reset.
            if (currentTimeMillis < firstShowTime || currentTimeMillis - firstShowTime > 86400000L) {
                SurprisePrefs.putLong(surpriseManager.context, "last_day_first_show_time", System.currentTimeMillis());
                SurprisePrefs.putInt(surpriseManager.context, "show_surprise_count", 0);
            }
            int dodgeBackAppCount = SurprisePrefs.getInt(surpriseManager.context, "dodge_back_app_count");
            int showSurpriseCount = SurprisePrefs.getInt(surpriseManager.context, "show_surprise_count");
            SurpriseConfig intervalConfig = SurpriseConfig.getInstance(surpriseManager.context);
            // Cloud values override the local defaults: at least 2 back presses without an ad are
            // needed, and at most 5 shows per day are allowed.
            int defaultInterval = intervalConfig.getInt("bs.interval.count", 2);
            int interval = intervalConfig.cloudAttributes.getInt(intervalConfig.context, "eHBWuF0", defaultInterval);
            SurpriseConfig maxConfig = SurpriseConfig.getInstance(surpriseManager.context);
            int defaultMax = maxConfig.getInt("bs.max.count", 5);
            // With the defaults, 3 shows today and 2 counted back presses pass both checks, so a
            // load may start.
            if (showSurpriseCount < maxConfig.cloudAttributes.getInt(maxConfig.context, "CGxHo2m", defaultMax)
                    && dodgeBackAppCount >= interval) {
                SurpriseAdHolder readyHolder = surpriseManager.adHolder;
                // A cached ad that has not expired makes a new load unnecessary.
                if (!(readyHolder.ad != null && !readyHolder.ad.isExpired())) {
                    SurpriseAdHolder holder = surpriseManager.adHolder;
                    // No second load is started while one is in flight.
                    if (holder.loader == null || !holder.loader.loading) {
                        SurpriseConfig timeoutConfig = SurpriseConfig.getInstance(holder.context);
                        int defaultTimeout = timeoutConfig.getInt("bs.ad.source.timeout.second", 20);
                        // Config values are in seconds and are converted here: the default 20 s
                        // timeout becomes 20000 ms, and the default 10 s best-wait becomes 10000
                        // ms.
                        long timeout = 1000L * timeoutConfig.cloudAttributes.getInt(timeoutConfig.context, "gjWFy", defaultTimeout);
                        SurpriseConfig waitingConfig = SurpriseConfig.getInstance(holder.context);
                        int defaultWaiting = waitingConfig.getInt("bs.native.best.waiting.second", 10);
                        long bestWaiting = 1000L * waitingConfig.cloudAttributes.getInt(waitingConfig.context, "GGhBYXm", defaultWaiting);
                        SurpriseConfig requestTypeConfig = SurpriseConfig.getInstance(holder.context);
                        int defaultRequestType = requestTypeConfig.getInt("bs.native.request.type", 1);
                        // A configured value of exactly 1 selects parallel requests; any other
                        // value selects serial requests.
                        boolean parallelRequest = requestTypeConfig.cloudAttributes.getInt(requestTypeConfig.context, "t882YL", defaultRequestType) == 1;
                        SurpriseConfig sourceConfig = SurpriseConfig.getInstance(holder.context);
                        String defaultSources = sourceConfig.getString("bs.ads.str",
                                DefaultConfig.getInstance(sourceConfig.context).getString("bs.ads.str"));
                        String adSources = sourceConfig.cloudAttributes.getString(sourceConfig.context, "c9RMMA", defaultSources);
                        SurpriseConfig ccTypeConfig = SurpriseConfig.getInstance(holder.context);
                        int defaultCcType = ccTypeConfig.getInt("native.inters.cc.type", 0);
                        int ccType = ccTypeConfig.cloudAttributes.getInt(ccTypeConfig.context, "UatbzMT", defaultCcType);
                        // Out-of-range types fall back to 0; for example, a configured 7 becomes
                        // 0.
                        if (ccType < 0 || ccType > 4) {
                            ccType = 0;
                        }
                        SurpriseConfig ccSourceConfig = SurpriseConfig.getInstance(holder.context);
                        String defaultCcSource = ccSourceConfig.getString("native.inters.cc.source", "");
                        String ccSource = ccSourceConfig.cloudAttributes.getString(ccSourceConfig.context, "OatWp7H", defaultCcSource);
                        SurpriseConfig fbCheckConfig = SurpriseConfig.getInstance(holder.context);
                        int defaultFbCheck = fbCheckConfig.getInt("stark.check.fb.app.enable", 1);
                        boolean checkFacebookApp = fbCheckConfig.cloudAttributes.getInt(fbCheckConfig.context, "tYAJuj", defaultFbCheck) == 1;
                        // No load is made when no ad source string is configured.
                        if (!TextUtils.isEmpty(adSources)) {
                            CombAdRequest.Builder requestBuilder = new CombAdRequest.Builder()
                                    .setSource(adSources, timeout);
                            NativeInterstitialOptions.Builder optionsBuilder = new NativeInterstitialOptions.Builder();
                            optionsBuilder.bestWaitingMillis = bestWaiting;
                            optionsBuilder.parallelRequest = parallelRequest;
                            optionsBuilder.checkFacebookApp = checkFacebookApp;
                            requestBuilder.nativeOptions = optionsBuilder.setCcSource(ccType, ccSource).build();
                            CombAdRequest request = requestBuilder.build();
                            // The loader is stored on the holder, so later checks can see that a
                            // load is running.
                            holder.loader = new CombInterstitialLoader(holder.context, request, "M-QuitSelf-S-0010");
                            if (holder.loader != null && !holder.loader.loading) {
                                holder.loader.load(new SurpriseAdLoadListener(holder));
                            }
                        }
                    }
                    // The load-started event fires whenever no valid cached ad existed, including
                    // when a load was already running or no source was set.
                    if (surpriseManager.eventCallback != null) {
                        surpriseManager.eventCallback.onLoadStarted();
                    }
                }
            }
        }

        // 退出清理插屏广告
        if (ExitCleanSettings.isAdEnabled(this)) {
            // Registered only when exit-clean ads are enabled, while onDestroy unregisters it in
            // every case.
            InterstitialListenerRegistry.getInstance().register(interstitialListener);
            ExitCleanAdLoader.getInstance(this).setDismissListener(new ExitCleanDismissListener(this));
        }

        // Sets up the shuffle icon. On the very first launch it shows a dot and records that this
        // launch happened; later launches load ads, show the dot or hide it, depending on how long
        // ago each of these was last done.
        ShuffleView shuffleView = (ShuffleView) findViewById(R.id.shuffle_icon);
        ShuffleManager shuffleManager = new ShuffleManager(this);
        Drawable iconDrawable = UiUtils.loadDrawable(context, R.drawable.icon_shuffle);
        shuffleView.setColorFilter(Color.WHITE);

        boolean firstTimeFlag = shuffleManager.context.getSharedPreferences("shuffle_pref", Context.MODE_PRIVATE)
                .getBoolean("first_time_launch", true);

        ShuffleConfig loadConfig = ShuffleConfig.getInstance(shuffleManager.context);
        long defaultLoadInterval = loadConfig.getLong("shuffle.ad.load.interval.second", 14400L);
        long loadInterval = loadConfig.cloudAttributes.getLong(loadConfig.context, "6HGFMgW", defaultLoadInterval);
        // Non-positive intervals fall back to the default 14400 s; a configured 0 gives 14400 ×
        // 1000 = 14400000 ms, or four hours.
        long loadIntervalMillis = 1000L * (loadInterval <= 0L ? 14400L : loadInterval);

        ShuffleConfig dotConfig = ShuffleConfig.getInstance(shuffleManager.context);
        long defaultDotInterval = dotConfig.getLong("shuffle.show.dot.interval.second", 7200L);
        long dotInterval = dotConfig.cloudAttributes.getLong(dotConfig.context, "TCR4SK", defaultDotInterval);
        // The dot interval follows the same rule, with a default of 7200 s, or 7200000 ms.
        long dotIntervalMillis = (dotInterval <= 0L ? 7200L : dotInterval) * 1000L;

        ShuffleConfig triggerConfig = ShuffleConfig.getInstance(shuffleManager.context);
        int defaultTrigger = triggerConfig.getInt("shuffle.trigger.ads.ready", 1);
        int triggerFlag = triggerConfig.cloudAttributes.getInt(triggerConfig.context, "bGTUFQ6", defaultTrigger);

        // Values outside 0..1 count as 1, so only an explicit 0 turns off the ready-triggered
        // load.
        boolean trigger = (triggerFlag > 1 || triggerFlag < 0 ? 1 : triggerFlag) == 1;

        shuffleView.setIconDrawable(iconDrawable);

        // The cases are checked in order: the first-launch flag wins, then the load interval, then
        // the dot interval. Any exception leaves the icon as set above.
        try {
            if (firstTimeFlag) {
                shuffleView.dotState = 2;
                shuffleView.prepareIcon();
                shuffleView.iconView.setColorFilter(shuffleView.filterColor, shuffleView.filterMode);
                shuffleView.iconView.setImageBitmap(shuffleView.iconBitmap);
                shuffleView.dotView.setImageDrawable(new RedDotDrawable(shuffleView.getResources()
                        .getColor(android.R.color.holo_red_dark)));
                Drawable d = shuffleView.dotView.getDrawable();
                if (d instanceof RedDotDrawable) {
                    ((RedDotDrawable) d).setDotColor(Integer.MAX_VALUE);
                }
                SharedPreferences.Editor editor = shuffleManager.context
                        .getSharedPreferences("shuffle_pref", Context.MODE_PRIVATE).edit();
                editor.putBoolean("first_time_launch", false);
                // Once this flag is stored as false, later launches take the interval branches.
                editor.apply();
            } else if (shuffleManager.isIntervalPassed(loadIntervalMillis, "last_load_time")) {
                shuffleView.hideDot();
                if (trigger) {
                    ShuffleAdLoader.getInstance().load(shuffleManager.context,
                            new ShuffleAdLoadListener(shuffleManager, shuffleView));
                }
            } else if (shuffleManager.isIntervalPassed(dotIntervalMillis, "last_show_dot_time")) {
                // State 1 is set even when the icon is not ready; the dot is shown now only if it
                // is.
                shuffleView.dotState = 1;
                if (shuffleView.iconReady) {
                    shuffleView.showDot();
                }
            } else {
                shuffleView.hideDot();
            }
        } catch (Exception ignore) {
        }

        shuffleView.setOnClickListener(this);

        // 待机锁屏
        BatteryLockerManager lockerManager = BatteryLockerManager.getInstance(SdkContext.getInstance(context).context);
        // The screen on and off receiver is registered on the locker manager's context and
        // unregistered in onDestroy; registration failures are ignored.
        if (lockerManager.context != null) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.SCREEN_ON");
                filter.addAction("android.intent.action.SCREEN_OFF");
                lockerManager.context.registerReceiver(lockerManager.screenReceiver, filter);
            } catch (Exception e) {
            }
        }

        // 显示引导页
        if (!BatteryLockerConfig.getInstance(lockerManager.context).isEnabled()
                || !LockerUtils.isLockerEnabled(lockerManager.context)) {
            // Reached only while the locker is disabled in config or not turned on by the user.
            lockerManager.showTimes = SdkPrefs.getInt(lockerManager.context, "not.max.show.time", 0);
            // The transparent guide is launched at most once: the stored count starts at 0, is
            // raised to 1 after the attempt, and later launches skip this block. The count is
            // raised even when starting the guide throws.
            if (lockerManager.showTimes == 0) {
                try {
                    SdkPrefs.putLong(lockerManager.context, "not.show.interval.time", System.currentTimeMillis());
                    Intent guideIntent = new Intent(lockerManager.context, TransparentGuideActivity.class);
                    guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    guideIntent.putExtra("first_guide", "first_guide");
                    lockerManager.context.startActivity(guideIntent);
                    SdkStats.log(58);
                } catch (Exception e) {
                }
                SdkPrefs.putInt(lockerManager.context, "not.max.show.time", ++lockerManager.showTimes);
            }
        }
    }

    /**
     * BoostView calls this when its animation ends. It runs the result display or the main-view
     * hide that was put off because the animation was still running.
     */
    @Override
    public final void onComplete() {
        if (pendingResultShow) {
            showMainView(MODE_RESULT_NONE);
            pendingResultShow = false;
        }
        if (pendingGuideShow) {
            hideMainView();
            pendingGuideShow = false;
        }
    }

    /**
     * Opens the result screen with the freed amount under the key ramfree.
     */
    private void startResultActivity(long ram) {
        Intent intent = new Intent(getApplicationContext(),
                BoostResultActivity.class);
        intent.putExtra("ramfree", ram);
        startActivity(intent);
    }

    /**
     * Reads the temperature and truncates it to an int; any error, including a reader that failed
     * to start, leaves 0. Only a positive reading is formatted into the HTML temperature string,
     * so 41.7 shows as 41, while 0 or less shows the generic prompt.
     */
    private CharSequence getCpuTempText() {
        int temp = 0;
        try {
            temp = (int) cpuTempReader.getTemperature();
        } catch (Exception e) {
        }
        if (temp > 0) {
            return Html
                    .fromHtml(getString(R.string.booster_cpu_temp, temp));
        } else {
            return getString(R.string.booster_more_info);
        }
    }

    /**
     * Skipped while finishing, so no text is set on a closing screen.
     */
    private void refreshCpuTemp() {
        if (!isFinishing()) {
            cpuTempDesc.setText(getCpuTempText());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the temperature label 400 ms after each resume.
        cpuTempDesc.postDelayed(new Runnable() {
            @Override
            public final void run() {
                refreshCpuTemp();
            }
        }, 400L);

        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        resumed = false;
    }

    /**
     * Back is swallowed while a clean result view is running or shown, unless the activity is
     * finishing. Otherwise the screen closes and, if exit clean is on, the exit-clean ad is
     * considered; if exit clean is off, the prepared surprise ad is shown instead.
     */
    @Override
    public void onBackPressed() {
        // Starts as true; only the surprise branch sets it to false, and its final value is stored
        // in surpriseShown.
        boolean showed = true;
        if ((cleanResultView == null || !cleanResultView.running || isFinishing())
                && (cleanResultView == null || !cleanResultView.isShown() || isFinishing())) {
            super.onBackPressed();
            // 退出清理相关操作
            if (ExitCleanSettings.isExitCleanEnabled(this)) {
                ExitCleanAdLoader adLoader = ExitCleanAdLoader.getInstance(this);
                ExitCleanAdListener adListener = new ExitCleanAdListener(this);
                if (ExitCleanAdLoader.DEBUG) {
                    Log.i(ExitCleanAdLoader.TAG, "checkLoadAd");
                }
                if (ExitCleanAdLoader.DEBUG) {
                    Log.i(ExitCleanAdLoader.TAG, "isOverInterval");
                }
                // The ad is offered only when the last one is older than the interval (default
                // 3600 s, converted to ms) or when the clock went back. Example: with an interval
                // of 3600 s and the last ad 30 minutes ago, elapsed is 1800000 ms, which is within
                // 3600000, so nothing happens.
                long lastAdTime = ExitCleanPrefs.getLong(adLoader.context, "sp_key_exit_clean_ad_time");
                ExitCleanConfig intervalConfig = ExitCleanConfig.getInstance(adLoader.context);
                long defaultInterval = intervalConfig.getLong("interval_seconds", 3600L);
                long interval = intervalConfig.cloudAttributes.getLong(intervalConfig.context, "B2tl1u", defaultInterval) * 1000L;
                long elapsed = System.currentTimeMillis() - lastAdTime;
                if ((elapsed <= interval && elapsed > 0L) || !showed) {
                    if (ExitCleanAdLoader.DEBUG) {
                        Log.i(ExitCleanAdLoader.TAG, "Is loading or is not over interval.");
                    }
                } else {
                    // The listener is attached before the remaining checks, so the onAdReady call
                    // below reaches this activity's ExitCleanAdListener.
                    adLoader.listener = adListener;
                    ExitCleanConfig thresholdConfig = ExitCleanConfig.getInstance(adLoader.context);
                    float defaultThreshold = thresholdConfig.getFloat("boost_exit_clean_threshhold", 0.75F);
                    float threshold = thresholdConfig.cloudAttributes.getFloat(thresholdConfig.context, "h7tWxp", defaultThreshold);
                    boolean enabled = ExitCleanSettings.isAdEnabled(adLoader.context);
                    // Nothing is offered while ProtectionTime reports that its period has not yet
                    // passed.
                    if (ProtectionTime.isPassed(adLoader.context)) {
                        long totalMemory = MemoryUtils.getTotalMemory();
                        // The usage ratio from free and total memory must reach the threshold,
                        // default 0.75; a ratio of 0.8 qualifies and 0.7 does not.
                        float memOccupy = MemoryUtils.getUsageRatio(MemoryUtils.getFreeMemory(), totalMemory);
                        if (ExitCleanAdLoader.DEBUG) {
                            Log.i(ExitCleanAdLoader.TAG, "memOccupy = " + memOccupy);
                            Log.i(ExitCleanAdLoader.TAG, "isEnable = " + enabled);
                        }
                        if (memOccupy >= threshold && enabled) {
                            ExitCleanConfig openTypeConfig = ExitCleanConfig.getInstance(adLoader.context);
                            int defaultOpenType = openTypeConfig.getInt("stark.native.ad.open_type", 0);
                            // Open type 1 needs a cached, unexpired ad and returns without
                            // notifying when there is none; any other type notifies the listener
                            // directly.
                            switch (openTypeConfig.cloudAttributes.getInt(openTypeConfig.context, "nPTsaDy", defaultOpenType)) {
                                case 1:
                                    if (ExitCleanAdLoader.getCachedAd() != null
                                            && !ExitCleanAdLoader.getCachedAd().isExpired()) {
                                        break;
                                    }
                                    return;
                                default:
                                    break;
                            }
                            if (adLoader.listener != null) {
                                adLoader.listener.onAdReady();
                            }
                        }
                    } else if (ExitCleanAdLoader.DEBUG) {
                        Log.i(ExitCleanAdLoader.TAG, "In protection time");
                    }
                }
            } else {
                // Takes the cached surprise ad if it has not expired and clears it from the
                // holder, so each ad is shown only once.
                SurpriseManager surpriseManager = SurpriseManager.getInstance(getApplicationContext());
                if (SurpriseConfig.getInstance(surpriseManager.context).isEnabled() && surpriseManager.isReady()) {
                    SurpriseAdHolder holder = surpriseManager.adHolder;
                    CombInterstitialAd surpriseAd;
                    if (holder.ad != null && !holder.ad.isExpired()) {
                        surpriseAd = holder.ad;
                        holder.ad = null;
                    } else {
                        surpriseAd = null;
                    }
                    if (surpriseAd != null) {
                        surpriseAd.show();
                        surpriseAd.closeListener = new SurpriseAdCloseListener(surpriseManager);
                        // A shown ad resets the back-press counter that gates the next preload and
                        // adds one to today's show count.
                        SurprisePrefs.putInt(surpriseManager.context, "dodge_back_app_count", 0);
                        int showSurpriseCount = SurprisePrefs.getInt(surpriseManager.context, "show_surprise_count") + 1;
                        SurprisePrefs.putInt(surpriseManager.context, "show_surprise_count", showSurpriseCount);
                    } else {
                        // Without an ad the counter grows; onCreate preloads again once it reaches
                        // the interval.
                        int dodgeBackAppCount = SurprisePrefs.getInt(surpriseManager.context, "dodge_back_app_count") + 1;
                        SurprisePrefs.putInt(surpriseManager.context, "dodge_back_app_count", dodgeBackAppCount);
                        showed = false;
                    }
                } else {
                    showed = false;
                }
                surpriseShown = showed;
            }
        }
    }

    /**
     * Rebuilds processList from list, resolves each label and recomputes selectedCount and
     * selectedMemory over entries that are not ignored. It runs when forced, or when list is
     * non-null and the launch came from a shortcut or BoostTimeUtils allows a boost; otherwise
     * nothing changes.
     */
    private void updateProcessList(List<ProcessRunningInfo> list, boolean force) {
        if (force
                || list != null
                && (fromShortcut || BoostTimeUtils.isBoostAllowed(context))) {
            selectedMemory = 0;
            selectedCount = 0;
            // Copying into a temporary list first matters because callers pass processList itself;
            // clearing it before copying would empty the source.
            List<ProcessRunningInfo> tempList = new ArrayList<ProcessRunningInfo>();
            for (ProcessRunningInfo info : list) {
                info.label = getProcessLabel(info.packageName);
                boolean ignore = info.state == STATE_IGNORED;
                if (!ignore) {
                    selectedMemory += info.memory;
                    selectedCount++;
                }
                tempList.add(info);
            }

            processList.clear();
            processList.addAll(tempList);
            // Sorted with the most memory first by MemoryComparator.
            Collections.sort(processList, new MemoryComparator());

            processAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Guarded by the click lock. A tap on a selected entry flies its icon into the white-list
     * button, and every tap within the list then toggles the entry on the next loop turn.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 加锁
        if (!clickLocked) {
            clickLocked = true;
            lockClicks();

            // 图标飞到白名单按钮的动画
            if (position < processList.size()) {
                // Positions past the current end of the list do nothing.
                ProcessRunningInfo info = processList.get(position);
                // Only entries about to become ignored get the flight animation; restoring an
                // ignored entry just toggles it.
                if (info != null && info.state != STATE_IGNORED) {
                    // Any failure while copying or animating only skips the animation; the toggle
                    // below still runs.
                    try {
                        View iconView = view.findViewById(R.id.icon);
                        iconView.setDrawingCacheEnabled(true);

                        // The drawing cache is copied into a mutable bitmap so the flying image
                        // does not depend on the row's cache.
                        Bitmap cache = iconView.getDrawingCache().copy(
                                Bitmap.Config.ARGB_8888, true);

                        if (cache != null && !cache.isRecycled()) {
                            // The previous flight bitmap is recycled before it is replaced; the
                            // current one is held in iconBitmap so onDestroy can recycle it.
                            if (floatIcon.getDrawable() != null) {
                                Bitmap bitmap = ((BitmapDrawable) floatIcon
                                        .getDrawable()).getBitmap();
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    bitmap.recycle();
                                }
                            }

                            iconBitmap = cache;
                            floatIcon.setImageBitmap(iconBitmap);
                            floatIcon.setVisibility(View.VISIBLE);
                            // 动画开始位置
                            int[] startIconPosition = new int[2];
                            iconView.getLocationOnScreen(startIconPosition);

                            int[] endIconPosition = new int[2];
                            whiteListButton.getLocationOnScreen(endIconPosition);

                            // The start Y is moved up by half the height difference between the
                            // row and the icon; for a 120 px row and an 80 px icon that is 20 px.
                            float fromX = startIconPosition[0];
                            float fromY = startIconPosition[1]
                                    - (view.getHeight() - iconView.getHeight()) / 2;

                            float toX = endIconPosition[0];
                            float toY = endIconPosition[1];

                            AnimationSet animationSet = new AnimationSet(true);

                            // The shrink waits 250 ms and lasts 250 ms, while the move lasts 500
                            // ms. The icon therefore travels at full size for the first half and
                            // shrinks during the second, and both end together. Both animations
                            // fill after, so the icon stays at its end state until it is hidden.
                            ScaleAnimation scaleAnimation = new ScaleAnimation(
                                    1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            scaleAnimation
                                    .setStartOffset(WHITE_LIST_ICON_ANIMATION_DURATION);
                            scaleAnimation
                                    .setDuration(WHITE_LIST_ICON_ANIMATION_DURATION);
                            scaleAnimation.setFillAfter(true);

                            TranslateAnimation translateAnimation = new TranslateAnimation(
                                    Animation.ABSOLUTE, fromX,
                                    Animation.ABSOLUTE, toX,
                                    Animation.ABSOLUTE, fromY,
                                    Animation.ABSOLUTE, toY);
                            translateAnimation
                                    .setDuration(WHITE_LIST_ICON_ANIMATION_DURATION * 2);
                            translateAnimation.setFillAfter(true);
                            translateAnimation
                                    .setInterpolator(new AccelerateInterpolator());

                            animationSet.addAnimation(scaleAnimation);
                            animationSet.addAnimation(translateAnimation);
                            animationSet.setAnimationListener(new AnimationEndListener() {
                                @Override
                                public final void onAnimationEnd(Animation animation) {
                                    floatIcon.setVisibility(View.INVISIBLE);
                                    WhiteListIconView iconHolder = whiteListIcon;
                                    int width = iconHolder.iconImage.getWidth();
                                    int height = iconHolder.iconImage.getHeight();
                                    // The white-list icon then grows from one third of its width
                                    // to its full width in 600 ms; a 90 px icon starts at 30.
                                    ValueAnimator animator = ValueAnimator.ofInt(width / 3, width);
                                    animator.setDuration(600L);
                                    animator.addUpdateListener(new IconGrowUpdateListener(iconHolder, height));
                                    animator.addListener(new IconGrowEndListener(iconHolder));
                                    animator.start();
                                }
                            });
                            floatIcon.startAnimation(animationSet);
                        }
                    } catch (Throwable t) {
                    }
                }

                // The toggle is posted, so the list data and adapter change only after this click
                // handler returns.
                appListView.post(new Runnable() {
                    @Override
                    public final void run() {
                        toggleProcess(position);
                    }
                });
            }
        }
    }

    /**
     * Picks one of three states from processList and selectedCount: 0 when the list is empty, 1
     * when nothing is selected, 2 when something is. It then sets the button, tips, progress and
     * result screen according to that state and to the mode.
     */
    private void updateBoostState(int mode) {
        long ramFree = 0L;
        // In boost mode the freed amount is captured before updateProcessList recomputes
        // selectedMemory; that amount is passed to the result screen.
        if (mode == MODE_START_BOOST) {
            ramFree = selectedMemory;
            updateProcessList(processList, false);
        }
        int state;

        if (processList.size() > 0) {
            if (selectedCount == 0) {
                // 已全部清完
                state = 1;
            } else {
                state = 2;

                if (mode == MODE_START_BOOST) {
                    // 底部动画
                    Animation bottomAnim = AnimationUtils.loadAnimation(
                            context, R.anim.result_grow_from_bottom);
                    bottomAnimatorLayout.startAnimation(bottomAnim);
                }
            }
        } else {
            // 没有可清理的进程
            state = 0;
        }

        // Enabled here in every state, which ends the disabled state set in onCreate.
        boostButton.setEnabled(true);
        switch (state) {
            case 0:
                boostFinished = true;
                // With an empty list, progress animates to full.
                boostView.animateProgress(0.0F, 1.0F);

                if (mode == MODE_START_BOOST) {
                    startResultActivity(ramFree);

                    // If BoostView is still animating, the main view waits for onComplete; the
                    // result activity opens either way.
                    if (boostView.isAnimating()) {
                        pendingResultShow = true;
                    } else {
                        pendingResultShow = false;
                        showMainView(mode);
                    }

                    // A boost that leaves no process records the clean together with the CPU
                    // temperature and sends an update to an external content provider; failures
                    // there are ignored.
                    if (processList.size() == 0) {
                        BoostTimeUtils.onAllCleaned(context, cpuTemp);
                        try {
                            Uri uri = Uri.parse("content://com.apusapps.launcher.provider.APUS/booster");
                            ContentValues values = new ContentValues();
                            context.getContentResolver().update(uri, values, null, null);
                        } catch (Throwable e) {
                        }
                    }
                } else {
                    showMainView(mode);
                }

                // The task-count tip shows after the analysis result when a boost is allowed, or
                // after a white-list change; otherwise the default tip shows.
                if (mode == MODE_ANALYSIS_RESULT
                        && BoostTimeUtils.isBoostAllowed(context)
                        || mode == MODE_CHECK_WHITE_LIST) {
                    showTaskCountTip();
                    break;
                }
                showDefaultTip();
                break;
            // Everything is excluded, so the button reads complete. Progress stops at 0.9 unless a
            // boost has just ended, in which case it fills and the result opens.
            case 1:
                boostFinished = true;

                boostButton.setText(R.string.booster_complete);

                switch (mode) {
                    case MODE_START_BOOST:
                        boostView.animateProgress(0.0F, 1.0F);
                        showDefaultTip();

                        startResultActivity(ramFree);
                        showMainView(mode);
                        break;
                    case MODE_REFRESH_VIEW:
                        boostView.animateTo(0.9F);
                        showTaskCountTip();
                        break;
                    default:
                        boostView.animateProgress(0.0F, 0.9F);
                        showTaskCountTip();
                        break;
                }

                break;
            case 2:
                // 有可清理进程
                boostFinished = false;
                boostButton.setText(R.string.booster_clean);
                SpannableStringBuilder ssb = UiUtils.highlight(this, R.string.booster_selected, 0,
                        "" + selectedCount);
                tipsText.setText(ssb);
                tipsText.setVisibility(View.VISIBLE);
                finishView.setVisibility(View.GONE);
                scanResultView.setVisibility(View.VISIBLE);

                // The target progress subtracts the freeable share of used memory from 0.9.
                // Example: total 4000, available 1000 and freeable 600 give 0.9 − 600/3000 = 0.7.
                float targetProgress = 0.9F - freeableRam
                        * 1.0F / (totalRam - availableRam);

                // A refresh animates from the current value; other modes restart from 0.
                if (mode == MODE_REFRESH_VIEW) {
                    boostView.animateTo(targetProgress);
                    break;
                }
                boostView.animateProgress(0.0F, targetProgress);
                break;
            default:
                break;
        }
    }

    private void showDefaultTip() {
        tipsText.setText(R.string.booster_default_tips);
    }

    /**
     * Shows the stored task count highlighted when it is above 0, otherwise the default tip.
     */
    private void showTaskCountTip() {
        int count = IgnoreListStore.getTaskCount(getApplicationContext());
        if (count > 0) {
            SpannableStringBuilder ssb = UiUtils.highlight(this, R.string.booster_task_count_tip, 0,
                    String.valueOf(count));
            tipsText.setText(ssb);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            showDefaultTip();
        }
    }

    /**
     * Fills the feed header, shrinks the central boost panel away over 200 ms and hides it, then
     * counts one display of the feed guide. The count stops at 2 and grows only while the user has
     * never scrolled the feed.
     */
    private void hideMainView() {
        if (headerCard != null && headerCardItem != null) {
            headerCard.progress = 1.0F;
            if (infoFlowManager != null) {
                infoFlowManager.cardAdapter.refreshCard(headerCardItem);
            }
        }

        // 中间清理框架向右收缩动画
        Animation shrinkAnim = AnimationUtils.loadAnimation(context, R.anim.shrink_from_right);
        shrinkAnim.setDuration(200L);
        mainView.startAnimation(shrinkAnim);
        mainView.setVisibility(View.GONE);

        int count = SharedPrefUtils.getInt(context,
                "sp_key_show_boot_none_guide_view_cnt", 0);
        if (SharedPrefUtils.getInt(context, "sp_key_show_boot_none_guide_view", 0) == 0 && count < 2) {
            count++;
            SharedPrefUtils.putInt(context,
                    "sp_key_show_boot_none_guide_view_cnt", count);
        }
    }

    /**
     * Swaps the scan panel for the finished panel, stores mode and, on first use, builds the card
     * feed. Except after a white-list change, the feed grows in from the bottom over 600 ms, and
     * hideMainView runs when that ends, or once BoostView finishes if it is still animating.
     */
    private void showMainView(int mode) {
        scanResultView.setVisibility(View.INVISIBLE);
        finishView.setVisibility(View.VISIBLE);

        tipsText.setVisibility(View.VISIBLE);
        this.mode = mode;

        // infoFlowRecycler also serves as the built-once flag; it is set only at the end of this
        // block.
        if (infoFlowRecycler == null) {
            infoFlow = (AtlasInfoFlow) findViewById(R.id.info_flow);
            ResultCallback readyCallback = new ResultCallback() {
                @Override
                public final void onResult(Object o) {
                    AtlasInfoFlowBuilder waterFall = (AtlasInfoFlowBuilder) o;
                    ArrayList<CardItem<CardData>> list = new ArrayList<CardItem<CardData>>();
                    buildCards(list);
                    waterFall.pendingCards.clear();
                    infoFlow.setCards(list);
                }
            };

            AtlasInfoFlowBuilder waterFall = new AtlasInfoFlowBuilder(this, "tc_flow");
            /* 自定义意象流布局 */
            waterFall.layoutRes = R.layout.atlas_default_info_flow_view;
            /* 注册广告提供者 */
            waterFall.adProvider = FlowAdProvider.create();
            /* 注册意象流结果接口 */
            waterFall.resultHandler = new FlowResultHandler(60300);
            /* 注册意象流交互接口 */
            waterFall.actionProcessor = new FlowActionProcessor(waterFall, 100);
            infoFlowManager = waterFall.build(infoFlow, readyCallback);

            infoFlow.getAtlasInfoFlowRecyclerView().addOnScrollListener(new AdScrollListener());
            infoFlowRecycler = (RecyclerView) infoFlow.findViewById(R.id.atlas_recycler_view);
            // Item animations are turned off on the feed list.
            infoFlowRecycler.setItemAnimator(null);
            infoFlowRecycler.addOnScrollListener(scrollListener);
        }
        resultContainer.setVisibility(View.VISIBLE);
        infoFlowRecycler.setVisibility(View.VISIBLE);

        if (mode != MODE_CHECK_WHITE_LIST) {
            Animation growAnim = AnimationUtils.loadAnimation(
                    context, R.anim.result_grow_from_bottom);
            growAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    if (!boostView.isAnimating()) {
                        pendingGuideShow = false;
                        hideMainView();
                    } else {
                        pendingGuideShow = true;
                    }
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }
            });
            growAnim.setDuration(600L);
            infoFlow.startAnimation(growAnim);
        } else {
            pendingGuideShow = false;
            hideMainView();
        }
    }

    /**
     * Releases the listeners, dialogs, receivers, running loader task and bitmap acquired during
     * the screen's life. It also removes pending handler messages, so no delayed unlock, banner or
     * automatic boost runs afterwards.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        NativeAdLoader.getInstance(getApplicationContext()).removeListener(nativeAdListener);
        nativeAdListener = null;

        if (whiteListTask != null
                && whiteListTask.getStatus() == AsyncTask.Status.RUNNING) {
            whiteListTask.cancel(true);
        }

        uiHandler.removeMessages(MSG_UNLOCK_CLICK);
        uiHandler.removeMessages(MSG_SHOW_BANNER);
        uiHandler.removeMessages(MSG_AUTO_BOOST);

        ToastUtils.dismiss(authDialog);
        ToastUtils.dismiss(whiteListTipDialog);
        ToastUtils.dismiss(bannerDialog);

        BatteryLockerManager lockerManager = BatteryLockerManager.getInstance(SdkContext.getInstance(context).context);
        if (lockerManager.context != null) {
            try {
                lockerManager.context.unregisterReceiver(lockerManager.screenReceiver);
            } catch (Exception e) {
            }
        }

        if (settingPopup != null) {
            ToastUtils.dismiss(settingPopup.popupDialog);
        }
        if (accessibilityGuide != null) {
            accessibilityGuide.dismiss();
        }
        if (boostView != null) {
            boostView.stopScan();
        }

        if (cleanResultView != null) {
            cleanResultView.dismiss();
        }

        exitWatcher.stopWatch();

        // Recycles the last copy of the flying icon.
        if (iconBitmap != null && !iconBitmap.isRecycled()) {
            iconBitmap.recycle();
        }

        if (infoFlowManager != null) {
            infoFlowManager.destroy();
        }

        CacheManager.getInstance().release();

        // Unregistered only if registerAccessibilityReceiver ran; failures are ignored.
        if (receiverRegistered) {
            try {
                unregisterReceiver(accessibilityReceiver);
            } catch (Exception ignore) {
            }
        }

        NativeAdLoader.getInstance(context).release();

        // When an exit ad was just shown, the listener and callback stay in place, so that ad's
        // remaining shown and closed events are still tracked.
        if (!surpriseShown) {
            SurpriseManager.getInstance(context);
            SurpriseManager.removeInterstitialListener(surpriseListener);
            SurpriseManager.getInstance(context).eventCallback = null;
        }
        /* 注销插屏广告监听事件 */
        InterstitialListenerRegistry.getInstance().unregister(interstitialListener);
        interstitialListener = null;
    }

    /**
     * Dispatches by view id. The boost, white-list and settings buttons share the 400 ms click
     * lock, while the junk, CPU and shuffle entries do not use it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.junk_files_img:
            case R.id.junk_files:
                try {
                    // A fresh scan opens when the helper says one is needed; otherwise the clean
                    // progress screen opens with a junk size of 0.
                    if (JunkScanHelper.needRescan(context)) {
                        Intent junkIntent = new Intent(getApplicationContext(), RubbishScanningActivity.class);
                        junkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(junkIntent);
                    } else {
                        Intent intent = new Intent(context,
                                RubbishCleanProgressActivity.class);
                        intent.putExtra("junk_size", 0L);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                } catch (Throwable ignore) {
                }
                break;
            case R.id.cpu_temp_img:
            case R.id.cpu_temp_desc: {
                // Marks the CPU guide point as seen before opening the detector with source 1; a
                // CPU launch intent uses source 2 instead.
                SharedPrefUtils.putInt(getApplicationContext(),
                        "sp_key_show_cpu_guide_point", 1);
                Intent intent = new Intent(getApplicationContext(),
                        CpuTempDetectorActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("temp", cpuTemp);
                intent.putExtra("from", 1);
                startActivity(intent);
                break;
            }
            case R.id.boost:
                if (!clickLocked) {
                    clickLocked = true;
                    lockClicks();

                    // After a finished boost, the same button closes the screen.
                    if (boostFinished) {
                        if (!isFinishing()) {
                            finish();
                        }

                        StatsLogger.logCount(10077, 1);
                        break;
                    }
                    // The auth dialog is offered at most once per 24 hours, or again if the clock
                    // moved behind the stored time. It also requires that the accessibility
                    // service is supported and off, and that UltronManager is not active. Example:
                    // cancelled 10 hours ago, so the dialog is skipped and the boost runs.
                    long lastAuthTime = SharedPrefUtils.getLong(context, "sp_key_show_auth_dialog", 0L);
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean authExpired = currentTimeMillis - lastAuthTime > 86400000L
                            || currentTimeMillis < lastAuthTime;
                    if (!UltronManager.isActive(getApplicationContext(), ultronConfig)
                            && !AccessibilityUtils.isServiceEnabled(this)
                            && AccessibilityUtils.isSupported() && authExpired) {
                        // Built once and reused; its close button is hidden, so only the two
                        // action buttons are offered.
                        if (authDialog == null) {
                            authDialog = new AuthDialog(this);
                            authDialog.findViewById(R.id.btn_close).setVisibility(View.INVISIBLE);
                            authDialog.listener = new AuthDialog.Listener() {
                                @Override
                                public final void onButtonClick(int id) {
                                    switch (id) {
                                        case R.id.btn_cancel:
                                            // Cancel stores the time, which restarts the 24-hour
                                            // wait, and then boosts without accessibility.
                                            SharedPrefUtils.putLong(context, "sp_key_show_auth_dialog",
                                                    System.currentTimeMillis());
                                            uiHandler.removeMessages(MSG_AUTO_BOOST);
                                            runBoostAnimation();
                                            break;
                                        case R.id.btn: {
                                            // The receiver is registered first, so the enabled
                                            // broadcast can start the boost when the user returns.
                                            registerAccessibilityReceiver();
                                            BoostMainActivity activity = BoostMainActivity.this;
                                            if (!AccessibilityUtils.isServiceEnabled(activity)
                                                    && AccessibilityUtils.isSupported()) {
                                                Intent intent = new Intent();
                                                intent.setAction("android.settings.ACCESSIBILITY_SETTINGS");
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                try {
                                                    activity.startActivityForResult(intent, REQ_CODE_ACCESSIBILITY);
                                                } catch (Exception e) {
                                                }
                                                activity.accessibilityGuide = new AccessibilityGuide(activity);
                                                AccessibilityGuide guide = activity.accessibilityGuide;
                                                if (!guide.isShown()) {
                                                    Context guideContext = guide.getContext();
                                                    // The overlay is added only when its context is not
                                                    // a finishing activity. An add failure is ignored,
                                                    // but the guide is still marked as showing and its
                                                    // animation starts.
                                                    if (guideContext == null || !(guideContext instanceof Activity)
                                                            || !((Activity) guideContext).isFinishing()) {
                                                        try {
                                                            guide.windowManager.addView(guide, guide.layoutParams);
                                                        } catch (Exception e) {
                                                        }
                                                        guide.showing = true;
                                                        guide.guideAnimator.listener = guide.animatorListener;
                                                        guide.guideAnimator.start();
                                                    }
                                                } else {
                                                    // A guide that is already shown just restarts its
                                                    // animation.
                                                    guide.showing = true;
                                                    guide.guideAnimator.listener = guide.animatorListener;
                                                    guide.guideAnimator.start();
                                                }
                                                StatsLogger.logCount(10003, 1);
                                            }
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                }
                            };
                        }
                        ToastUtils.show(authDialog);
                        break;
                    }
                    // A pending automatic boost is dropped, so this tap and the queued message
                    // cannot both start a boost.
                    uiHandler.removeMessages(MSG_AUTO_BOOST);
                    runBoostAnimation();
                }
                break;
            case R.id.btn_white_list:
                if (!clickLocked) {
                    clickLocked = true;
                    lockClicks();
                    // The result arrives in onActivityResult under REQ_WHITE_LIST, carrying the
                    // lists of added and recovered packages.
                    startActivityForResult(new Intent(this, UserWhiteListActivity.class), REQ_WHITE_LIST);
                }
                break;
            case R.id.shuffle_icon:
                // The callback is stored in a static slot that the shuffle screen reads. Each
                // event logs one stats event, and different native ad types map to separate
                // events.
                ShuffleAdCallbacks.callback = new ShuffleAdCallback() {
                    @Override
                    public final void onAdShown() {
                        StatsLogger.logEvent(10178);
                    }

                    @Override
                    public final void onAppListShown() {
                        StatsLogger.logEvent(10188);
                    }

                    @Override
                    public final void onAdMissing() {
                        StatsLogger.logEvent(10179);
                    }

                    @Override
                    public final void onNativeAdShown(NativeAd nativeAd) {
                        switch (nativeAd.getAdType()) {
                            case FACEBOOK_NATIVE:
                                StatsLogger.logEvent(10180);
                                break;
                            case ADMOB_NATIVE:
                                StatsLogger.logEvent(10181);
                                break;
                            case APP_LOVIN_NATIVE:
                                StatsLogger.logEvent(10184);
                                break;
                            case UNION_OFFER:
                                StatsLogger.logEvent(10182);
                                break;
                            case MY_TARGET_NATIVE:
                                StatsLogger.logEvent(10183);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public final void onDialogShown() {
                        StatsLogger.logEvent(10185);
                    }

                    @Override
                    public final void onDialogClicked(NativeAd nativeAd) {
                        StatsLogger.logEvent(10186);
                        if (nativeAd != null) {
                            switch (nativeAd.getAdType()) {
                                case FACEBOOK_NATIVE:
                                    StatsLogger.logEvent(10197);
                                    break;
                                case ADMOB_NATIVE:
                                    StatsLogger.logEvent(10198);
                                    break;
                                case APP_LOVIN_NATIVE:
                                    StatsLogger.logEvent(10199);
                                    break;
                                case MY_TARGET_NATIVE:
                                    StatsLogger.logEvent(10200);
                                    break;
                                case UNION_RECOMMEND_NATIVE:
                                    StatsLogger.logEvent(10253);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public final void onDialogClickFailed() {
                        StatsLogger.logEvent(10187);
                    }

                    @Override
                    public final void onClickFailed() {
                        StatsLogger.logEvent(10176);
                    }

                    @Override
                    public final void onClicked() {
                        StatsLogger.logEvent(10175);
                    }

                    @Override
                    public final void onLoadFailed() {
                        StatsLogger.logEvent(10177);
                    }

                    @Override
                    public final void onLoadSucceeded() {
                        StatsLogger.logEvent(10174);
                    }
                };
                startActivity(new Intent(getApplicationContext(), RandomFbAdsActivity.class));
                break;
            case R.id.common_setting:
                if (!clickLocked) {
                    clickLocked = true;
                    lockClicks();
                    showSettingPopup();
                }
                // Settings taps always clear the new-function red dot, even when the click lock
                // skipped the popup.
                SharedPrefUtils.putBoolean(context, "sp_key_smart_lock.guide_new_function_alert", false);
                if (guideRedDot != null) {
                    guideRedDot.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Preloads interstitial and native ads, logs the boost, then starts cleaning: after the
     * lead-in animation when resumed, or at once otherwise.
     */
    private void runBoostAnimation() {
        InterstitialAdLoader.getInstance(getApplicationContext()).loadAd();
        NativeAdLoader.getInstance(getApplicationContext()).loadAd();
        StatsLogger.logCount(10007, 1);
        StatsLogger.logCount(10049, 1);

        if (resumed) {
            // The scan overlay becomes visible and fades out while the bottom layout animates;
            // cleaning waits for the end of that animation.
            boostView.scanView.setVisibility(View.VISIBLE);
            AnimatorUtils.ofValues(boostView.scanView,
                    PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F));

            Animation bottomAnim = AnimationUtils.loadAnimation(context, -1663937424);
            bottomAnim.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animation animation) {
                    startCleaning();
                }
            });
            bottomAnimatorLayout.startAnimation(bottomAnim);
        } else {
            startCleaning();
        }
    }

    /**
     * Collects the entries that are not ignored and shows a CleanResultView starting from
     * BoostView's current progress. A worker HandlerThread named boost and a CleanThread receive
     * that list and the shared processList. When the view reports completion, processList is
     * filtered and re-sorted and the state is recomputed in boost mode.
     */
    private void startCleaning() {
        List<ProcessRunningInfo> cleanList = new ArrayList<ProcessRunningInfo>();

        for (ProcessRunningInfo info : processList) {
            if (info.state != STATE_IGNORED) {
                cleanList.add(info);
            }
        }

        CleanResultView.Builder builder = new CleanResultView.Builder();
        builder.progress = boostView == null ? 0.0F : boostView.getProgress();

        cleanResultView = new CleanResultView(this,
                new CleanResultView.Listener() {
                    @Override
                    public final void onCleanFinished(CleanResultView view) {
                        // The finish handler recomputes the state in boost mode and then clears
                        // the view's listener.
                        cleanRunning = false;

                        // 重新计算数据，防止跳动情况
                        List<ProcessRunningInfo> result = new ArrayList<ProcessRunningInfo>();

                        for (ProcessRunningInfo info : processList) {
                            if (info.state != STATE_IGNORED) {
                                result.add(info);
                            }
                        }
                        processList.clear();
                        processList.addAll(result);
                        Collections.sort(processList, new MemoryComparator());

                        updateBoostState(MODE_START_BOOST);

                        if (view != null) {
                            view.listener = null;
                        }

                        processAdapter.notifyDataSetInvalidated();
                    }
                }, builder);

        CleanResultView resultView = cleanResultView;
        // The result view fades in over 500 ms.
        ValueAnimator animator = AnimatorUtils.ofValues(resultView.contentView,
                PropertyValuesHolder.ofFloat("alpha", 0.0F, 1.0F));
        animator.setDuration(500L);
        animator.start();
        // The first adapter row is created once and reused afterwards; with an empty selection no
        // worker is started.
        if (cleanList.size() > 0) {
            resultView.cleanList.clear();
            resultView.cleanList.addAll(cleanList);
            resultView.adapter.notifyDataSetChanged();
            if (resultView.adapter.getCount() > 0) {
                if (resultView.itemView == null) {
                    resultView.itemView = resultView.adapter.getView(0, resultView.itemView, null);
                    resultView.itemContainer.addView(resultView.itemView);
                } else {
                    resultView.itemView = resultView.adapter.getView(0, resultView.itemView, null);
                }
            }
            resultView.itemView.setVisibility(View.VISIBLE);
            resultView.totalCount = cleanList.size();
            // The worker thread's looper backs workerHandler before CleanThread starts working
            // through the list.
            resultView.workerThread = new HandlerThread("boost");
            resultView.workerThread.start();
            resultView.workerHandler = new Handler(resultView.workerThread.getLooper());
            new CleanThread(resultView, cleanList, processList).start();
        }

        cleanRunning = true;
    }

    /**
     * Falls back to the package name when no label is found or the lookup throws.
     */
    private String getProcessLabel(String pkgName) {
        String label = null;

        try {
            label = AppLabelUtils.getLabel(context, pkgName);
        } catch (Exception e) {
        }

        return label != null ? label : pkgName;
    }

    /**
     * Every result logs whether accessibility is now on. The accessibility result closes the
     * guide, the white-list result applies the recovered and added packages to the entry states,
     * and the app-exit result removes its card once usage access exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (AccessibilityUtils.isServiceEnabled(this)) {
            StatsLogger.logCount(10005, 1);
        } else {
            StatsLogger.logCount(10004, 1);
        }

        if (requestCode == REQ_CODE_ACCESSIBILITY) {
            if (accessibilityGuide != null) {
                accessibilityGuide.dismiss();
            }
        } else if (requestCode == REQ_WHITE_LIST) {
            boolean needRefresh = false;
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data != null) {
                    ArrayList<String> addedList = data
                            .getStringArrayListExtra("AddedList");
                    ArrayList<String> recoverList = data
                            .getStringArrayListExtra("RecoverList");

                    int addedSize = 0;
                    int size = 0;
                    if (recoverList != null
                            && (size = recoverList.size()) > 0) {
                        needRefresh = true;

                        // A recovered package that is not currently shown is taken from
                        // allProcesses, marked selected and appended; packages missing from both
                        // lists are skipped.
                        List<ProcessRunningInfo> pendingAddList = new ArrayList<ProcessRunningInfo>();
                        for (int i = 0; i < size; i++) {
                            String packageName = recoverList
                                    .get(i);
                            ProcessRunningInfo info = findRunningProcess(packageName);
                            if (info != null) {
                                info.state = STATE_SELECTED;
                            } else {
                                info = findScannedProcess(packageName);
                                if (info != null) {
                                    info.state = STATE_SELECTED;
                                    pendingAddList.add(info);
                                }
                            }
                        }

                        if (!pendingAddList.isEmpty()) {
                            processList.addAll(pendingAddList);
                        }
                    }

                    if (addedList != null
                            && (addedSize = addedList.size()) > 0) {
                        needRefresh = true;

                        // Added packages are marked ignored only if they are currently listed;
                        // none is removed from the list.
                        for (int i = 0; i < addedSize; i++) {
                            ProcessRunningInfo info = findRunningProcess(addedList.get(i));
                            if (info != null) {
                                info.state = STATE_IGNORED;
                            }
                        }
                    }

                    if (needRefresh) {
                        // Forced, so the totals are recomputed even when a boost is otherwise not
                        // allowed.
                        updateProcessList(processList, true);
                        updateBoostState(MODE_CHECK_WHITE_LIST);
                    }
                }
            }
        } else if (requestCode == REQ_APP_EXIT) {
            if (appExitItem != null) {
                // Usage access is checked only on Lollipop and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (AppExitHelper.hasUsageAccess(getApplicationContext())
                            && infoFlow != null) {
                        infoFlow.removeCard(appExitItem);
                    }
                }
            }
        }
    }

    /**
     * The menu key opens the setting popup instead; returning false keeps the system menu from
     * showing.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showSettingPopup();
        return false;
    }

    /**
     * A placeholder item gives the activity a menu, so the menu key reaches onMenuOpened.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Orders entries by memory, largest first, by subtracting the first value from the second; 300
     * and 120 give −180, so the 300 entry comes first.
     */
    private final class MemoryComparator implements Comparator<ProcessRunningInfo> {
        private final Collator collator = Collator.getInstance();

        public MemoryComparator() {
            collator.setStrength(Collator.PRIMARY);
        }

        @Override
        public final int compare(ProcessRunningInfo info1, ProcessRunningInfo info2) {
            return info2.memory - info1.memory;
        }
    }

    /**
     * Linear search by package name in the shown list; returns the first match or null.
     */
    private ProcessRunningInfo findRunningProcess(String pkgName) {
        for (int i = 0, size = processList.size();
             i < size; i++) {
            ProcessRunningInfo info = processList.get(i);
            if (info != null && info.packageName.equals(pkgName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Same search over every scanned process, including those not shown.
     */
    private ProcessRunningInfo findScannedProcess(String pkgName) {
        for (int i = 0, size = allProcesses.size();
             i < size; i++) {
            ProcessRunningInfo info = allProcesses.get(i);
            if (info != null && info.packageName.equals(pkgName)) {
                return info;
            }
        }
        return null;
    }

    /**
     * 锁住400毫秒的点击
     */
    private void lockClicks() {
        // Removing the pending unlock first means that a new lock always lasts a full 400 ms from
        // now.
        uiHandler.removeMessages(MSG_UNLOCK_CLICK);
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(MSG_UNLOCK_CLICK), 400L);
    }

    /**
     * Built once, anchored at the settings image, with this activity as the item listener.
     */
    private void showSettingPopup() {
        if (settingPopup == null) {
            ImageView settingImage = (ImageView) findViewById(R.id.common_setting);
            settingPopup = new SettingPopup(this, settingImage, this);
        }
        ToastUtils.show(settingPopup.popupDialog);
    }

    /**
     * Setting点击事件
     */
    @Override
    public final void onSettingItemClick(int item) {
        // Handles the item ids sent by SettingPopup.
        switch (item) {
            case ITEM_REFRESH_KILL: {
                StatsLogger.logEvent(10012);
                // Sends this action to CoreService.
                Intent intent = new Intent("com.apusapps.tools.booster.CUGD");
                intent.setClass(this, CoreService.class);
                context.startService(intent);
                break;
            }
            case ITEM_SHARE:
                // Share is guarded by the click lock, so a double tap opens only one share dialog.
                if (!clickLocked) {
                    clickLocked = true;
                    lockClicks();
                    Intent share = new Intent(context,
                            SnsShareDialogActivity.class);
                    share.putExtra("extra_sns_message",
                            context.getString(R.string.boost_share_message));
                    share.putExtra("extra_sns_subject",
                            context.getString(R.string.boost_share_title));
                    startActivity(share);
                }
                break;
            case ITEM_LOCK_SCREEN: {
                // 一键锁屏
                ScreenLockUtils.lockScreen(context);
                break;
            }
            case ITEM_ABOUT:
                // Opens a web page; when no app can handle it, a toast is shown instead.
                try {
                    Intent social = new Intent(Intent.ACTION_VIEW, Uri.parse("https://social.example/booster"));
                    social.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    startActivity(social);
                } catch (Throwable ignore) {
                    Toast.makeText(this, getString(-2006503140), Toast.LENGTH_SHORT).show();
                }
                break;
            case ITEM_SETTING:
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
                break;
            case ITEM_APP_LOCK:
                AppLockPasswordActivity.start(this);
                break;
            case ITEM_MESSAGE_BOX: {
                // Clears the message-box new-function flag. Without notification access the guide
                // opens, otherwise the notification box. Both are started in a new task from the
                // application context.
                SharedPrefUtils.putBoolean(context, "sp_key_message_box.guide_new_function_alert", false);
                Context appContext = context;
                if (!NotificationBoxUtils.isAccessEnabled(appContext)) {
                    Intent notifyGuide = new Intent(appContext,
                            NotificationGuideActivity.class);
                    notifyGuide.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(notifyGuide);
                    break;
                }
                Intent notificationSettings = new Intent(
                        appContext, NotificationActivity.class);
                notificationSettings
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                appContext.startActivity(notificationSettings);
                break;
            }
            case ITEM_SMART_LOCK:
                // Clears the smart-lock red-dot switch; the locker flag stored by the
                // charging-lock card decides whether DismissActivity or the guide opens. Both
                // paths log the same event.
                SharedPrefUtils.putBoolean(context, "sp_key_smart_lock.guide_red.dot.switch", false);
                if ("true".equals(SharedConfig.getString(this, "charging_locker_enable", "false"))) {
                    DismissActivity.start(getApplicationContext());
                    StatsLogger.logEvent(50226);
                    break;
                }
                StatsLogger.logEvent(50226);
                startActivity(new Intent(getApplicationContext(), SmartLockGuideActivity.class));
                break;
            case ITEM_RECOMMEND:
                startActivity(new Intent(getApplicationContext(), MoreOptionActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Receives the loader result: stops the scan animation, shows the white-list button and, when
     * there is a list, fills it and computes the analysis state. The first time ever, a tip dialog
     * appears just above the list. A pending automatic boost is checked last, because it needs the
     * filled list.
     */
    @Override
    public final void onWhiteListLoaded(List<ProcessRunningInfo> loadedList) {
        if (!isFinishing()) {
            boostView.stopScan();
            showWhiteListButton();
            if (loadedList != null) {
                updateProcessList(loadedList, false);
                updateBoostState(MODE_ANALYSIS_RESULT);
                if (!SharedPrefUtils.getBoolean(getApplicationContext(),
                        "sp_key_show_white_list_dialog_tips", false)) {
                    if (whiteListTipDialog == null) {
                        whiteListTipDialog = new WhiteListTipDialog(this);
                    }
                    if (whiteListTipDialog != null) {
                        int[] location = new int[2];
                        appListView.getLocationOnScreen(location);
                        whiteListTipDialog.getWindow().setGravity(Gravity.BOTTOM);
                        // Bottom gravity with y equal to the screen height minus the list's top
                        // puts the dialog's bottom edge at the list's top; a 1920 px screen with
                        // the list at 1500 gives y 420.
                        whiteListTipDialog.getWindow().getAttributes().y = getResources()
                                .getDisplayMetrics().heightPixels
                                - location[1];
                        ToastUtils.show(whiteListTipDialog);
                    }
                    SharedPrefUtils.putBoolean(getApplicationContext(),
                            "sp_key_show_white_list_dialog_tips", true);
                }
            }
            checkPendingRefresh();
        }
    }

    private void showWhiteListButton() {
        whiteListButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A restart extra restarts the app through AppRestarter; the intent is then handled like a
        // launch, but with onCreate false.
        if (intent != null && intent.getBooleanExtra("restart", false)) {
            AppRestarter.restart(context);
        }
        handleIntent(intent, false);
    }

    /**
     * Acts on the extra_from value: a result launch may queue an automatic boost, widget and
     * shortcut launches reset the last-clean time, and a CPU launch opens the detector.
     */
    private void handleIntent(Intent intent, boolean onCreate) {
        if (intent != null) {
            int from = intent.getIntExtra(EXTRA_FROM, 0);
            if (from == FROM_RESULT) {
                // An automatic boost is queued only when the monitor says one is due,
                // accessibility is on and supported, and no boost has finished or is running.
                if (new TopAppMonitor(context).shouldBoost() && AccessibilityUtils.isServiceEnabled(this)
                        && AccessibilityUtils.isSupported() && !boostFinished && !cleanRunning) {
                    pendingResultCheck = true;
                    // On a new intent the list already exists, so the request is checked at once;
                    // during onCreate it waits for onWhiteListLoaded.
                    if (!onCreate) {
                        checkPendingRefresh();
                    }
                }
            } else if (from != FROM_RESULT_WIDGET && from != FROM_RESULT_SHORTCUT) {
                if (from == FROM_CPU) {
                    Intent cpuIntent = new Intent(getApplicationContext(), CpuTempDetectorActivity.class);
                    cpuIntent.putExtra("from", 2);
                    startActivity(cpuIntent);
                }
            } else {
                // Widget and shortcut launches reset the stored last-clean time to −1.
                SharedPrefUtils.putLong(context, KEY_LAST_CLEAN_TIME, -1L);
            }
        }
    }

    private void checkPendingRefresh() {
        if (pendingResultCheck) {
            // The flag is consumed before sending, so one request triggers at most one automatic
            // boost.
            pendingResultCheck = false;
            // With an empty list nothing is scheduled, and the request is still consumed.
            if (processList.size() > 0) {
                uiHandler.sendEmptyMessageDelayed(MSG_AUTO_BOOST, 500L);
            }
        }
    }

    /**
     * Reports the start to the activity tracker and the page logger.
     */
    @Override
    protected void onStart() {
        super.onStart();
        ActivityTracker.trackStart(this);
        PageLogger.log("l", this);
    }

    /**
     * Message codes handled by uiHandler.
     */
    private static final int MSG_UNLOCK_CLICK = 0;
    private static final int MSG_SHOW_BANNER = 1;
    private static final int MSG_AUTO_BOOST = 2;

    /**
     * Item ids delivered by SettingPopup to onSettingItemClick.
     */
    private static final int ITEM_REFRESH_KILL = 0;
    private static final int ITEM_SHARE = 3;
    private static final int ITEM_LOCK_SCREEN = 4;
    private static final int ITEM_ABOUT = 5;
    private static final int ITEM_SETTING = 7;
    private static final int ITEM_APP_LOCK = 8;
    private static final int ITEM_MESSAGE_BOX = 9;
    private static final int ITEM_SMART_LOCK = 10;
    private static final int ITEM_RECOMMEND = 11;

    /**
     * Base unit of the icon flight: the shrink's delay and length each equal it, and the move
     * takes twice as long.
     */
    private static final long WHITE_LIST_ICON_ANIMATION_DURATION = 250;

    /**
     * Action of the broadcast that accessibilityReceiver waits for.
     */
    private static final String ACTION_ACCESSIBILITY_ENABLED = "BROADCAST_ACCESSIBILITY_ENABLED";

    private static final String EXTRA_FROM = "extra_from";

    /**
     * Values for the mode argument of updateBoostState and showMainView; the first is also the
     * initial mode.
     */
    private static final int MODE_RESULT_NONE = -1000;
    private static final int MODE_ANALYSIS_RESULT = 0;
    private static final int MODE_START_BOOST = 1;
    private static final int MODE_REFRESH_VIEW = 2;
    private static final int MODE_CHECK_WHITE_LIST = 3;

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQ_CODE_ACCESSIBILITY = 100;
    // 去白名单的请求码
    private static final int REQ_WHITE_LIST = 101;
    private static final int REQ_APP_EXIT = 102;

    /**
     * Values of the extra_from launch extra read in onCreate and handleIntent; the default of 0
     * triggers nothing.
     */
    private static final int FROM_RESULT = 1;
    private static final int FROM_RESULT_WIDGET = 2;
    private static final int FROM_RESULT_SHORTCUT = 3;
    private static final int FROM_CPU = 4;

    /**
     * Preference key reset to −1 by widget and shortcut launches.
     */
    private static final String KEY_LAST_CLEAN_TIME = "last_boost_success_time";

    /**
     * Entry states: any state other than STATE_IGNORED counts as selected when totals are computed
     * and when the clean list is built.
     */
    private static final int STATE_SELECTED = 101;
    private static final int STATE_IGNORED = 103;
}

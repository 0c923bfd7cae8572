/*
 * Sets up the app separately in each process. attachBaseContext registers a binder provider keyed
 * by string and fills EasyBundle's static config before install-strategy attach. onCreate sets up
 * SDKs through static fields and singletons, then branches on the process name read once into
 * processName. The crash-report process returns early. The monitor process gets client-id
 * migration, the Guru operator, locker, app lock, notification box and splash service. The main
 * process starts GuruStarter, cache init and the account daemon. Later steps read state set
 * earlier, such as appContext and ShipManager's fields, and onTerminate undoes the screen receiver
 * and clears ShipManager's statics.
 */
package com.cydanex.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import bolts.Task;

import com.apusapps.launcher.stat.StatLogger;
import com.apusapps.liblausanne.Lausanne;
import com.apusapps.libzurich.AdIdConnection;
import com.apusapps.libzurich.ZurichSdk;
import com.apusapps.tools.booster.call.monitor.CallStateMonitor;
import com.apusapps.tools.booster.guru.BoosterGuruFactory;
import com.apusapps.tools.booster.guru.BoosterGuruHandler;
import com.apusapps.tools.booster.guru.BoosterGuruLibOperator;
import com.apusapps.tools.booster.guru.GuruConfigBuilder;
import com.augeapps.fw.base.FrameworkInit;
import com.doit.aar.applock.AppLockBinder;
import com.doit.aar.applock.AppLockDelegate;
import com.doit.aar.applock.AppLockDelegates;
import com.doit.aar.applock.AppLockEngine;
import com.doit.aar.applock.IAppLockService;
import com.doit.aar.applock.config.AppLockConfig;
import com.eaionapps.easybundle.EasyBundle;
import com.integration.Preloader;
import com.integration.RemoteConfig;
import com.cydanex.R;
import com.cydanex.crashcollector.CrashCollector;
import com.cydanex.service.CoreService;
import com.cydanex.taskmanager.SettingsPrefs;
import com.cydanex.ui.BoostMainActivity;
import com.cydanex.ui.SettingActivity;
import com.rommel.rx.Rx;
import com.titan.binder.mgr.BinderManager;
import com.turbo.global.utils.PackageInfoUtils;
import com.turbo.global.utils.SharedPrefs;

import org.dions.zurich.GmsAdIdConnection;
import org.dions.zurich.ZurichCore;
import org.enceladus.callshow.CallShowStarter;
import org.enceladus.splash.sdk.SplashConfig;
import org.enceladus.splash.sdk.SplashService;
import org.guru.GuruManager;
import org.guru.core.GuruLibOperator;
import org.interlaken.common.utils.AppUtils;
import org.interlaken.common.utils.ClientIdUtils;
import org.interlaken.common.utils.ProcessUtils;
import org.galvalor.notification.box.util.NotificationBoxHelper;
import org.galvalor.notification.box.util.NotificationBoxStateLoader;
import org.galvalor.sdk.activity.DismissActivity;
import org.galvalor.sdk.batterylocker.config.LockerConfig;
import org.galvalor.sdk.charging.ChargingLocker;
import org.galvalor.sdk.notification.NotificationAdManager;
import org.galvalor.sdk.notification.NotificationAdPreloadTask;
import org.galvalor.ship.ShipCallbacks;
import org.galvalor.ship.ShipManager;

/**
 * Android creates one Application object per process, so every process using this class runs
 * attachBaseContext and then onCreate, and gets its own copy of every static set here.
 */
public class BoosterApplication extends Application {
    static {
        // Runs once when the class is loaded, which comes before the platform calls
        // attachBaseContext, so Preloader.load has already run before any other code in this
        // class.
        Preloader.load();
    }

    /**
     * Read in onCreate and compared with the package name and fixed process strings to choose
     * per-process setup; a null or empty value matches none of the later process checks.
     */
    private String processName;

    @Override
    protected void attachBaseContext(Context base) {
        // super must run first so getApplicationContext and getString below have a base context to
        // work with.
        super.attachBaseContext(base);

        // Any key other than the five literals below yields null; key_applock is requested again
        // at the end of the monitor-process setup in onCreate to hand AppLockBinder its service.
        BinderManager.setBinderProvider(new BinderManager.BinderProvider() {
            @Override
            public final IBinder provideBinder(String key) {
                if ("rt".equals(key)) {
                    return com.ultron.rv3.core.UltronCore.getBinder(getApplicationContext());
                } else if ("cpu_temp".equals(key)) {
                    return com.thermal.cpu.binder.CpuTempBinder.getBinder(getApplicationContext());
                } else if ("cloud_config".equals(key)) {
                    return SettingsPrefs.getBinder(getApplicationContext());
                } else if ("cloud_property".equals(key)) {
                    return com.cloud.property.binder.CloudPropertyBinder.getBinder(getApplicationContext());
                } else if ("key_applock".equals(key)) {
                    return AppLockBinder.getBinder(getApplicationContext());
                }
                // A null key also ends here, because each check calls equals on the literal rather
                // than on key.
                return null;
            }
        });
        com.ultron.rv3.core.UltronCore.setAdapter(new com.apus.ultron.adapter.UltronAdapter());
        Rx.init(base);
        com.rubbish.engine.api.RubbishEngine.setCacheSupport(new com.rubbish.cache.support.CacheSupport(base));

        // Any exception from the string lookups or EasyBundle.onApplicationAttachBaseContext is
        // swallowed, so InstallStrategy.attach below still runs; config fields assigned before the
        // failure keep their values.
        try {
            // 配置当前APP信息
            // APP名
            EasyBundle.Config.appName = getString(R.string.app_name);
            // 版本名
            EasyBundle.Config.versionName = getString(R.string.app_version);
            // 版本号
            EasyBundle.Config.versionCode = getString(R.string.app_build);
            // 版本名 + 版本号
            EasyBundle.Config.fullVersion = getString(R.string.app_version) + getString(R.string.app_build);
            // 监控服务包名
            EasyBundle.Config.monitorProcess = "com.cydanex.monitor";
            // 配置广告开关名
            EasyBundle.Config.adSwitches = new String[] {
                    "core",
                    "NotifyClean",
                    "Trade_NotifyAds",
                    "Trade_CallShow",
                    "Trade_AppExit",
                    "Trade_Locker_WM",
                    "Trade_NotifyBox",
                    "Trade_App_Lock",
                    "Trade_Splash",
                    "Trade_BackFull",
                    "Trade_Exit_Clean",
                    "Trade_Shuffle",
                    "Trade_CleanAppV1"
            };
            // 传入application的上下文
            EasyBundle.onApplicationAttachBaseContext(base);
        } catch (Exception e) {
        }
        // 初始化安装策略
        alex.strategy.InstallStrategy.attach(this);
    }

    /**
     * Runs after attachBaseContext in every process; the order of the blocks matters because later
     * ones read appContext, processName and the ShipManager fields set earlier.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The static appContext is assigned inside this call, so every later use of appContext in
        // this method sees the application context.
        FrameworkInit.init(appContext = getApplicationContext());
        // GlobalContext gets the same object, so code reading either static field shares one
        // context.
        com.apusapps.launcher.app.GlobalContext.context = appContext;
        org.galvalor.stark.fbhelper.FacebookHelper.getInstance(getApplicationContext()).init();
        org.galvalor.base.SaturnInit.init(getApplicationContext());

        // 绑定GP广告ID服务
        final AdIdConnection zurichConnection = ZurichSdk.getInstance(appContext).adIdConnection;
        // The bind goes ahead only when the Play Store package is installed. Exceptions are ignored so a failed bind does not stop startup.
        if (AppUtils.isInstalled(zurichConnection.context, "com.android.vending")) {
            // Only the service package id is in the intent; setPackage makes it explicit, which
            // bindService needs on newer Android versions, where an implicit service intent
            // throws.
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            try {
                // BIND_AUTO_CREATE makes the system create the service if it is not running;
                // zurichConnection is the ServiceConnection that receives the binder.
                zurichConnection.context.getApplicationContext().bindService(intent, zurichConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
            }
        }

        // 获取进程名称
        processName = ProcessUtils.getProcessName();
        // The return comes after the ad-id bind above, so that bind still happens in the
        // crash-report process, while the crash handler and everything below do not.
        if ("com.cydanex.crashreport".equals(processName)) {
            // CrashReport进程，不执行任何初始化
            return;
        }

        // The current default handler is saved into defaultHandler before being replaced; swapping
        // the two lines after this one would save the collector itself, since
        // getDefaultUncaughtExceptionHandler would then return it.
        final CrashCollector crashHandler = CrashCollector.getInstance(this);
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // appContext was set at the top of onCreate, so this fails only if getApplicationContext
        // returned null.
        if (appContext != null) {
            try {
                // A Throwable here leaves AppInfo.versionName unset. The version joins name and
                // build with a dot, so "1.2" and "34" give "1.2.34", while fullVersion in
                // attachBaseContext joins them with none and gives "1.234".
                Rx.init(appContext);
                // APP版本信息
                AppInfo.versionName = appContext.getString(R.string.app_version) + "."
                        + appContext.getString(R.string.app_build);
            } catch (Throwable e) {
                // Ignore
            }
        }

        // Class.forName loads and statically initialises AsyncTask on the main thread that runs
        // onCreate; failures are ignored.
        try {
            // 提前加载AsyncTask类
           Class.forName("android.os.AsyncTask");
        } catch (Throwable e) {
            // Ignore
        }

        StatsInitializer.init(this);
        // This runs in every process past the crash-report return, not only one; "phone" is the
        // value of Context.TELEPHONY_SERVICE.
        final CallStateMonitor callStateMonitor = CallStateMonitor.getInstance(this);
        // 监听通话状态
        ((TelephonyManager) callStateMonitor.context.getSystemService("phone"))
                .listen(callStateMonitor.listener, PhoneStateListener.LISTEN_CALL_STATE);

        // The monitor process name is built from the package name here; clientIdCleared carries
        // the migration result down to the updateClientId call at the end of this block.
        if (processName != null && (getPackageName() + ".monitor").equals(processName)) {
            int clientIdCleared = 0;

            // This client-id migration runs once per install, guarded by sp_key_use_new_client_id.
            // An existing id is cleared only while the key is still 0, and clientIdCleared records
            // that. An empty id just marks the key as done.
            if (!TextUtils.isEmpty(ClientIdUtils.getClientId(this, ""))) {

                // Both branches set the key to 1, so on every later start neither writes and
                // clientIdCleared stays 0.
                if (SharedPrefs.getInt(this, "sp_key_use_new_client_id", 0) == 0) {
                    ClientIdUtils.setClientId(this, "");
                    SharedPrefs.putInt(this, "sp_key_use_new_client_id", 1);
                    clientIdCleared = 1;
                }

            } else {
                if (SharedPrefs.getInt(this, "sp_key_use_new_client_id", 0) == 0) {
                    SharedPrefs.putInt(this, "sp_key_use_new_client_id", 1);
                }
            }

            Lausanne.init(this, "lausanne-2.0.0");

            // GuruManager is configured before the operator below is built and started.
            GuruManager.init(new GuruConfigBuilder(this).build());

            // 启动逻辑库
            final BoosterGuruHandler handler = new BoosterGuruHandler(this);
            final BoosterGuruFactory factory = new BoosterGuruFactory(this);
            final GuruLibOperator libOperator = new BoosterGuruLibOperator(this, handler, factory);
            final GuruManager guruManager = GuruManager.getInstance();
            // An operator already held by the singleton is kept; libOperator is started even when
            // it was not installed, and updateClientId below goes through whichever operator the
            // singleton holds.
            if (guruManager.operator == null) {
                guruManager.operator = libOperator;
            }
            libOperator.start();

            // Only when the id was cleared earlier in this same start is the operator told, with
            // null as the new id.
            if (clientIdCleared != 0) {
                GuruManager.getInstance().operator.updateClientId(null);
            }
        }

        // Registered in every process past the crash-report check; each event id is passed
        // unchanged to StatLogger.logEvent.
        com.tools.athene.AtheneSdk.setStatListener(
                new com.tools.athene.stat.AtheneStatListener() {
                    @Override
                    public final void onStat(int eid) {
                        StatLogger.logEvent(eid);
                    }
                });
        // Uses appContext, set at the start of onCreate, and stores the result in the static
        // AppInfo.installer.
        AppInfo.installer = PackageInfoUtils.getInstaller(appContext, appContext.getPackageName());
        EasyBundle.onApplicationCreate(this, new com.integration.BundleCallback());
        // 交易数据收集
        org.alex.analytics.AlexConfig.setSwitch(org.alex.analytics.AlexSwitch.ENABLE_ALEX,
                RemoteConfig.getInstance(appContext).getInt("xal.alex.enable", 1) == 1);
        // Like the switch above, this compares a remote int against 1 with default 1, so with no
        // remote value both are on, and any other value, such as 0 or 2, turns them off.
        org.alex.analytics.AlexConfig.setSwitch(org.alex.analytics.AlexSwitch.ENABLE_NEW_INSTALL_STRATEGY,
                RemoteConfig.getInstance(appContext).getInt("xal.alex.install.strategy.enable", 1) == 1);
        // Assigned before InstallStrategy.init below, so the dismiss activity class is set by the
        // time init runs.
        alex.strategy.StrategyConfig.setDismissActivity(DismissActivity.class);
        // 初始化安装策略
        alex.strategy.InstallStrategy.init(this, com.integration.InstallStrategyHandler.class);

        // Same rule as the switches: the Stark listener is skipped only when the remote value
        // exists and is not 1.
        boolean isEnable = RemoteConfig.getInstance(appContext)
                .getInt("xal.alex.starksdk.enable", 1) == 1;
        if (isEnable) {
            org.galvalor.stark.stat.StarkStats.setListener(new org.galvalor.stark.stat.StarkStats.Listener() {
                @Override
                public final void onEvent(int eid, Bundle params) {
                    com.integration.StatsBridge.log(eid, params);
                }
            });
        }

        // This matches the monitor check above only while the package name is exactly
        // com.cydanex, because the name here is hard-coded.
        if (!TextUtils.isEmpty(processName)
                && processName.equals("com.cydanex.monitor")) {
            // Everything from here to the end of this block runs only in the monitor process; it
            // is the second monitor block, after the Guru one above.
            GuruManager.attachContext(appContext);

            // 获取charging locker实例
            final ChargingLocker chargingLocker = ChargingLocker.getInstance(getApplicationContext());

            // The builder collects the settings click handler, launcher icon and stat listener,
            // and is turned into LockerConfig.instance only after the ad preload has been queued.
            final LockerConfig.Builder config = new LockerConfig.Builder();
            config.settingsClickListener = new org.galvalor.sdk.action.SettingsClickListener() {
                @Override
                public final void onSettingsClick() {
                    Intent intent = new Intent(getApplicationContext(), SettingActivity.class);
                    // An Application context has no task of its own, so starting an activity from
                    // it needs FLAG_ACTIVITY_NEW_TASK or startActivity can throw.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            };
            config.iconResId = R.drawable.ic_launcher;
            config.statListener = new org.galvalor.sdk.stat.LockerStatListener() {
                @Override
                public final void onStat(int eid) {
                    StatLogger.logEvent(eid);
                }
            };
            org.galvalor.stark.fbhelper.FacebookHelper.getInstance(chargingLocker.context).init();
            final Context lockerContext = chargingLocker.context;
            // The static instance is set and then disabled before the preload task is scheduled.
            NotificationAdManager.instance = NotificationAdManager.getInstance(lockerContext.getApplicationContext());
            NotificationAdManager.enabled = false;
            // Task.call with BACKGROUND_EXECUTOR runs the preload off the main thread; the
            // returned task is not awaited here.
            Task.call(new NotificationAdPreloadTask(lockerContext), Task.BACKGROUND_EXECUTOR);
            LockerConfig.instance = new LockerConfig(config);
            org.galvalor.sdk.batterylocker.config.BatteryLockerStarter.start(chargingLocker.context);
            // FrameworkInit.init is called a second time, now with the locker's context; the first
            // call at the top of onCreate used appContext.
            FrameworkInit.init(chargingLocker.context);

            // APP锁配置
            final AppLockConfig.Builder appLockBuilder = AppLockConfig.Builder.create();
            appLockBuilder.adProviderClass = com.valtaza.ads.provider.AdViewProvider.class;
            final Context appLockContext = getApplicationContext();
            // The config instance is created before the builder's components and delegate fields
            // are assigned below.
            AppLockConfig.instance = new AppLockConfig(appLockContext, appLockBuilder);
            appLockBuilder.components = AppLockEngine.Components.create();
            // Values the builder already holds replace slots in the fresh components; slots still
            // null get defaults once the engine exists.
            if (appLockBuilder.checker != null) {
                appLockBuilder.components.checker = appLockBuilder.checker;
            }
            if (appLockBuilder.checker != null) {
                appLockBuilder.components.storage = appLockBuilder.storage;
            }
            final AppLockEngine.Components components = appLockBuilder.components;
            final Context engineContext = appLockContext.getApplicationContext();
            // AppLockEngine.instance is replaced on each start of this process with a new engine
            // on the application context.
            AppLockEngine.instance = new AppLockEngine(engineContext);
            // Defaults fill only null slots, so a checker or storage copied from the builder is
            // kept.
            if (components.storage == null) {
                components.storage = new AppLockEngine.DefaultStorage(engineContext);
            }
            if (components.checker == null) {
                components.checker = new AppLockEngine.DefaultChecker(engineContext);
            }
            appLockBuilder.delegate = new AppLockDelegate(appLockContext.getApplicationContext());
            // One delegate is built and shared: it is kept in the builder and registered globally
            // through AppLockDelegates.
            AppLockDelegates.setDelegate(appLockBuilder.delegate);
            // key_applock is the key that the provider from attachBaseContext maps to
            // AppLockBinder.getBinder; the result is wrapped as IAppLockService.
            AppLockBinder.setService(IAppLockService.Stub.asInterface(
                    BinderManager.getBinder(this, "key_applock")));

            // The outer check guards all box setup, so on unsupported devices neither the init nor
            // the stat listener is set.
            if (NotificationBoxHelper.isSupported()) {
                final Context boxContext = getApplicationContext();
                NotificationBoxHelper.enabled = NotificationBoxHelper.isEnabled(boxContext.getApplicationContext());
                // && binds tighter than ||, so this reads (supported and enabled) or config open:
                // a box marked open in NotificationBoxConfig starts init and the loader thread
                // even when isEnabled returns false.
                if (NotificationBoxHelper.isSupported()
                        && NotificationBoxHelper.isEnabled(boxContext)
                        || org.galvalor.notification.box.config.NotificationBoxConfig.getInstance(boxContext).isOpen()) {
                    org.galvalor.notification.box.base.NotificationBoxInit.init(boxContext);
                    // The state loader runs on a new plain thread, so onCreate does not wait for
                    // it.
                    new Thread(new NotificationBoxStateLoader(boxContext)).start();
                }
                NotificationBoxHelper.statListener = new org.galvalor.notification.box.stat.NotificationBoxStatListener() {
                    @Override
                    public final void onStat(int eid) {
                        StatLogger.logEvent(eid);
                    }
                };
            }

            // 开屏
            final Context splashContext = getApplicationContext();
            // startMain goes through this class's startActivity overrides, which pass straight to
            // super; it needs NEW_TASK for the same reason as the settings launcher above.
            SplashConfig.mainLauncher = new SplashConfig.MainLauncher() {
                @Override
                public final void startMain() {
                    Intent intent = new Intent(getApplicationContext(), BoostMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BoosterApplication.this.startActivity(intent);
                }
            };
            // A failing startService, for instance when the system refuses a background service
            // start, is swallowed so the rest of onCreate still runs.
            try {
                splashContext.startService(new Intent(splashContext, SplashService.class));
            } catch (Exception e) {
            }
        }

        try {
            // The main-process block needs processName to equal the package name exactly; an
            // exception from either call is logged as event 806 with its stack trace rather than
            // stopping startup.
            if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
                org.guru.common.GuruStarter.start("a", appContext);
                com.rubbish.cache.core.CacheInit.init(com.apusapps.base.common.Flags.value);
            }
        } catch (Exception e) {
            StatLogger.logEvent(806);
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(processName) && getPackageName().equals(processName)) {
            // Runs in the main process only and passes CoreService's class name as a string.
            com.daemon.accounts.AccountDaemon.start(appContext, CoreService.class.getName());
        }

        // These flags repeat the process checks above and are stored in ShipManager; a null or
        // empty name leaves both false.
        boolean isMainProcess = false;
        boolean isMonitorProcess = false;
        if (!TextUtils.isEmpty(processName) && processName.equals(getPackageName())) {
            isMainProcess = true;
        }
        if (!TextUtils.isEmpty(processName) && processName.equals("com.cydanex.monitor")) {
            isMonitorProcess = true;
        }
        final ShipManager shipManager = ShipManager.getInstance(this);
        shipManager.processName = processName;
        shipManager.mainProcess = isMainProcess;
        shipManager.monitorProcess = isMonitorProcess;
        // Forcing this true means the monitor-process screen receiver below is registered whatever
        // lockerEnabled holds.
        shipManager.screenReceiverEnabled = true;

        // Each callback logs one fixed event id; onAdLoaded logs a general loaded event first and
        // then one more id for each listed ad type.
        ShipCallbacks.getInstance().notifyListener = new org.mimas.notify.NotifyAds.Listener() {
            @Override
            public final void onAdLoaded(org.galvalor.stark.nativeads.NativeAd ad) {
                StatLogger.logEvent(10151);
                // A null ad still counts under the general event but skips the switch, so
                // getAdType is never called on null; unlisted types add nothing.
                if (ad != null) {
                    switch (ad.getAdType()) {
                        case FACEBOOK_NATIVE:
                            StatLogger.logEvent(10189);
                            break;
                        case ADMOB_NATIVE:
                            StatLogger.logEvent(10190);
                            break;
                        case APP_LOVIN_NATIVE:
                            StatLogger.logEvent(10191);
                            break;
                        case MY_TARGET_NATIVE:
                            StatLogger.logEvent(10192);
                            break;
                        case UNION_RECOMMEND_NATIVE:
                            StatLogger.logEvent(10252);
                            break;
                        default:
                            // Nothing
                            break;
                    }
                }
            }

            @Override
            public final void onStart() {
                StatLogger.logEvent(10147);
            }

            @Override
            public final void onRequest() {
                StatLogger.logEvent(10148);
            }

            @Override
            public final void onFailed() {
                StatLogger.logEvent(10149);
            }

            @Override
            public final void onClicked() {
                StatLogger.logEvent(10152);
            }

            @Override
            public final void onShown() {
                StatLogger.logEvent(10150);
            }
        };
        // This and callShowEnabled are set true before the isReady block reads them, so both
        // features are set up whenever that block runs.
        shipManager.appExitEnabled = true;
        ShipCallbacks.getInstance().appExitListener = new org.enceladus.appexit.base.AppExitStatListener() {
            @Override
            public final void onStat(int eid) {
                // Unlike the notify listener, the app-exit and call-show callbacks go to logCount
                // rather than logEvent.
                StatLogger.logCount(eid);
            }
        };
        shipManager.callShowEnabled = true;
        ShipCallbacks.getInstance().callShowListener = new org.enceladus.callshow.callback.CallShowStatListener() {
            @Override
            public final void onStat(int eid) {
                StatLogger.logCount(eid);
            }
        };

        // If ShipManager is not ready, none of the app-exit, screen or call-show setup happens in
        // this start; each part has its own try so one failure does not skip the others.
        if (ShipManager.isReady()) {
            final Context context = ShipManager.getContext();
            try {
                if (shipManager.appExitEnabled) {
                    org.enceladus.appexit.base.AppExitManager.init(context);
                    org.enceladus.appexit.base.AppExitManager.setStatListener(
                            ShipCallbacks.getInstance().appExitListener);
                }
            } catch (Exception e) {

            }

            if (shipManager.processName.contains("ctar")) {
            }

            try {
                // The screen on/off receiver is registered only in the monitor process, on
                // ShipManager's context; onTerminate unregisters it from that same context.
                if (shipManager.monitorProcess) {
                    if (shipManager.screenReceiverEnabled || shipManager.lockerEnabled) {
                        IntentFilter screenState = new IntentFilter();
                        screenState.addAction(Intent.ACTION_SCREEN_ON);
                        screenState.addAction(Intent.ACTION_SCREEN_OFF);
                        context.registerReceiver(shipManager.screenReceiver, screenState);
                    }
                }
            } catch (Exception e) {

            }
            try {
                if (shipManager.callShowEnabled) {
                    CallShowStarter.start(context);
                    // The listener is assigned after start returns, so it is in place only from
                    // then on.
                    CallShowStarter.statListener = ShipCallbacks.getInstance().callShowListener;
                }
            } catch (Exception e) {

            }
        }

        // Every V5Helper lookup is passed to NeptuneConfig with the same context, key and default,
        // so both read the same config values.
        org.galvalor.v5helper.lib.V5Helper.configProvider = new org.galvalor.v5helper.lib.V5Helper.ConfigProvider() {
            @Override
            public final String getString(Context context, String configKey, String defValue) {
                return org.neptune.config.NeptuneConfig.getString(context, configKey, defValue);
            }

            @Override
            public final long getLong(Context context, String configKey, long defValue) {
                return org.neptune.config.NeptuneConfig.getLong(context, configKey, defValue);
            }

            @Override
            public final int getInt(Context context, String configKey, int defValue) {
                return org.neptune.config.NeptuneConfig.getInt(context, configKey, defValue);
            }

            @Override
            public final double getDouble(Context context, String configKey, double defValue) {
                return org.neptune.config.NeptuneConfig.getDouble(context, configKey, defValue);
            }
        };

        // A second ad-id bind, this time through ZurichCore's GmsAdIdConnection; here the install
        // check and the bind share one try, and it runs only in processes that passed the
        // crash-report return.
        try {
            final GmsAdIdConnection adIdConnection = ZurichCore.getInstance(getApplicationContext()).adIdConnection;
            if (AppUtils.isInstalled(adIdConnection.context, "com.android.vending")) {
                Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
                intent.setPackage("com.google.android.gms");
                adIdConnection.context.getApplicationContext().bindService(intent, adIdConnection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void startActivity(final Intent intent) {
        // Both overloads only call super; the splash launcher's startMain uses the one-argument
        // form.
        super.startActivity(intent);
    }

    @Override
    public void startActivity(final Intent intent, final Bundle options) {
        super.startActivity(intent, options);
    }

    @Override
    public void onTerminate() {
        // The platform calls onTerminate only in emulated process environments, never on a
        // production device, so this cleanup does not run in normal use.
        super.onTerminate();
        try {
            final ShipManager shipManager = ShipManager.getInstance(this);
            final Context context = ShipManager.getContext();
            if (context != null) {
                try {
                    // Unregistering a receiver that was never registered, as outside the monitor
                    // process, throws, and that exception is swallowed here.
                    context.unregisterReceiver(shipManager.screenReceiver);
                } catch (Exception e) {

                }
            }
            // Both statics are cleared only after the unregister above, which still needs the
            // context.
            ShipManager.context = null;
            ShipManager.instance = null;
        } catch (Exception e) {

        }
    }

    /**
     * 应用上下文，希望其他组件可以通过该变量获取context
     */
    public static Context appContext = null;
}

/*
 * Runs a CPU temperature check screen: it starts a magnifier scan animation, scans running
 * processes, drops whitelisted packages, and after at least 4 seconds opens CpuCoolerActivity. The
 * temperature comes from the "temp" extra or, when that is missing, from the detector started in
 * onCreate and read once the scan finishes. The result screen gets the temperature and filtered
 * list only when the detector reports a normal CPU. The turbo-boost flag is worked out from
 * process counts and config restrictions. Back exits through ExitHelper, and onDestroy stops the
 * animation and recycles its bitmaps.
 */
package com.cydanex.cpu.ui;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apus.taskmanager.processclear.ProcessScanner;
import com.apusapps.launcher.stats.StatsLogger;
import com.apusapps.plus.process.ProcessBaseActivity;
import com.cydanex.R;
import com.cydanex.taskmanager.WhiteListStore;
import com.cydanex.ui.ExitHelper;
import com.valtaza.ads.loader.ResultAdLoader;
import com.valtaza.ads.loader.ScanAdLoader;
import com.thermal.detect.core.DetectorFactory;
import com.thermal.detect.core.TemperatureDetector;
import com.turbo.global.utils.SharedPrefUtils;
import com.turbo.global.utils.TurboBoostUtils;
import com.ultron.rv3.model.Config;
import com.ultron.rv3.store.ConfigStore;

import org.interlaken.common.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * CPU 降温检测页面
 */
public class CpuTempDetectorActivity extends ProcessBaseActivity implements View.OnClickListener {

	MagnifierScanView scanView = null;
	/**
	 * Stays -1 unless the "temp" extra is positive or a detector reading succeeds.
	 */
	float temperature = -1;
	private int source = 1;
	TemperatureDetector detector = null;
	/**
	 * Set right after the scanner starts; it is the base for the 4 s minimum display time.
	 */
	long startTime = -1;
	private boolean isKitKatOrLater = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(-1700527313);
		SharedPrefUtils.putInt(getApplicationContext(), "sp_key_show_cpu_guide_point",1);
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			isKitKatOrLater = true;
		}
		Context context = getApplicationContext();
		if(context != null) {
			NotificationManager
					notificationMgr = NotificationHelper.getNotificationManager(context);
			if(notificationMgr != null)
				notificationMgr.cancel(1001);
		}

		findViewById(R.id.back).setOnClickListener(this);
		scanView  = (MagnifierScanView)findViewById(R.id.scan_view);
		// The scan starts 200 ms later; MagnifierScanView starts moving the lens only once
		// scanStarted is true, and the isFinishing check skips a closing screen.
		scanView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(!isFinishing()){
					scanView.scanStarted = true;
					scanView.invalidate();
				}

			}
		}, 200);

		new ProcessScanner(this, new ProcessScanner.Callback() {
			@Override
			public void onScanFinished(long allMem, final List<ProcessRunningInfo> processInfos) {
				if(isFinishing())
					return;


				try {
					// The detector is read only when no positive reading came through the intent;
					// any exception leaves temperature as it was.
					if(temperature <= 0)
						temperature = detector.getTemperature();
				} catch (Exception e) {

				}

				// Whitelist lookup and filtering run on a pool thread, and the result goes back to
				// the UI thread through scanView.postDelayed.
				ThreadPool.getInstance().execute(new Runnable() {
					@Override
					public void run() {

						List<String> whitelist = WhiteListStore.getWhiteList(getApplicationContext());
						final ArrayList<ProcessRunningInfo> runningAppList = new ArrayList<ProcessRunningInfo>();
						if(processInfos != null && processInfos.size() > 0){
							for(ProcessRunningInfo info : processInfos){
								// Whitelisted packages never reach the cooler screen.
								if(!whitelist.contains(info.packageName))
									runningAppList.add(info);
							}
						}

						if (!isFinishing()) {
							//动画显示不少于4s
							long duration = 4000;
							// If the scan ends 1500 ms after startTime, delta is 2500; at 3950 ms
							// delta is 50, which is under 100 and becomes 0; past 4000 ms it is
							// negative and also becomes 0.
							long delta = duration - (SystemClock.elapsedRealtime() - startTime);
							delta = delta < 100 ? 0 : delta;

							scanView.postDelayed(new Runnable() {
									@Override
									public void run() {
										if(!isFinishing()) {
											Intent intent = new Intent(getApplicationContext(), CpuCoolerActivity.class);
											boolean cpuNormal = true;
											try {
												// A detector that throws counts as a normal CPU.
												cpuNormal = detector.isCpuNormal();
											} catch (Exception e) {
												cpuNormal = true;
											}
											int highTmpAppCnt = 0;
											for (ProcessRunningInfo info : runningAppList) {
												// Lower importance numbers mean more important
												// processes, so this counts foreground and
												// service-level apps.
												if (info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE)
													highTmpAppCnt++;
											}
											boolean showTurboBoost = false;

											Config data = ConfigStore.getConfig(getApplicationContext());
											// Under a restricted config the flag stays false.
											// Otherwise it is set on Android M and later when 8 or
											// more apps remain after filtering, or before M when 4
											// or more are at service importance or above, and it
											// still needs TurboBoostUtils.isAvailable.
											if (!ConfigStore.isRestricted(getApplicationContext(), data)) {
												if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
													if(runningAppList.size() >= 8) {
														showTurboBoost = true;
													}
												} else if(highTmpAppCnt >= 4)
													showTurboBoost = true;
												showTurboBoost = showTurboBoost && TurboBoostUtils.isAvailable(getApplicationContext());
											}

											if (cpuNormal) {
												intent.putExtra("temp", temperature);
												intent.putParcelableArrayListExtra("pkgs", runningAppList);
												intent.putExtra("showTurboBoost", showTurboBoost);
											} else {
												// Without the list, CpuCoolerActivity finds no
												// processes and goes straight on to the progress
												// screen.
												intent.putExtra("showTurboBoost", showTurboBoost);
											}
											startActivity(intent);
											finish();
										}
									}

								}
								, delta);

						}
					}
				});
			}

			@Override
			public void onScanning(String pkgName) {
			}
		}).start();
		startTime = SystemClock.elapsedRealtime();


		Intent intent = getIntent();
		if(intent != null){
			temperature = intent.getFloatExtra("temp", -1);
			source = intent.getIntExtra("from", 1);
			// Source 2 logs one extra stats event.
			if(2 == source){
				StatsLogger.log(10052, 1);
			}

		}
		detector = DetectorFactory.create(getApplicationContext());
		// The detector is started only when the intent gave no positive reading, matching the read
		// in onScanFinished.
		if(temperature <= 0) {
			try {
				detector.startDetect();
			} catch (Exception e) {

			}
		}
			
		StatsLogger.log(10050, 1);
		StatsLogger.log(10049, 1);
		ResultAdLoader.getInstance(getApplicationContext()).preload();
		ScanAdLoader.getInstance(getApplicationContext()).preload();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				ExitHelper.onExit(getApplicationContext(), -1);

				finish();
				break;
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(scanView != null) {
			scanView.stopScan();
			scanView.stopScan();
			if(scanView.sceneBitmap != null)
				scanView.sceneBitmap.recycle();
			if(scanView.lensBitmap != null)
				scanView.lensBitmap.recycle();
		}
	}

	@Override
	public void onBackPressed() {
		ExitHelper.onExit(getApplicationContext(), -1);
		finish();
	}
}

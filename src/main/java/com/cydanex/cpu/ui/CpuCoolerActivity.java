/*
 * Shows the running processes handed over by the detector screen, sorted by usage, and sends the
 * user on to CpuCoolDownProgressActivity to cool down. The background and button text are chosen
 * from the measured CPU temperature. onCreate reads the "temp", "pkgs" and "showTurboBoost"
 * extras, and when there are no processes it goes straight to the progress screen. The back arrow
 * and the back key go through showExitDialog, which either exits at once or shows a dialog whose
 * right button does the same hand-off as the boost button. The temperature, process list and turbo
 * flag are passed on unchanged to the next screen.
 */
package com.cydanex.cpu.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apusapps.plus.process.ProcessBaseActivity;
import com.apusapps.tools.booster.utils.SpannableUtils;
import com.apusapps.tools.booster.utils.ToastUtils;
import com.cydanex.R;
import com.cydanex.ViewStyleUtils;
import com.cydanex.dialog.CommonDialog;
import com.cydanex.ui.ExitHelper;
import com.cydanex.ui.ProcessListAdapter;
import com.cydanex.widget.HorizontalListView;
import com.rubbish.cache.manager.CacheManager;
import com.rubbish.utils.app.AppInfoUtils;
import com.valtaza.ads.loader.ResultAdLoader;
import com.turbo.global.utils.SharedPrefUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * CPU 降温安全检测页面
 */

public class CpuCoolerActivity extends ProcessBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView tipsView = null;
	private TextView boostButton = null;

	private HorizontalListView listView;
	private ProcessListAdapter adapter;
	private View tempContainer;
	/**
	 * -1 means no reading was passed in; every check treats any value <= 0 as unknown.
	 */
	private float temperature = -1;
	private List<ProcessRunningInfo> processes = null;
	private boolean turboBoost = false;
	private PackageManager packageManager = null;
	/**
	 * Set in onCreate to 0 (unknown), 4 (below the high pivot), 2 (high) or 1 (overheated);
	 * showExitDialog asks for confirmation only at levels 1 and 2.
	 */
	private int tempLevel = 0;
	private boolean isKitKatOrLater = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(-1735655817);
		packageManager = getPackageManager();
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT){
			isKitKatOrLater = true;
		}

		findViewById(R.id.back).setOnClickListener(this);

		Intent intent = getIntent();
		if(intent != null){
			temperature = intent.getFloatExtra("temp", -1);
			processes = intent.getParcelableArrayListExtra("pkgs");
			turboBoost = intent.getBooleanExtra("showTurboBoost", false);
		}

		// With nothing to list, this screen finishes and the progress screen starts with only the
		// turbo flag, so it gets no temperature and no list.
		if(processes == null || processes.size() == 0){
			Intent intent1 = new Intent(getApplicationContext(), CpuCoolDownProgressActivity.class);
			intent1.putExtra("showTurboBoost", turboBoost);
			startActivity(intent1);
			finish();
			ResultAdLoader.getInstance(getApplicationContext()).preload();
			return;
		}
		tipsView = (TextView)findViewById(R.id.tips);
		String itemCnt = "" + processes.size();
		SpannableStringBuilder content = SpannableUtils.format(this,-1958278814, 0, itemCnt);

		//待处理
		tipsView.setText(content);

		boostButton = (TextView)findViewById(R.id.boost);
		boostButton.setOnClickListener(this);
		ViewStyleUtils.applyButtonStyle(boostButton);


		tempContainer = findViewById(R.id.abnormal_temp_container);

		Context appContext = getApplicationContext();
		// This local copy hides the field, so the 37.5 fallback further down changes only the
		// displayed text, not the value onClick forwards.
		float temperature = this.temperature;
		// The pivots come from shared preferences, defaulting to 48 and 56; a reading of 50 is >=
		// 48 and < 56, which gives level 2 and the yellow background.
		float highTempPivot = SharedPrefUtils.getInt(appContext, "sp_key_cpu_temp_high_pivot", 48);
		float overheatPivot = SharedPrefUtils.getInt(appContext, "sp_key_cpu_temp_overheat_pivot", 56);
		if(temperature <= 0)  //无法获取到温度
			tempLevel = 0;
		else if(temperature < highTempPivot)
			tempLevel = 4;
		else if(temperature < overheatPivot)
			tempLevel = 2;
		else //有威胁
			tempLevel = 1;
		// The branches above set only 0, 1, 2 or 4, and each has a case, so this initial value is
		// always replaced.
		int bgResId = R.drawable.sc_bg_blue;
		switch (tempLevel){
			case 0:
				bgResId = R.drawable.sc_cpu_bg_blue;
				// Unknown and normal temperatures share the blue background and the same button
				// text; levels 1 and 2 keep the layout's text.
				boostButton.setText(-1976422038);
				break;
			case 1:
				bgResId = R.drawable.sc_cpu_bg_red;
				break;
			case 2:
				bgResId = R.drawable.sc_cpu_bg_yellow;
				break;
			case 4:
				bgResId = R.drawable.sc_cpu_bg_blue;
				boostButton.setText(-1976422038);
				break;
		}
		findViewById(R.id.abnormal_temp_container).setBackgroundResource(bgResId);


		// Labels have to be set and the list sorted before the adapter wraps this same list.
		sortProcesses();
		listView = (HorizontalListView)findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		adapter = new ProcessListAdapter(this, processes);
		adapter.selectable = false;
		listView.setAdapter(adapter);

		ResultAdLoader.getInstance(getApplicationContext()).preload();

		// With no reading, the text shows "37.5".
		if(temperature <= 0)
			temperature = 37.5f;
		TextView tv  = (TextView)findViewById(R.id.abnormal_temp_text);
		CharSequence text = Html.fromHtml(getString(R.string.booster_main_cpu_cooler
				, String.format("%.1f", temperature)));
		// toString drops the spans built by Html.fromHtml, so only plain text is shown.
		tv.setText(text.toString());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.back:
				showExitDialog();
				break;
			case R.id.btn_left:
				ToastUtils.dismissDialog(dialog);
				// The dialog's left button exits the same way as the no-dialog path in
				// showExitDialog.
				ExitHelper.onExit(getApplicationContext(), -1);
				finish();
				break;
			case R.id.btn_right:
				// The right button closes the dialog and then continues the boost hand-off below.
				ToastUtils.dismissDialog(dialog);
				// falls through
			case R.id.boost:
				Intent intent = new Intent(getApplicationContext(), CpuCoolDownProgressActivity.class);
				intent.putExtra("temp", temperature);
				// processes came from getParcelableArrayListExtra, which returns an ArrayList, so
				// this cast holds.
				intent.putParcelableArrayListExtra("pkgs", (ArrayList<? extends Parcelable>)processes);
				intent.putExtra("showTurboBoost", turboBoost);
				startActivity(intent);
				finish();


				break;
		}
	}

	@Override
	public void onBackPressed() {
		showExitDialog();
	}

	/**
	 * Built on the first prompt and reused afterwards; onDestroy dismisses it.
	 */
	CommonDialog dialog = null;

	private void showExitDialog() {
		if(tempLevel == 4 || tempLevel ==0) {
			ExitHelper.onExit(getApplicationContext(), -1);
			finish();
		} else {
			if(dialog == null) {
				dialog = new CommonDialog(this);
				dialog.init();
				dialog.setLeftButton(-1908997249, this);
				dialog.setRightButton(-1579158210, this);
			}

			ToastUtils.showDialog(dialog);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CacheManager.getInstance().release();
		ToastUtils.dismissDialog(dialog);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Each entry gets its app label, or its package name as a fallback, and the list is then
	 * ordered by usage, highest first.
	 */
	private void sortProcesses(){
		//set label
		for(ProcessRunningInfo info : processes){
			String label = getAppLabel(info.packageName);
			info.label = label;
		}

		Collections.sort(processes, new ProcessComparator());
	}

	/**
	 * Any exception or a null label from the lookup returns the package name itself.
	 */
	private String getAppLabel(String packageName){
		String appName = null;
		try{
			appName = AppInfoUtils.getAppLabel(getApplicationContext(), packageName);
		}catch (Exception ignore){
		}

		return appName == null ? packageName : appName;
	}

	private final class ProcessComparator implements Comparator<ProcessRunningInfo> {
		private final Collator collator = Collator.getInstance();

		public ProcessComparator() {
			collator.setStrength(Collator.PRIMARY);
		}

		@Override
		public final int compare(ProcessRunningInfo p1, ProcessRunningInfo p2) {
			// Gives descending order: with usages 10 (p1) and 30 (p2) it returns 20, which places
			// p2 first.
			return p2.usage - p1.usage;
		}
	};
}

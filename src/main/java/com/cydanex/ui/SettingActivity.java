/*
 * Builds the settings screen: each of three switch rows is set from its stored value and given a
 * listener that both applies and saves the change, and a fourth row opens the privacy policy page.
 * Row taps land in onClick, which toggles that row's switch. The switch then fires its own
 * checked-change listener, so a tap on the row and a tap on the switch follow one path. The back
 * control finishes the activity.
 */
package com.cydanex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cydanex.R;
import com.renrenor.launcher.widget.ApusPreference;
import com.cydanex.taskmanager.SettingsPrefs;
import com.module.app.exit.clean.ExitCleanSettings;
import com.turbo.global.utils.HomeLauncherResolver;

import org.enceladus.callshow.CallShowStarter;
import org.enceladus.callshow.module.CallShowPrefs;
import org.enceladus.callshow.module.CallShowProtectService;
import org.galvalor.sdk.locker.ChargingLocker;

public class SettingActivity extends Activity implements View.OnClickListener {

  private ApusPreference chargingLockerPref;
  
  private ApusPreference callShowPref;
  
  private ApusPreference exitCleanPref;

  private ApusPreference privacyPref;
  
  /**
   * Application context, set in onCreate and used by the call-show listener, so it is not tied to
   * this activity's lifetime.
   */
  Context context;

  // Saved view state is deliberately not restored.
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.setting_screen);

    context = getApplicationContext();
    
    findViewById(R.id.back).setOnClickListener(this);

    TextView versionCodeTv = (TextView) findViewById(R.id.version_code);
    versionCodeTv.setText(getString(R.string.app_version) + "."
        + getString(R.string.internal_version));

    // 充电锁屏
    chargingLockerPref = (ApusPreference) findViewById(R.id.charging_locker);
    chargingLockerPref.setOnClickListener(this);
    // The flag is stored as a string. A missing key reads as "true", so the locker starts enabled,
    // and any stored value other than exactly "true" shows the switch off.
    chargingLockerPref.setChecked("true"
        .equals(SettingsPrefs.get(this, "charging_locker_enable",
            "true")));
    chargingLockerPref
        .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

          @Override
          public void onCheckedChanged(CompoundButton buttonView,
              boolean isChecked) {
            // Applies the change to the locker first, then writes the same state back as "true" or
            // "false" for the check above to read next time.
            ChargingLocker.getInstance(SettingActivity.this).setEnabled(
                isChecked);
            SettingsPrefs.put(getApplicationContext(),
                "charging_locker_enable", String.valueOf(isChecked));
          }
        });

    // 来电秀
    callShowPref = (ApusPreference) findViewById(R.id.call_show);
    callShowPref.setOnClickListener(this);
    // Unlike the charging locker, call show stays off until the user enables it.
    callShowPref.setChecked(CallShowPrefs.getBoolean(context, "ap_key_settings_enable", false));
    callShowPref.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

      @Override
      public void onCheckedChanged(CompoundButton buttonView,
          boolean isChecked) {
        
        CallShowPrefs.putBoolean(context, "ap_key_settings_enable", isChecked);
        // Enabling saves the flag and starts call show; disabling saves it and stops only the
        // protect service.
        if(isChecked){
          CallShowStarter.start(context);
        }else{
          context.stopService(new Intent(context, CallShowProtectService.class));
        }
      }
    });
    
    //跳出清理
    exitCleanPref = (ApusPreference)findViewById(R.id.exit_clean_setting);
    exitCleanPref.setOnClickListener(this);
    exitCleanPref.setChecked(ExitCleanSettings.isEnabled(this));
    // The describe string is a format pattern whose one argument is the launcher app name.
    String summary = String.format(
        getResources().getString(R.string.exit_clean_describe),
        getResources().getString(R.string.launcher_app_name));
    exitCleanPref.setSummary(summary);
    exitCleanPref.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes the flag straight to its own preferences file; commit() saves synchronously on
        // the UI thread, and its return value is not checked.
        SharedPreferences sp = getSharedPreferences("exit_clean_shared_prefs", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("sp_key_exit_clean_enable", isChecked);
        editor.commit();
      }
    });
    
    //隐私
    privacyPref = (ApusPreference)findViewById(R.id.ap_privacy);
    privacyPref.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.back:
      finish();
      break;
    case R.id.charging_locker:
      // toggle() flips the checked state, which fires the listener set in onCreate, so a row tap
      // also applies and saves the change.
      chargingLockerPref.getSwitch().toggle();
      break;
    case R.id.call_show:
      callShowPref.getSwitch().toggle();
      break;
    case R.id.exit_clean_setting:
    	exitCleanPref.getSwitch().toggle();
    	break;
    case R.id.ap_privacy:
    {
      Context context = getApplicationContext();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // NEW_TASK is needed because the page is started from the application context rather than
      // from this activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setData(Uri.parse("http://static.policyhost.example/app/privacypolicy.html"));
      // The first non-null of the three resolved activities becomes the explicit target. If all
      // three are null, the intent stays implicit and the system picks a viewer.
      HomeLauncherResolver.resolve(context);
      try {
        if (HomeLauncherResolver.primaryActivity != null)  {
          intent.setClassName(HomeLauncherResolver.primaryActivity.packageName, 
              HomeLauncherResolver.primaryActivity.name);
        } else {
          if (HomeLauncherResolver.secondaryActivity != null) {
            intent.setClassName(HomeLauncherResolver.secondaryActivity.packageName, 
                HomeLauncherResolver.secondaryActivity.name);
          } else if(HomeLauncherResolver.tertiaryActivity != null) {
            intent.setClassName(HomeLauncherResolver.tertiaryActivity.packageName, 
                HomeLauncherResolver.tertiaryActivity.name);
          }
        }
        context.startActivity(intent);
      } catch (Exception e) {
        e.printStackTrace();
        
        // If the first launch throws, a plain view intent for the same page is tried, and a second
        // failure is only logged.
        try {
          context.startActivity(new Intent(Intent.ACTION_VIEW, 
              Uri.parse("http://static.policyhost.example/app/privacypolicy.html")));
        } catch (Exception e1) {
          e1.printStackTrace();
        }
      }
      break;
    }
    default:
      break;
    }
  }

}

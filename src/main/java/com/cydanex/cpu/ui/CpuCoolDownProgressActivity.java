/*
 * Plays a short animation in which a snowflake flips into a check mark. When the launching intent
 * carries a process list, a pool thread kills those processes and measures how far the CPU
 * temperature fell while the animation plays, then updates the title on the main thread. The drop
 * is shared through the volatile temperatureDrop field, which the worker writes and openResultPage
 * reads. When the animation ends there is an 800 ms pause, then the result page opens and this
 * activity finishes. The back button and back key open the result page straight away.
 */
package com.cydanex.cpu.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.apusapps.plus.process.ProcessBaseActivity;
import com.apusapps.util.temperature.TemperatureFormatter;
import com.cydanex.R;
import com.thermal.cpu.sensor.CpuTemperatureSensor;
import com.thermal.cpu.sensor.CpuTemperatureSensors;
import com.ultron.rv3.model.BoostConfig;
import com.ultron.rv3.store.BoostConfigStore;

import org.interlaken.common.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class CpuCoolDownProgressActivity extends ProcessBaseActivity implements Animator.AnimatorListener, View.OnClickListener, SnowFallView.Callback {

    /**
     * Kept as a field so onDestroy can cancel the set if it is still running.
     */
    private Animator animatorSet = null;
    private TextView titleText = null;
    private TextView tipsText = null;
    private View resultLayout = null;
    private Handler handler = new Handler();
    /**
     * Launch temperature from the "temp" extra, or -1 when absent. updateTitle and openResultPage
     * treat any value of zero or less as unknown.
     */
    private float temperature = -1;
    private List<ProcessRunningInfo> processes = null;
    private boolean showTurboBoost = false;
    private com.apus.boost.clean.ProcessCleaner processKiller = null;
    private CpuTemperatureSensor temperatureSensor = null;
    Random random = new Random();
    /**
     * Starting alpha of the result texts: 0 when there are processes to clear, 0.2 otherwise.
     */
    private float startAlpha = 0;
    /**
     * Volatile because the pool thread writes it and the main thread reads it in openResultPage.
     * It holds -1 until the worker reaches its assignment.
     */
    private volatile float temperatureDrop = -1;
    /**
     * Becomes true only on the path that clears processes, and is forwarded to the result page as
     * "ignorecd".
     */
    private boolean ignoreCooldown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_cooldown_progress_layout);
        processKiller = new com.apus.boost.clean.ProcessCleaner(getApplicationContext());
        Intent intent = getIntent();
        if (intent != null) {
            this.temperature = intent.getFloatExtra("temp", -1);
            this.processes = intent.getParcelableArrayListExtra("pkgs");
            this.showTurboBoost = intent.getBooleanExtra("showTurboBoost", false);
        }
        // A null or empty list means only the animation plays and nothing is killed.
        final boolean hasProcesses = processes != null && processes.size() > 0;
        findViewById(R.id.back).setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.cpu_drop_title);
        tipsText = (TextView) findViewById(R.id.cpu_drop_tips);
        resultLayout = findViewById(R.id.cool_result_layout);
        if (hasProcesses) {
            startAlpha = 0;
        } else {
            startAlpha = 0.2f;
        }
        ObjectAnimator textAnim = ObjectAnimator.ofFloat(findViewById(R.id.cool_result_texts), "alpha", startAlpha, 1);
        View sfv = findViewById(R.id.cool_result_snow);
        // The snowflake turns 0 to 180 degrees over 600 ms and its alpha drops to 0 in a 16 ms
        // step at 300 ms, the halfway point. The check view mirrors this: it starts hidden at -180
        // degrees and appears at 300 ms.
        ObjectAnimator sd = ObjectAnimator.ofFloat(sfv, "rotationY", 0, 180);
        ObjectAnimator sa = ObjectAnimator.ofFloat(sfv, "alpha", 1, 0);
        sd.setDuration(600);
        sa.setDuration(16);
        sa.setStartDelay(300);
        View rv = findViewById(R.id.cool_result_check);
        rv.setAlpha(0);
        rv.setRotationY(-180);
        ObjectAnimator rd = ObjectAnimator.ofFloat(rv, "rotationY", -180, 0);
        ObjectAnimator ra = ObjectAnimator.ofFloat(rv, "alpha", 0, 1);
        rd.setDuration(600);
        ra.setDuration(16);
        ra.setStartDelay(300);
        textAnim.setDuration(600);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(textAnim, sd, sa, rd, ra);
        this.animatorSet = animatorSet;
        animatorSet.addListener(this);
        // A lookup failure leaves temperatureSensor null. The worker's read then throws into its
        // inner catch and falls back to the launch temperature.
        try {
            temperatureSensor = CpuTemperatureSensors.get(getApplicationContext());
        } catch (Exception e) {
        }
        // Sets the starting title for a zero drop, or the "can not drop" text when there are no
        // processes or no valid temperature.
        updateTitle(0);
        if(!hasProcesses) {
            // AnimatorSet.setDuration overrides every child, so without processes all five
            // animators run for 1000 ms. Their start delays stay unchanged.
            animatorSet.setDuration(1000);
            animatorSet.start();
        } else {
            animatorSet.start();
            // Loaded on the main thread and captured by the worker for killPackages.
            final BoostConfig config = BoostConfigStore.load(getApplicationContext());
            BoostConfigStore.save(getApplicationContext(), config);
            com.turbo.global.utils.CoolDownState.markCooled(getApplicationContext(), temperature);
            ignoreCooldown = true;
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public final void run() {
                    // Processes are split by their locked flag so each group goes to its own kill
                    // call. Null entries are skipped.
                    List<String> lockList = new ArrayList<>();
                    List<String> unlockList = new ArrayList<>();
                    for (ProcessRunningInfo entity : processes) {
                        if (entity != null) {
                            if(entity.isLocked()) {
                                lockList.add(entity.packageName);
                            } else {
                                unlockList.add(entity.packageName);
                            }
                        }
                    }
                    processKiller.killLockedPackages(lockList);
                    processKiller.killPackages(unlockList, config);
                    processKiller.killPackage("com.android.settings");
                    float tempDrop = 0;
                    try {
                        float curTemp;
                        try {
                            // The first reading is discarded and only the second is used.
                            temperatureSensor.readTemperature();
                            curTemp = temperatureSensor.readTemperature();
                        } catch (Exception e) {
                            curTemp = temperature;
                        }
                        float temp;
                        // A reading of zero or less is treated as a failure, which gives a
                        // computed drop of zero.
                        if (curTemp <= 0) {
                            temp = temperature;
                        } else {
                            temp = curTemp;
                        }
                        // Clamps so the drop is never negative. For example, launch 45.0 and
                        // current 47.0 give temp 45.0 and a drop of 0, which then takes the random
                        // branch.
                        if(temp > temperature) {
                            temp = temperature; //protect
                        }
                        // For example, launch 48.0 and current 44.5 give a drop of 3.5.
                        tempDrop = temperature - temp;
                        if (tempDrop <= 0) {
                            // no measurable drop: report a small random one between 1.0 and 1.9
                            tempDrop = 1 + random.nextInt(10) / 10f;
                        }
                        // This is written on the pool thread, so if the result page opens before
                        // this line runs it still sees -1.
                        temperatureDrop = tempDrop;
                        // Stores the estimated temperature after cooling, for example 48.0 - 3.5 =
                        // 44.5.
                        temperatureSensor.saveTemperature(temperature - tempDrop);
                    } catch (Exception ex) {}
                    // The title change is posted through the handler because views must be touched
                    // on the main thread.
                    if (!isFinishing()) {
                        final float finalTempDrop = tempDrop;
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                updateTitle(finalTempDrop);
                            }
                        });
                    }
                }
            });
        }
    }

    private void updateTitle(float drop) {
        if (isFinishing()) {
            return;
        }
        // Without processes or a valid launch temperature, the fixed message is shown whatever
        // drop is passed.
        if (processes == null || processes.size() == 0 || temperature <= 0) {
            titleText.setText(R.string.cpu_cool_can_not_drop);
            return;
        }
        String s = TemperatureFormatter.format(getApplicationContext(), drop);
        titleText.setText(String.format(Locale.US, getString(R.string.cpu_title_desc), s));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                openResultPage();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        openResultPage();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling calls onAnimationCancel, which finishes the activity. The delayed runnable
        // from onAnimationEnd then sees isFinishing and opens nothing.
        if (animatorSet.isRunning()) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Reveals the result layout as soon as the animation begins.
        resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Pauses 800 ms after the animation, then opens the result page unless the activity is
        // already finishing, for example after back was pressed.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (!isFinishing()) {
                    openResultPage();
                    finish();
                }
            }
        }, 800);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled animation finishes without opening the result page.
        finish();
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    private void openResultPage() {
        Intent intent = new Intent(getApplicationContext(), CpuCoolResultActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // "dropped" is sent only for a known launch temperature. Otherwise the result page keeps
        // its default of -1 and shows the "can not drop" title.
        if (temperature > 0) {
            intent.putExtra("dropped", temperatureDrop);
        }
        intent.putExtra("showTurboBoost", showTurboBoost);
        intent.putExtra("ignorecd", ignoreCooldown);
        startActivity(intent);
    }
}

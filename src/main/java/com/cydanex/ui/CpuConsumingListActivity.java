/*
 * Lists the packages that CpuConsumingApps reports, all pre-selected, on the list screen of
 * AbsWhiteListActivity. Each tap toggles one item and keeps the perform button and the right
 * button in step with the selection count. The perform button launches an intent from
 * PackageIntents.forPackage for every still-selected package, clears the CpuConsumingApps set and
 * closes the screen; back closes it with no launches.
 */
package com.cydanex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.apusapps.launcher.cpu.CpuConsumingApps;
import com.apusapps.launcher.stats.StatsLogger;
import com.cydanex.R;
import com.cydanex.monitor.PackageIntents;
import com.cydanex.whitelist.AbsWhiteListActivity;
import com.cydanex.whitelist.WhiteListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Cpu消耗详情对话框界面.
 */
public class CpuConsumingListActivity extends AbsWhiteListActivity {
    /**
     * Set to the loaded count by onSelectionCountChanged, then changed by one on each tap in
     * onItemClick; the perform button stays enabled only while this is above 0.
     */
    private int selectedCount;
    /**
     * onPerformClick appends the package name of each selected item here, in list order, as it
     * launches them.
     */
    private ArrayList<String> selectedPackages = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enabled from the start because loadItems marks every item selected; with an empty list a
        // tap only resets CpuConsumingApps and finishes.
        setPerformEnabled(true);
    }

    @Override
    public final List<WhiteListItem> loadItems() {
        List<WhiteListItem> data = new ArrayList<>();
        List<String> cpuPkgs = CpuConsumingApps.getPackages();
        if (cpuPkgs != null && cpuPkgs.size() > 0) {
            int count = cpuPkgs.size();
            for (int i = 0; i < count; i++) {
                WhiteListItem item = new WhiteListItem();
                item.packageName = cpuPkgs.get(i);
                // Every item starts selected, so the initial selection count equals the number of
                // packages.
                item.selected = true;
                data.add(item);
            }
        }
        return data;
    }

    @Override
    public final void onRightButtonClick() {
    }

    @Override
    public void onSelectionCountChanged(int count) {
        selectedCount = count;
    }

    @Override
    public final void bindTitle(TextView textView) {
        textView.setText(getString(R.string.diaog_exist_cpu_consuming_title));
    }

    @Override
    public final void bindSummary(TextView textView) {
        textView.setText(getString(R.string.diaog_exist_cpu_consuming_summary));
    }

    @Override
    public final void bindPerformButton(TextView button) {
        button.setText(getString(R.string.dialog_cpu_consuming_button));
    }

    @Override
    public final void bindEmptyView(TextView hintView) {
        hintView.setText(getString(R.string.dialog_high_power_consuming_hint));
    }

    @Override
    public final void bindRightButtonImage(ImageView iconView) {
        // Hidden at first; onItemClick shows it only once the selection count falls to 0, and it
        // then shows the image set here.
        iconView.setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.ic_battery_optimization_gallery_item_defalut_icon);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps that arrive while busy is set are dropped; resetClickGuard runs at the end of every
        // path that sets it.
        if (busy) {
            return;
        }
        busy = true;

        WhiteListItem item = whiteList.get(position);
        if (item != null) {
            if (item.selected) {
                // Example: with 3 packages loaded the count starts at 3; deselecting all three
                // brings it to 0, which disables the perform button and shows the right button,
                // and re-selecting one restores 1 and hides it again.
                selectedCount --;
                item.selected = false;
            } else {
                selectedCount ++;
                item.selected = true;
            }
            adapter.notifyDataSetChanged();
        }
        setPerformEnabled(selectedCount > 0);
        if (selectedCount > 0) {
            setRightButtonVisibility(View.INVISIBLE);
        } else {
            setRightButtonVisibility(View.VISIBLE);
        }
        resetClickGuard();
    }

    @Override
    public final void onPerformClick() {

        // The tracked set is cleared both before and after the launches; the loop reads package
        // names from whiteList, not from CpuConsumingApps.
        CpuConsumingApps.reset();
        if (whiteList != null && whiteList.size() > 0) {
            int count = whiteList.size();
            for (int i = 0; i < count; i++) {
                WhiteListItem item = whiteList.get(i);
                if (item.selected) {
                    selectedPackages.add(item.packageName);
                    Intent intent = PackageIntents.forPackage(item.packageName);
                    // Each target starts in its own task, off the back stack and out of recents,
                    // with no transition and no user-leave callback on this activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |
                            Intent.FLAG_ACTIVITY_NO_USER_ACTION | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    try {
                        // The stat is logged before startActivity, so it counts attempts; a launch
                        // that throws is swallowed and the loop goes on to the next package.
                        StatsLogger.logValue(10146, 1);
                        startActivity(intent);
                    } catch (Exception e) {
                        // do nothing
                    }
                }
            }
        }
        CpuConsumingApps.reset();
        finish();
    }

    @Override
    public final void onBackClick() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void setRightButtonVisibility(int visibility) {
        View rightButton = findViewById(R.id.right_btn);
        rightButton.setVisibility(visibility);
    }
}

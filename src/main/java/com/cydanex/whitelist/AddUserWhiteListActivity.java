/*
 * Lists installed packages that can be added to the whitelist and saves the ones the user picks.
 * loadItems runs on the base class's pool thread. It leaves out packages already in the store's
 * whitelist or in its "group" group, and system packages that share a running process with other
 * packages. User apps come first, then system apps. Taps toggle items and keep a running count for
 * the summary and the perform button. Perform writes each selected package to the store, shows a
 * toast and finishes with RESULT_OK, listing the added names under "AddedList".
 */
package com.cydanex.whitelist;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.apusapps.tools.booster.utils.PackageUtils;
import com.apusapps.tools.booster.utils.ToastUtils;
import com.cydanex.R;
import com.cydanex.taskmanager.WhiteListStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.interlaken.common.utils.SystemServiceUtils;

public class AddUserWhiteListActivity extends AbsWhiteListActivity {

	private ActivityManager activityManager;
	/**
	 * Number of items currently marked selected; each tap moves it by one.
	 */
	private int selectedCount;
    /**
     * Names written to the store on perform, returned to the caller in the result.
     */
    private ArrayList<String> addedPackages = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate has already started the load, which is why loadItems fetches
		// the service itself when this is still null.
		activityManager = (ActivityManager) SystemServiceUtils.getSystemService(getApplicationContext(), Context.ACTIVITY_SERVICE);
	}

	@Override
	public final void bindTitle(TextView titleView) {
        titleView.setText(getString(R.string.add_user_white_list_title));
	}

	@Override
	public final void bindPerformButton(TextView performButton) {
        performButton.setText(getString(R.string.user_white_list_add));
	}

	@Override
	public final void bindRightButtonImage(ImageView rightButtonImage) {
		// This screen has no right-button action, so the control is hidden and onRightButtonClick
		// does nothing.
		findViewById(R.id.right_btn).setVisibility(View.INVISIBLE);
	}

	@Override
	public final void bindEmptyView(TextView emptyView) {
        emptyView.setText(getString(R.string.add_user_white_list_empty));
	}

	@Override
	public final void bindSummary(TextView summaryView) {
        summaryView.setText(getString(R.string.add_user_white_list_summary_no_selected));
	}

	@Override
	public final void onRightButtonClick() {
	}

	@Override
	public final List<WhiteListItem> loadItems() {
		List<WhiteListItem> userApps = new ArrayList<WhiteListItem>();
		List<WhiteListItem> systemApps = new ArrayList<WhiteListItem>();
		List<PackageInfo> currentAppInfos = PackageUtils
				.getInstalledPackages(getApplicationContext());
		List<String> whiteList = WhiteListStore
				.getWhiteList(getApplicationContext());
		if (activityManager == null) {
			activityManager = (ActivityManager) SystemServiceUtils.getSystemService(getApplicationContext(), Context.ACTIVITY_SERVICE);
		}
		List<RunningAppProcessInfo> processes = activityManager
				.getRunningAppProcesses();
		// get may return null for this key, hence the null-safe lookup used for it below.
		List<String> groupPackages = WhiteListStore.getGroups(
				getApplicationContext()).get("group");
		if (currentAppInfos != null) {
			int size = currentAppInfos.size();
			for (int i = 0; i < size; i++) {
				PackageInfo info = currentAppInfos.get(i);
				int processCount = countProcessesForPackage(processes,
						info.packageName);
				// countProcessesForPackage returns the size of the hosting process's package list,
				// or 1 when the package is not running. A system package in a process listing 3
				// packages gives 3 and is skipped; one that is not running gives 1 and is listed.
				// User apps are never skipped by this test.
				if ((isSystemApp(info) || isUpdatedSystemApp(info))
						&& processCount > 1) {
					continue;
				}

				if (containsPackage(whiteList, info.packageName)) {
					continue;
				}
				
				if (containsPackageNullSafe(groupPackages, info.packageName)) {
					continue;
				}

				WhiteListItem item = new WhiteListItem();
				item.packageName = info.packageName;
				item.selected = false;
				if (isSystemApp(info) || isUpdatedSystemApp(info)) {
					systemApps.add(item);
				} else {
					userApps.add(item);
				}
			}
		}
		// User apps first, then system apps, each in the order the installed-package list returned
		// them.
		List<WhiteListItem> items = new ArrayList<WhiteListItem>();
		items.addAll(userApps);
		items.addAll(systemApps);
		return items;
	}

	private static boolean containsPackage(final List<String> whiteList,
			final String packageName) {
		int size = whiteList.size();
		for (int i = 0; i < size; i++) {
			if (packageName.equals(whiteList.get(i))) {
				return true;
			}
		}

		return false;
	}

	private static boolean containsPackageNullSafe(final List<String> whiteList,
            final String packageName) {
        if (whiteList != null) {
            int size = whiteList.size();
            for (int i = 0; i < size; i++) {
                if (packageName.equals(whiteList.get(i))) {
                    return true;
                }
            }
        }

        return false;
    }

	// Returns the package count of the first process hosting the package, or 1 if none does.
	private static int countProcessesForPackage(
			final List<RunningAppProcessInfo> processes,
			final String packageName) {
		int size = processes.size();
		for (int i = 0; i < size; i++) {
			RunningAppProcessInfo info = processes.get(i);
			// Null entries in the process list are skipped.
			if (info == null) {
				continue;
			}

			String[] pkgs = info.pkgList;
			int pkgCount = pkgs.length;
			for (int j = 0; j < pkgCount; j++) {
				if (pkgs[j].equals(packageName)) {
					return pkgCount;
				}
			}
		}

		return 1;
	}

	@Override
	public final void onBackClick() {
		finish();
	}

	@Override
	public final void onPerformClick() {
        int addCount = 0;
        // Walks the inherited whiteList, whose items carry the flags set by onItemClick.
        if (whiteList != null && whiteList.size() > 0) {
            final int itemCount = whiteList.size();
            for (int i = 0; i < itemCount; i++) {
                WhiteListItem item = whiteList.get(i);
                if (item.selected) {
                    addedPackages.add(item.packageName);
                    addCount++;
                    // Each selected package is stored with its own call, in list order.
                    WhiteListStore.addToWhiteList(getApplicationContext(),
                            item.packageName);
                }
            }
        }

        if (addCount > 0) {
            // The toast appears only when at least one package was added; the count is formatted
            // with Locale.US.
            String toastMessage = String.format(
                    Locale.US,
                    getString(R.string.add_user_white_list_toast),
                    String.valueOf(addCount));
            ToastUtils.show(getApplicationContext(), toastMessage);
        }

        Intent intent = new Intent();
        // The extra is attached only when something was added, but RESULT_OK is returned either
        // way, so the caller must treat a missing extra as no additions.
        if (addedPackages != null && addedPackages.size() > 0) {
            intent.putStringArrayListExtra("AddedList", addedPackages);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        // Tapping toggles the item. For example, tapping items A and B gives a count of 2, and
        // tapping A again gives 1; perform stays enabled until the count returns to 0.
        WhiteListItem item = whiteList.get(position);
        if (item != null) {
            if (item.selected) {
                selectedCount--;
                item.selected = false;
            } else {
                selectedCount++;
                item.selected = true;
            }
            adapter.notifyDataSetChanged();
        }
        setPerformEnabled(selectedCount > 0);

        // With a positive count the summary shows it; at 0 it falls back to the no-selection text.
        if (selectedCount > 0) {
            String summary = String.format(Locale.US,
                    getString(R.string.user_white_list_summary_selected),
                    String.valueOf(selectedCount));
            summaryView.setText(summary);
        } else {
            summaryView.setText(getString(R.string.add_user_white_list_summary_no_selected));
        }
	}

    private static boolean isSystemApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
    /**
     * Packages with either flag are grouped as system apps in loadItems.
     */
    private static boolean isUpdatedSystemApp(PackageInfo pInfo) {
        return (pInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }
}

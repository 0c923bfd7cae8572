/*
 * Shows the packages saved in the whitelist store and lets the user take selected ones out or open
 * the add screen. The perform button has two modes: with an empty loaded list it opens the add
 * screen; otherwise it removes the selected packages from the store and finishes. Packages
 * returned by the add screen under "AddedList" are collected across visits. finish() always
 * returns RESULT_OK with the removed and added names, so every exit reports what changed.
 */
package com.cydanex.whitelist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydanex.R;
import com.cydanex.taskmanager.WhiteListStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserWhiteListActivity extends AbsWhiteListActivity {

    /**
     * Count of items marked selected, moved by one on each accepted tap.
     */
    private int selectedCount;
    private ArrayList<String> recoveredPackages = new ArrayList<String>();
    private ArrayList<String> addedPackages = new ArrayList<String>();

    /**
     * Chosen by updateActionButton; read only by onPerformClick.
     */
    private int actionMode = MODE_RECOVER_SELECTED;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-enables what the base class disabled. Until the first load reports, perform runs in
        // recover mode, which with nothing selected just finishes.
        setPerformEnabled(true);
    }

    @Override
    public final void bindTitle(TextView titleView) {
        titleView.setText(getString(R.string.user_white_list_title));
    }

    @Override
    public final void bindPerformButton(TextView performButton) {
        performButton.setText(getString(R.string.user_white_list_recover));
    }

    @Override
    public final void bindEmptyView(TextView emptyView) {
        emptyView.setText(getString(R.string.user_white_list_empty));
    }

    @Override
    public final void bindSummary(TextView summaryView) {
        summaryView.setText(getString(R.string.user_white_list_summary_no_selected));
    }

    @Override
    public final void bindRightButtonImage(ImageView rightButtonImage) {
        rightButtonImage.setVisibility(View.VISIBLE);
        rightButtonImage.setImageResource(R.drawable.plus_two_normal);
    }

    @Override
    public final void onRightButtonClick() {
        Intent intent = new Intent(getApplicationContext(),
                AddUserWhiteListActivity.class);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    public final void onBackClick() {
        finish();
    }
    
    @Override
    public final void onPerformClick() {
        // The add mode reuses the right-button path to open the add screen.
        switch (actionMode) {
            case MODE_ADD_WHITE_LIST:
                onRightButtonClick();
                break;

            case MODE_RECOVER_SELECTED:
            {
                // Each selected package is removed from the store and from the added list, and
                // recorded. finish() then attaches the record to the result.
                if (whiteList != null && whiteList.size() > 0) {
                    final int itemCount = whiteList.size();
                    for (int i = 0; i < itemCount; i++) {
                        WhiteListItem item = whiteList.get(i);
                        if (item.selected) {
                            recoveredPackages.add(item.packageName);
                            addedPackages.remove(item.packageName);
                            WhiteListStore.removeFromWhiteList(getApplicationContext(),
                                    item.packageName);
                        }
                    }
                }
                finish();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public final List<WhiteListItem> loadItems() {
        List<WhiteListItem> items = new ArrayList<WhiteListItem>();
        List<String> packageNames = WhiteListStore
                .getWhiteList(getApplicationContext());
        // The store's list is used without a null check; each name becomes an unselected item, in
        // stored order.
        if (packageNames.size() > 0) {
            int size = packageNames.size();
            for (int i = 0; i < size; i++) {
                WhiteListItem item = new WhiteListItem();
                item.packageName = packageNames.get(i);
                item.selected = false;
                items.add(item);
            }
        }
        return items;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        if (recoveredPackages != null && !recoveredPackages.isEmpty()) {
            intent.putStringArrayListExtra("RecoverList", recoveredPackages);
        }
        if (addedPackages != null && !addedPackages.isEmpty()) {
            intent.putStringArrayListExtra("AddedList", addedPackages);
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Shares the base class's busy flag, so taps within 400 ms of any guarded click, including
        // another item tap, are ignored.
        if (busy) {
            return;
        }

        busy = true;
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
        updateSummary(selectedCount);

        // While anything is selected the add control is hidden, so a new add cannot start in the
        // middle of a selection.
        if (selectedCount > 0) {
            setRightButtonVisibility(View.INVISIBLE);
        } else {
            setRightButtonVisibility(View.VISIBLE);
        }
        resetClickGuard();
    }

    private void setRightButtonVisibility(int visibility) {
        findViewById(R.id.right_btn).setVisibility(visibility);
    }

    private void updateSummary(int count) {
        if (count > 0) {
            String summary = String.format(Locale.US,
                    getString(R.string.user_white_list_summary_selected),
                    String.valueOf(count));
            summaryView.setText(summary);
        } else {
            summaryView.setText(getString(R.string.user_white_list_summary_no_selected));
        }
    }

    @Override
    public final void onSelectionCountChanged(int count) {
        if (count == 0) {
            updateActionButton(true);
        } else {
            updateActionButton(false);
        }
    }

    private void updateActionButton(boolean toAddMore) {
        if (toAddMore) {
            actionMode = MODE_ADD_WHITE_LIST;
            performButton.setText(R.string.user_white_list_add);
        } else {
            actionMode = MODE_RECOVER_SELECTED;
            performButton.setText(R.string.user_white_list_recover);
            // Recover with nothing selected would only finish, so the button stays disabled until
            // a selection exists.
            if (selectedCount == 0) {
                setPerformEnabled(false);
            }
        }
    }

    /**
     * Distinct values compared only in onPerformClick's switch.
     */
    private static final int MODE_ADD_WHITE_LIST = 100;
    private static final int MODE_RECOVER_SELECTED = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The reload runs in the background. When it finishes, onSelectionCountChanged sets
            // the mode again from the new item count, overriding the choice made below.
            reloadItems();
            if (data != null) {
                ArrayList<String> packages = data
                        .getStringArrayListExtra("AddedList");
                if (packages != null && !packages.isEmpty()) {
                    // Added names accumulate across visits to the add screen and are returned by
                    // finish().
                    addedPackages.addAll(packages);
                }
            }
            if (addedPackages.size() > 0) {
                updateActionButton(false);
            }
            // Reloaded items start unselected, so the summary goes back to its no-selection text.
            updateSummary(0);
        }
    }
}

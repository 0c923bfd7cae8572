/*
 * Builds each row in code and binds it from a WhiteListItem. getView reuses a row or makes one
 * with newRow, fills the icon and label from the package's ApplicationInfo, and sets the tick from
 * selected. newRow and getView share one rule: children 0, 1 and 2 are the icon, the label and the
 * tick, so a change to that order in one must be made in the other.
 */
package com.cydanex.whitelist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a white-list screen: app icon, app label and a tick for the item's selected flag.
 * items is a copy of the list it is built with, holding the same item objects, so a tick set
 * through the screen's list shows here.
 */
public class WhiteListAdapter extends BaseAdapter {

    /**
     * Positions index straight into this list, so getCount, getItem and getView all follow its
     * order.
     */
    public List<WhiteListItem> items;

    private final Context context;
    private final PackageManager packageManager;

    public WhiteListAdapter(Context context, List<WhiteListItem> list) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        // A new ArrayList, so adding to or removing from the caller's list later does not change
        // the count shown here.
        this.items = new ArrayList<WhiteListItem>(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in items, not a package.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because every row this adapter returns comes from newRow.
        LinearLayout row = convertView != null ? (LinearLayout) convertView : newRow();
        WhiteListItem item = items.get(position);
        ImageView icon = (ImageView) row.getChildAt(0);
        TextView label = (TextView) row.getChildAt(1);
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(item.packageName, 0);
            icon.setImageDrawable(info.loadIcon(packageManager));
            label.setText(info.loadLabel(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            // A package that is not installed still gets a row, with the default activity icon and
            // its raw package name as the label.
            icon.setImageDrawable(packageManager.getDefaultActivityIcon());
            label.setText(item.packageName);
        }
        ((CheckBox) row.getChildAt(2)).setChecked(item.selected);
        return row;
    }

    private LinearLayout newRow() {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, turned into pixels and truncated: at density 2.0 the padding is 24 px
        // and the icon is 80 px square.
        int pad = (int) (12 * density);
        int iconSize = (int) (40 * density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ImageView(context), new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView label = new TextView(context);
        label.setPadding(pad, 0, pad, 0);
        label.setTextSize(16);
        // Zero width with weight 1 lets the label take all the space left between the icon and the
        // tick.
        row.addView(label, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // The tick only shows the state; the list row takes the tap.
        CheckBox tick = new CheckBox(context);
        tick.setClickable(false);
        tick.setFocusable(false);
        row.addView(tick);
        return row;
    }
}

/*
 * Shows a list of ProcessRunningInfo as cells built in code. newCell makes a vertical layout with
 * an icon and two single-line texts, and getView fills them by child index from the item at that
 * position. The list is shared, not copied, so callers that change it must call
 * notifyDataSetChanged. selectable switches both the memory text and the faded look.
 */
package com.cydanex.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.cydanex.R;

import java.util.List;

/**
 * One cell per running app for a HorizontalListView: the app icon (R.id.icon), its label and its
 * memory. An ignored row (state 103) is drawn faded and any other row in full. With selectable
 * false every cell is drawn in full and the memory is left out.
 */
public class ProcessAdapter extends BaseAdapter {

    private static final int STATE_IGNORED = 103;

    public boolean selectable = true;

    private final Context context;
    private final PackageManager packageManager;
    private final List<ProcessRunningInfo> list;

    public ProcessAdapter(Context context, List<ProcessRunningInfo> list) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes when a row before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell must come from newCell, because its children are reached by index 0, 1
        // and 2.
        LinearLayout cell = convertView != null ? (LinearLayout) convertView : newCell();
        ProcessRunningInfo info = list.get(position);
        ((ImageView) cell.getChildAt(0)).setImageDrawable(loadIcon(info.packageName));
        ((TextView) cell.getChildAt(1)).setText(info.label);
        TextView memory = (TextView) cell.getChildAt(2);
        // Memory is in KB.
        memory.setText(Formatter.formatShortFileSize(context, info.memory * 1024L));
        // Cells are recycled, so visibility and alpha are set on every call, whatever the previous
        // row left behind. In selectable mode a row with state 103 gets alpha 0.4 and every other
        // row gets 1.
        memory.setVisibility(selectable ? View.VISIBLE : View.GONE);
        cell.setAlpha(selectable && info.state == STATE_IGNORED ? 0.4f : 1f);
        return cell;
    }

    /**
     * An unknown or uninstalled package falls back to the system's default activity icon instead
     * of failing the row.
     */
    private Drawable loadIcon(String packageName) {
        try {
            return packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return packageManager.getDefaultActivityIcon();
        }
    }

    private LinearLayout newCell() {
        float density = context.getResources().getDisplayMetrics().density;
        // About 66 dp high, so a cell fits the 72 dp row of the boost screen.
        int pad = (int) (2 * density);
        // At density 2.0 the icon is 72 px square and each text is 120 px wide.
        int iconSize = (int) (36 * density);
        int textWidth = (int) (60 * density);
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setId(R.id.icon);
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        // Two texts: child 1 holds the label and child 2 the memory, matching the indexes getView
        // uses.
        for (int i = 0; i < 2; i++) {
            TextView text = new TextView(context);
            text.setSingleLine();
            text.setEllipsize(TextUtils.TruncateAt.END);
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setTextSize(11);
            text.setIncludeFontPadding(false);
            cell.addView(text, new LinearLayout.LayoutParams(textWidth,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        return cell;
    }
}

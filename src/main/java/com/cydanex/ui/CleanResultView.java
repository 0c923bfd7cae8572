/*
 * Holds the overlay's state for one clean run, which CleanThread drives. showProgress is called on
 * the main thread for each app, and dismiss ends the run. running is shared: CleanThread's
 * constructor sets it, its loop reads it on every step, and dismiss clears it. It is volatile so
 * the worker sees the clear. cleanList must hold the apps in cleaning order, and totalCount their
 * number, before the first showProgress.
 */
package com.cydanex.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.cydanex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen cleaning overlay of the boost screen. It adds itself to the activity's window
 * when built and swallows touches while shown. It shows the app being cleaned (itemView, from
 * adapter over cleanList), the count done against totalCount, and a bar that falls from the
 * gauge's value as the apps go.
 */
public class CleanResultView extends FrameLayout {

    public volatile boolean running;
    public View contentView;
    public List<ProcessRunningInfo> cleanList = new ArrayList<ProcessRunningInfo>();
    public BaseAdapter adapter;
    public View itemView;
    public ViewGroup itemContainer;
    public int totalCount;
    public HandlerThread workerThread;
    public Handler workerHandler;
    public Listener listener;

    private final float startProgress;
    private final TextView countText;
    private final ProgressBar bar;

    /**
     * builder supplies the bar's starting value. context must be an Activity, because the view
     * attaches itself to that activity's content at the end of construction.
     */
    public CleanResultView(Context context, Listener listener, Builder builder) {
        super(context);
        this.listener = listener;
        startProgress = builder.progress;
        adapter = new ProcessAdapter(context, cleanList);
        // Near-opaque white. With setClickable(true), the full-screen overlay takes taps so the
        // boost screen beneath does not react.
        setBackgroundColor(0xF2FFFFFF);
        setClickable(true);

        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(R.string.clean_result_boosting);
        title.setTextSize(20);
        content.addView(title);
        itemContainer = new FrameLayout(context);
        itemContainer.setPadding(0, pad, 0, pad);
        content.addView(itemContainer);
        countText = new TextView(context);
        content.addView(countText);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar runs from 0 to 1000, so a fraction from 0 to 1 maps to tenths of a percent; for
        // example, 0.75 starts the bar at 750.
        bar.setMax(1000);
        bar.setProgress((int) (startProgress * 1000));
        content.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        contentView = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        ((Activity) context).addContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the app at position as the one being cleaned.
     */
    void showProgress(int position) {
        // Passing the previous itemView lets ProcessAdapter reuse that cell instead of building a
        // new one at each step.
        itemView = adapter.getView(position, itemView, itemContainer);
        countText.setText(getContext().getString(R.string.clean_result_count, position + 1,
                totalCount));
        // Shows the share still left. With startProgress 0.8 and totalCount 4, position 0 gives
        // 800*3/4 = 600 and position 3 gives 0.
        bar.setProgress((int) (startProgress * 1000 * (totalCount - position - 1) / totalCount));
    }

    /**
     * Removes the overlay, stops its worker thread and ends the clean. Safe to call twice.
     */
    public void dismiss() {
        // running is cleared first. CleanThread's loop then stops at its next check, and its final
        // posted runnable returns without reporting.
        running = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
    }

    public static class Builder {
        /**
         * The gauge's value when cleaning starts, 0..1.
         */
        public float progress;
    }

    public interface Listener {
        void onCleanFinished(CleanResultView view);
    }
}

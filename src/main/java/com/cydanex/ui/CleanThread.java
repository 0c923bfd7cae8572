/*
 * Runs the kill loop on its own thread and sends every view or list change to the main thread
 * through mainHandler. For each app it posts showProgress, kills the package, posts the list
 * removal, then sleeps STEP_MILLIS. The final runnable checks running again on the main thread
 * before it reports.
 */
package com.cydanex.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.apus.booster.process.ProcessKiller;
import com.apus.taskmanager.processclear.ProcessRunningInfo;

import java.util.List;

/**
 * Kills each app of toClean in turn, shows it on the view and takes it out of shownList (the boost
 * screen's list, on the main thread, so the list and its adapter change together). At the end it
 * reports to the view's listener and dismisses the view. Once the view is dismissed (Home, Recents,
 * the screen's end) no further app is killed and nothing is reported.
 */
public class CleanThread extends Thread {

    /**
     * Each app stays on screen at least this long, so the user sees it go.
     */
    private static final long STEP_MILLIS = 150;

    private final CleanResultView view;
    private final List<ProcessRunningInfo> toClean;
    private final List<ProcessRunningInfo> shownList;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CleanThread(CleanResultView view, List<ProcessRunningInfo> toClean,
            List<ProcessRunningInfo> shownList) {
        super("clean");
        this.view = view;
        this.toClean = toClean;
        this.shownList = shownList;
        // Set on the creating thread, so the overlay counts as running before start. A dismiss
        // called between construction and start stops the loop at once.
        view.running = true;
    }

    @Override
    public void run() {
        ProcessKiller killer = new ProcessKiller(view.getContext());
        // The flag is checked once per app, so a kill already under way finishes even if dismiss
        // comes during it.
        for (int i = 0; i < toClean.size() && view.running; i++) {
            final int position = i;
            final ProcessRunningInfo info = toClean.get(i);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.showProgress(position);
                }
            });
            killer.killPackage(info.packageName);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // List.remove(Object) takes out the first element equal to info and does
                    // nothing if there is none.
                    shownList.remove(info);
                }
            });
            SystemClock.sleep(STEP_MILLIS);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // dismiss may have run between the loop's end and this runnable. The re-check
                // keeps the listener from hearing about a clean that was abandoned.
                if (!view.running) {
                    return;
                }
                view.running = false;
                if (view.listener != null) {
                    view.listener.onCleanFinished(view);
                }
                view.dismiss();
            }
        });
    }
}

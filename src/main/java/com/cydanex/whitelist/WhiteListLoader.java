/*
 * Runs the lookup off the main thread: doInBackground reads the stored white list and stamps every
 * scanned row, then onPostExecute passes the new list to the callback. Start it with
 * execute(scan); only the first argument is read.
 */
package com.cydanex.whitelist;

import android.content.Context;
import android.os.AsyncTask;

import com.apus.taskmanager.processclear.ProcessRunningInfo;
import com.cydanex.taskmanager.WhiteListStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies the user white list to a scan: returns a new list of the scanned rows, white-listed
 * packages marked ignored (103) and the others selected (101). The scanned list itself is left as
 * it is. The result reaches the callback on the main thread, unless the task was cancelled.
 */
public class WhiteListLoader extends AsyncTask<List<ProcessRunningInfo>, Void, List<ProcessRunningInfo>> {

    private static final int STATE_SELECTED = 101;
    private static final int STATE_IGNORED = 103;

    private final Context context;
    private final Callback callback;

    public WhiteListLoader(Context context, Callback callback) {
        // Keeps the application context, which outlives any screen that started the task.
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected List<ProcessRunningInfo> doInBackground(List<ProcessRunningInfo>... params) {
        List<String> whiteList = WhiteListStore.getWhiteList(context);
        List<ProcessRunningInfo> result = new ArrayList<ProcessRunningInfo>();
        for (ProcessRunningInfo info : params[0]) {
            // The rows are the same objects that were passed in, so their state changes in place;
            // for example, a package found in the white list gets 103.
            info.state = whiteList.contains(info.packageName) ? STATE_IGNORED : STATE_SELECTED;
            result.add(info);
        }
        return result;
    }

    @Override
    protected void onPostExecute(List<ProcessRunningInfo> list) {
        callback.onWhiteListLoaded(list);
    }

    public interface Callback {
        void onWhiteListLoaded(List<ProcessRunningInfo> list);
    }
}

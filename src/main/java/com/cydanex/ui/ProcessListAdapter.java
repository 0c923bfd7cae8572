/*
 * Adds no behaviour to ProcessAdapter: its one constructor hands the context and process list
 * straight to the superclass.
 */
package com.cydanex.ui;

import android.content.Context;

import com.apus.taskmanager.processclear.ProcessRunningInfo;

import java.util.List;

/**
 * The CPU cooler's name for the process cell adapter.
 */
public class ProcessListAdapter extends ProcessAdapter {

    public ProcessListAdapter(Context context, List<ProcessRunningInfo> list) {
        super(context, list);
    }
}

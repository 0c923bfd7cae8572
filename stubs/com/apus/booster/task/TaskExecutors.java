// Replacement for the booster's task executors: background work runs on the shared thread pool.
package com.apus.booster.task;

import org.interlaken.common.thread.ThreadPool;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    public static final Executor executor = new Executor() {
        @Override
        public void execute(Runnable task) {
            ThreadPool.getInstance().execute(task);
        }
    };

    private TaskExecutors() {
    }
}

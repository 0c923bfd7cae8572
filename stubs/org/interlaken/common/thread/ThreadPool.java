// Replacement for the utility library's shared thread pool: one executor that runs tasks off the
// UI thread. Callers post their results back themselves.
package org.interlaken.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadPool {

    private static ThreadPool instance;

    private final ExecutorService executor;

    private ThreadPool() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "ThreadPool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}

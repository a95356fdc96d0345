/*
 * Queues Runnables on one static background thread, so tasks run one at a time in submission order
 * and never overlap.
 */
package com.alronix.future.libdata;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs database work off the UI thread, one task after another on a single worker.
 */
public class DBThread {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    
    public static void executeTask(Runnable task) {
        EXECUTOR.execute(task);
    }
}

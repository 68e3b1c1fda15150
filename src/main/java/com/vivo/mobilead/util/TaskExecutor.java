/*
 * Hands tasks to one shared cached pool, which reuses idle threads and adds new ones when none are
 * free.
 */
package com.vivo.mobilead.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The ad SDK's pool of worker threads.
 */
public class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        // A null task is dropped without error; submit has no such check.
        if (task != null) {
            POOL.execute(task);
        }
    }

    public static <T> Future<T> submit(Callable<T> task) {
        return POOL.submit(task);
    }
}

package com.lanrolor.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background pool for work that must stay off the main thread.
 */
public class ThreadPoolUtils {

    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(5);

    /** Runs the task on a pool thread. */
    public static void execute(Runnable runnable) {
        sExecutor.execute(runnable);
    }
}

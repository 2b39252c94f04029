/*
 * Runs tasks on one shared fixed pool with as many threads as there are processors, and at least
 * 2; extra tasks wait in the pool's queue.
 */
package com.talnelix.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class ThreadPoolUtils {

    private static final ExecutorService mExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    /** 在后台线程执行任务 */
    public static void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}

/*
 * A lazily built singleton wraps one fixed-size ThreadPoolExecutor, and callers reach it only
 * through getThreadPool to submit or withdraw Runnables. Tasks beyond the pool size wait in an
 * unbounded queue.
 */
package com.cyvatro.ydg.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for background work such as uploads.
 */
public class ThreadManager {

    private static ThreadPool threadPool;

    public static synchronized ThreadPool getThreadPool() {
        if (threadPool == null) {
            // Twice the processor count plus one, so 4 cores give 9 threads, used as both the core
            // and the maximum size.
            int size = Runtime.getRuntime().availableProcessors() * 2 + 1;
            threadPool = new ThreadPool(size);
        }
        return threadPool;
    }

    public static class ThreadPool {

        private final ThreadPoolExecutor executor;

        private ThreadPool(int size) {
            executor = new ThreadPoolExecutor(size, size, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            // Core threads also end after 5 idle seconds, so an unused pool holds no threads.
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable runnable) {
            if (runnable != null) {
                executor.execute(runnable);
            }
        }

        /** Drops the task if it is still waiting in the queue. */
        public void cancel(Runnable runnable) {
            executor.getQueue().remove(runnable);
        }
    }
}

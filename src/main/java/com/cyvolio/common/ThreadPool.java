/*
 * Keeps one shared ThreadPoolExecutor in static fields. getNewThreadPoolExecutor creates it on
 * demand and rebuilds it once it is shut down, while getThreadPoolExecutor returns the current
 * one.
 */
package com.cyvolio.common;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;


public class ThreadPool {
    private static ThreadPoolExecutor threadPoolExecutor;
    private static BlockingQueue<Runnable> workQueue;
    private static int corePoolSize = 3;
    private static int maxPoolSize = 5;
    private static int keepAliveTime = 10 * 1000;

    /**
     * Returns null until getNewThreadPoolExecutor has run once.
     */
    public static ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    public static ThreadPoolExecutor getNewThreadPoolExecutor() {
        if (threadPoolExecutor == null || threadPoolExecutor.isShutdown()) {
            // With 3 core threads busy, tasks 4 to 8 wait in this queue of 5, and tasks 9 and 10
            // start the 4th and 5th threads. An 11th task goes to the default handler, which
            // throws RejectedExecutionException. The two extra threads end after 10 s idle.
            workQueue = new LinkedBlockingQueue<>(5);
            threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                    keepAliveTime, TimeUnit.MILLISECONDS, workQueue);
        }
        return threadPoolExecutor;
    }
}

/*
 * Holds four lazily created executors behind a singleton: a fixed pool of five threads, a
 * scheduled pool of five core threads, a single thread and a cached pool. Each run method creates
 * its pool on first use and submits the task; runCached alone runs the task inline when called off
 * the main thread.
 */
package com.gallavex.surface;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorManager {
    public ExecutorService fixedPool;
    public ExecutorService scheduledPool;
    public ExecutorService singlePool;
    public ExecutorService cachedPool;
    public static volatile ExecutorManager instance;

    public static ExecutorManager getInstance() {
        if (instance == null)
            synchronized (ExecutorManager.class) {
                if (instance == null)
                    instance = new ExecutorManager();
            }

        return instance;
    }

    /**
     * Lazy creation under the manager's lock, so concurrent first calls build one pool.
     */
    public synchronized void runFixed(Runnable runnable) {
        if (fixedPool == null) {
            fixedPool = Executors.newFixedThreadPool(5);
        }

        fixedPool.execute(runnable);
    }

    /**
     * Only main-thread callers are offloaded to the pool; from any other thread the runnable
     * executes synchronously on the caller.
     */
    public void runCached(Runnable runnable) {
        if (cachedPool == null)
            synchronized (this) {
                if (cachedPool == null)
                    cachedPool = Executors.newCachedThreadPool();
            }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            cachedPool.execute(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * execute on a scheduled pool runs the task without delay, like a plain pool.
     */
    public synchronized void runScheduled(Runnable runnable) {
        if (scheduledPool == null) {
            scheduledPool = Executors.newScheduledThreadPool(5);
        }

        scheduledPool.execute(runnable);
    }

    /**
     * Tasks run one at a time in submission order.
     */
    public synchronized void runSingle(Runnable runnable) {
        if (singlePool == null) {
            singlePool = Executors.newSingleThreadExecutor();
        }

        singlePool.execute(runnable);
    }
}

/*
 * Lazily creates one shared ExecutorUtil under the class lock. Its method builds a new scheduled
 * pool on every call.
 */
package com.sollavel.parents.utils;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

/**
 * 线程池工具（守护线程，不阻止进程退出）
 */
public class ExecutorUtil {

    private static ExecutorUtil instance;

    private ExecutorUtil() {
    }

    public static synchronized ExecutorUtil getInstance() {
        if (instance == null) {
            instance = new ExecutorUtil();
        }
        return instance;
    }

    public ScheduledThreadPoolExecutor newScheduledThreadPool(int corePoolSize) {
        return new ScheduledThreadPoolExecutor(corePoolSize, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ExecutorUtil");
                // Daemon threads do not keep the JVM alive. Every pool thread gets the same name.
                t.setDaemon(true);
                return t;
            }
        });
    }
}

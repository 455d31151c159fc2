/*
 * Provides one lazily created ThreadPollProxy. Its executor is created on the first execute call
 * and recreated if it was shut down.
 */
package com.minobex.blepenlib.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 后台线程池（读 assets 回放、固件检查/下载/日志上传）
 */
public class ThreadManager {

    private static ThreadPollProxy mThreadPollProxy;

    public static synchronized ThreadPollProxy getThreadPollProxy() {
        if (mThreadPollProxy == null) {
            mThreadPollProxy = new ThreadPollProxy(3, 5, 30);
        }
        return mThreadPollProxy;
    }

    public static class ThreadPollProxy {
        private final int corePoolSize;
        private final int maximumPoolSize;
        private final long keepAliveTime;
        private ThreadPoolExecutor poolExecutor;

        ThreadPollProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable r) {
            if (poolExecutor == null || poolExecutor.isShutdown()) {
                // With an unbounded LinkedBlockingQueue the pool does not grow past its 3 core
                // threads; further tasks wait in the queue, so at most three tasks run at once.
                poolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>());
                // Core threads also exit after 30 idle seconds, so an idle pool holds no threads.
                poolExecutor.allowCoreThreadTimeOut(true);
            }
            poolExecutor.execute(r);
        }
    }
}

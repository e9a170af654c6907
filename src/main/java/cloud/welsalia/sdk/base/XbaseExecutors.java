/*
 * Holds one shared daemon thread named "xbase-sdk", created on the first getInstance through the
 * holder class. It runs scheduled work one task at a time, in the order submitted, and being a
 * daemon it does not keep the process alive.
 */
package cloud.welsalia.sdk.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's background thread for blocking work (auto login, token refresh).
 */
public class XbaseExecutors {
    /**
     * With a single thread, a task that blocks delays every task queued after it.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xbase-sdk");
        t.setDaemon(true);
        return t;
    });

    public static class XbaseExecutorsHolder {
        public static final XbaseExecutors instance = new XbaseExecutors();
    }

    public static XbaseExecutors getInstance() {
        return XbaseExecutorsHolder.instance;
    }

    public void schedule(Runnable runnable) {
        executor.execute(runnable);
    }
}

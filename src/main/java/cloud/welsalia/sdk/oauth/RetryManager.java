/*
 * Keeps the retry state: an on/off switch, the host to use for each retry count, and two atomic
 * counters. reset clears both counters and, after a successful retry, copies the host stored for
 * the count reached into the Oauth2Client singleton's config.authHost.
 */
package cloud.welsalia.sdk.oauth;

import android.text.TextUtils;
import android.util.SparseArray;

import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 该类用于管理重试策略
 */
public class RetryManager {
    public boolean enabled; // 重试是否生效

    public XbaseApiClientProxy apiClientProxy;
    /**
     * Keys are retry counts, matched against the retryCount value that reset reads.
     */
    public SparseArray<String> retryUrls = new SparseArray<>(3);  // 记录重试域名
    public AtomicInteger retryCount = new AtomicInteger(0);   // 重试计数
    public AtomicInteger failCount = new AtomicInteger(0);  //重试失败计数

    public static class Option {
        public boolean enabled;
        public int retryTimes;

        public Option(boolean enabled, int retryTimes) {
            this.enabled = enabled;
            this.retryTimes = retryTimes;
        }
    }

    public static class RetryManagerHolder {
        public static final RetryManager instance = new RetryManager();
    }

    /**
     * Retries are off by default, with retryTimes set to 3.
     */
    public static Option defaultOption = new Option(false, 3);

    /**
     * Does nothing while enabled is false. Otherwise both counters return to zero whatever
     * retryResult is.
     */
    public void reset(boolean retryResult) {
        if (this.enabled) {
            this.failCount.set(0);
            // Reading and zeroing in one atomic step keeps the count reached for the lookup below.
            // After two retries, for example, the host is read from key 2.
            int retried = this.retryCount.getAndSet(0);
            if (retryResult) {
                // The host stored under the count the successful retry had reached; a missing or
                // empty entry leaves authHost unchanged.
                String host = this.retryUrls.get(retried);
                if (!TextUtils.isEmpty(host)) {
                    Oauth2Client.getInstance().config.authHost = host;
                }

            }
        }
    }
}

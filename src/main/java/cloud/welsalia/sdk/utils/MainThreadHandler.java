package cloud.welsalia.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The proxy's handler: everything the SDK posts runs on its looper (the main one).
 */
public class MainThreadHandler extends Handler {
    public final XbaseApiClientProxy proxy;

    public MainThreadHandler(XbaseApiClientProxy proxy, Looper looper) {
        super(looper);
        this.proxy = proxy;
    }
}

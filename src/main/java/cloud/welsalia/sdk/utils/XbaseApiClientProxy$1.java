package cloud.welsalia.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The proxy's handler: everything the SDK posts runs on its looper (the main one).
 */
public class XbaseApiClientProxy$1 extends Handler {
    public final XbaseApiClientProxy proxy;

    public XbaseApiClientProxy$1(XbaseApiClientProxy proxy, Looper looper) {
        super(looper);
        this.proxy = proxy;
    }
}

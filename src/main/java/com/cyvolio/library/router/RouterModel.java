/*
 * An immutable route target holding an Activity class, a RouterCall, or both, plus an export flag.
 */
package com.cyvolio.library.router;

import android.app.Activity;

public class RouterModel {

    private final Class<? extends Activity> clz;
    private final RouterCall call;
    /**
     * The shorter constructors default this to false; it is stored and exposed through isExport,
     * but RouterManager never reads it.
     */
    private final boolean export;

    public RouterModel(Class<? extends Activity> clz) {
        this(clz, null);
    }

    public RouterModel(RouterCall call) {
        this(null, call);
    }

    public RouterModel(Class<? extends Activity> clz, RouterCall call) {
        this(clz, call, false);
    }

    public RouterModel(Class<? extends Activity> clz, RouterCall call, boolean export) {
        this.clz = clz;
        this.call = call;
        this.export = export;
    }

    public Class<? extends Activity> getClz() {
        return clz;
    }

    public RouterCall getCall() {
        return call;
    }

    /**
     * True whenever a call is set, whether or not an Activity class is also present.
     */
    public boolean isCall() {
        return call != null;
    }

    public boolean isExport() {
        return export;
    }
}

/*
 * A hook consulted before a route opens; returning true cancels that route.
 */
package com.cyvolio.library.router;

import android.content.Context;
import android.os.Bundle;

public interface RouterIntercept {

    boolean onIntercept(Context context, String router, RouterModel routerModel, Bundle bundle);
}

/*
 * At application start, registers the simple image preview activity with the router under
 * "preview/image/simple", so it can be opened by that path.
 */
package com.cyvolio.preview;

import android.app.Application;

import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterManager;

public class PreviewModule implements ApplicationLifecycle {

    @Override
    public void onCreate(Application application) {
        RouterManager.getInstance().register("preview/image/simple", SimpleImagePreviewActivity.class);
    }
}

/*
 * Registers the first guide chat screen under the route "guide/chat/one" when the application's
 * onCreate lifecycle callback runs.
 */
package com.cyvolio.lib_guide;

import android.app.Application;

import com.cyvolio.lib_guide.guidescene.GuideChatOneActivity;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterManager;

public class GuideModule implements ApplicationLifecycle {
    @Override
    public void onCreate(Application application) {
        //聊天页
        RouterManager.getInstance().register("guide/chat/one", GuideChatOneActivity.class);
    }
}

/*
 * At application start, registers two route paths with the shared RouterManager: "create/npc"
 * opens CreateNpcActivity and "ugc/preview" opens UgcPreviewActivity.
 */
package com.cyvolio.create_npc;

import android.app.Application;

import com.cyvolio.create_npc.createugc.UgcPreviewActivity;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterManager;

/**
 * 角色相关界面的统一管理
 */
public class CreateNpcModule implements ApplicationLifecycle {

    @Override
    public void onCreate(Application application) {
        RouterManager.getInstance().register("create/npc", CreateNpcActivity.class);
        RouterManager.getInstance().register("ugc/preview", UgcPreviewActivity.class);
    }
}

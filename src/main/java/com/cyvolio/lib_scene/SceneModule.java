/*
 * Binds route strings to the scene screens when the application is created, so other modules can
 * open them by path through RouterManager instead of referencing the classes. Most routes map to
 * an Activity class. One route maps to a factory that builds a new SceneFragment, and one maps to
 * a callback that runs code instead of opening a screen. Routes exist only after onCreate has run,
 * so a lookup made before then finds none of these paths.
 */
package com.cyvolio.lib_scene;

import android.app.Application;
import android.os.Bundle;

import com.cyvolio.lib_scene.map.MapSceneDescActivity;
import com.cyvolio.lib_scene.map.SceneMapActivity;
import com.cyvolio.lib_scene.map.SceneMapLoadingActivity;
import com.cyvolio.lib_scene.map.SceneMapStartBeforeActivity;
import com.cyvolio.lib_scene.map.npcchang.NpcChangeActivity;
import com.cyvolio.lib_scene.map.prologue.MapPrologueActivity;
import com.cyvolio.lib_scene.scenetab.JumpSceneListActivity;
import com.cyvolio.lib_scene.scenetab.SceneFragment;
import com.cyvolio.lib_scene.tips.TipsActivity;
import com.cyvolio.lib_scene.util.StartAnySceneUtils;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterCall;
import com.cyvolio.library.router.RouterManager;

/**
 * 初始化调用
 */
public class SceneModule implements ApplicationLifecycle {
    @Override
    public void onCreate(Application application) {
        //路由匹配
        RouterManager.getInstance().register("scene/chat", ChatSceneActivity.class);
        RouterManager.getInstance().register("create/scene", CreateSceneActivity.class);
        RouterManager.getInstance().register("create/story", CreateStoryActivity.class);
        RouterManager.getInstance().register("scene/story", SceneStoryActivity.class);
        RouterManager.getInstance().register("jump/scene/list", JumpSceneListActivity.class);
        // The lambda ignores the bundle and returns a fresh SceneFragment on each call, so no
        // fragment instance is shared between callers.
        RouterManager.getInstance().register("scene/home/list", bundle->new SceneFragment());
        RouterManager.getInstance().register("app/tips", TipsActivity.class);
        RouterManager.getInstance().register("scene/xinyue/map", SceneMapActivity.class);
        RouterManager.getInstance().register("scene/map/start", MapSceneDescActivity.class);
        RouterManager.getInstance().register("scene/map/loading", SceneMapLoadingActivity.class);
        RouterManager.getInstance().register("scene/map/before", SceneMapStartBeforeActivity.class);
        RouterManager.getInstance().register("map/npc/change", NpcChangeActivity.class);
        RouterManager.getInstance().register("map/scene/prologue", MapPrologueActivity.class);
        // This route only triggers StartAnySceneUtils with the captured Application and returns
        // null, so callers get no result object back.
        RouterManager.getInstance().register("start_any_scene", new RouterCall() {
            @Override
            public Object run(Bundle bundle) {
                StartAnySceneUtils.INSTANCE.startAnyScene(application);
                return null;
            }
        });
    }
}

/*
 * Registers this module's screens with RouterManager under string route keys when the
 * ApplicationLifecycle onCreate callback runs. Two routes map to factory lambdas that build a new
 * fragment on each lookup and ignore the argument passed in; the rest map to Activity classes. A
 * lookup must use the exact key string registered here, so renaming a key changes which string
 * resolves to the screen.
 */
package com.cyvolio.npc_list;

import android.app.Application;

import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.manager.GameNpcDetailActivity;
import com.cyvolio.npc_list.manager.GameNpcEditActivity;
import com.cyvolio.npc_list.manager.StartActionSceneActivity;
import com.cyvolio.npc_list.manager.StartNewSceneActivity;
import com.cyvolio.npc_list.menu.feedback.FeedBackActivity;
import com.cyvolio.npc_list.menu.setappicon.SetAppIconActivity;
import com.cyvolio.npc_list.menu.setuserinfo.SetUserInfoActivity;
import com.cyvolio.npc_list.npcselect.NpcListSelectActivity;
import com.cyvolio.npc_list.square.HotNpcListFragment;
import com.cyvolio.npc_list.trammels.MemoryDetailActivity;
import com.cyvolio.npc_list.trammels.MyMemoryListActivity;

public class NpcListModule implements ApplicationLifecycle {
    @Override
    public void onCreate(Application app) {

        // A lambda is registered rather than a class, so each resolution of this key gets a fresh
        // MainNpcFragment.
        RouterManager.getInstance().register("get/home/npc",
                (object) -> new MainNpcFragment());
        RouterManager.getInstance().register("get/role/npc",
                (object) -> new HotNpcListFragment());
        // Activity routes register the class itself; no instance is created at registration.
        RouterManager.getInstance().register("game/npc/detail",
                GameNpcDetailActivity.class);
        RouterManager.getInstance().register("game/npc/edit",
                GameNpcEditActivity.class);
        RouterManager.getInstance().register("game/npc/select",
                NpcListSelectActivity.class);
        RouterManager.getInstance().register("game/start/scene",
                StartNewSceneActivity.class);
        RouterManager.getInstance().register("game/action/scene",
                StartActionSceneActivity.class);
        RouterManager.getInstance().register("set/user/info",
                SetUserInfoActivity.class);

        RouterManager.getInstance().register("set/app/icon",
                SetAppIconActivity.class);

        RouterManager.getInstance().register("memory/detail",
                MemoryDetailActivity.class);

        RouterManager.getInstance().register("my/memory/list",
                MyMemoryListActivity.class);


        RouterManager.getInstance().register("feed/back",
                FeedBackActivity.class);


    }
}

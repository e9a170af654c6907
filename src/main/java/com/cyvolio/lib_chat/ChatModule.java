/*
 * At application start, maps ten route strings to chat activities in RouterManager. It also
 * registers the HttpReceiveUtil singleton as the HttpReceiveService implementation in
 * ServiceManager. Callers then need only the route string or the interface's class name to reach
 * these screens and the streamed-reply code.
 */
package com.cyvolio.lib_chat;

import android.app.Application;

import com.cyvolio.lib_api.HttpReceiveService;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.actionChat.ActionChatActivity;
import com.cyvolio.lib_chat.jump.JumpStepActivity;
import com.cyvolio.lib_chat.memory.EditMemoryActivity;
import com.cyvolio.lib_chat.memory.SelectMessageCoverActivity;
import com.cyvolio.lib_chat.memory.ShareMemoryActivity;
import com.cyvolio.lib_chat.revelation.RevelationActivity;
import com.cyvolio.lib_chat.threeChat.ChatThreeActivity;
import com.cyvolio.lib_chat.threeChat.RefreshMoreRoleMessageActivity;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.service.ServiceManager;

/**
 * Registers the chat screens' routes and the streamed-reply service at application start.
 */
public class ChatModule implements ApplicationLifecycle {

    @Override
    public void onCreate(Application application) {
        // Route strings must match exactly what callers pass to RouterManager.open; the story page
        // itself opens "edit/chat/memory" and "share/chat/memory" from its multi-select bar.
        RouterManager.getInstance().register("open/three/chat", ChatThreeActivity.class);
        RouterManager.getInstance().register("open/story/chat", ChatStoryActivity.class);
        RouterManager.getInstance().register("open/action/chat", ActionChatActivity.class);
        RouterManager.getInstance().register("chat/revelation/page", RevelationActivity.class);
        RouterManager.getInstance().register("edit/chat/memory", EditMemoryActivity.class);
        RouterManager.getInstance().register("select/cover/memory", SelectMessageCoverActivity.class);
        RouterManager.getInstance().register("share/chat/memory", ShareMemoryActivity.class);
        RouterManager.getInstance().register("jump/step/scene", JumpStepActivity.class);
        RouterManager.getInstance().register("refresh/more/role/message", RefreshMoreRoleMessageActivity.class);
        RouterManager.getInstance().register("refresh/tools/message", ToolsMessageActivity.class);

        // The key is the interface's fully qualified name, so a lookup by
        // HttpReceiveService.class.getName() returns this same INSTANCE.
        ServiceManager.getInstance().registerService(HttpReceiveService.class.getName(), HttpReceiveUtil.INSTANCE);
    }
}

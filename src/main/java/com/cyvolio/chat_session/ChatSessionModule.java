/*
 * Registers, on application creation, a router entry "get/home/chat" that builds a new chat
 * session fragment for each request.
 */
package com.cyvolio.chat_session;

import android.app.Application;

import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterManager;

public class ChatSessionModule implements ApplicationLifecycle {

    @Override
    public void onCreate(Application application) {
        RouterManager.getInstance().register("get/home/chat", bundle -> new ChatSessionFragment());
    }
}

package com.cyvolio.lib_api;

import com.cyvolio.library.service.IService;

/**
 * Streamed chat requests offered by the chat module.
 */
public interface HttpReceiveService extends IService {
    void gameRoleFlushIntro(int roleId, int action, HttpReceiveCallback httpReceiveCallback);
}

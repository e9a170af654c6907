package com.cyvolio.lib_api;

import androidx.lifecycle.LiveData;

import com.cyvolio.library.service.IService;

/**
 * Login state offered by the login module.
 */
public interface LoginStatusService extends IService {
    LiveData<Integer> getLoginStatus();
}

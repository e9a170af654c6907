/*
 * Registers the login module's entry points when the application starts. These are a route to
 * LoginActivity, three router calls that pass logout, account deletion and auto login to
 * LoginHelper, and a LoginStatusService backed by LoginHelper's status LiveData. Every router call
 * returns null, and the logout and auto-login calls fall back to defaults when params is null.
 */
package com.cyvolio.lib_login.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.LiveData;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.lib_api.LoginStatusService;
import com.cyvolio.lib_login.ui.helper.LoginHelper;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterCall;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.service.ServiceManager;

import java.util.Objects;

public class LoginModule implements ApplicationLifecycle {

    @Override
    public void onCreate(Application application) {
        RouterManager.getInstance().register("app/login", LoginActivity.class);

        RouterManager.getInstance().register("logout", new RouterCall() {
            @Override
            public Object run(Bundle params) {
                //当前已是登录页则不再处理
                if (LoginActivity.class.getName().equals(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()).getLocalClassName())) {
                    return null;
                }
                String url = "";
                int logoutCode = -1;
                String msg = "";
                // Without params, the defaults are an empty url, code -1 and an empty message.
                // With params, absent keys give null strings and code 0, because Bundle.getInt
                // defaults to 0.
                if (params != null) {
                    url = params.getString("status_url");
                    logoutCode = params.getInt("logoutCode");
                    msg = params.getString("msg");
                }
                LoginHelper.INSTANCE.loginOut(application, url, logoutCode, msg);
                return null;
            }
        });

        RouterManager.getInstance().register("delete_user", new RouterCall() {
            @Override
            public Object run(Bundle params) {
                LoginHelper.INSTANCE.deleteUser(application);
                return null;
            }
        });

        RouterManager.getInstance().register("autoLogin", new RouterCall() {
            @Override
            public Object run(Bundle params) {
                boolean force = false;
                if (params != null) force = params.getBoolean("force", false);

                // Passes true as the second argument, where LoginActivity passes false. force is
                // false when params or its key is absent.
                LoginHelper.INSTANCE.autoLogin(application, true, force);
                return null;
            }
        });

        ServiceManager.getInstance().registerService(LoginStatusService.class.getName(), new LoginStatusService() {
            @Override
            public LiveData<Integer> getLoginStatus() {
                // Returns the same LiveData that LoginActivity observes, so other modules see the
                // same status values.
                return LoginHelper.INSTANCE.getLoginStatus();
            }
        });
    }

}

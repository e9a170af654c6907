/*
 * Implements ILoginService by resolving a login type to a provider id and delegating to
 * LoginHelper. thirdLogin starts authentication through requireThirdLoginProviderByIdNew, while
 * clearLoginCache clears through requireThirdLoginProviderById.
 */
package com.cyvolio.lib_login.ui.api;

import android.app.Activity;

import com.cyvolio.lib_login.ui.helper.LoginHelper;

public class LoginService implements ILoginService {
    @Override
    public void passwordLogin(String account, String password) {

    }

    @Override
    public void smsCodeLogin(String mobile, String code, String region) {

    }

    @Override
    public void thirdLogin(Activity activity, String type) {
        LoginHelper.INSTANCE.requireThirdLoginProviderByIdNew(activity,getProviderIdByType(type)).onAuthLogin();
    }

    @Override
    public void clearLoginCache(Activity activity, String type) {
        LoginHelper.INSTANCE.requireThirdLoginProviderById(activity,getProviderIdByType(type)).onClearLoginCache();
    }

    @Override
    public String sendSmsCode(String mobile) {
        return null;
    }

    @Override
    public String getProviderIdByType(String type) {
        // Only THIRD_TYPE_GOOGLE maps to a fixed id. Any other type, null included, returns null,
        // and callers pass that null on to LoginHelper.
        if(THIRD_TYPE_GOOGLE.equals(type)){
           return "google.com_android_2";
        }else {
            return null;
        }
    }
}

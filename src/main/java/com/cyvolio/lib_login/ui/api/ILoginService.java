package com.cyvolio.lib_login.ui.api;

import android.app.Activity;

/**
 * Login operations. Third-party calls take a type string such as THIRD_TYPE_GOOGLE, which
 * getProviderIdByType maps to a provider id.
 */
public interface ILoginService {
    /**
     * 密码登陆
     * @param account
     * @param password
     */
    void passwordLogin(String account,String password);

    /**
     * 短信验证码登录
     * @param mobile
     * @param code
     * @param region
     */
    void smsCodeLogin(String mobile,String code,String region);

    /**
     * 第三方登录
     * @param activity
     * @param type
     */
    void thirdLogin(Activity activity,String type);

    /**
     * 清除第三方登录
     * @param activity
     * @param type
     */
    void clearLoginCache(Activity activity, String type);

    /**
     * 发送验证码
     * @param mobile
     * @return
     */
    String sendSmsCode(String mobile);

    public static final String THIRD_TYPE_GOOGLE = "google";

    /**
     * Returns the provider id for a third-party type, or null when the type has no mapping.
     */
    String getProviderIdByType(String type);
}

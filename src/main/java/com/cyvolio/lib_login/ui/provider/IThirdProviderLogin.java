/*
 * Base type for third-party login providers. It stores a provider id, and its public onAuthLogin
 * and onClearLoginCache forward directly to the subclass hooks onAuth and clearLoginCache.
 * signInByProviderCode receives the provider's authorization result.
 */
package com.cyvolio.lib_login.ui.provider;

public abstract class IThirdProviderLogin {

    private String providerId;

    public IThirdProviderLogin(String providerId) {
        this.providerId = providerId;
    }

    /**
     * 通过第三方授权账号自动登录
     */
    public void onAuthLogin() {
        onAuth();
    }

    /**
     * 清除登录缓存
     */
    public void onClearLoginCache() {
        clearLoginCache();
    }

    /**
     * 授权登录
     */
    public abstract void onAuth();

    /**
     * 清除登录缓存
     */
    public abstract void clearLoginCache();

    /**
     * 使用第三方授权结果登录
     *
     * @param result 授权返回参数
     */
    public abstract void signInByProviderCode(Object result);

}

/*
 * Coordinates the app's sign-in and sign-out. It caches third-party login providers by id and
 * exchanges an outside identity with the backend through UserHttpMethods. That identity is either
 * an XbaseApiClient profile subject or a Google ID token. Both backend paths parse the reply as
 * JSON and write the token and user fields to Config only when code is 0 and info holds an id of
 * at least 1. Results reach observers through loginStatus. Logout clears Config first, then asks
 * XbaseApiClient to sign out, and in either callback posts USER_STATE_LOGIN_OUT and reopens the
 * login page.
 */
package com.cyvolio.lib_login.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.auth.model.Profile;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.NetErrorDialogManager;
import com.cyvolio.common.utils.PitayaLogUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_login.ui.provider.GoogleLoginProvider;
import com.cyvolio.lib_login.ui.provider.IThirdProviderLogin;
import com.cyvolio.lib_login.ui.util.LoginShuShuManager;
import com.cyvolio.lib_login.ui.xbase.XbaseManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;

import java.util.HashMap;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Provider cache, loginStatus and isLoginSuccess are instance state, so code that goes through
 * INSTANCE shares one cache and one status stream.
 */
public class LoginHelper {
    public static LoginHelper INSTANCE = new LoginHelper();
    public static final int USER_STATE_LOGIN_FAIL = -1;
    public static final int USER_STATE_LOGIN = 1;
    /**
     * Only USER_STATE_LOGIN_OUT is posted by name here; the login paths post the literals 0 and 9.
     */
    public static final int USER_STATE_LOGIN_OUT = -2;  //退出登录

    /**
     * Receives 0 from autoLogin when the stored token has more than a day left, 9 after a backend
     * login with code 0, and -2 after logout. postValue lets network and SDK callbacks publish
     * from any thread, but several posts made before the main thread runs can collapse to the last
     * one.
     */
    private MutableLiveData<Integer> loginStatus = new MutableLiveData<>();

    /**
     * Keyed by provider id; onAuthSuccess removes an entry once its code has been handed over.
     */
    private HashMap<String, IThirdProviderLogin> thirdLoginProviders = new HashMap<>();




    private static Timber.Tree getLogger() {
        return Timber.tag("LoginHelper");
    }

    /**
     * Always builds a new provider and replaces any cached one for the id; an unknown id stores
     * and returns null.
     */
    public IThirdProviderLogin requireThirdLoginProviderByIdNew(Activity activity, String providerId) {
        IThirdProviderLogin thirdProviderLogin = createThirdLoginProvider(activity, providerId);
        thirdLoginProviders.put(providerId, thirdProviderLogin);
        return thirdProviderLogin;
    }

    /**
     * Returns the cached provider and creates one only when the entry is absent. An unknown id
     * stores null, so every later call tries to create it again and still gets null.
     */
    public IThirdProviderLogin requireThirdLoginProviderById(Activity activity, String providerId) {
        IThirdProviderLogin thirdProviderLogin = thirdLoginProviders.get(providerId);
        if (thirdLoginProviders.get(providerId) == null) {
            thirdProviderLogin = createThirdLoginProvider(activity, providerId);
            thirdLoginProviders.put(providerId, thirdProviderLogin);
            return thirdProviderLogin;
        }
        return thirdProviderLogin;
    }

    /**
     * Only GoogleLoginProvider.PROVIDER_ID is recognised; any other id gives null, and calling
     * equals on the constant means a null id does not throw.
     */
    private IThirdProviderLogin createThirdLoginProvider(Activity activity, String providerId) {
        if (GoogleLoginProvider.PROVIDER_ID.equals(providerId)) {
            return new GoogleLoginProvider(activity, providerId);
        }

        return null;
    }

    /**
     * The entry is removed whether or not a provider was found, so the next
     * requireThirdLoginProviderById call builds a fresh one.
     */
    public void onAuthSuccess(String providerId, Object providerAuthCode) {
        IThirdProviderLogin providerLogin = this.thirdLoginProviders.get(providerId);
        if (providerLogin != null) {
            providerLogin.signInByProviderCode(providerAuthCode);
        }
        this.thirdLoginProviders.remove(providerId);
    }


    /**
     * The account goes straight to the ID-token exchange; the cached provider only sees it after
     * the backend accepts the token.
     */
    public void onAuthSuccessIdToken(GoogleSignInAccount account){
        oauthDreamLinkLogin(account);
    }

    /**
     * TOKEN_EXPIRES holds epoch milliseconds. True only when more than 86,400,000 ms (24 hours)
     * remain: expiry 25 hours ahead gives true, 23 hours ahead gives false, and the -1 written by
     * logout or a stored 0 gives false.
     */
    public boolean canAutoLogin() {
        long tokenTime =  (long) Config.getValue(BaseConfigKey.TOKEN_EXPIRES);
        if (tokenTime <= 0) return false;
        if (tokenTime - System.currentTimeMillis() > 86400 * 1000) return true;
        return false;
    }

    //自动登录
    private boolean isLoginSuccess = false;


    /**
     * isHomeSplashGoLogin bypasses the isLoginSuccess guard. With a stored expiry more than a day
     * away it only posts 0, without any network call. In every other case it opens the login page,
     * but only when isNeedJumpLogin is set.
     */
    public void autoLogin(Context context, boolean isNeedJumpLogin ,boolean isHomeSplashGoLogin) {
        if(!isHomeSplashGoLogin&&isLoginSuccess) return;

        // XbaseManager is initialised before the stored expiry is read, on every call that passes
        // the guard.
        XbaseManager.INSTANCE.init(context);

        long tokenTime = (long) Config.getValue(BaseConfigKey.TOKEN_EXPIRES);
        //（1）未登录-->登陆 （2）登陆成功-->直接回到首页
        if ( tokenTime> 0) { //  has been login
            // 1000*60*60*24 is 86,400,000, the same threshold canAutoLogin uses.
            if(tokenTime - System.currentTimeMillis() > (1000*60*60*24)){
                loginStatus.postValue(0);
            }else{
                if(isNeedJumpLogin) goLoginPage(context);
            }
        }else{  // go login page
            if(isNeedJumpLogin) goLoginPage(context);

        }
    }

    /**
     * Uses the XbaseApiClient profile subject as the openId with an empty open token. On error
     * only the failure is reported to LoginShuShuManager and no status is posted.
     */
    public void loginSuccess() {
        XbaseApiClient client = XbaseApiClient.getInstance();
        client.getUserinfo(new XbaseCallback<Profile>() {
            @Override
            public void onSuccess(Profile profile) {
                Timber.tag("XbaseManage").d("profile:" +profile.sub);
                PitayaLogUtil.appendLog("触发登录 旧token");
                dreamLinkLogin(profile.sub, "");
            }

            @Override
            public void onError(ErrorException e) {
                LoginShuShuManager.loginResult("fail", "xbase 登录失败：" + e.toString(), "");
            }
        });
    }

    /**
     * Backend login with type 0. Unlike oauthDreamLinkLogin, this path never writes TOKEN_EXPIRES,
     * so the auto-login checks keep using whatever expiry was stored before.
     */
    public void dreamLinkLogin(String openId, String openToken) {
        UserHttpMethods.getInstance().login(0, openId,openToken)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        try {
                            JSONObject jsonObject = new JSONObject(bean.toString());
                            // A reply without code defaults to -1 and follows the failure
                            // branches.
                            int code = jsonObject.optInt("code", -1);
                            String msg = jsonObject.optString("msg");
                            if (code == 0) {
                                AdjustEventManger.onEvent("vu9m1y");
                                String token = jsonObject.optString("token");
                                String awsSecret = jsonObject.optString("awsSecret");
                                JSONObject info = jsonObject.optJSONObject("info");
                                // A missing info object, or an id of 0 or below (a missing id
                                // reads as -1), returns before any Config write. No status is
                                // posted and no result is reported.
                                if(info == null || info.optLong("id", -1) < 1L){
                                    ToastUtils.showShort("登录数据异常:用户信息查询失败");
                                    return;
                                }
                                Config.setValue(BaseConfigKey.ACCESS_TOKEN, token);
                                PitayaLogUtil.appendLog("触发登录 新token");
                                Config.setValue(BaseConfigKey.OSS_SECRETKEY_ID, awsSecret);
                                String avatar = info.optString("avatar");
                                String avatarType = info.optString("avatarType");
                                Config.setValue(BaseConfigKey.USER_AVATAR_TYPE, avatarType);
                                int gender = info.optInt("gender", -1);
                                long id = info.optLong("id");
                                String nickname = info.optString("nickname");
                                ShuShuEventManager.shushuLogin(id);
                                Config.setValue(BaseConfigKey.USER_ID, id);
                                Config.setValue(BaseConfigKey.OPEN_ID, openId);
                                Config.setValue(BaseConfigKey.USER_NAME, nickname);
                                Config.setValue(BaseConfigKey.USER_AVATAR, avatar);
                                ShuShuEventManager.setSuperProperties();
                                // Gender defaults to -1, so USER_SEX is written only for positive
                                // values and keeps its previous value otherwise.
                                if (gender > 0) {
                                    Config.setValue(BaseConfigKey.USER_SEX, gender);
                                }
                                LoginShuShuManager.loginResult("success", "", openId);
                            } else {
                                LoginShuShuManager.loginResult("fail", "fail code:" + code, openId);
                            }
                            // Status is decided apart from the analytics report: 0 posts 9, and
                            // any other code shows msg#code, e.g. msg "busy" with code 3 shows
                            // "busy#3".
                            if (code == 0) {
                                loginStatus.postValue(9);
                            } else {
                                ToastUtils.showShort(msg + "#" + code);
                            }

                        } catch (Exception e) {
                            // Reached when the reply string is not valid JSON or a later call
                            // throws. Only a toast is shown; loginStatus is not posted.
                            ToastUtils.showShort("登录数据异常:"+e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean bean) {
                        ToastUtils.showShort("网络请求超时:"+bean.getMsg());
                        // Transport failures are reported with the ErrorMsgBean code and message
                        // together with the openId that was attempted.
                        LoginShuShuManager.loginResult("fail", "fail code:" + bean.getCode()+"   msg:"+bean.getMsg(), openId);
                    }
                });
    }

    /**
     * Exchanges the Google ID token with the backend. This is the only path here that stores
     * TOKEN_EXPIRES and the phone number.
     */
    public void oauthDreamLinkLogin(GoogleSignInAccount account) {
        UserHttpMethods.getInstance().loginOauth2(account.getIdToken())
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                        try {
                            JSONObject jsonObject = new JSONObject(bean.toString());
                            int code = jsonObject.optInt("code", -1);
                            String msg = jsonObject.optString("msg");
                            if (code == 0) {
                                AdjustEventManger.onEvent("vu9m1y");
                                String token = jsonObject.optString("token");
                                // The backend sends the expiry in seconds; a missing field reads
                                // as 0.
                                long tokenExpires = jsonObject.optLong("tokenExpires", 0);
                                String awsSecret = jsonObject.optString("awsSecret");
                                JSONObject info = jsonObject.optJSONObject("info");
                                if(info == null || info.optLong("id", -1) < 1L){
                                    ToastUtils.showShort("登录数据异常:用户信息查询失败");
                                    return;
                                }
                                // Hands the account to the provider registered under Google's
                                // PROVIDER_ID before the session data is stored. This clears it from the cache.
                                onAuthSuccess(GoogleLoginProvider.PROVIDER_ID, account);
                                Config.setValue(BaseConfigKey.ACCESS_TOKEN, token);
                                // Scaled to milliseconds so canAutoLogin and autoLogin can compare
                                // it with System.currentTimeMillis. A missing expiry stores 0,
                                // which both checks treat as not logged in.
                                Config.setValue(BaseConfigKey.TOKEN_EXPIRES, tokenExpires * 1000);
                                PitayaLogUtil.appendLog("触发登录 新token");
                                Config.setValue(BaseConfigKey.OSS_SECRETKEY_ID, awsSecret);
                                String avatar = info.optString("avatar");
                                String avatarType = info.optString("avatarType");
                                Config.setValue(BaseConfigKey.USER_AVATAR_TYPE, avatarType);
                                int gender = info.optInt("gender", -1);
                                long id = info.optLong("id");
                                String nickname = info.optString("nickname");
                                ShuShuEventManager.shushuLogin(id);
                                Config.setValue(BaseConfigKey.USER_ID, id);
                                Config.setValue(BaseConfigKey.USER_NAME, nickname);
                                Config.setValue(BaseConfigKey.USER_AVATAR, avatar);
                                int phoneCode = info.optInt("phoneCode", -1);//区号
                                long mobileNumber = info.optLong("mobileNumber");//电话号码
                                // Written only when both parts are positive, formatted as "+code
                                // number", e.g. 1 and 5550100 give "+1 5550100"; otherwise
                                // USER_CURRENT_PHONE keeps its old value.
                                if(phoneCode > 0 && mobileNumber > 0){
                                    Config.setValue(BaseConfigKey.USER_CURRENT_PHONE, "+"+phoneCode +" "+mobileNumber);
                                }
                                ShuShuEventManager.setSuperProperties();
                                if (gender > 0) {
                                    Config.setValue(BaseConfigKey.USER_SEX, gender);
                                }
                            } else {
                                // On a non-zero code the network dialog appears only when
                                // getServerConnect() is not "success"; calling equals on the
                                // literal tolerates a null result.
                                if(!"success".equals(NetworkHelper.getServerConnect())) {
                                    NetErrorDialogManager.INSTANCE.showHttpError("网络错误01");
                                }
                            }
                            // Every non-zero code shows msg#code, whether positive or negative (a
                            // missing code is -1). Only 0 posts 9.
                            if (code > 0) {
                                ToastUtils.showShort(msg + "#" + code);
                            } else {
                                if (code == 0) {
                                    loginStatus.postValue(9);
                                } else {
                                    ToastUtils.showShort(msg + "#" + code);
                                }
                            }

                        } catch (Exception e) {
                            ToastUtils.showShort("登录数据异常:"+e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean bean) {
                        // Unlike dreamLinkLogin, this failure is not reported to
                        // LoginShuShuManager and posts no status.
                        ToastUtils.showShort("网络请求超时:"+bean.getMsg());
                    }
                });
    }

    /**
     * Returns the live instance itself, so callers can observe it and can also post into it.
     */
    public MutableLiveData<Integer> getLoginStatus() {
        return loginStatus;
    }

    /**
     * The empty strings and -1 match the values goLoginPage skips, so the login page opens with no
     * extras.
     */
    public void loginOut(Context context) {
        loginOut(context,"",-1,"");
    }

    public void loginOut(Context context,String login_status_url,int logoutCode ,String msg) {
        // Local session data is cleared at once, before the Xbase sign-out. If sign-out fails, the
        // user is still logged out locally and sent to the login page.
        Config.setValue(BaseConfigKey.TOKEN_EXPIRES, (long) -1);
        Config.setValue(BaseConfigKey.ACCESS_TOKEN, "");
        // USER_ID is reset to -1 as a long, the same type written at login.
        Config.setValue(BaseConfigKey.USER_ID, (long) (-1));
        ShuShuEventManager.logout();
        ShuShuEventManager.setSuperProperties();
        Config.setValue(BaseConfigKey.OPEN_ID, "");
        Config.setValue(BaseConfigKey.USER_NAME, "");
        // The VIP helper is refreshed with an empty id so it does not keep the previous user's
        // level.
        UserVipLevelUtils.INSTANCE.refreshUser("");
        Config.setValue(BaseConfigKey.USER_AVATAR, "");
        Config.setValue(BaseConfigKey.IS_BUY_SUPER_VALUE,false);
        Config.setValue(BaseConfigKey.IS_SHOW_SUPER_VALUE,false);

        XbaseApiClient.getInstance().setCredentials(null);
        XbaseApiClient.getInstance().signOut(new XbaseCallback<Void>() {
            @Override
            public void onSuccess(Void unused) {
                Timber.tag("XbaseManage").d("loginOut:onSuccess");
                isLoginSuccess = false;
                // Observers see -2 once Xbase answers the sign-out, whether it succeeds or fails.
                loginStatus.postValue(USER_STATE_LOGIN_OUT);
                // Navigation waits for the XbaseApiClient answer. The backend session logout is
                // sent after it, and its result is ignored in both branches.
                goLoginPage(context,login_status_url,logoutCode,msg);
                //会话管理服务器内部注销
                UserHttpMethods.getInstance().loginOut().subscribe(new NullAbleObserver<Object>() {

                    @Override
                    protected void onSuccess(Object bean) {
                    }
                    @Override
                    protected void onFail(ErrorMsgBean bean) {
                    }
                });

            }

            @Override
            public void onError(ErrorException e) {
                Timber.tag("XbaseManage").d("loginOut:onError");
                // This branch skips the backend session logout that the success branch sends.
                isLoginSuccess = false;
                loginStatus.postValue(USER_STATE_LOGIN_OUT);
                goLoginPage(context,login_status_url,logoutCode,msg);
            }
        });
    }


    /**
     * Logs out only after the backend confirms deletion. A failed deletion does nothing: no
     * message appears and the session stays.
     */
    public void deleteUser(Context context) {
        UserHttpMethods.getInstance().deleteUser()
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object bean) {
                            loginOut(context);
                    }

                    @Override
                    protected void onFail(ErrorMsgBean bean) {

                    }
                });
    }

    private void goLoginPage(Context context) {
        goLoginPage(context,"",-1,"");
    }

    /**
     * Each extra is added only when it differs from its default: empty url and msg are left out,
     * and so is a logoutCode of -1. For example, ("", 5, "") yields logoutCode 5 plus INTENT_FLAG.
     * The new-task and clear-task flags travel in the bundle under INTENT_FLAG for RouterManager,
     * which lets a non-Activity context open "app/login".
     */
    private void goLoginPage(Context context,String login_status_url,int logoutCode,String msg) {
        Bundle bundle = new Bundle();
        if(!TextUtils.isEmpty(login_status_url)) bundle.putString("status_url", login_status_url);
        if(logoutCode != -1) bundle.putInt("logoutCode",logoutCode);
        if(!TextUtils.isEmpty(msg)) bundle.putString("msg", msg);
        bundle.putInt("INTENT_FLAG", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        RouterManager.getInstance().open(context, "app/login", bundle);
    }
}

/*
 * Base of the third-party login tasks. The step field plus gotoStep let a subclass's execute run
 * again on the main thread for its next step. Each on*LoginResult entry point forwards to its
 * on*AuthResult hook, which is empty here and is filled in by a provider's task. getThirdAppId
 * returns "" unless a subclass overrides it.
 */
package cloud.welsalia.sdk.task.thirdlogin;

import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * A third-party login run in steps: each provider's task handles its steps in execute() and the
 * provider's answer in its on*AuthResult. The login activities report through on*LoginResult.
 */
public abstract class UserThirdLoginTask extends UserTask {
    /**
     * Plug ids that XbaseApiClientProxy.startThirdLogin uses to pick the provider task; it rejects
     * any other value with an error.
     */
    public static final int PLUG_GOOGLE = 1;
    public static final int PLUG_FACEBOOK = 2;
    public static final int PLUG_WECHAT = 3;
    public static final int PLUG_QQ = 4;
    public static final int PLUG_WEIBO = 5;
    public static final int PLUG_XIAOMI = 6;

    public int step;

    public UserThirdLoginTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    /**
     * Runs the step next on the main thread.
     */
    public void gotoStep(int step) {
        // step is stored before posting, so the posted execute reads the new value.
        this.step = step;
        // Posting instead of calling execute directly lets the caller return first, even when it
        // is already on the main thread.
        proxy.handler.post(this::execute);
    }

    public void onGoogleLoginResult(int result, GoogleSignInAccount account) {
        onGoogleAuthResult(result, account);
    }

    public void onFacebookLoginResult(int result, AccessToken accessToken) {
        onFacebookAuthResult(result, accessToken);
    }

    public void onQQLoginResult(int result, String accessToken) {
        onQQAuthResult(result, accessToken);
    }

    public void onWbLoginResult(int result, String accessToken) {
        onWbAuthResult(result, accessToken);
    }

    public void onWxLoginCode(int result, String code) {
        onWxAuthResult(result, code);
    }

    public void onXmLoginResult(int result, String code) {
        onXmAuthResult(result, code);
    }

    /**
     * These hooks do nothing by default, so a provider's task overrides only the hook for its own
     * provider.
     */
    public void onGoogleAuthResult(int result, GoogleSignInAccount account) {
    }

    public void onFacebookAuthResult(int result, AccessToken accessToken) {
    }

    public void onQQAuthResult(int result, String accessToken) {
    }

    public void onWbAuthResult(int result, String accessToken) {
    }

    public void onWxAuthResult(int result, String code) {
    }

    public void onXmAuthResult(int result, String code) {
    }

    public String getThirdAppId() {
        return "";
    }
}

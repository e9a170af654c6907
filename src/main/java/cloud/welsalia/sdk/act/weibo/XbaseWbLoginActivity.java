/*
 * Runs a Weibo login in an invisible activity and returns the token to a waiting login task.
 * startSelf packs the app key, scope, redirect URL and task id into the intent. onCreate builds an
 * AuthInfo from them, registers the app with a listener that only logs, and then calls startAuth
 * at once. The auth callbacks set mWbToken on success and call deliveryWbLoginResult, which passes
 * the code and token to the task found by mTaskId and finishes. onActivityResult forwards results
 * to authorizeCallback so that the auth listener can fire.
 */
package cloud.welsalia.sdk.act.weibo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.BaseInvisibleActivity;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class XbaseWbLoginActivity extends BaseInvisibleActivity {
  public static final String TAG = XbaseWbLoginActivity.class.getSimpleName();
  public static final String WB_LOGIN_APP_KEY = "wb_login_app_key";
  public static final String WB_LOGIN_SCOPE = "wb_login_scope";
  public static final String WB_LOGIN_REDIRECT_URL = "wb_login_redirect_url";
  public static final String WB_LOGIN_TASK_ID = "wb_login_task_id";

  public int mTaskId;
  public String mWbToken;
  public IWBAPI mWBAPI;

  static public void startSelf(Context context, String wbAppKey, String scope, String redirectUrl, int taskId) {
    Intent it = new Intent(context, XbaseWbLoginActivity.class);
    // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity.
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    it.putExtra(WB_LOGIN_TASK_ID, taskId);
    it.putExtra(WB_LOGIN_APP_KEY, wbAppKey);
    it.putExtra(WB_LOGIN_SCOPE, scope);
    it.putExtra(WB_LOGIN_REDIRECT_URL, redirectUrl);
    context.startActivity(it);
  }

  @Override
  public void onCreate(Bundle saveState) {
    super.onCreate(saveState);

    Intent it = getIntent();

    mTaskId = it.getIntExtra(WB_LOGIN_TASK_ID, 0);
    String appKey = it.getStringExtra(WB_LOGIN_APP_KEY);
    String scope = it.getStringExtra(WB_LOGIN_SCOPE);
    String redirectUrl = it.getStringExtra(WB_LOGIN_REDIRECT_URL);
    // AuthInfo takes redirectUrl before scope, unlike the order the extras are read in.
    AuthInfo authInfo = new AuthInfo(XbaseWbLoginActivity.this, appKey, redirectUrl, scope);
    mWBAPI = WBAPIFactory.createWBAPI(XbaseWbLoginActivity.this);
    // The registration outcome is only logged. startAuth is called right after without waiting for
    // it, so a failed init does not stop the authorize attempt.
    mWBAPI.registerApp(this, authInfo, new SdkListener() {
      @Override
      public void onInitSuccess() {
        XbaseLog.d(TAG, "weibo registerApp success");
      }

      @Override
      public void onInitFailure(Exception e) {
        XbaseLog.e(TAG, "weibo registerApp error: " + e.getMessage());
        e.printStackTrace();
      }
    });
    startAuth();
  }

  private void startAuth() {
    mWBAPI.authorize(this, new WbAuthListener() {
      @Override
      public void onComplete(Oauth2AccessToken oauth2AccessToken) {
        // The token is set only here. On error or cancel, the delivered token is whatever mWbToken
        // already holds, which is null for a fresh activity.
        mWbToken = oauth2AccessToken.getAccessToken();
        XbaseLog.d(TAG, "weibo auth success");
        deliveryWbLoginResult(0);
      }

      @Override
      public void onError(UiError uiError) {
        XbaseLog.e(TAG, "weibo auth error: " + uiError.toString());
        deliveryWbLoginResult(XbaseErrorCode.CLIENT_WB_LOGIN_ERROR);
      }

      @Override
      public void onCancel() {
        XbaseLog.e(TAG, "weibo auth cancel");
        deliveryWbLoginResult(XbaseErrorCode.CLIENT_WB_LOGIN_CANCEL);
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
    // The null check covers a result that arrives before onCreate has created mWBAPI.
    if(mWBAPI != null) {
      mWBAPI.authorizeCallback(this, requestCode, resultCode, data);
    }
  }

  /**
   * When no task exists for mTaskId, or it is not a UserThirdLoginTask, the result is dropped, but
   * the activity still finishes. Each auth callback therefore ends this activity.
   */
  private void deliveryWbLoginResult(int errct) {
    UserTask task = XbaseApiClientProxy.ApiClientHolder.instance.getTask(mTaskId);
    if (task != null && (task instanceof UserThirdLoginTask)) {
      ((UserThirdLoginTask)task).onWbLoginResult(errct, mWbToken);
    }

    finish();
  }
}

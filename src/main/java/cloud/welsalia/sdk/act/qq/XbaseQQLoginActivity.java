/*
 * Runs a QQ login in an invisible activity and hands the outcome to a waiting login task.
 * startSelf puts the app id, scope and task id into the intent; onCreate reads them back, creates
 * the Tencent instance and starts login with this activity as listener. The QQ result returns
 * through onActivityResult, which passes it to Tencent.onActivityResultData so that onComplete,
 * onError or onCancel fires. Each of these ends in deliveryQQLoginResult, which gives an error
 * code and mQQToken to the task and finishes the activity.
 */
package cloud.welsalia.sdk.act.qq;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.BaseInvisibleActivity;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class XbaseQQLoginActivity extends BaseInvisibleActivity implements IUiListener {

  public static final String TAG = XbaseQQLoginActivity.class.getSimpleName();

  public static final String QQ_LOGIN_APP_ID = "qq_login_app_id";
  public static final String QQ_LOGIN_SCOPE = "qq_login_scope";
  public static final String QQ_LOGIN_TASK_ID = "qq_login_task_id";

  public Tencent mTencent;
  public int mTaskId; // 对应到UserTask的TaskID
  /**
   * Set only when onComplete parses a full response, so failure results carry null for a fresh
   * activity.
   */
  public String mQQToken;

  @Override
  public void onActivityResult(int requestCode, int resultCode,Intent data) {
    Log.d(TAG, "-->onActivityResult " + requestCode  + " resultCode=" + resultCode);

    // This hands the raw result to the QQ SDK, which then calls back into this activity's
    // IUiListener methods.
    Tencent.onActivityResultData(requestCode,resultCode,data,this);
    super.onActivityResult(requestCode, resultCode, data);

  }

  @Override
  public void onComplete(Object response) {
    // A null or empty response delivers a failure result to the task and finishes the activity.
    if (null == response) {
      XbaseLog.e(TAG, "返回为空, qq登录失败");
      deliveryQQLoginResult(XbaseErrorCode.CLIENT_QQ_LOGIN_ERROR);
      return;
    }
    JSONObject jsonResponse = (JSONObject) response;
    if (null != jsonResponse && jsonResponse.length() == 0) {
      XbaseLog.e(TAG, "返回为空, qq登录失败");
      deliveryQQLoginResult(XbaseErrorCode.CLIENT_QQ_LOGIN_ERROR);
      return;
    }
    XbaseLog.d(TAG, "qq登录成功: " + response.toString());
    String accessToken,expires,openId;
    // 保存QQ token
    try {
      accessToken = jsonResponse.getString("access_token");
      expires = jsonResponse.getString("expires_in");
      openId = jsonResponse.getString("openid");
      if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expires)
          && !TextUtils.isEmpty(openId)) {
        mTencent.setAccessToken(accessToken, expires);
        mTencent.setOpenId(openId);
        mQQToken = accessToken;
        // 0 is the success code the task receives together with the saved token.
        deliveryQQLoginResult(0);
        return;
      }
    } catch(Exception e) {
      e.printStackTrace();
    }
    XbaseLog.d(TAG, "qq登录结果解析失败");
    deliveryQQLoginResult(XbaseErrorCode.CLIENT_QQ_LOGIN_ERROR);
  }

  @Override
  public void onError(UiError uiError) {
    XbaseLog.e(TAG, "qq login error: " + uiError.errorDetail);
    deliveryQQLoginResult(XbaseErrorCode.CLIENT_QQ_LOGIN_ERROR);
  }

  @Override
  public void onCancel() {
    XbaseLog.e(TAG, "qq login cancel");
    deliveryQQLoginResult(XbaseErrorCode.CLIENT_QQ_LOGIN_CANCEL);
  }

  @Override
  public void onWarning(int i) {
    // A warning is only logged: no result is delivered and the activity stays open.
    XbaseLog.e(TAG, "qq login warning: " + i);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent it= getIntent();
    String appId = it.getStringExtra(QQ_LOGIN_APP_ID);
    String scope = it.getStringExtra(QQ_LOGIN_SCOPE);
    // With no extra, the task id defaults to 0, and that id is what deliveryQQLoginResult looks
    // up.
    mTaskId = it.getIntExtra(QQ_LOGIN_TASK_ID, 0);

    mTencent = Tencent.createInstance(appId, getApplicationContext());
    Tencent.setIsPermissionGranted(true, Build.MODEL);

    mTencent.login(XbaseQQLoginActivity.this, scope, this);
  }

  /**
   * When no task exists for mTaskId, or it is not a UserThirdLoginTask, the result is dropped, but
   * the activity still finishes. Every delivering callback therefore closes this activity.
   */
  private void deliveryQQLoginResult(int errct) {
    UserTask task = XbaseApiClientProxy.ApiClientHolder.instance.getTask(mTaskId);
    if (task != null && (task instanceof UserThirdLoginTask)) {
      ((UserThirdLoginTask)task).onQQLoginResult(errct, mQQToken);
    }

    finish();
  }

  static public void startSelf(Context context, String appId, String scope, int taskId) {
    Intent it = new Intent(context, XbaseQQLoginActivity.class);
    it.putExtra(QQ_LOGIN_APP_ID, appId);
    it.putExtra(QQ_LOGIN_TASK_ID, taskId);
    it.putExtra(QQ_LOGIN_SCOPE, scope);
    // FLAG_ACTIVITY_NEW_TASK is required when the given context is not an Activity, such as an
    // application context.
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(it);
  }
}

/*
 * Receives WeChat responses in an abstract entry activity and forwards login codes to
 * XbaseApiClient. onCreate and onNewIntent both hand the intent to IWXAPI, which calls onResp;
 * onReq ignores incoming requests. onResp recognizes login responses by SEND_REQ_PREFIX in the
 * transaction and reads the task id that follows it. It checks that id against the returned state,
 * then reports an error code, auth code and task id before finishing.
 */
package cloud.welsalia.sdk.act.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.XbaseErrorCode;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public abstract class XbaseWxEntryActivity extends Activity implements IWXAPIEventHandler {
  /**
   * Text after this marker in the transaction is the task id; for example, "xbase_sdk_get_code#12"
   * gives the id string "12".
   */
  public final String SEND_REQ_PREFIX = "xbase_sdk_get_code#";

  public IWXAPI mWxapi = null;

  private void respToWxLoginTask(int errorCode, String code, int taskId) {
    XbaseApiClient.getInstance().acceptWxLoginCode(errorCode, code, taskId);
  }

  @Override
  public void onReq(BaseReq baseReq) {
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mWxapi = WXAPIFactory.createWXAPI(this, "");

    try {
      Intent intent = getIntent();
      mWxapi.handleIntent(intent, this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the intent makes later getIntent calls return this newest one.
    setIntent(intent);
    mWxapi.handleIntent(intent, this);
  }

  @Override
  public void onResp(BaseResp baseResp) {
    if (!TextUtils.isEmpty(baseResp.transaction)) {
      if(baseResp.transaction.indexOf(SEND_REQ_PREFIX) != -1) {
        // 获取key, 返回给SDK
        String taskIdStr = baseResp.transaction.substring(SEND_REQ_PREFIX.length());
        String authCode = "";
        int errorCode = 0;
        int taskId = 0;
        // Non-numeric text leaves taskId at 0, and the failure is swallowed.
        try {
          taskId = Integer.valueOf(taskIdStr);
        } catch (Exception e) {
        }

        // 校验
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
          SendAuth.Resp resp = (SendAuth.Resp)baseResp;
          // The returned state must equal the task id string. If it does not, the code is
          // discarded and an error is reported with an empty auth code.
          if (taskIdStr.equals(resp.state)) {
            authCode = resp.code;
          } else {
            errorCode = XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR;
          }
        } else {
          errorCode = XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR;
        }

        // Cancel overrides the generic error set above, since ERR_USER_CANCEL is not ERR_OK and so
        // always reaches that branch first.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
          errorCode = XbaseErrorCode.CLIENT_THIRD_LOGIN_CANCEL;
        }
        respToWxLoginTask(errorCode, authCode, taskId);

      } else if(baseResp.transaction.indexOf("xl_sdk_contract") != -1) {
      }
    }
    // Runs for every response, including ones with no matching transaction.
    finish();
  }
}

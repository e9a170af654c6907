/*
 * Receives WeChat Pay results and passes them to XbaseApiClient. onCreate and onNewIntent both
 * hand the intent to IWXAPI, which calls onResp. For pay responses, onResp parses the order id
 * from extData and reports it with errCode; the activity then finishes.
 */
package cloud.welsalia.sdk.act.wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.base.XbaseLog;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class XbaseWxPayEntryActivity extends Activity implements IWXAPIEventHandler {
  public static final String TAG = XbaseWxPayEntryActivity.class.getSimpleName();
  public IWXAPI api = null;


  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    api = WXAPIFactory.createWXAPI(this, "");
    api.handleIntent(getIntent(), this);
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    setIntent(intent);
    // Routing through handleIntent again lets a result that arrives while this activity is open
    // reach onResp.
    api.handleIntent(intent, this);
  }

  public void onResp(BaseResp baseResp) {
    XbaseLog.v(TAG, "onPayFinish, errCode = " + baseResp.errCode);

    // 5: pay-by-WeChat response type
    if(baseResp.getType() == 5) {
      PayResp resp = (PayResp)baseResp;

        // 调用回调, 逻辑放到XbaseApiClient
      String out_trade_no = resp.extData;
      // extData must hold the order id as decimal text, for example "1001" becomes 1001.
      int orderId = Integer.valueOf(out_trade_no);
      XbaseApiClient.getInstance().acceptWxPayResult(orderId, baseResp.errCode);
    }

    // Responses of any other type skip the callback and just close the activity.
    finish();
  }
}

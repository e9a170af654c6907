// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk) and the WeChat app behind it. WeChat is
// not installed on this host unless a test says what its user answers (userAnswers): then a request
// is answered the way WeChat does, by starting the app's <package>.wxapi.WXEntryActivity (pay:
// WXPayEntryActivity) with the answer in the intent, which handleIntent reads back.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    private static final String TYPE = "_wxapi_command_type";
    private static final String ERR_CODE = "_wxapi_baseresp_errcode";
    private static final String TRANSACTION = "_wxapi_baseresp_transaction";
    private static final String CODE = "_wxapi_sendauth_resp_token";
    private static final String STATE = "_wxapi_sendauth_resp_state";
    private static final String EXT_DATA = "_wxapi_payresp_extdata";

    private static volatile boolean installed;
    private static volatile int answerErrCode;
    private static volatile String answerCode;

    /** Test hook: WeChat is installed and its user answers the next request with errCode (and, for a login, code). */
    public static void userAnswers(int errCode, String code) {
        installed = true;
        answerErrCode = errCode;
        answerCode = code;
    }

    /** Test hook: WeChat is gone again. */
    public static void uninstall() {
        installed = false;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static final class Api implements IWXAPI {
        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!installed) {
                return false;
            }
            boolean pay = req instanceof PayReq;
            Intent answer = new Intent()
                    .setComponent(new ComponentName(context.getPackageName(),
                            context.getPackageName() + (pay ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity")))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(TYPE, req.getType())
                    .putExtra(ERR_CODE, answerErrCode)
                    .putExtra(TRANSACTION, req.transaction);
            if (req instanceof SendAuth.Req) {
                answer.putExtra(STATE, ((SendAuth.Req) req).state);
                if (answerErrCode == BaseResp.ErrCode.ERR_OK) {
                    answer.putExtra(CODE, answerCode);
                }
            } else if (pay) {
                answer.putExtra(EXT_DATA, ((PayReq) req).extData);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(TYPE)) {
                return false;
            }
            BaseResp resp;
            int type = intent.getIntExtra(TYPE, 0);
            if (type == SendAuth.TYPE) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(CODE);
                auth.state = intent.getStringExtra(STATE);
                resp = auth;
            } else if (type == PayResp.TYPE) {
                PayResp payResp = new PayResp();
                payResp.extData = intent.getStringExtra(EXT_DATA);
                resp = payResp;
            } else {
                return false;
            }
            resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            resp.transaction = intent.getStringExtra(TRANSACTION);
            handler.onResp(resp);
            return true;
        }
    }
}

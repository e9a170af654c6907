// Stand-in for the Weibo SDK (com.sina.weibo.sdk) and the Weibo app behind it. The authorize screen
// is started for a result; what its user answers is decided by the test (userAnswers / userFails);
// unset, the user cancels.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {
    public static final int REQUEST_AUTHORIZE = 32973;
    public static final String ACTION_AUTHORIZE = "com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY";

    private static volatile String answer;
    private static volatile String failure;

    /** Test hook: the next authorization answers with this access token. */
    public static void userAnswers(String accessToken) {
        answer = accessToken;
        failure = null;
    }

    /** Test hook: the next authorization fails with this detail. */
    public static void userFails(String detail) {
        answer = null;
        failure = detail;
    }

    public static IWBAPI createWBAPI(Context context) {
        return new Api();
    }

    private static final class Api implements IWBAPI {
        private AuthInfo authInfo;
        private WbAuthListener listener;

        @Override
        public void registerApp(Context context, AuthInfo authInfo, SdkListener sdkListener) {
            this.authInfo = authInfo;
            sdkListener.onInitSuccess();
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            this.listener = listener;
            activity.startActivityForResult(new Intent(ACTION_AUTHORIZE)
                    .putExtra("appKey", authInfo == null ? null : authInfo.appKey), REQUEST_AUTHORIZE);
        }

        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_AUTHORIZE || listener == null) {
                return;
            }
            String token = answer;
            String error = failure;
            answer = null;
            failure = null;
            if (token != null && resultCode == Activity.RESULT_OK) {
                listener.onComplete(new Oauth2AccessToken(token));
            } else if (error != null) {
                listener.onError(new UiError(-1, "authorize failed", error));
            } else {
                listener.onCancel();
            }
        }
    }
}

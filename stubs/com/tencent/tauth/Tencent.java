// Stand-in for the QQ SDK (com.tencent.tauth) and the QQ app behind it. The login screen is started
// for a result; what its user answers is decided by the test (userAnswers / userFails); unset, the
// user cancels.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    public static final int REQUEST_LOGIN = 11101;
    public static final String ACTION_LOGIN = "com.tencent.open.agent.AgentActivity";

    private static volatile JSONObject answer;
    private static volatile String failure;

    private final String appId;
    private String accessToken;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /** Test hook: the next login answers with this token for this QQ user. */
    public static void userAnswers(String accessToken, String openId, long expiresIn) {
        try {
            answer = new JSONObject().put("access_token", accessToken).put("openid", openId)
                    .put("expires_in", String.valueOf(expiresIn));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        failure = null;
    }

    /** Test hook: the next login fails with this detail. */
    public static void userFails(String detail) {
        answer = null;
        failure = detail;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted, String model) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN).putExtra("client_id", appId).putExtra("scope", scope),
                REQUEST_LOGIN);
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN) {
            return false;
        }
        JSONObject response = answer;
        String error = failure;
        answer = null;
        failure = null;
        if (response != null && resultCode == Activity.RESULT_OK) {
            listener.onComplete(response);
        } else if (error != null) {
            listener.onError(new UiError(-1, "login failed", error));
        } else {
            listener.onCancel();
        }
        return true;
    }
}

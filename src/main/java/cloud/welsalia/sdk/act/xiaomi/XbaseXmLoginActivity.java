/*
 * Runs one Xiaomi OAuth authorization-code login in an invisible activity. startSelf passes the
 * Xiaomi app id, the redirect url and the id of the waiting login task. onCreate opens Xiaomi's
 * authorize page with those values and the task id as state, and onActivityResult reads the code
 * from the returned redirect. Every path ends in deliveryXmLoginResult, which looks up the task by
 * id, hands it the code or an error code, and finishes the activity.
 */
package cloud.welsalia.sdk.act.xiaomi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.act.BaseInvisibleActivity;
import cloud.welsalia.sdk.task.UserTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

/**
 * Invisible activity for one Xiaomi login: it sends the user to Xiaomi's authorize page, and the
 * redirect back (to redirectUrl, with code or error) hands the code to the task, then finishes.
 */
public class XbaseXmLoginActivity extends BaseInvisibleActivity {
    public static final String XM_LOGIN_APP_ID = "xm_login_app_id";
    public static final String XM_LOGIN_REDIRECT_URL = "xm_login_redirect_url";
    public static final String XM_LOGIN_TASK_ID = "xm_login_task_id";
    public static final String XM_AUTHORIZE_URL = "https://account.xiaomi.com/oauth2/authorize";
    /**
     * Request code that matches the authorize page's answer in onActivityResult.
     */
    public static final int REQUEST_AUTHORIZE = 7001;

    public int mTaskId;

    static public void startSelf(Context context, String appId, String redirectUrl, int taskId) {
        Intent it = new Intent(context, XbaseXmLoginActivity.class);
        // Starting an activity from a context that is not an activity needs NEW_TASK.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra(XM_LOGIN_APP_ID, appId);
        it.putExtra(XM_LOGIN_REDIRECT_URL, redirectUrl);
        it.putExtra(XM_LOGIN_TASK_ID, taskId);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        // A missing extra gives 0.
        mTaskId = it.getIntExtra(XM_LOGIN_TASK_ID, 0);
        // The task id is sent as state and checked on return. Example: task 42 sends state=42, and
        // a redirect carrying any other state counts as an error.
        Uri authorize = Uri.parse(XM_AUTHORIZE_URL).buildUpon()
                .appendQueryParameter("client_id", it.getStringExtra(XM_LOGIN_APP_ID))
                .appendQueryParameter("redirect_uri", it.getStringExtra(XM_LOGIN_REDIRECT_URL))
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("state", String.valueOf(mTaskId))
                .build();
        try {
            startActivityForResult(new Intent(Intent.ACTION_VIEW, authorize), REQUEST_AUTHORIZE);
        } catch (Exception e) {
            deliveryXmLoginResult(XbaseErrorCode.CLIENT_XM_LOGIN_ERROR, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_AUTHORIZE) {
            return;
        }
        Uri redirect = data == null ? null : data.getData();
        String code = redirect == null ? null : redirect.getQueryParameter("code");
        // Checked in order: a cancel or no redirect uri gives CANCEL; a missing code or mismatched
        // state gives ERROR; otherwise 0 with the code.
        if (resultCode == RESULT_CANCELED || redirect == null) {
            deliveryXmLoginResult(XbaseErrorCode.CLIENT_XM_LOGIN_CANCEL, null);
        } else if (TextUtils.isEmpty(code) || !String.valueOf(mTaskId).equals(redirect.getQueryParameter("state"))) {
            deliveryXmLoginResult(XbaseErrorCode.CLIENT_XM_LOGIN_ERROR, null);
        } else {
            deliveryXmLoginResult(0, code);
        }
    }

    private void deliveryXmLoginResult(int errct, String code) {
        // If the task is gone or is not a third-party login task, the result is dropped, but the
        // activity still finishes.
        UserTask task = XbaseApiClientProxy.ApiClientHolder.instance.getTask(mTaskId);
        if (task instanceof UserThirdLoginTask) {
            ((UserThirdLoginTask) task).onXmLoginResult(errct, code);
        }
        finish();
    }
}

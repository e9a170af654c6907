/*
 * Keeps the activity and callback passed to googleLogin, then builds and caches a
 * GoogleSignInClient whose options use the server client id read from app metadata. It launches
 * the sign-in intent under RC_GOOGLE_SIGN_IN. The host activity must forward onActivityResult
 * here, and the matching result is unpacked into a status code. deliveryGoogleSignInCallback sends
 * that code together with the last signed-in account, then clears the stored activity.
 */
package cloud.welsalia.sdk.act.google;

import android.app.Activity;
import android.content.Intent;

import cloud.welsalia.sdk.XbaseErrorCode;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.base.tools.XbaseToolUtils;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Drives a single Google sign-in. It builds a client from app metadata, launches the sign-in
 * screen and reports 0, CLIENT_THIRD_LOGIN_CANCEL or CLIENT_THIRD_LOGIN_ERROR to the callback.
 */
public class GoogleLoginManager {

    public static final String TAG = "GoogleLoginManager";

    /**
     * Request code used to start the sign-in intent, and onActivityResult ignores results carrying
     * any other code.
     */
    public static final int RC_GOOGLE_SIGN_IN = 10086;
    public static final String GOOGLE_KEY_MATA_DATA = "com.google.sdk.acc.ServerClientId";
    public static final String GOOGLE_APPID_MATA_DATA = "com.google.sdk.acc.ApplicationId";

    public GoogleSignInClient mGoogleSignInClient;

    public Activity mContext;
    public GoogleLoginCallback mGoogleLoginCallback;


    public interface GoogleLoginCallback {
        void onGoogleLogin(int resultCode, GoogleSignInAccount resultData);
    }

    /**
     * mContext must be set before getGoogleSignInClient, because the options it builds read
     * metadata from it.
     */
    public void googleLogin(Activity activity, GoogleLoginCallback googleLoginCallback) {
        mGoogleLoginCallback = googleLoginCallback;
        mContext = activity;

        try {
            getGoogleSignInClient(mContext);
            // signOut runs before each launch, and its returned task is not awaited before the
            // sign-in intent is requested.
            mGoogleSignInClient.signOut();
            Intent signInIntent = mGoogleSignInClient.getSignInIntent();
            mContext.startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
        } catch (Exception e) {
            // Any exception while building the client or launching the intent is reported as
            // CLIENT_THIRD_LOGIN_ERROR through the same delivery path.
            deliveryGoogleSignInCallback(XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR);
        }
    }

    private GoogleSignInOptions getGoogleLoginOptions() {
        String clientId = XbaseToolUtils.getAppMetadata(mContext, GOOGLE_KEY_MATA_DATA);
        XbaseLog.d(TAG, "clientid: " + clientId);
        // The same client id requests both the ID token and the server auth code, along with email
        // and profile.
        return new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .requestServerAuthCode(clientId)
                .requestProfile().build();
    }

    private GoogleSignInClient getGoogleSignInClient(Activity activity) {
        // The client is created once per manager and reused on later calls, so the metadata is not
        // read again.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(activity, getGoogleLoginOptions());
        }

        return mGoogleSignInClient;
    }

    public GoogleSignInAccount getGoogleSignInAccount(Activity activity) {
        // Returns null when the lookup throws, instead of propagating the exception.
        try {
            return GoogleSignIn.getLastSignedInAccount(activity);
        } catch (Exception e) {
            e.printStackTrace();
            XbaseLog.e(TAG, "GoogleSignIn.getLastSignedInAccount err:::" + e.getMessage());
        }
        return null;
    }

    private void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            // getResult throws ApiException when the sign-in task failed, which routes to the
            // catch block.
            GoogleSignInAccount account = task.getResult(ApiException.class);
            final String authCode = account.getServerAuthCode();

            // The auth code is only logged here, and the callback receives an account fetched
            // separately.
            XbaseLog.v("handleGoogleSignInResult", "server authCode = " + authCode);
            deliveryGoogleSignInCallback(0);
        } catch (ApiException e) {
            XbaseLog.v("handleGoogleSignInResult", "errorCode = " + e.getStatusCode() + "; errormsg: " + e.getMessage());
            // Only a cancelled status maps to CLIENT_THIRD_LOGIN_CANCEL. Every other status code
            // becomes CLIENT_THIRD_LOGIN_ERROR.
            deliveryGoogleSignInCallback(e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED
                    ? XbaseErrorCode.CLIENT_THIRD_LOGIN_CANCEL : XbaseErrorCode.CLIENT_THIRD_LOGIN_ERROR);
        }
    }

    private void deliveryGoogleSignInCallback(int resultCode) {
        if (mGoogleLoginCallback != null) {
            // The account comes from getLastSignedInAccount rather than from the task, and it is
            // fetched for success, cancel and error alike.
            mGoogleLoginCallback.onGoogleLogin(resultCode, getGoogleSignInAccount(mContext));
        }
        // Clearing mContext means a further login must go through googleLogin again to set the
        // activity.
        mContext = null;
    }

    public void destroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are left to the host activity.
        if (requestCode != RC_GOOGLE_SIGN_IN) {
            return ;
        }

        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleGoogleSignInResult(task);
    }
}

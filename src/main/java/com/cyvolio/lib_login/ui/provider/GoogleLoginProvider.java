/*
 * Runs Google sign-in for the login flow and passes its result to the Xbase SDK. onAuth starts the
 * Google sign-in screen for a result, and signInByProviderCode receives the resulting account and
 * sends its server auth code and ID token in a provider sign-in request. clearLoginCache signs out
 * and then revokes access. The GoogleSignInClient is created lazily and shared by getGoogleIntent
 * and revokeAccess. After a successful sign-out the client is dropped, so the next call builds a
 * new one.
 */
package com.cyvolio.lib_login.ui.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cyvolio.common.utils.ToastUtils;

import timber.log.Timber;

public class GoogleLoginProvider extends IThirdProviderLogin {

    /**
     * Sent as the request's providerId no matter which providerId the constructor passed to the
     * base class.
     */
    public static String PROVIDER_ID = "google.com_android_2";
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Request code for the sign-in screen; the activity's result for this code carries the account
     * that signInByProviderCode expects.
     */
    public static final int SIGN_LOGIN = 901;

    private Activity mActivity;

    public GoogleLoginProvider(Activity activity, String providerId) {
        super(providerId);
        this.mActivity = activity;
    }

    @Override
    public void onAuth() {
        mActivity.startActivityForResult(getGoogleIntent(mActivity), SIGN_LOGIN);
    }

    @Override
    public void clearLoginCache() {
        revokeAccess();
    }

    @Override
    public void signInByProviderCode(Object result) {
        // Throws ClassCastException if the result is anything other than a GoogleSignInAccount.
        GoogleSignInAccount account = (GoogleSignInAccount) result;
        ProviderTokenRequest providerTokenRequest = new ProviderTokenRequest();
        providerTokenRequest.providerId = PROVIDER_ID;
        // Both the server auth code and the ID token are only present because signInClient
        // requested them in the sign-in options.
        providerTokenRequest.providerAccessToken = account.getServerAuthCode();
        providerTokenRequest.providerIdToken = account.getIdToken();
        XbaseApiClient.getInstance().signInByProvider(providerTokenRequest, new XbaseCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Timber.tag("XbaseManage").d("signInByProviderCode onSuccess");
            }

            @Override
            public void onError(ErrorException e) {
                Timber.tag("XbaseManage").d("signInByProviderCode onError");
                // A failed exchange shows a short toast, while success is only logged.
                ToastUtils.showShort("登录失败,请重试");
            }
        });
    }

    /**
     * 登录和登出账户之前，调用一下
     */
    private void signInClient(Context context) {
        // Builds the client once; it is reused until revokeAccess clears the field.
        if (mGoogleSignInClient == null) {
            mGoogleSignInClient = GoogleSignIn.getClient(context,
                    new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestProfile()
                            .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .build());
        }
    }

    public Intent getGoogleIntent(Context context) {
        if (mGoogleSignInClient == null) {
            signInClient(context);
        }
        return mGoogleSignInClient.getSignInIntent();
    }


    private void revokeAccess() {
        if (mGoogleSignInClient == null) {
            signInClient(mActivity);
        }
        // signOut finishes asynchronously, and the listener is tied to mActivity's lifecycle.
        mGoogleSignInClient.signOut().addOnCompleteListener(mActivity, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    if (mGoogleSignInClient != null) {
                        // Access is revoked only after a successful sign-out; clearing the field
                        // makes the next getGoogleIntent build a fresh client.
                        mGoogleSignInClient.revokeAccess();
                        mGoogleSignInClient = null;
                    }
                }
            }
        });
    }
}

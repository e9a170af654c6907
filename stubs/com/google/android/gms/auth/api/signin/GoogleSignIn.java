// Stand-in for Google Sign-In (play-services-auth). No Google account exists on this host: what the
// sign-in screen answers is decided by the test through userChooses(account) or userFails(status).
// Unset, the sign-in fails with SIGN_IN_FAILED.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static volatile GoogleSignInAccount lastAccount;
    private static volatile GoogleSignInAccount chosen;
    private static volatile int failure = GoogleSignInStatusCodes.SIGN_IN_FAILED;

    private GoogleSignIn() {
    }

    /** Test hook: the next sign-in screen answers with this account. */
    public static void userChooses(GoogleSignInAccount account) {
        chosen = account;
    }

    /** Test hook: the next sign-in screen fails with this status code. */
    public static void userFails(int statusCode) {
        chosen = null;
        failure = statusCode;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = chosen;
        chosen = null;
        if (account == null) {
            int status = failure;
            failure = GoogleSignInStatusCodes.SIGN_IN_FAILED;
            return Tasks.forException(new ApiException(new Status(status)));
        }
        lastAccount = account;
        return Tasks.forResult(account);
    }
}

// Stand-in for the Facebook SDK (facebook-core): result of a Facebook operation.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

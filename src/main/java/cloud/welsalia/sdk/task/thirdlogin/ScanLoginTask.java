/*
 * Logs in by polling a device-code authorization until the server resolves it or the code expires.
 * execute takes the stored AuthDeviceCodeResponse, turns expiresIn into an absolute deadline, and
 * starts pollStatus. Each poll calls checkAuthStatus. A pending reply reports a progress code
 * without removing the task, then schedules the next poll on proxy.handler after interval seconds.
 * Every other outcome reports a final code through deliverCode, which is deliverError with
 * logging.
 */
package cloud.welsalia.sdk.task.thirdlogin;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.auth.model.AuthDeviceCodeResponse;
import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.oauth.Credentials;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.Utils;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

public class ScanLoginTask extends UserThirdLoginTask {

    /**
     * Must be set before execute; if it is null, execute ends the task at once with code 10002026.
     */
    public AuthDeviceCodeResponse deviceCodeResponse;

    /**
     * Holds the most recently scheduled poll runnable.
     */
    public Runnable pollTask;

    public ScanLoginTask(XbaseApiClientProxy proxy) {
        super(proxy);
    }

    @Override
    public void prepareFinish() {
    }

    @Override
    public boolean execute() {
        AuthDeviceCodeResponse deviceCodeResponse = this.deviceCodeResponse;
        XbaseLog.d("ScanLoginTask","task pollingStatus===="+ Utils.toJson(deviceCodeResponse));
        if (deviceCodeResponse == null) {
            deliverCode(10002026, true);
        } else {
            // The deadline is whole seconds now plus expiresIn, in milliseconds. With now at
            // 5,000,700 ms and expiresIn 300, this gives (5000 + 300) * 1000 = 5,300,000 ms, so
            // the sub-second part is dropped.
            Date expiresAt = new Date(((new Date().getTime()/1000) + deviceCodeResponse.expiresIn) * 1000);
            pollStatus(deviceCodeResponse.deviceCode, deviceCodeResponse.interval, expiresAt);
        }
        // Returns false in both branches; the outcome arrives later through the delivered codes.
        return false;
    }

    // Polls the authorization status every interval seconds until it is resolved or expiresAt has passed
    public final void pollStatus(String deviceCode, final int interval,  Date expiresAt) {
        XbaseLog.d("ScanLoginTask","task pollingStatusByExpiresAt====");
        Date currentTime = new Date();
        // The deadline is checked before each request, so no request is sent once it has passed.
        if (currentTime.getTime() > expiresAt.getTime()) {
            deliverCode(10002022, true);
            return;
        }
        XbaseApiClient.getInstance().checkAuthStatus(deviceCode, new XbaseCallback() {
            @Override
            public void onSuccess(Object o) {
                Credentials credentials = (Credentials) o;
                // The new credentials are stored on the client before success is reported; code 0
                // becomes a null result through deliverError.
                XbaseApiClient.getInstance().setCredentials(credentials);
                deliverCode(0, true);
            }

            @Override
            public void onError(ErrorException error) {
                XbaseLog.e("AuthApis", "scan error: " + error.toString());
                if (error.getError().equals("expired_token")) {
                    // The server's expired_token reply ends the task with the same code as the
                    // local deadline check.
                    deliverCode(10002022, true);
                } else if (error.getError().equals("access_denied")) {
                    deliverCode(10002023, true);
                } else if (error.getError().equals("authorization_pending")) {
                    // The default used when the error details are empty or malformed.
                    String state = "WAITING_CONNECT";
                    List<JsonObject> list = error.getErrorDetails();
                    try {
                        if (list != null && list.size() > 0) {
                            state = list.get(0).get("state").getAsString();
                        }
                    } catch (Exception e) {
                        // a malformed detail keeps the default state
                    }
                    if ("WAITING_CONSENT".equals(state)) {
                        // Both progress codes keep the task registered (remove flag false), so the
                        // caller can receive many updates before the final one.
                        deliverCode(10002025, false);
                    } else {
                        deliverCode(10002024, false);
                    }
                    pollTask = () -> pollStatus(deviceCode, interval, expiresAt);
                    // The next poll reuses the same deadline, so the expiry check at the top stops
                    // the loop. For example, an interval of 5 waits 5000 ms.
                    proxy.handler.postDelayed(pollTask, interval * 1000);
                    return;
                } else {
                    deliverCode(10002026, true);
                }
            }
        });
    }

    public void deliverCode(int errorCode, boolean isRemove) {
        // Code 0 is delivered as success and any other code as an ErrorException.
        XbaseLog.d("ScanLoginTask", "deliveryScanCallback=====" + "code: " + errorCode + ", isRemoveTask: " + isRemove);
        deliverError(errorCode, isRemove);
    }
}

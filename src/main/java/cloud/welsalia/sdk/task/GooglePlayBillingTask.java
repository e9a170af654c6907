/*
 * Launches one Play purchase. execute first checks that the billing manager is ready and that a
 * product id is given, and fails through onPayError if not. It then fills an
 * InnerGooglePlayBillingParam, makes this task the manager's receiver and starts
 * GooglePlayBillingActivity with that param as JSON. The purchase outcome reaches the task later
 * through the manager, not through execute.
 */
package cloud.welsalia.sdk.task;

import android.content.Intent;
import android.text.TextUtils;

import cloud.welsalia.sdk.XbasePayErrorCode;
import cloud.welsalia.sdk.act.google.GooglePlayBillingActivity;
import cloud.welsalia.sdk.act.google.GooglePlayBillingManager;
import cloud.welsalia.sdk.oauth.Utils;
import cloud.welsalia.sdk.param.InnerGooglePlayBillingParam;

/**
 * One Play purchase: the billing manager reports its outcome to this task, and
 * GooglePlayBillingActivity launches the purchase. The purchase is tied to the account and profile
 * ids given, else to the user and the order's unique flag.
 */
public class GooglePlayBillingTask extends XbasePayTask {

    @Override
    public void execute() {
        GooglePlayBillingManager manager = proxy.billingManager;
        // Both checks end the task through onPayError, which also removes it from proxy.payTasks,
        // so no activity starts when the manager is missing or not ready.
        if (manager == null || !manager.isServiceReady()) {
            onPayError(XbasePayErrorCode.PAY_SERVICE_NOT_READY, "Google play service is not ready");
            return;
        }
        if (billingParam == null || TextUtils.isEmpty(billingParam.productId)) {
            onPayError(XbasePayErrorCode.PAY_PARAM_ERROR, "google billing param has no product");
            return;
        }
        InnerGooglePlayBillingParam inner = new InnerGooglePlayBillingParam();
        // A null or empty account id falls back to the user id, and a null or empty profile id
        // falls back to the order's unique flag, so a param with only productId still gets both.
        inner.accountId = TextUtils.isEmpty(billingParam.accountId) ? billingParam.getUserId() : billingParam.accountId;
        inner.profileId = TextUtils.isEmpty(billingParam.profileId) ? billingParam.getUniqueOrderFlag() : billingParam.profileId;
        inner.productId = billingParam.productId;
        inner.productType = billingParam.productType;
        inner.offerToken = billingParam.offerToken;
        // Only the value 1 attaches a SubParam; any other value leaves subParam null.
        if (billingParam.updateSub == 1) {
            inner.subParam = new InnerGooglePlayBillingParam.SubParam();
            inner.subParam.mUpdateSub = 1;
            inner.subParam.mOldProductId = billingParam.oldProductId;
            inner.subParam.mProrationMode = billingParam.prorationMode;
        }
        // The receiver is set before the activity starts so the manager has a task to report the
        // purchase outcome to.
        manager.receiver = this;
        Intent intent = new Intent(proxy.context, GooglePlayBillingActivity.class);
        intent.putExtra("inner_google_billing_param", Utils.toJson(inner));
        // NEW_TASK is needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        proxy.context.startActivity(intent);
    }
}

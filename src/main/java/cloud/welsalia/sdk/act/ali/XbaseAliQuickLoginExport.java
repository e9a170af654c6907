package cloud.welsalia.sdk.act.ali;

import android.content.Context;

/**
 * Handle of the Alipay quick login for the Alipay app id given (XbaseApiClient.initAliQuickLogin).
 */
public class XbaseAliQuickLoginExport {
    public final Context context;
    public final String aliAppId;

    public XbaseAliQuickLoginExport(Context context, String aliAppId) {
        this.context = context;
        this.aliAppId = aliAppId;
    }

    public String getAliAppId() {
        return aliAppId;
    }
}

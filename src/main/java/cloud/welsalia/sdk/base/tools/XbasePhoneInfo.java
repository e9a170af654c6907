/*
 * Reads the carrier name and the connection type from Android system services for the user agent.
 * Every failure, including a missing service or a thrown exception, ends in a fallback string
 * instead of propagating. Neither method keeps state, so each call queries the system again.
 */
package cloud.welsalia.sdk.base.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The network operator's name and the current network type, for the user agent ("" when unknown).
 */
public class XbasePhoneInfo {
    public static String updateProviderType(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm == null ? null : tm.getNetworkOperatorName();
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "none" when no connected network is active and "wifi" for Wi-Fi. Other types give
     * the lowercased type name, e.g. "MOBILE" becomes "mobile". "" comes back only when the lookup
     * throws.
     */
    public static String updateNetWorkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : info.getTypeName().toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }
}

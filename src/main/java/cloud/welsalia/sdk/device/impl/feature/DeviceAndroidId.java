/*
 * Produces a device identifier string, returning the fixed placeholder "android_id" whenever the
 * privacy-consent flag is off or the computed value is empty.
 */
package cloud.welsalia.sdk.device.impl.feature;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import cloud.welsalia.sdk.device.impl.encrypt.MD5;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

public class DeviceAndroidId {

    public static String getAndroidId(Context context) {
        // Consent is checked before any system setting is read, so nothing is looked up until the
        // user has agreed.
        if (!XbaseApiClientProxy.ApiClientHolder.INSTANCE.initParams.isUserAgreePrivacy()) {
            return "android_id";
        }
        String sAndroidId = null;
        // Below API 26 the raw secure-setting value is returned as is; from API 26 on it is
        // appended after the build properties and the whole string is hashed with MD5.encode.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            sAndroidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(Build.BOARD).append(Build.BRAND).append(Build.FINGERPRINT).append(Build.DEVICE)
                    .append(Build.DISPLAY).append(Build.HOST).append(Build.ID).append(Build.MANUFACTURER)
                    .append(Build.MODEL).append(Build.PRODUCT).append(Build.TAGS).append(Build.TYPE)
                    .append(Build.USER)
                    .append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            sAndroidId = MD5.encode(sb.toString());
        }

        // Catches a null or empty secure-setting value below API 26 as well as an empty hash
        // result.
        if (TextUtils.isEmpty(sAndroidId)) {
            return "android_id";
        }
        return sAndroidId;
    }
}

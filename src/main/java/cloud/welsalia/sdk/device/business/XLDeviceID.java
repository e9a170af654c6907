/*
 * Derives device identifiers from the shared XLDeviceGenImpl instance. generateDeviceId prefixes
 * the original device id and appends a hash that binds it to this app's package, channel and key.
 * getDeviceId lets a host-supplied id from XbaseDeviceConfig override that result or stand in for
 * it, and getDeviceSign hashes the chosen id with the package name. Before the generator is
 * initialized, generateDeviceId returns the generator's fallback id.
 */
package cloud.welsalia.sdk.device.business;

import android.text.TextUtils;

import cloud.welsalia.sdk.device.XLDeviceGen;
import cloud.welsalia.sdk.device.XbaseDeviceConfig;
import cloud.welsalia.sdk.device.impl.XLDeviceGenImpl;
import cloud.welsalia.sdk.device.impl.encrypt.MD5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class XLDeviceID {

    /**
     * 设备原始标识
     * 若未初始化，返回32个0
     * @return
     */
    public static String getDeviceIdOrZeros() {
        XLDeviceGen dg = XLDeviceGen.XLDeviceGenHolder.instance;
        // The holder's final field is always built as an XLDeviceGenImpl, so this cast holds.
        XLDeviceGenImpl dgImpl = (XLDeviceGenImpl) dg;
        if(!dgImpl.initialized){
            return "00000000000000000000000000000000";
        }
        return dgImpl.getOriginalDeviceId();
    }

    /**
     * 设备唯一标识（div101. + 设备原始标识 + md5(sha1(设备原始标识 + packagename + channel + appKey)))
     * @return
     */
    public static String generateDeviceId() {
        XLDeviceGenImpl dg = (XLDeviceGenImpl) XLDeviceGen.XLDeviceGenHolder.instance;
        if(!dg.initialized) {
            return dg.getFallbackDeviceId();
        }else {
            String devID = dg.getOriginalDeviceId();
            if (!android.text.TextUtils.isEmpty(devID)) {
                // The result is "div101." followed by the raw id and then the hash. sb and
                // sb_devInputMd5 are the same buffer, because append returns the buffer itself, so
                // appending to either one builds the result.
                StringBuffer sb = new StringBuffer("div101.");
                StringBuffer sb_devInputMd5 = sb.append(devID);
                StringBuffer sb_devNewMd5Input = new StringBuffer();

                sb_devNewMd5Input.append(devID);
                String packageName = dg.context.getApplicationInfo().packageName;
                sb_devNewMd5Input.append(packageName);
                // The hash input is the id, package, channel and key joined with no separator.
                sb_devNewMd5Input.append(dg.channel).append(dg.appKey);

                byte[] sha1Data = null;
                try {
                    MessageDigest m = MessageDigest.getInstance("SHA-1");
                    // getBytes uses the platform default charset, which on Android is UTF-8.
                    sha1Data = m.digest(sb_devNewMd5Input.toString().getBytes());
                } catch (NoSuchAlgorithmException e1) {
                    e1.printStackTrace();
                }
                char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

                String sha1Str = "";

                if (sha1Data != null) {
                    StringBuilder sha1StrBuilder = new StringBuilder(32);
                    for (byte b : sha1Data) {
                        // Each byte becomes two lowercase hex digits, high nibble first, so 0x3A
                        // gives "3a" and a 20-byte SHA-1 gives 40 characters.
                        sha1StrBuilder.append(hex[(b >> 4) & 0x0F]).append(hex[b & 0x0F]);
                    }
                    sha1Str = sha1StrBuilder.toString();
                }

                // The MD5 is taken over the hex text, not over the raw digest bytes.
                sb_devInputMd5.append(MD5.digest(sha1Str));

                return sb.toString();
            }
        }
        // Reached when the generator is initialized but the original id is empty.
        return dg.getFallbackDeviceId();
    }

    /**
     * The host app's id when it forced one, else the generated id; the host's id also serves when
     * nothing could be generated.
     */
    public static String getDeviceId() {
        synchronized (XbaseDeviceConfig.class) {
            if (XbaseDeviceConfig.forceCustomDeviceId && !TextUtils.isEmpty(XbaseDeviceConfig.customDeviceId)) {
                return XbaseDeviceConfig.customDeviceId;
            }
        }
        String generated = generateDeviceId();
        // A custom id that is not forced is used only when generation gives an empty string.
        if (TextUtils.isEmpty(generated) && !TextUtils.isEmpty(XbaseDeviceConfig.customDeviceId)) {
            return XbaseDeviceConfig.customDeviceId;
        }
        return generated;
    }

    /**
     * MD5 of the device id with the app's package: ties the id to this app.
     */
    public static String getDeviceSign() {
        XLDeviceGenImpl dg = (XLDeviceGenImpl) XLDeviceGen.XLDeviceGenHolder.instance;
        // Without a context the package part is empty, so the sign is the MD5 of the device id
        // alone.
        String packageName = dg.context == null ? "" : dg.context.getPackageName();
        return MD5.encode(getDeviceId() + packageName);
    }
}

/*
 * Holds OAuth client settings (client id and secret, auth host, token path, storage, DNS and HTTP
 * client) and builds a User-Agent string that describes the app, device and network.
 * buildUserAgent computes the string once and caches it in userAgent, so later calls return the
 * first result whatever arguments they pass. The string reads from the shared XbaseApiClientProxy
 * holder instance, whose context, init params and app name must be set before the first call.
 */
package cloud.welsalia.sdk.oauth;

import android.os.Build;

import cloud.welsalia.sdk.base.tools.XbaseNetworkInfo;
import cloud.welsalia.sdk.device.business.XLDeviceID;
import cloud.welsalia.sdk.device.business.XLDeviceInfo;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public class Config {
    public String authHost;
    public String tokenPath = "/v1/auth/token";
    public String refreshTokenParam = "refresh_token";
    public String clientId;
    public String clientSecret;
    public String userAgent;
    public Storage storage;
    public Dns dns;
    public OkHttpClient httpClient;

    public Config(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Replaces a null secret with the empty string in the field itself, so callers never receive
     * null.
     */
    public String getClientSecret() {
        if (clientSecret == null) {
            clientSecret = "";
        }
        return clientSecret;
    }

    /**
     * Once userAgent is set it is returned unchanged, so clientId, userNo and the datetime entry
     * keep the values from the first call; setting userAgent back to null forces a rebuild.
     */
    public String buildUserAgent(String clientId, String userNo) {
        if (userAgent == null) {
            StringBuffer sb = new StringBuffer();
            // The prefix has the form "ANDROID-<appName>/<clientVersion> ", for example
            // "ANDROID-demo/1.2.0 " for app name demo and client version 1.2.0.
            sb.append("ANDROID-" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.getAppName() + "/")
                    .append(XbaseApiClientProxy.ApiClientHolder.INSTANCE.initParams.getClientVersion()).append(" ");

            Map<String, Object> otherHeader = new HashMap<String, Object>();
            otherHeader.put("usrno", userNo);
            otherHeader.put("appid", "");
            otherHeader.put("appname", "android-" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.getAppName());
            otherHeader.put("clientid", clientId);
            otherHeader.put("deviceid", XLDeviceID.getDeviceId());
            otherHeader.put("devicename", XLDeviceInfo.getDeviceName());
            otherHeader.put("devicemodel", XLDeviceInfo.getDeviceModel());
            otherHeader.put("devicesign", XLDeviceID.getDeviceSign());
            otherHeader.put("networktype",
                    XbaseNetworkInfo.getInstance().getNetWorkType(XbaseApiClientProxy.ApiClientHolder.INSTANCE.context));
            otherHeader.put("osversion", Build.VERSION.RELEASE);
            otherHeader.put("protocolversion", "200");
            otherHeader.put("sdkversion", XbaseApiClientProxy.ApiClientHolder.INSTANCE.sdkVersion);
            otherHeader.put("platformversion", "10");
            otherHeader.put("sessionid", "");
            otherHeader.put("datetime", String.valueOf((new Date()).getTime()));
            otherHeader.put("clientip", "");
            otherHeader.put("accesstype", "");
            otherHeader.put("accessmode", "");
            otherHeader.put("session_origin", "");
            otherHeader.put("grant_type", "");
            otherHeader.put("action_type", "");
            otherHeader.put("refresh_token", "");
            otherHeader.put("clientversion", XbaseApiClientProxy.ApiClientHolder.INSTANCE.initParams.getClientVersion());
            otherHeader.put("providername",
                    XbaseNetworkInfo.getInstance().getProviderName(XbaseApiClientProxy.ApiClientHolder.INSTANCE.context));
            // Each entry is appended as "key/value " with a trailing space, and an empty value
            // gives "key/ ". HashMap iteration order is unspecified, so the order of keys in the
            // result is not fixed.
            Iterator<Entry<String, Object>> s = otherHeader.entrySet().iterator();
            while (s.hasNext()) {
                Entry<String, Object> entry = s.next();
                sb.append(entry.getKey() + "/").append(entry.getValue()).append(" ");
            }
            userAgent = sb.toString();
        }

        return userAgent;
    }
}

package cloud.welsalia.sdk.param;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * A captcha token request: the action it is for (e.g. "POST:/v1/auth/verification"), the user
 * it concerns, a token from an earlier check, and whether a cached token may be reused.
 */
public class XbaseRequireCaptchaTokenParam {
    public String action;
    public String deviceId;
    public String captchaToken;
    public boolean forceRequestNew;
    public String lang;
    public String username;
    public String phoneNumber;
    public String email;

    /**
     * The user fields that are set, under the server's names.
     */
    public HashMap<String, String> meta2Map() {
        HashMap<String, String> meta = new HashMap<>();
        if (!TextUtils.isEmpty(username)) {
            meta.put("username", username);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            meta.put("phone_number", phoneNumber);
        }
        if (!TextUtils.isEmpty(email)) {
            meta.put("email", email);
        }
        return meta;
    }
}

/*
 * Holds the fields of a captcha token request as public fields with plain getters and setters. It
 * also derives a cache key from the action and selected meta entries by passing their
 * concatenation to MD5.a.
 */
package cloud.welsalia.sdk.auth.model;

import cloud.welsalia.sdk.base.encrypt.MD5;

import java.util.HashMap;

public class CaptchaTokenReq {
    public String client_id;
    public String redirect_uri;
    public String action;
    public String device_id;
    public HashMap meta;
    public String captcha_token;

    public String getClient_id() {
        return client_id;
    }

    public String getRedirect_uri() {
        return redirect_uri;
    }

    public String getAction() {
        return action;
    }

    public String getDevice_id() {
        return device_id;
    }

    public HashMap getMeta() {
        return meta;
    }

    public String getCaptcha_token() {
        return captcha_token;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setRedirect_uri(String redirect_uri) {
        this.redirect_uri = redirect_uri;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCaptcha_token(String captcha_token) {
        this.captcha_token = captcha_token;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setMeta(HashMap meta) {
        this.meta = meta;
    }


    /**
     * Concatenates action with the meta values under username, phone_number and email, then passes
     * the string to MD5.a. StringBuilder writes null as the text "null", so a missing key or a
     * null action still adds four characters. For example, action "login" with meta holding only
     * username "bob" gives "loginbobnullnull". With null or empty meta only the action is used.
     */
    public String cacheKey() {
        StringBuilder key = new StringBuilder();
        key.append(this.action);
        if ( this.meta != null && !this.meta.isEmpty()) {
            key.append(this.meta.get("username"));
            key.append(this.meta.get("phone_number"));
            key.append(this.meta.get("email"));
        }
        return MD5.a(key.toString());
    }
}

package cloud.welsalia.sdk.auth.model;

/**
 * A captcha token with its lifetime in seconds, or the url of a page to pass first.
 */
public class CaptchaTokenRsp {
    public String captcha_token;
    public int expires_in;
    public String url;

    public String getCaptcha_token() {
        return captcha_token;
    }

    public void setCaptcha_token(String captcha_token) {
        this.captcha_token = captcha_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(int expires_in) {
        this.expires_in = expires_in;
    }

    public String getUrl() {
        return url;
    }
}

package cloud.welsalia.sdk.auth.model;

/**
 * A provider sign-in carrying a captcha token.
 */
public class XbaseSignInWithProviderRequest extends ProviderTokenRequest {
    public String captchaToken;
}

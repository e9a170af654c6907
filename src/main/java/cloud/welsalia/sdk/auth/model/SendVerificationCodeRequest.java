package cloud.welsalia.sdk.auth.model;

/**
 * Sends a code to an email or phone number; target says whether the account must exist (USER),
 * must not (NONUSER) or either (ANY).
 */
public class SendVerificationCodeRequest {
    public enum SendVerificationTarget {
        ANY,
        USER,
        NONUSER
    }

    public String clientId;
    public String captchaToken;
    public String email;
    public String phoneNumber;
    public String locale;
    public SendVerificationTarget target;
}

package cloud.welsalia.sdk.auth.model;

/**
 * The sent code's id and lifetime, whether the name belongs to a user; username is kept by the SDK.
 */
public class SendVerificationCodeResponse {
    public String verificationId;
    public int expiresIn;
    public boolean isUser;
    public String username;
}

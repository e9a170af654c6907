package cloud.welsalia.sdk.auth.model;

/**
 * A verified code's token, proof for sign-in, sign-up, binding or reset.
 */
public class VerificationCodeResponse {
    public String verificationToken;
    public int expiresIn;
}

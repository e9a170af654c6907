package cloud.welsalia.sdk.base.encrypt;

/**
 * Holder of the SDK's hidden strings. The string stays as written: this build carries no decoder
 * for them, so a hidden value is used only as the opaque text it is (ReviewActivity.REDIRECT_URI
 * is compared and sent as such).
 */
public class Base64 {
    public static String b(String hidden) {
        return hidden;
    }
}

package cloud.welsalia.sdk.param;

/**
 * What GooglePlayBillingActivity gets (as JSON) to launch one Play purchase.
 */
public class InnerGooglePlayBillingParam {
    public String accountId;
    public String profileId;
    public String productId;
    public String productType;
    public String offerToken;
    public SubParam subParam;

    public static class SubParam {
        public int mUpdateSub;
        public String mOldProductId;
        public int mProrationMode;
    }
}

package cloud.welsalia.sdk.param;

/**
 * A Google Play purchase: the Play product and its type ("inapp"/"subs"), the offer, the account
 * and profile ids the purchase is tied to, and for a subscription change the old product with its
 * proration mode.
 */
public class XbaseGooglePlayBillingParam extends XbasePayParam {
    public String productId;
    public String productType;
    public String offerToken;
    public String accountId;
    public String profileId;
    public int updateSub;
    public String oldProductId;
    public int prorationMode;
}

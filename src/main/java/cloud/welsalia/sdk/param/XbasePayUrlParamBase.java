/*
 * Abstract contract for subclasses that build pay-server query strings. Each method takes the pay
 * type and returns the query text, and no shared state or call order is defined here.
 */
package cloud.welsalia.sdk.param;

/**
 * Query strings of the pay server's order, contract and query calls, per pay type.
 */
public abstract class XbasePayUrlParamBase {
    public abstract String generateGpBillingOrderUrl(String payType);

    public abstract String generateOrderUrl(String payType);

    public abstract String generateOrderUrlNew(String payType);

    public abstract String generateOrderUrlNewEx(String payType);

    /**
     * The only method that takes two pay types: a Google pay type alongside the general one.
     */
    public abstract String generateOrderUrlV3(String payTypeGoogle, String payType);

    public abstract String generateCommonPayOrderUrl(String payType);

    public abstract String generateContractUrl(String payType);

    public abstract String generateDiscontractUrl(String payType);

    public abstract String generateDiscontractUrlV3(String payType);

    public abstract String generateQuerycontractUrl(String payType);

    public abstract String generateSuperContractUrl(String payType);
}

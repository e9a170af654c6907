/*
 * Plain holder of pay-order values, set directly through its public fields and read back through
 * matching getters. XbaseGooglePlayBillingParam extends it with Play product details. Nothing here
 * checks or defaults a value, so each String getter returns null and getNum returns 0 until the
 * field is set.
 */
package cloud.welsalia.sdk.param;

/**
 * What a pay order is made of: session and user, the product (bizNo) and amount, where the purchase
 * came from (source, referFrom, aid), and the business server's signature.
 */
public class XbasePayParam {
    public String sessionId;
    public String userId;
    public String currency;
    public String bizNo;
    public String source;
    public String referFrom;
    public String aid;
    public String aidFrom;
    public String paramExt;
    /**
     * num is the only int field, so when unset it reads 0 rather than null.
     */
    public int num;
    /**
     * cash and payPrice are held as strings, so no numeric parsing, format or rounding happens
     * here; they are stored exactly as given.
     */
    public String cash;
    public String uniqueOrderFlag;
    public String payPrice;
    public String region;
    /**
     * signType, signMsg and signExt are kept as the caller supplies them; nothing in this class
     * computes or checks a signature.
     */
    public String signType;
    public String signMsg;
    public String signExt;

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getSource() {
        return source;
    }

    public String getReferFrom() {
        return referFrom;
    }

    public String getAid() {
        return aid;
    }

    public String getAidFrom() {
        return aidFrom;
    }

    public String getParamExt() {
        return paramExt;
    }

    public int getNum() {
        return num;
    }

    public String getCash() {
        return cash;
    }

    public String getUniqueOrderFlag() {
        return uniqueOrderFlag;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getRegion() {
        return region;
    }

    public String getSignType() {
        return signType;
    }

    public String getSignMsg() {
        return signMsg;
    }

    public String getSignExt() {
        return signExt;
    }
}

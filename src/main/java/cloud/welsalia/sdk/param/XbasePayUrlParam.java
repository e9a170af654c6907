/*
 * Builds query-parameter strings for order, contract-cancel and contract-query requests from the
 * wrapped XbasePayParam. App, SDK, device and OS details are read from XbaseApiClientProxy,
 * XbaseApiClient, XLDeviceInfo and Build at call time. Each generator joins key=value pairs with
 * '&' in a fixed order, and a string that is built always ends with ext2 carrying getParamExt().
 * Values are inserted as returned, so a null result appears as the text "null". Some pay types
 * cast the parameter object to XbaseWxPayParam or XbaseAliPayParam, so callers must supply the
 * matching subtype.
 */
package cloud.welsalia.sdk.param;

import android.os.Build;
import android.text.TextUtils;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.act.ali.XbaseAliPayParam;
import cloud.welsalia.sdk.act.wechat.XbaseWxPayParam;
import cloud.welsalia.sdk.device.business.XLDeviceInfo;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

/**
 * 支付url参数获取
 */
public class XbasePayUrlParam extends XbasePayUrlParamBase {
    /**
     * Set by the constructor and read on every call, so reassigning it changes what later
     * generators produce; the guarded generators return an empty string while it is null.
     */
    public XbasePayParam mXbasePayParam;

    /**
     * 获得Gp Order Url
     *
     * @param payType 支付方式
     * @return 带参数的url
     */
    @Override
    public String generateGpBillingOrderUrl(String payType) {
        StringBuffer strBuffer = new StringBuffer();
        // With no parameter object the buffer stays empty and an empty string is returned.
        if (mXbasePayParam != null) {
            // productId carries getBizNo() and mref carries getSource(), while peerId is always
            // the fixed value android.
            strBuffer.append("sessionid=" + mXbasePayParam.getSessionId() + "&userid=" + mXbasePayParam.getUserId() + "&paytype=");
            strBuffer.append(payType + "&currency=" + mXbasePayParam.getCurrency()
                    + "&productId=" + mXbasePayParam.getBizNo() + "&peerId=android&mref=");
            strBuffer.append(mXbasePayParam.getSource() + "&referfrom=" + mXbasePayParam.getReferFrom() + "&mAid=" + mXbasePayParam.getAid() + "&aidfrom=" + mXbasePayParam.getAidFrom() + "&xAppName=");
            // Client fields shared by the order generators: xAppName is "ANDROID-" plus the app
            // name, followed by SDK version, device id, device name and model,
            // Build.VERSION.RELEASE, client version and a fixed xPlatformVersion of 10.
            strBuffer.append("ANDROID-" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.getAppName() + "&xSdkVersion=" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.sdkVersion + "&xDeviceId="
                    + XbaseApiClient.getInstance().getDeviceID() + "&xDeviceName="+ XLDeviceInfo.getDeviceName()+ "&xDeviceModel=" +
                    XLDeviceInfo.getDeviceModel() + "&xOSVersion=" + Build.VERSION.RELEASE + "&xClientVersion=" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.config.getClientVersion() + "&xPlatformVersion=10&ext2=");
            strBuffer.append(mXbasePayParam.getParamExt());
        }

        return strBuffer.toString();
    }

    /**
     * 获得Order url
     *
     * @param payType 支付方式
     * @return 带参数的url
     */
    @Override
    public String generateOrderUrl(String payType) {
        StringBuffer strBuffer = new StringBuffer();
        if (mXbasePayParam != null) {
            // Unlike the GP variant, this string starts with version=v2.0, sends the amount as
            // cash instead of a currency, and adds extorderid from getUniqueOrderFlag() just
            // before ext2.
            strBuffer.append("version=v2.0&sessionid=" + mXbasePayParam.getSessionId() + "&userid=" + mXbasePayParam.getUserId() + "&");

            // For "W1" the cast needs an XbaseWxPayParam, whose app id goes out as other1 between
            // userid and paytype; any other subtype throws ClassCastException here.
            if ("W1".equals(payType)) {
                XbaseWxPayParam wxpayparam = (XbaseWxPayParam) mXbasePayParam;
                strBuffer.append("other1=" + wxpayparam.getWxAppId() + "&");
            }

            strBuffer.append("paytype=" + payType + "&num=" + mXbasePayParam.getNum() + "&bizno="
                    + mXbasePayParam.getBizNo() + "&cash=" + mXbasePayParam.getCash() + "&peerId=android&mref=");
            strBuffer.append(mXbasePayParam.getSource() + "&referfrom=" + mXbasePayParam.getReferFrom()
                    + "&mAid=" + mXbasePayParam.getAid() + "&aidfrom=" + mXbasePayParam.getAidFrom() + "&xAppName=");
            strBuffer.append("ANDROID-" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.getAppName() + "&xSdkVersion=" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.sdkVersion + "&xDeviceId="
                    + XbaseApiClient.getInstance().getDeviceID() + "&xDeviceName=" + XLDeviceInfo.getDeviceName() + "&xDeviceModel=" + XLDeviceInfo.getDeviceModel() +
                    "&xOSVersion=" + Build.VERSION.RELEASE + "&xClientVersion=" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.config.getClientVersion() + "&xPlatformVersion=10&extorderid=");

            strBuffer.append(mXbasePayParam.getUniqueOrderFlag());
            strBuffer.append("&ext2=" + mXbasePayParam.getParamExt());
        }

        return strBuffer.toString();
    }

    /**
     * 获得Order url New
     *
     * @param payType 支付方式
     * @return 带参数的url
     */
    @Override
    public String generateOrderUrlNew(String payType) {
        StringBuffer strBuffer = new StringBuffer();
        if (mXbasePayParam != null) {
            strBuffer.append("sessionid=" + mXbasePayParam.getSessionId() + "&userid=" + mXbasePayParam.getUserId() + "&");

            // bankNo is always sent: the Wx app id for "W1" and an empty value otherwise, e.g.
            // "bankNo=&paytype=". In this string getBizNo() is sent as activeid and getPayPrice()
            // as rmb.
            if ("W1".equals(payType)) {
                XbaseWxPayParam wxpayparam = (XbaseWxPayParam) mXbasePayParam;
                strBuffer.append("bankNo=" + wxpayparam.getWxAppId() + "&");
            } else {
                strBuffer.append("bankNo=" + "&");
            }

            strBuffer.append("paytype=" + payType + "&num=" + mXbasePayParam.getNum() + "&activeid="
                    + mXbasePayParam.getBizNo() + "&rmb=" + mXbasePayParam.getPayPrice() + "&peerId=android&mref=");
            strBuffer.append(mXbasePayParam.getSource() + "&referfrom=" + mXbasePayParam.getReferFrom()
                    + "&mAid=" + mXbasePayParam.getAid() + "&aidfrom=" + mXbasePayParam.getAidFrom() + "&xAppName=");
            strBuffer.append("ANDROID-" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.getAppName() + "&xSdkVersion=" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.sdkVersion + "&xDeviceId="
                    + XbaseApiClient.getInstance().getDeviceID() + "&xDeviceName=" + XLDeviceInfo.getDeviceName() + "&xDeviceModel=" + XLDeviceInfo.getDeviceModel() +
                    "&xOSVersion=" + Build.VERSION.RELEASE + "&xClientVersion=" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.config.getClientVersion() + "&xPlatformVersion=10&ext2=");
            strBuffer.append(mXbasePayParam.getParamExt());
        }

        return strBuffer.toString();
    }

    /**
     * 获得Order url New Ex
     *
     * @param payType 支付方式
     * @return 带参数的url
     */
    @Override
    public String generateOrderUrlNewEx(String payType) {
        StringBuffer strBuffer = new StringBuffer();

        // No null check here: mXbasePayParam must be set, or the first getter throws
        // NullPointerException. The fields match the new order string without bankNo, with
        // currency and productId added.
        strBuffer.append("sessionid=");
        strBuffer.append(mXbasePayParam.getSessionId());
        strBuffer.append("&userid=");
        strBuffer.append(mXbasePayParam.getUserId());

        strBuffer.append("&");

        strBuffer.append("paytype=");
        strBuffer.append(payType);
        strBuffer.append("&");
        strBuffer.append("num=");
        strBuffer.append(mXbasePayParam.getNum());
        strBuffer.append("&");
        strBuffer.append("currency=");
        strBuffer.append(mXbasePayParam.getCurrency());
        strBuffer.append("&");
        strBuffer.append("productId=");
        strBuffer.append(mXbasePayParam.getBizNo());
        strBuffer.append("&");
        strBuffer.append("rmb=");
        strBuffer.append(mXbasePayParam.getPayPrice());
        strBuffer.append("&");
        strBuffer.append("peerId=android&mref=");
        strBuffer.append(mXbasePayParam.getSource());
        strBuffer.append("&");
        strBuffer.append("referfrom=");
        strBuffer.append(mXbasePayParam.getReferFrom());
        strBuffer.append("&");
        strBuffer.append("mAid=");
        strBuffer.append(mXbasePayParam.getAid());
        strBuffer.append("&");
        strBuffer.append("aidfrom=");
        strBuffer.append(mXbasePayParam.getAidFrom());
        strBuffer.append("&");
        strBuffer.append("xAppName=");
        // The same client and device fields as in the other order generators, appended one pair at
        // a time.
        strBuffer.append("ANDROID-" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.getAppName());
        strBuffer.append("&");
        strBuffer.append("xSdkVersion=");
        strBuffer.append(XbaseApiClientProxy.ApiClientHolder.INSTANCE.sdkVersion);
        strBuffer.append("&");
        strBuffer.append("xDeviceId=");
        strBuffer.append(XbaseApiClient.getInstance().getDeviceID());
        strBuffer.append("&");
        strBuffer.append("xDeviceName=");
        strBuffer.append(XLDeviceInfo.getDeviceName());
        strBuffer.append("&");
        strBuffer.append("xDeviceModel=");
        strBuffer.append(XLDeviceInfo.getDeviceModel());
        strBuffer.append("&");
        strBuffer.append("xOSVersion=");
        strBuffer.append(Build.VERSION.RELEASE);
        strBuffer.append("&");
        strBuffer.append("xClientVersion=");
        strBuffer.append(XbaseApiClientProxy.ApiClientHolder.INSTANCE.config.getClientVersion());
        strBuffer.append("&");
        // ext2 comes last; a null getParamExt() is appended by StringBuffer as the text "null".
        strBuffer.append("xPlatformVersion=10&ext2=");
        strBuffer.append(mXbasePayParam.getParamExt());

        return strBuffer.toString();
    }

    /**
     * 获得Order url V3
     *
     * @param payTypeGoogle 支付方式，payType为空时使用
     * @param payType       支付方式
     * @return 带参数的url
     */
    @Override
    public String generateOrderUrlV3(String payTypeGoogle, String payType) {
        StringBuffer strBuffer = new StringBuffer();

        strBuffer.append("sessionid=");
        // Like the Ex variant, this needs a non-null mXbasePayParam.
        strBuffer.append(mXbasePayParam.getSessionId());
        strBuffer.append("&userid=");
        strBuffer.append(mXbasePayParam.getUserId());
        strBuffer.append("&paytype=");
        // payType wins when it is non-empty; null or "" falls back to payTypeGoogle. For example,
        // ("W1", "") sends paytype=W1 and ("W1", "X") sends paytype=X.
        strBuffer.append(TextUtils.isEmpty(payType) ? payTypeGoogle : payType);
        strBuffer.append("&num=");
        strBuffer.append(mXbasePayParam.getNum());
        strBuffer.append("&currency=");
        strBuffer.append(mXbasePayParam.getCurrency());
        strBuffer.append("&productId=");
        strBuffer.append(mXbasePayParam.getBizNo());
        strBuffer.append("&rmb=");
        strBuffer.append(mXbasePayParam.getPayPrice());
        strBuffer.append("&region=");
        // region is sent only by this generator.
        strBuffer.append(mXbasePayParam.getRegion());
        strBuffer.append("&");

        // The three sign fields are added together only when getSignType() is non-empty; sign_msg
        // and sign_ext are then sent even when they are empty or null.
        if (!TextUtils.isEmpty(mXbasePayParam.getSignType())) {
            strBuffer.append("sign_type=");
            strBuffer.append(mXbasePayParam.getSignType());
            strBuffer.append("&");
            strBuffer.append("sign_msg=");
            strBuffer.append(mXbasePayParam.getSignMsg());
            strBuffer.append("&");
            strBuffer.append("sign_ext=");
            strBuffer.append(mXbasePayParam.getSignExt());
            strBuffer.append("&");
        }

        strBuffer.append("peerId=android&mref=");
        strBuffer.append(mXbasePayParam.getSource());
        strBuffer.append("&");
        strBuffer.append("referfrom=");
        strBuffer.append(mXbasePayParam.getReferFrom());
        strBuffer.append("&");
        strBuffer.append("mAid=");
        strBuffer.append(mXbasePayParam.getAid());
        strBuffer.append("&");
        strBuffer.append("aidfrom=");
        strBuffer.append(mXbasePayParam.getAidFrom());
        strBuffer.append("&");
        strBuffer.append("xAppName=");
        strBuffer.append("ANDROID-" + XbaseApiClientProxy.ApiClientHolder.INSTANCE.getAppName());
        strBuffer.append("&");
        strBuffer.append("xSdkVersion=");
        strBuffer.append(XbaseApiClientProxy.ApiClientHolder.INSTANCE.sdkVersion);
        strBuffer.append("&");
        strBuffer.append("xDeviceId=");
        strBuffer.append(XbaseApiClient.getInstance().getDeviceID());
        strBuffer.append("&");
        strBuffer.append("xDeviceName=");
        strBuffer.append(XLDeviceInfo.getDeviceName());
        strBuffer.append("&");
        strBuffer.append("xDeviceModel=");
        strBuffer.append(XLDeviceInfo.getDeviceModel());
        strBuffer.append("&");
        strBuffer.append("xOSVersion=");
        strBuffer.append(Build.VERSION.RELEASE);
        strBuffer.append("&");
        strBuffer.append("xClientVersion=");
        strBuffer.append(XbaseApiClientProxy.ApiClientHolder.INSTANCE.config.getClientVersion());
        strBuffer.append("&");
        strBuffer.append("xPlatformVersion=10&");

        // The extra fields depend on payTypeGoogle, not on the chosen paytype, so ("W1", "X")
        // still adds the Wx fields. "W1" needs an XbaseWxPayParam and "SP" or "SQ" an
        // XbaseAliPayParam; other values add nothing.
        if ("W1".equals(payTypeGoogle)) {
            strBuffer.append("paytypeExt=");
            strBuffer.append(((XbaseWxPayParam) mXbasePayParam).getPayTypeExt());
            strBuffer.append("&");
            strBuffer.append("bankNo=");
            strBuffer.append(((XbaseWxPayParam) mXbasePayParam).getWxAppId());
            strBuffer.append("&");

            strBuffer.append("fgUrl=");
            strBuffer.append(((XbaseWxPayParam) mXbasePayParam).getFgUrl());

            strBuffer.append("&");
        } else if ("SP".equals(payTypeGoogle) || "SQ".equals(payTypeGoogle)) {
            strBuffer.append("paytypeExt=");
            strBuffer.append(((XbaseAliPayParam) mXbasePayParam).getPayTypeExt());
            strBuffer.append("&");
            strBuffer.append("fgUrl=");
            strBuffer.append(((XbaseAliPayParam) mXbasePayParam).getFgUrl());
            strBuffer.append("&");
        }

        // ext2 closes the string in every branch, which is why each extra block ends with its own
        // '&'.
        strBuffer.append("ext2=");
        strBuffer.append(mXbasePayParam.getParamExt());

        return strBuffer.toString();
    }

    /**
     * 构造参数
     *
     * @param xbasePayParam 参数
     */
    public XbasePayUrlParam(XbasePayParam xbasePayParam) {
        // Only the reference is stored; null is accepted, and the guarded generators turn it into
        // an empty string.
        mXbasePayParam = xbasePayParam;
    }

    /**
     * 通用支付接口
     *
     * @param payType 支付方式
     * @return 空字符串
     */
    @Override
    public String generateCommonPayOrderUrl(String payType) {
        return "";
    }

    /**
     * 签约
     *
     * @param payType 支付方式
     * @return 空字符串
     */
    @Override
    public String generateContractUrl(String payType) {
        return "";
    }

    /**
     * 解约
     *
     * @param payType 支付方式
     * @return 带参数的url
     */
    @Override
    public String generateDiscontractUrl(String payType) {
        StringBuffer strBuffer = new StringBuffer();
        if (mXbasePayParam != null) {
            // Cancel request: version=v2.0 followed only by session, user, paytype, bizno, the
            // fixed peerId and ext2; no client or device fields are added.
            strBuffer.append("version=v2.0&sessionid=" + mXbasePayParam.getSessionId() + "&userid=" + mXbasePayParam.getUserId() + "&paytype=");
            strBuffer.append(payType + "&bizno=" + mXbasePayParam.getBizNo() + "&peerId=android&ext2=");
            strBuffer.append(mXbasePayParam.getParamExt());
        }

        return strBuffer.toString();
    }

    /**
     * 解约V3
     *
     * @param payType 支付方式
     * @return 空字符串
     */
    @Override
    public String generateDiscontractUrlV3(String payType) {
        return "";
    }

    /**
     * 签约查询
     *
     * @param payType 支付方式
     * @return 带参数的url
     */
    @Override
    public String generateQuerycontractUrl(String payType) {
        StringBuffer strBuffer = new StringBuffer();
        if (mXbasePayParam != null) {
            // Same layout as the cancel request, but with version=v3.
            strBuffer.append("version=v3&sessionid=" + mXbasePayParam.getSessionId() + "&userid=" + mXbasePayParam.getUserId() + "&paytype=");
            strBuffer.append(payType + "&bizno=" + mXbasePayParam.getBizNo() + "&peerId=android&ext2=");
            strBuffer.append(mXbasePayParam.getParamExt());
        }

        return strBuffer.toString();
    }

    /**
     * 超级签约生成
     *
     * @param payType 支付方式
     * @return 空字符串
     */
    @Override
    public String generateSuperContractUrl(String payType) {
        return "";
    }
}

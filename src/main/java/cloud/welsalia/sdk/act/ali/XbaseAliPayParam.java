package cloud.welsalia.sdk.act.ali;

import cloud.welsalia.sdk.param.XbasePayParam;

/**
 * An Alipay order: the pay type's extension and the page shown after.
 */
public class XbaseAliPayParam extends XbasePayParam {
    public String payTypeExt;
    public String fgUrl;

    public String getPayTypeExt() {
        return payTypeExt;
    }

    public String getFgUrl() {
        return fgUrl;
    }
}

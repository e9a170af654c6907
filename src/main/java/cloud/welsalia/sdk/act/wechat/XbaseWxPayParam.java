package cloud.welsalia.sdk.act.wechat;

import cloud.welsalia.sdk.param.XbasePayParam;

/**
 * A WeChat pay order: the app's WeChat id, the pay type's extension and the page shown after.
 */
public class XbaseWxPayParam extends XbasePayParam {
    public String wxAppId;
    public String payTypeExt;
    public String fgUrl;

    public String getWxAppId() {
        return wxAppId;
    }

    public String getPayTypeExt() {
        return payTypeExt;
    }

    public String getFgUrl() {
        return fgUrl;
    }
}

package cloud.welsalia.sdk.param;

/**
 * The pay-url builder for a pay param.
 */
public class XbasePayUrlParamFactory {
    public static XbasePayUrlParam createPayUrlParam(XbasePayParam param) {
        return new XbasePayUrlParam(param);
    }
}

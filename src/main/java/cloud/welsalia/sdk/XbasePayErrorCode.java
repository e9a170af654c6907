package cloud.welsalia.sdk;

/**
 * Pay result codes (10003xxx), read by name through XbaseErrorCode.
 */
public class XbasePayErrorCode {
    public final static int PAY_PARAM_ERROR = 10003001;
    public final static int PAY_ORDER_ERROR = 10003002;
    public final static int PAY_CANCEL = 10003003;
    public final static int PAY_FAILED = 10003004;
    public final static int PAY_APP_NOT_INSTALLED = 10003005;
    public final static int PAY_SERVICE_NOT_READY = 10003006;
}

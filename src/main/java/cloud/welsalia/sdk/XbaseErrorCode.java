/*
 * Defines the integer result codes used across the SDK and turns a code, or a text label, into a
 * localized description or a field name. Client codes sit in two blocks: 10001xxx for network
 * failures and 10002xxx for user, login and QR-code flows. The small values and the block derived
 * from ERROR_SERVER_FLAG hold the remaining results, with SUCCESS as 0. Every description lookup
 * goes through XbaseResPackageResolver with the "xbase_sdk_" prefix and the context held by
 * XbaseApiClientProxy.ApiClientHolder.INSTANCE. The code-based lookups try this class first and
 * XbasePayErrorCode second, so a match here wins over a pay code with the same number.
 */
package cloud.welsalia.sdk;

import android.text.TextUtils;

import cloud.welsalia.sdk.base.XbaseLog;
import cloud.welsalia.sdk.base.tools.XbaseResPackageResolver;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

public class XbaseErrorCode {

    /**
     * Base for the server block below: SERVER_BUSY is 10000 * 2 = 20000, SERVER_REFUSE is 20001
     * and SERVER_DB_ERROR is 20002.
     */
    public static final int ERROR_SERVER_FLAG = 10000;

    /**
     * Network-layer failures raised on the client, numbered 10001001 upward.
     */
    public final static int CLIENT_UNKNOWN_ERROR = 10001001;                                    //未知错误，请稍后重试
    public final static int CLIENT_SSL_ERROR = 10001002;                                        //网络错误，请稍后重试
    public final static int CLIENT_UNPACKAGE_ERROR = 10001003;                                  //网络错误，请稍后重试
    public final static int CLIENT_SOCK_EXCEPTION = 10001004;                                   //网络错误，请稍后重试

    public final static int CLIENT_NO_ROUTE_TO_HOST = 10001005;                                 //无法正常连接网络，请检查是否开启网络
    public final static int CLIENT_PORT_UNREACHABLE = 10001006;                                 //无法正常连接网络，请检查是否开启网络
    public final static int CLIENT_CONNECT_FAIL = 10001007;                                     //无法正常连接网络，请检查是否开启网络
    public final static int CLIENT_SOCK_TIME_OUT = 10001008;                                    //网络超时，请稍后重试
    public final static int CLIENT_CONNECT_TIMEOUT = 10001009;                                  //网络超时，请稍后重试
    public final static int CLIENT_UNKNOWN_HOST = 10001010;
    public final static int CLIENT_HTTP_NO_RESPONSE = 10001011;
    public final static int CLIENT_HTTP_RESPONSE_ERROR = 10001012;
    public final static int CLIENT_HTTP_PROTOCOL_ERROR = 10001013;
    public final static int CLIENT_HTTP_ERROR = 10001014;

    /**
     * Account, login, verification and QR-code outcomes raised on the client, numbered 10002000 to
     * 10002029.
     */
    public final static int CLIENT_TUSER_BIND_MOBILE_ERROR = 10002000;                          //绑定错误
    public final static int CLIENT_TUSER_BIND_MOBILE_CANCEL = 10002001;
    public final static int CLIENT_ACCESS_TOKEN_INVALID = 10002002;                         //token过期
    public final static int CLIENT_REVIEW_FAILURE = 10002003;                                   //二次校验失败
    public final static int CLIENT_REVIEW_CANCLE = 10002004;                                    //取消了二次验证
    public final static int CLIENT_CAPTCHA_TOKEN_FAILED = 10002005;
    public final static int CLIENT_THIRD_LOGIN_ERROR = 10002006;                                //第三方登录失败
    public final static int CLIENT_THIRD_LOGIN_CANCEL = 10002007;                               //第三方取消登录
    public final static int CLIENT_USER_MODIFY_PS_CANCEL = 10002008;
    public final static int CLIENT_USER_MODIFY_PS_ERROR = 10002009;
    public final static int CLIENT_SMS_VERIFICATION_CODE_ERROR = 10002010;
    public final static int CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR = 10002011;
    public final static int CLIENT_WX_LOGIN_ERROR = 10002012;
    public final static int CLIENT_XM_LOGIN_ERROR = 10002013;
    public final static int CLIENT_XM_LOGIN_CANCEL = 10002014;
    public final static int CLIENT_ALI_LOGIN_ERROR = 10002015;
    public final static int CLIENT_ALI_LOGIN_CANCEL = 10002016;
    public final static int CLIENT_ALI_LOGIN_CHECK_ERROR = 10002017;
    public final static int CLIENT_QQ_LOGIN_ERROR = 10002018;
    public final static int CLIENT_QQ_LOGIN_CANCEL = 10002019;

    public final static int CLIENT_WB_LOGIN_ERROR = 10002020;               //微博登录错误
    public final static int CLIENT_WB_LOGIN_CANCEL = 10002021;              //微博登录取消

    public final static int CLIENT_QRCODE_ERPIRED = 10002022;              //二维码过期
    public final static int CLIENT_QRCODE_USER_DENIED = 10002023;
    public final static int CLIENT_QRCODE_WAITING_CONNECT = 10002024;
    public final static int CLIENT_QRCODE_WAITING_CONSENT = 10002025;
    public final static int CLIENT_QRCODE_ERROR= 10002026;
    public final static int CLIENT_QRCODE_URL_INVALID= 10002027;
    public final static int CLIENT_USER_LOGOUT= 10002028;
    public final static int REMOTE_LOGIN_ERROR_LOGIN_BIND_MOBILE = 10002029;

    /**
     * SUCCESS is 0; callers elsewhere in this document build a success result with this value.
     */
    public final static int SUCCESS = 0;
    public final static int SESSION_ILLEGAL = 1; /*会话非法*/
    public final static int ACCOUNT_INVALID = 2; /*账号不可用*/
    public final static int PASSWORD_ERROR = 3; /*密码错误*/
    public final static int SESSIONID_KICKOUT = 4; /* 当前会话被踢出 */
    public final static int SESSIONID_TIMEOUT = 5; /* 当前会话超时 */
    public final static int ACCOUNT_ABNORMAL = 6; // 账号受限定
    public final static int ACCOUNT_LOCKED = 7; // 账号已被锁定
    public final static int SYSTEM_IMPROVING = 8; // 系统维护
    public final static int RSAKEY_EXPIRED = 9; // rsa密钥过期

    public final static int TOKEN_INVALID = 10; // token无效
    public final static int APP_NAME_NOT_MATCH = 11;
    public final static int INVALID_DEVICE_ID = 12;
    public final static int INVALID_PARAM = 13; // 输入参数不合法
    public final static int LOGIN_KEY_EXPIRE = 14;
    public final static int INVALID_LOGIN_KEY = 15; // 无效的登录凭证
    public final static int LOGIN_KEY_DEAD = 16; // 登录凭证过期
    public final static int LOGIN_SECURE_VERIFY = 17;
    public static final int LOGIN_NEED_BIND_MOBILE = 18;//用户需要绑定手机
    public static final int UNREACHABLE = 19;//与自建无法连接

    /**
     * ERR_REVIEW and ERR_PSW_INVALID sit outside the 0-50 run of their neighbours.
     */
    public final static int ERR_REVIEW = 1007;

    public final static int ERR_REJECT = 28;
    public final static int ERR_SEND_MSG = 32;
    public final static int ERR_VERIFY_MSG = 33;
    public final static int ERR_REGED_MSG = 34;
    public final static int ERR_MSG_LOGIN_REJECT = 35;
    public final static int ERR_PSW_TOO_SIMPLE = 36;
    public final static int ERR_MOBILE_MESSAGE_EXPIRE = 37;
    public final static int ERR_PSW_INVALID = 1001;
    public final static int ERR_ACC_REJECT = 38;
    public final static int ERR_ACC_FREEZE = 50;

    // 服务器繁忙
    public static final int SERVER_BUSY = ERROR_SERVER_FLAG * 2;
    // 服务器拒绝访问
    public static final int SERVER_REFUSE = ERROR_SERVER_FLAG * 2 + 1;
    // 读数据库错误
    public static final int SERVER_DB_ERROR = ERROR_SERVER_FLAG * 2 + 2;

    /**
     * Looks the code up among this class's constants, then among XbasePayErrorCode's, and returns
     * the first non-empty description; if neither yields text, the result is "" rather than null.
     */
    public static String getErrorDesc(int errorCode) {
        String errorDesc = XbaseResPackageResolver.getStringByKey(XbaseApiClientProxy.ApiClientHolder.INSTANCE.context,XbaseErrorCode.class,errorCode,"xbase_sdk_");

        XbaseLog.v("XbaseErrorCode", "errorCode = " + errorCode + "#errorDesc = " + errorDesc);

        if (!TextUtils.isEmpty(errorDesc)) {
            return errorDesc;
        } else {
            // Reached only when the first lookup gave null or "", so pay codes never override a
            // description found here.
            errorDesc = XbaseResPackageResolver.getStringByKey(XbaseApiClientProxy.ApiClientHolder.INSTANCE.context,XbasePayErrorCode.class,errorCode,"xbase_sdk_");
            if(!TextUtils.isEmpty(errorDesc)){
                return errorDesc;
            }
        }


        // An unknown code, or one with no matching string, ends here as an empty string.
        return "";
    }

    /**
     * Resolves a free-form label, rather than a numeric code, to its description; a miss returns
     * "" with no default.
     */
    public static String getErrorDescByLabel(String errorLabel) {
        String errorDesc = XbaseResPackageResolver.getStringByLabel(XbaseApiClientProxy.ApiClientHolder.INSTANCE.context,errorLabel,"xbase_sdk_");

        XbaseLog.v("XbaseErrorCode", "label = " + errorLabel + "#errorDesc = " + errorDesc);

        if (!TextUtils.isEmpty(errorDesc)) {
            return errorDesc;
        }

        return "";
    }

    /**
     * Like getErrorDescByLabel, but a miss retries with the label "unknown" instead of giving back
     * an empty string.
     */
    public static String getErrorDescByLabelWithDef(String errorLabel) {
        String errorDesc = XbaseResPackageResolver.getStringByLabel(XbaseApiClientProxy.ApiClientHolder.INSTANCE.context,errorLabel,"xbase_sdk_");

        XbaseLog.v("XbaseErrorCode", "label = " + errorLabel + "#errorDesc = " + errorDesc);

        if (!TextUtils.isEmpty(errorDesc)) {
            return errorDesc;
        }


        // fall back to the "unknown" label
        errorLabel = "unknown";

        // Second lookup with the reassigned label, so a generic "unknown" description replaces the
        // missing one.
        errorDesc = XbaseResPackageResolver.getStringByLabel(XbaseApiClientProxy.ApiClientHolder.INSTANCE.context,errorLabel,"xbase_sdk_");

        XbaseLog.v("XbaseErrorCode", "default label = "+errorLabel+"#errorDesc = " + errorDesc);

        if (!TextUtils.isEmpty(errorDesc)) {
            return errorDesc;
        }
        // errorLabel was overwritten above, so when even the fallback is missing, the literal
        // "unknown" is returned, never the caller's label.
        return errorLabel;
    }




    /**
     * Maps a code to a constant name, trying this class first and XbasePayErrorCode second,
     * without needing the context; activities pass this name as the message of failure results.
     */
    public static String getNameByCode(int errorCode) {
        String error = XbaseResPackageResolver.getNameByCode(XbaseErrorCode.class,errorCode);

        XbaseLog.v("XbaseErrorCode", "errorCode = " + error + "#error = " + error);

        if (!TextUtils.isEmpty(error)) {
            return error;
        } else {
            error = XbaseResPackageResolver.getNameByCode(XbasePayErrorCode.class,errorCode);
            XbaseLog.v("XbaseErrorCode", "paycode errorCode = " + error + "#error = " + error);
            if(!TextUtils.isEmpty(error)){
                return error;
            }
        }

        // Codes found in neither class yield "unknown", so callers always get a non-empty string.
        return "unknown";
    }
}

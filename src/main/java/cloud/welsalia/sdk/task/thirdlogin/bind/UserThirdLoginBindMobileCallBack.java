package cloud.welsalia.sdk.task.thirdlogin.bind;

/**
 * Result of binding a mobile number during a third-party login (0 when bound).
 */
public interface UserThirdLoginBindMobileCallBack {
    void onThirdLoginBindMobile(int errorCode, String thirdAppId, String mobile, String email, int providerId);

    String getThirdAppId();
}

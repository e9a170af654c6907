/*
 * Exercises third-party and device-flow sign-in of the SDK client against the test server. It
 * covers WeChat and QQ logins driven through the activities the client starts, and Google and
 * WeChat tasks that finish after a mobile binding. It also covers QR scan login, with a polling TV
 * side and an approving phone side, and captcha token caching. Each test hands the client a Result
 * and blocks on it with await, and started activities are built from their recorded intents.
 * Polling flows are advanced by runUntil, which idles the main looper in steps until a condition
 * holds.
 */
package cloud.welsalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import cloud.welsalia.sdk.act.qq.XbaseQQLoginActivity;
import cloud.welsalia.sdk.act.qq.XbaseQQLoginParam;
import cloud.welsalia.sdk.act.wechat.XbaseWxParam;
import cloud.welsalia.sdk.auth.model.AuthDeviceCodeResponse;
import cloud.welsalia.sdk.auth.model.CaptchaTokenRsp;
import cloud.welsalia.sdk.auth.model.DeviceAuthRequest;
import cloud.welsalia.sdk.auth.model.DeviceAuthResponse;
import cloud.welsalia.sdk.oauth.ErrorException;
import cloud.welsalia.sdk.oauth.XbaseCallback;
import cloud.welsalia.sdk.param.XbaseRequireCaptchaTokenParam;
import cloud.welsalia.sdk.task.thirdlogin.UserGoogleLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserThirdLoginTask;
import cloud.welsalia.sdk.task.thirdlogin.UserWxLoginTask;
import cloud.welsalia.sdk.utils.XbaseApiClientProxy;

import com.cyvolio.aichat.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

public class XbaseThirdPartyLoginTest extends SdkServerTest {

    /**
     * Starts a WeChat login with fixed app and provider ids, then lets the app's WXEntryActivity
     * handle WeChat's answer. Whatever WXAPIFactory.userAnswers set beforehand decides that
     * answer, and the returned Result is what reached the callback.
     */
    private Result<Void> wechatLogin() {
        XbaseWxParam param = new XbaseWxParam();
        param.appId = "wx-app";
        param.providerId = "wechat";
        Result<Void> r = new Result<>();
        client.userThirdLogin(UserThirdLoginTask.PLUG_WECHAT, param, r);
        shadowOf(Looper.getMainLooper()).idle();
        // WeChat answers by starting the app's WXEntryActivity
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        return await(r);
    }

    @Test
    public void wechatLoginCompletesThroughTheAppsWxEntryActivity() {
        JsonObject providers = new JsonObject();
        providers.addProperty("wechat", "wx-code-1");
        // Registers provider code wx-code-1 for the main user. This is the same code the second
        // WeChat answer carries, and that login ends signed in as 10001.
        server.state().mainUser().add("providers", providers);

        // A cancel answer carrying no code must map to CLIENT_THIRD_LOGIN_CANCEL rather than a
        // generic error.
        WXAPIFactory.userAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals(XbaseErrorCode.CLIENT_THIRD_LOGIN_CANCEL, wechatLogin().error.getCode());

        WXAPIFactory.userAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        assertTrue(wechatLogin().ok());
        assertEquals("10001", client.getUserId());
        // The code WeChat returned must reach the server as provider.provider_code in the body of
        // the last token request.
        assertEquals("wx-code-1", server.last("/v1/auth/token").json().getAsJsonObject("provider")
                .get("provider_code").getAsString());
        WXAPIFactory.uninstall();
    }

    @Test
    public void qqLoginAnsweredEmptyFails() {
        XbaseQQLoginParam param = new XbaseQQLoginParam();
        param.appId = "qq-app";
        param.providerId = "qq";
        Result<Void> r = new Result<>();
        client.userThirdLogin(UserThirdLoginTask.PLUG_QQ, param, r);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedActivity();
        // The built activity is kept so the test can feed it QQ's reply directly through
        // onComplete.
        XbaseQQLoginActivity qq = Robolectric.buildActivity(XbaseQQLoginActivity.class, start).setup().get();
        qq.onComplete(new JSONObject()); // QQ's answer holds nothing
        assertEquals(XbaseErrorCode.CLIENT_QQ_LOGIN_ERROR, await(r).error.getCode());
        // An empty reply must close the QQ activity as well as fail the callback.
        assertTrue(qq.isFinishing());
    }

    @Test
    public void googleAndWechatLoginsEndWithSuccessOnceTheMobileBindingTheServerAskedForSucceeds() {
        Result<Void> google = new Result<>();
        // Each task is built directly on the shared proxy, with no login screen. Its
        // onThirdLoginBindMobile is called as if the server had asked for a phone binding for id
        // g-1 or wx-1, and the callback must then report success.
        UserGoogleLoginTask googleTask = new UserGoogleLoginTask(XbaseApiClientProxy.getInstance());
        googleTask.setCallback(google);
        googleTask.onThirdLoginBindMobile(0, "g-1", "+15550001111", "", 0);
        assertTrue(await(google).ok());

        Result<Void> wechat = new Result<>();
        UserWxLoginTask wechatTask = new UserWxLoginTask(XbaseApiClientProxy.getInstance());
        wechatTask.setCallback(wechat);
        wechatTask.onThirdLoginBindMobile(0, "wx-1", "+15550001111", "", 0);
        assertTrue(await(wechat).ok());
    }

    /** Every code a polling task reports. */
    static class Codes implements XbaseCallback<Void> {
        final List<Integer> codes = new CopyOnWriteArrayList<>();

        @Override
        public void onSuccess(Void data) {
            codes.add(0);
        }

        @Override
        public void onError(ErrorException e) {
            codes.add(e.getCode());
        }
    }

    /**
     * Gives the condition up to 10 seconds of wall time. Each round advances the main looper's
     * clock by 500 ms, so due polling posts run, then sleeps 10 ms so work off the main thread can
     * deliver. If the condition is still false at the end, the test fails with "not reached".
     */
    private void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not reached", done.getAsBoolean());
    }

    @Test
    public void scanLoginOnBothSides() {
        // TV: a device code, polled; removeQRPolling stops a polling
        AuthDeviceCodeResponse code = await(this.<AuthDeviceCodeResponse>call(r -> client.authDeviceCode("profile", r))).value;
        Codes dropped = new Codes();
        // The returned id names this polling, so removeQRPolling can stop exactly this one.
        int droppedId = client.pollingQRStatus(code, dropped);
        runUntil(() -> dropped.codes.contains(XbaseErrorCode.CLIENT_QRCODE_WAITING_CONNECT));
        client.removeQRPolling(droppedId);
        // After removal, three more seconds of looper time must send no further token requests, so
        // this count must stay unchanged.
        int polls = server.received("/v1/auth/token").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(polls, server.received("/v1/auth/token").size());

        Codes tv = new Codes();
        // A second polling on the same device code keeps running for the rest of the test.
        client.pollingQRStatus(code, tv);
        runUntil(() -> tv.codes.contains(XbaseErrorCode.CLIENT_QRCODE_WAITING_CONNECT));

        // phone, signed in: scans the short link, then approves
        JsonObject mira = server.state().mainUser();
        mira.addProperty("email", "mira@example.com");
        mira.addProperty("password", "pw-1");
        // Phone and TV are the same client object here, which is why the TV's later sign-in
        // replaces the phone's token.
        assertTrue(await(this.<Void>call(r -> client.signInByByUserNameAndPassword("mira@example.com", "pw-1", "en", r))).ok());
        // dealScanUrl expands the short verification link into a full URL whose query carries
        // user_code and client_id.
        String full = await(this.<String>call(r -> client.dealScanUrl(code.verificationUrl, r))).value;
        Uri uri = Uri.parse(full);
        // a scanned text that is no link comes back as it is
        assertEquals("WIFI:S:home;;", await(this.<String>call(r -> client.dealScanUrl("WIFI:S:home;;", r))).value);
        assertEquals(code.userCode, uri.getQueryParameter("user_code"));
        // Once the link has been scanned, the TV's polling moves from waiting to connect to
        // waiting for consent.
        runUntil(() -> tv.codes.contains(XbaseErrorCode.CLIENT_QRCODE_WAITING_CONSENT));

        DeviceAuthRequest approve = new DeviceAuthRequest();
        approve.userCode = uri.getQueryParameter("user_code");
        approve.clientId = uri.getQueryParameter("client_id");
        DeviceAuthResponse answer = await(this.<DeviceAuthResponse>call(r -> client.deviceAuth(approve, r))).value;
        assertEquals("APPROVED", answer.state);
        String phoneToken = client.getCredentials().accessToken;

        // TV: signed in as the approving user with its own token
        runUntil(() -> tv.codes.contains(0));
        assertEquals("10001", client.getUserId());
        assertNotEquals(phoneToken, client.getCredentials().accessToken);
    }

    @Test
    public void captchaTokenIsRequestedThenReusedUntilForcedAnew() {
        XbaseRequireCaptchaTokenParam param = new XbaseRequireCaptchaTokenParam();
        param.action = "POST:/v1/auth/verification";
        param.phoneNumber = "5550001111";
        // A number without the leading plus fails the client's format check before any captcha
        // init request is sent.
        Result<CaptchaTokenRsp> bad = await(this.<CaptchaTokenRsp>call(r -> client.requireCaptchaToken(param, r)));
        assertEquals(XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR, bad.error.getCode());
        assertTrue(server.received("/v1/shield/captcha/init").isEmpty());

        param.phoneNumber = "+15550001111";
        String first = await(this.<CaptchaTokenRsp>call(r -> client.requireCaptchaToken(param, r))).value.getCaptcha_token();
        JsonObject sent = server.last("/v1/shield/captcha/init").json();
        assertEquals("+15550001111", sent.getAsJsonObject("meta").get("phone_number").getAsString());
        assertEquals(client.getDeviceID(), sent.get("device_id").getAsString());

        // Repeating the request with the same param returns the cached token and sends no second
        // init. Setting forceRequestNew bypasses that cache and calls init again.
        assertEquals(first, await(this.<CaptchaTokenRsp>call(r -> client.requireCaptchaToken(param, r))).value.getCaptcha_token());
        assertEquals(1, server.received("/v1/shield/captcha/init").size());
        param.forceRequestNew = true;
        assertNotEquals(first, await(this.<CaptchaTokenRsp>call(r -> client.requireCaptchaToken(param, r))).value.getCaptcha_token());
        assertEquals(2, server.received("/v1/shield/captcha/init").size());
    }

    /**
     * Lets a lambda fill in its own Result, so the call and its await fit in one expression. The
     * explicit type argument at each call site fixes T.
     */
    private <T> Result<T> call(Consumer<Result<T>> c) {
        Result<T> r = new Result<>();
        c.accept(r);
        return r;
    }
}

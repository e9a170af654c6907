/*
 * Checks the SDK client's account flows against the test server: device ids and request headers,
 * password, code and provider sign-in, profile reads and updates, token refresh, retry hosts and
 * sign-out. Each test starts from the clean client set up by SdkServerTest. It starts an SDK call
 * with call, waits with await, then checks the Result, the client's credentials and what the
 * server recorded. server.state() is read to fetch codes and tokens, and written to set user
 * fields or token lifetime before a call.
 */
package cloud.welsalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cloud.welsalia.sdk.auth.model.Profile;
import cloud.welsalia.sdk.auth.model.ProfilePatchParam;
import cloud.welsalia.sdk.auth.model.ProviderTokenRequest;
import cloud.welsalia.sdk.auth.model.SendVerificationCodeResponse;
import cloud.welsalia.sdk.oauth.Credentials;
import cloud.welsalia.sdk.oauth.Oauth2Client;
import cloud.welsalia.sdk.oauth.RetryManager;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import standin.server.AuthHandler;
import standin.server.Received;

public class XbaseAccountTest extends SdkServerTest {

    /**
     * Gives the server's main user an email and password first, so the sign-in below matches them.
     */
    private Result<Void> signInMira() {
        JsonObject mira = server.state().mainUser();
        mira.addProperty("email", "mira@example.com");
        mira.addProperty("password", "pw-1");
        return await(call(r -> client.signInByByUserNameAndPassword("mira@example.com", "pw-1", "en", r)));
    }

    /**
     * Returns at once without waiting; tests use it for calls that end before any request, or to
     * start several calls before awaiting.
     */
    private <T> Result<T> call(Consumer<Result<T>> c) {
        Result<T> r = new Result<>();
        c.accept(r);
        return r;
    }

    @Test
    public void initGivesADeviceIdThatRequestsCarryToTheConfiguredServer() {
        String generated = client.getDeviceID();
        // A generated id has 32 characters and stays the same across reads.
        assertEquals(32, generated.length());
        assertEquals(generated, client.getDeviceID());
        // with consent the id derives from the device
        client.updateUserAgreePrivacy(true);
        assertTrue(client.getDeviceID().startsWith("div101."));
        // a host app's id is taken only with 32 characters
        assertFalse(XbaseApiClient.setDeviceID("short", true));
        String custom = "0123456789abcdef0123456789abcdef";
        assertTrue(XbaseApiClient.setDeviceID(custom, true));
        assertEquals(custom, client.getDeviceID());
        // a second init is refused
        assertFalse(client.init(app, new XbaseApiClientOption("other", "", "2")));

        // Signs in after the custom id is set, so the token request shows the device id, client id
        // and user agent the SDK sends.
        Result<Void> r = signInMira();
        assertTrue(r.ok());
        Received sent = server.last("/v1/auth/token");
        assertEquals(custom, sent.header("x-device-id"));
        assertEquals("sdk-client", sent.json().get("client_id").getAsString());
        assertTrue(sent.header("user-agent").startsWith("ANDROID-"));
    }

    @Test
    public void passwordSignIn() {
        JsonObject mira = server.state().mainUser();
        mira.addProperty("email", "mira@example.com");
        mira.addProperty("password", "pw-1");
        // A wrong password must fail with invalid_grant and leave no credentials.
        Result<Void> wrong = await(call(r -> client.signInByByUserNameAndPassword("mira@example.com", "nope", "en", r)));
        assertEquals("invalid_grant", wrong.error.getError());
        assertFalse(client.hasCredentials());

        Result<Void> r = await(call(c -> client.signInByByUserNameAndPassword("mira@example.com", "pw-1", "en", c)));
        assertTrue(r.ok());
        assertTrue(client.hasCredentials());
        // 10001 is the main user's id on the server.
        assertEquals("10001", client.getUserId());
        assertEquals("password", server.last("/v1/auth/token").json().get("grant_type").getAsString());
    }

    @Test
    public void invalidUserNameFailsBeforeAnyRequest() {
        // Not awaited: the result is already done when the call returns, because the format check
        // fails first. A bare local number and an email with nothing after the at sign are both
        // refused.
        Result<SendVerificationCodeResponse> send = call(r -> client.signInOrSignUpByUsernameSendCode("5550001111", "en", null, r));
        assertTrue(send.done);
        assertEquals(XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR, send.error.getCode());
        Result<Void> pw = call(r -> client.signInByByUserNameAndPassword("mira@", "pw-1", "en", r));
        assertEquals(XbaseErrorCode.CLIENT_PHONE_NUMBER_OR_EMAIL_FORMAT_ERROR, pw.error.getCode());
        // Confirms neither call reached the server.
        assertTrue(server.received().isEmpty());
    }

    @Test
    public void codeIsSentVerifiedAndSignsUpANewUser() {
        String phone = "+15550001111";
        Result<SendVerificationCodeResponse> sent = await(call(r -> client.signInOrSignUpByUsernameSendCode(phone, "en", null, r)));
        assertTrue(sent.ok());
        // isUser is false because no user has this number yet.
        assertFalse(sent.value.isUser);
        // The code is read from server state under the key AuthHandler.codeKey builds for the
        // number.
        String code = server.state().smsCode(AuthHandler.codeKey(phone));
        assertNotNull(code);

        // A code with an extra character is refused with invalid_argument before the right code is
        // tried.
        Result<Void> wrong = await(call(r -> client.signInOrSignUpByUsernameAndCode(sent.value, "x" + code, "en", null, r)));
        assertEquals("invalid_argument", wrong.error.getError());
        Result<Void> ok = await(call(r -> client.signInOrSignUpByUsernameAndCode(sent.value, code, "en", null, r)));
        assertTrue(ok.ok());
        assertTrue(client.hasCredentials());
        // A new user is created, so its id differs from the main user's 10001, and the server
        // stores the phone number on it.
        assertNotEquals("10001", client.getUserId());
        assertEquals(phone, server.state().user(Long.parseLong(client.getUserId())).get("phone").getAsString());
    }

    @Test
    public void providerTokenSignsInOnlyTheUserWhoseProviderKnowsIt() {
        ProviderTokenRequest unknown = new ProviderTokenRequest();
        unknown.providerId = "google.com_android_2";
        unknown.providerIdToken = "someone-else";
        // A token the provider does not know for any user is refused with invalid_grant.
        Result<Void> refused = await(call(r -> client.signInByProvider(unknown, r)));
        assertEquals("invalid_grant", refused.error.getError());

        ProviderTokenRequest mira = new ProviderTokenRequest();
        mira.providerId = "google.com_android_2";
        // The main user's stored token signs in as 10001, and the request body carries it under
        // provider.provider_id_token.
        mira.providerIdToken = server.state().mainUser().get("googleIdToken").getAsString();
        Result<Void> r = await(call(c -> client.signInByProvider(mira, c)));
        assertTrue(r.ok());
        assertEquals("10001", client.getUserId());
        assertEquals(mira.providerIdToken,
                server.last("/v1/auth/token").json().getAsJsonObject("provider").get("provider_id_token").getAsString());
    }

    @Test
    public void profileIsReadAndUpdated() {
        assertTrue(signInMira().ok());
        Result<Profile> read = await(call(r -> client.getUserinfo(r)));
        // These values come from the server's main user record.
        assertEquals("10001", read.value.sub);
        assertEquals("Mira", read.value.name);
        assertEquals("+447700900123", read.value.phoneNumber);

        ProfilePatchParam patch = new ProfilePatchParam();
        // Only name is set; the server keeps it as nickname, and the SDK must send it with PATCH.
        patch.name = "Mira K";
        Result<Profile> updated = await(call(r -> client.updateProfile(patch, r)));
        assertEquals("Mira K", updated.value.name);
        assertEquals("Mira K", server.state().mainUser().get("nickname").getAsString());
        assertEquals("PATCH", server.last("/v1/user/me/profile").method);
    }

    @Test
    public void tokenNearExpiryIsRefreshedBeforeTheRequest() {
        server.state().tokenLifetimeMs = 100_000; // within the SDK's 150 s margin: stale at once
        assertTrue(signInMira().ok());
        String first = client.getCredentials().accessToken;
        String firstRefresh = client.getCredentials().refreshToken;
        // A lifetime of 100 000 ms is under the 150 s margin, so the credentials count as expired
        // straight after sign-in.
        assertTrue(client.getCredentials().isExpired());

        // The profile call therefore first sends a refresh_token grant with the first refresh
        // token, then uses the new access token as its Bearer header.
        Result<Profile> read = await(call(r -> client.getUserinfo(r)));
        assertEquals("10001", read.value.sub);
        Received refresh = server.last("/v1/auth/token");
        assertEquals("refresh_token", refresh.json().get("grant_type").getAsString());
        assertEquals(firstRefresh, refresh.json().get("refresh_token").getAsString());
        String second = client.getCredentials().accessToken;
        assertNotEquals(first, second);
        assertEquals("Bearer " + second, server.last("/v1/user/me").header("authorization"));

        // a refresh token is good once: reusing it is refused and the credentials go
        client.getCredentials().refreshToken = firstRefresh;
        // The spent refresh token plus an expiry at epoch zero forces another refresh with a token
        // the server has already used.
        client.getCredentials().expiresAt = new Date(0);
        // Both calls start before either is awaited, so the second waits on the same refresh.
        Result<Profile> again = call(r -> client.getUserinfo(r));
        Result<Profile> alsoQueued = call(r -> client.getUserinfo(r));
        // The first gets invalid_grant, the queued one also fails, and the client's credentials
        // are cleared.
        assertEquals("invalid_grant", await(again).error.getError());
        assertNotNull(await(alsoQueued).error);
        assertNull(Oauth2Client.getInstance().credentials);
    }

    @Test
    public void aRetryThatSucceededOnTheSecondStoredHostKeepsThatHost() {
        // With hosts at index 0 and 1 and retryCount 1, reset(true) sets authHost to the host at
        // index 1 and puts the count back to 0.
        RetryManager retry = new RetryManager();
        retry.enabled = true;
        retry.retryUrls.put(0, server.url());
        retry.retryUrls.put(1, "http://second.example");
        retry.retryCount.set(1);
        retry.reset(true);
        assertEquals("http://second.example", Oauth2Client.getInstance().config.authHost);
        assertEquals(0, retry.retryCount.get());
    }

    @Test
    public void signOutWithAndWithoutCredentials() {
        // Signing out while signed out succeeds and sends no revoke request.
        Result<Void> none = await(call(r -> client.signOut(r)));
        assertTrue(none.ok());
        assertTrue(server.received("/v1/auth/revoke").isEmpty());

        assertTrue(signInMira().ok());
        String token = client.getCredentials().accessToken;
        List<String> events = new ArrayList<>();
        // Records every event name the global listener receives.
        client.attachGListener((event, error) -> events.add(event));
        Result<Void> out = await(call(r -> client.signOut(r)));
        assertTrue(out.ok());
        assertFalse(client.hasCredentials());
        // The server no longer knows the access token after sign-out.
        assertNull(server.state().token(token));
        // Runs the main looper once more, so an event posted there after the callback is recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("logout"));

        // the revoked token is refused by the server
        Oauth2Client.getInstance().credentials = new Credentials();
        client.getCredentials().accessToken = token;
        client.getCredentials().expiresIn = 3600;
        client.getCredentials().initExpiresAt();
        Result<Profile> read = await(call(r -> client.getUserinfo(r)));
        assertEquals("unauthenticated", read.error.getError());
    }
}

/*
 * Builds account requests and forwards them to a single UserService held by a lazily created
 * singleton. Four methods share userService.login with different body shapes: a plain id login, an
 * oauth2 object carrying a google.com id token, an smsAuth object for phone codes, and a profile
 * update with nickname, gender and avatar. All four add offsetSeconds 1. sendSmsAuth and
 * phoneLoginOauth use the same phoneCode and mobileNumber field names, and the latter nests them
 * under smsAuth together with authCode. Each method composes the ServiceGenerator uiScheduler and
 * toJsonText transformers onto the returned Observable.
 */
package com.cyvolio.common.Methods;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.api.UserService;
import com.cyvolio.common.net.ServiceGenerator;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public class UserHttpMethods {

    /**
     * Created once with the accounts base address and used by every method.
     */
    private final UserService userService;

    private UserHttpMethods() {
        userService = ServiceGenerator.createService(UserService.class, "https://accounts.backend.example", true);
    }

    public static UserHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    private static class SingleMethod {
        private static final UserHttpMethods INSTANCE = new UserHttpMethods();
    }

    public Observable<Object> login(int userId, String openId, String md5) {

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        // openId and md5 are sent only when non-empty, and TextUtils.isEmpty treats null and ""
        // the same; for example (7, null, "") gives {userId:7, offsetSeconds:1}.
        if (!TextUtils.isEmpty(openId)) {
            requestParams.put("openId", openId);
        }
        if (!TextUtils.isEmpty(md5)) {
            requestParams.put("md5", md5);
        }
        requestParams.put("offsetSeconds", 1);
        return userService.login(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    //google登录 google授权后的 tokent调用
    public Observable<Object> loginOauth2(String idToken) {
        HashMap<String, Object> requestParams = new HashMap<>();
        JsonObject object = new JsonObject();
        object.addProperty("provider","google.com");
        object.addProperty("idToken",idToken);
        requestParams.put("oauth2", object);
        requestParams.put("offsetSeconds", 1);
        // The key is Platform with a capital P, as in phoneLoginOauth, and its value is the string
        // "an".
        requestParams.put("Platform", "an");
        return userService.login(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    //手机号 验证码 授权后调用
    public Observable<Object> phoneLoginOauth(String authCode, int code, long number ) {
        HashMap<String, Object> requestParams = new HashMap<>();
        JsonObject object = new JsonObject();
        // The three values go inside smsAuth under phoneCode, mobileNumber and authCode.
        // mobileNumber is a long, so values beyond int range are kept.
        object.addProperty("phoneCode",code);
        object.addProperty("mobileNumber",number);
        object.addProperty("authCode",authCode);
        requestParams.put("smsAuth", object);
        requestParams.put("offsetSeconds", 1);
        requestParams.put("Platform", "an");
        return userService.login(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> loginOut() {
        return userService.loginOut()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    /**
     * This body also goes to the login endpoint, not userUpdate.
     */
    public Observable<Object> updateLogin(long userId, String openId,String nickname, int gender, String avatar) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("userId", userId);
        // openId and nickname are put even when null or empty, unlike in login. gender is sent
        // only when above 0, and avatar only when non-empty.
        requestParams.put("openId", openId);
        if (gender > 0) {
            requestParams.put("gender", gender);
        }
        if (!TextUtils.isEmpty(avatar)) {
            requestParams.put("avatar", avatar);
        }
        requestParams.put("offsetSeconds", 1);
        requestParams.put("nickname", nickname);
        return userService.login(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getUserInterests() {
        return userService.getUserInterests()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> deleteUser() {
        return userService.deleteUser()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getFilterConfig() {
        return userService.getFilterConfig()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> selectFilterConfig(JsonArray keys) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("keys", keys);
        return userService.selectFilterConfig(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> userUpdate(String nickname, String imageBase64, String promptId, String avatarType, String contentType) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // Each field is optional and checked on its own, so with all four strings empty the body
        // is an empty map. contentType is sent only inside inlineAvatar, so it is dropped when
        // there is no image, and promptId is sent under the key avatar.
        if (!TextUtils.isEmpty(imageBase64)) {
            JsonObject inlineAvatar = new JsonObject();
            inlineAvatar.addProperty("content", imageBase64);
            inlineAvatar.addProperty("contentType", contentType);
            requestParams.put("inlineAvatar", inlineAvatar);
        }
        if (!TextUtils.isEmpty(nickname)) {
            requestParams.put("nickname", nickname);
        }
        if (!TextUtils.isEmpty(promptId)) {
            requestParams.put("avatar", promptId);
        }
        if (!TextUtils.isEmpty(avatarType)) {
            requestParams.put("avatarType", avatarType);
        }
        return userService.userUpdate(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> userGetAvatarLib() {
        return userService.userGetAvatarLib()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    //获取地区国际电话编码
    public Observable<Object> getSmsAthRegions() {
        return userService.getSmsAthRegions()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    //发送验证码
    public Observable<Object> sendSmsAuth(int code, long mobileNumber) {
        JsonObject object = new JsonObject();
        object.addProperty("phoneCode", code);
        object.addProperty("mobileNumber", mobileNumber);
        // The JsonObject itself is the body here, not wrapped in a parameter map.
        return userService.sendSmsAuth(object)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}

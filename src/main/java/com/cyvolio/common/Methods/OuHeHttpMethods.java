/*
 * Forwards partner requests to a single OuHeService, which is built in the private constructor and
 * shared through a lazily initialized holder. Each method builds a HashMap, calls the service, and
 * composes the ServiceGenerator uiScheduler and toJsonText transformers. complaint and request_ad
 * read the user id from Config while building the body and include it only when it is positive.
 * request_ad then also adds the level returned by UserVipLevelUtils.
 */
package com.cyvolio.common.Methods;

import com.cyvolio.common.api.OuHeService;
import com.cyvolio.common.net.ServiceGenerator;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public class OuHeHttpMethods {

    /**
     * Created once with the partner base address and used by every method.
     */
    private final OuHeService ouHeService;

    private OuHeHttpMethods() {
        ouHeService = ServiceGenerator.createService(OuHeService.class, "https://partner.backend.example", true);
    }

    public static OuHeHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    private static class SingleMethod {
        private static final OuHeHttpMethods INSTANCE = new OuHeHttpMethods();
    }

    public Observable<Object> getStore() {
        HashMap<String,Object> requestParams = new HashMap<>();
        // Sends an empty parameter map; getJump does the same.
        return ouHeService.getStore(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getJump() {
        HashMap<String,Object> requestParams = new HashMap<>();
        return ouHeService.getJump(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }


    public Observable<Object> complaint(int seq, int sessionId, String content,String fb ) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // The Config value must be a Long, because null throws NullPointerException and another
        // boxed type throws ClassCastException when the method is called. Positive ids go under
        // userId, whereas request_ad uses user_id.
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        if (userId > 0) {
            requestParams.put("userId",userId);
        }
        // seq, sessionId and content pass through unchanged, and the fb argument is sent under
        // feedback.
        requestParams.put("seq", seq);
        requestParams.put("sessionId", sessionId);
        requestParams.put("content", content);
        requestParams.put("feedback", fb);

        return ouHeService.complaint(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> request_ad(String deviceAdid){

        HashMap<String,Object> requestParams = new HashMap<>();
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID);
        // vip is sent only together with a positive user id, so the body for a caller with no user
        // id holds just device_adid.
        if (userId > 0) {
            requestParams.put("user_id",userId);
            requestParams.put("vip", UserVipLevelUtils.INSTANCE.getUserLevel());
        }

        requestParams.put("device_adid",deviceAdid);

        return ouHeService.request_ad(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getBannerList(boolean include_map) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("scene", 1);
        requestParams.put("include_map", include_map);
        // The body is the same as OpHttpMethods.getBannerList (scene 1 plus the flag), but it goes
        // to this service's getBanner.
        return ouHeService.getBanner(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getStoryScene(){

        return ouHeService.getStoryScene()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}

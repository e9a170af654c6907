/*
 * Fetches operations data (images, version, banners, notices, device and service status) through
 * one OpService, which is created in the private constructor and returned through a lazily
 * initialized holder singleton. Each method calls the OpService method of the same name and
 * composes ServiceGenerator.uiScheduler() and then toJsonText() onto the Observable. Only
 * getBannerList and clientDevice pass a parameter map; the other service calls take no arguments.
 */
package com.cyvolio.common.Methods;

import com.cyvolio.common.api.OpService;
import com.cyvolio.common.net.ServiceGenerator;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public class OpHttpMethods {

    /**
     * Built once with the operations base address and shared by every method.
     */
    private final OpService opsService;

    private OpHttpMethods() {
        opsService = ServiceGenerator.createService(OpService.class, "https://operations.backend.example", true);
    }

    public static OpHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    /**
     * The JVM initializes this holder on the first getInstance call and runs the private
     * constructor exactly once.
     */
    private static class SingleMethod {
        private static final OpHttpMethods INSTANCE = new OpHttpMethods();
    }

    public Observable<Object> getLoginHpImage() {
        return opsService.getLoginHpImage()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getSplashImage() {
        return opsService.getSplashImage()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getAppVersion() {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("platform", 2);
        return opsService.getAppVersion()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getBannerList(boolean include_map) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // scene is fixed at 1 and include_map carries the caller's flag;
        // OuHeHttpMethods.getBannerList builds the same body for its own service.
        requestParams.put("scene", 1);
        requestParams.put("include_map", include_map);
        return opsService.getBannerList(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getNoticeList() {
        return opsService.getNoticeList()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> clientDevice( ) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // platform is the string "an" here, while the mall client sends a numeric platform.
        requestParams.put("platform", "an");
        return opsService.clientDevice(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> clientStopService() {
        return opsService.clientStopService()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}

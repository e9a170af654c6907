/*
 * Client-level Retrofit calls under /client, /resource, /hpimage and /notice, each returning an
 * untyped Observable<Object>. Only getLoginHpImage is a GET. Four of the POSTs take no arguments
 * and go out with an empty body.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface OpService {
	
    /**
     * 客户端设备
     */
    @Headers("Content-Type: application/json")
    @POST("/client/device")
    Observable<Object> clientDevice(@Body Object requestBody);


    /**
     * 停止服务
     */
    @Headers("Content-Type: application/json")
    @POST("/client/stop_service")
    Observable<Object> clientStopService();


    /**
     * 获取App版本
     */
    @Headers("Content-Type: application/json")
    @POST("/client/client_version")
    Observable<Object> getAppVersion();


    /**
     * 轮播列表
     */
    @Headers("Content-Type: application/json")
    @POST("/resource/list")
    Observable<Object> getBannerList(@Body Object requestBody);


    /**
     * 登录界面图片列表
     */
    @GET("/hpimage/list")
    @Headers("Content-Type: application/json")
    Observable<Object> getLoginHpImage();


    /**
     * POSTs to /notice/list with an empty body. The result is whatever Object the converter builds
     * from the response.
     */
    @Headers("Content-Type: application/json")
    @POST("/notice/list")
    Observable<Object> getNoticeList();


    /**
     * 获取闪屏配置
     */
    @Headers("Content-Type: application/json")
    @POST("/hpimage/system_config")
    Observable<Object> getSplashImage();
}

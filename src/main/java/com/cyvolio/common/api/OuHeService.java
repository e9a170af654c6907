package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Unlike the other services, most paths here have no leading "/", so Retrofit appends them to the
 * base URL's own path. getStore keeps the leading "/" and resolves from the host root.
 */
public interface OuHeService {

    // 广告
    @Headers("Content-Type: application/json")
    @POST("weilai/admobs/request_ad")
    Observable<Object> request_ad(@Body Object requestBody);

    /**
     * 申诉
     */
    @Headers("Content-Type: application/json")
    @POST("v1/complaint")
    Observable<Object> complaint(@Body Object requestBody);

    /**
     * 轮播广告
     */
    @Headers("Content-Type: application/json")
    @POST("v1/get_banner")
    Observable<Object> getBanner(@Body Object requestBody);

    /**
     * 栏目引导接口
     */
    @Headers("Content-Type: application/json")
    @POST("v1/get_jump")
    Observable<Object> getJump(@Body Object requestBody);

    /**
     * 获取故事场景
     */
    @Headers("Content-Type: application/json")
    @POST("weilai/get_story_scene")
    Observable<Object> getStoryScene();

    /**
     * 获取商店
     */
    @Headers("Content-Type: application/json")
    @POST("/v1/get_store")
    Observable<Object> getStore(@Body Object requestBody);

}

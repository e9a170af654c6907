/*
 * Retrofit calls under /user, each returning an untyped Observable<Object>. It sends its request
 * on subscription and errors when the call fails or the status is not 2xx. getUserInterests is the
 * only GET. Five POSTs take no arguments and go out with an empty body. login, selectFilterConfig,
 * sendSmsAuth and userUpdate serialize their request object as the JSON body.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Method names do not always match paths. For example, loginOut posts to /user/logout and
 * getSmsAthRegions to /user/get_sms_auth_regions, so search by path when matching server requests.
 */
public interface UserService {
	
    /**
     * 删除账号
     */
    @Headers("Content-Type: application/json")
    @POST("/user/delete")
    Observable<Object> deleteUser();


    /**
     * 获取筛选类型配置
     */
    @Headers("Content-Type: application/json")
    @POST("/user/get_filter_config")
    Observable<Object> getFilterConfig();


    /**
     * sms_auth验证码可以发送的地域列表
     */
    @Headers("Content-Type: application/json")
    @POST("/user/get_sms_auth_regions")
    Observable<Object> getSmsAthRegions();


    /**
     * 获取用户兴趣
     */
    @GET("/user/interests")
    @Headers("Content-Type: application/json")
    Observable<Object> getUserInterests();


    /**
     * 登录
     */
    @Headers("Content-Type: application/json")
    @POST("/user/login")
    Observable<Object> login(@Body Object requestBody);


    /**
     * 登出
     */
    @Headers("Content-Type: application/json")
    @POST("/user/logout")
    Observable<Object> loginOut();


    /**
     * 设置筛选配置
     */
    @Headers("Content-Type: application/json")
    @POST("/user/select_filter_config")
    Observable<Object> selectFilterConfig(@Body Object requestBody);


    /**
     * 发送验证码
     */
    @Headers("Content-Type: application/json")
    @POST("/user/send_sms_auth")
    Observable<Object> sendSmsAuth(@Body Object requestBody);


    /**
     * 获取用户头像库
     */
    @Headers("Content-Type: application/json")
    @POST("/user/get_avatar_lib")
    Observable<Object> userGetAvatarLib();


    /**
     * 更新用户信息
     */
    @Headers("Content-Type: application/json")
    @POST("/user/update")
    Observable<Object> userUpdate(@Body Object requestBody);
}

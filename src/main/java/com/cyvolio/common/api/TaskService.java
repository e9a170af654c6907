/*
 * Retrofit calls for /event and /task paths. Every method is a POST that serializes its one
 * request object as the JSON body and returns an untyped Observable that sends on subscription.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * taskDraw sends its request again on every subscription, so retrying it repeats the request.
 */
public interface TaskService {
	
    /**
     * 事件提交
     */
    @Headers("Content-Type: application/json")
    @POST("/event/commit")
    Observable<Object> eventCommit(@Body Object requestBody);


    /**
     * 任务進度
     */
    @Headers("Content-Type: application/json")
    @POST("/task/get_task_progress")
    Observable<Object> getTaskProgress(@Body Object requestBody);


    /**
     * 任务列表
     */
    @Headers("Content-Type: application/json")
    @POST("/task/list")
    Observable<Object> taskList(@Body Object requestBody);


    /**
     * 抽獎
     */
    @Headers("Content-Type: application/json")
    @POST("/task/draw")
    Observable<Object> taskDraw(@Body Object requestBody);


    /**
     * 抽獎獎品列表
     */
    @Headers("Content-Type: application/json")
    @POST("/task/draw_reward_list")
    Observable<Object> taskDrawRewardList(@Body Object requestBody);
}

/*
 * Single Retrofit POST that sends a JSON-typed body to /feedback/commit and returns an untyped
 * Observable.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface FeedBackService {
	
    /**
     * 提交反馈
     */
    @Headers("Content-Type: application/json")
    @POST("/feedback/commit")
    Observable<Object> commit(@Body Object requestBody);
}

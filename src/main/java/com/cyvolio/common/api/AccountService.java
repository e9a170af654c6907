/*
 * Declares the account calls as a Retrofit interface: each method is a POST to a path that begins
 * with "/", so it resolves from the host root, sends a JSON Content-Type header, and returns an
 * untyped Observable<Object> that runs the request when subscribed.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AccountService {
	
    /**
     * 账户会员权益
     */
    @Headers("Content-Type: application/json")
    @POST("/account/member_rights")
    Observable<Object> accountMemberRights();


    /**
     * 金币流水
     */
    @Headers("Content-Type: application/json")
    @POST("/account/balance_detail")
    Observable<Object> balanceDetail(@Body Object requestBody);


    /**
     * 账户余额
     */
    @Headers("Content-Type: application/json")
    @POST("/account/check_account")
    Observable<Object> checkAccount(@Body Object requestBody);


    /**
     * 使用兑换码
     */
    @Headers("Content-Type: application/json")
    @POST("/account/consume_redeem_code")
    Observable<Object> consumeRedeemCode(@Body Object requestBody);


    /**
     * 已使用的兑换码
     */
    @Headers("Content-Type: application/json")
    @POST("/account/consumed_redeem_codes")
    Observable<Object> consumedRedeemCodes(@Body Object requestBody);


    /**
     * 兑换码开卡
     */
    @Headers("Content-Type: application/json")
    @POST("/account/open_redeem_code")
    Observable<Object> openRedeemCode(@Body Object requestBody);


    /**
     * 用户会员信息
     */
    @Headers("Content-Type: application/json")
    @POST("/account/user_member")
    Observable<Object> accountUserMember();
}

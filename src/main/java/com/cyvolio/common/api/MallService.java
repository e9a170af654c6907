/*
 * Groups Retrofit calls under three path roots, /mall, /charge and /info, each resolved from the
 * host root. Every method except mallGetActivity is a POST that serializes one request object as
 * its body. mallGetActivity is a GET with no body, so its Content-Type goes out only as a plain
 * header. Each returns an untyped Observable<Object> that sends its request on subscription.
 */
package com.cyvolio.common.api;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * createOrder and checkOrder return plain cold Observables with no built-in deduplication. Each
 * subscription sends a new request, so sharing one result among several observers needs an
 * operator such as share().
 */
public interface MallService {

    //消费记录
    @Headers("Content-Type: application/json")
    @POST("/mall/consume_record")
    Observable<Object> consumeRecord(@Body Object requestBody);

    //充值列表
    @Headers("Content-Type: application/json")
    @POST("/charge/get_charge_list")
    Observable<Object> getChargeList(@Body Object requestBody);

    //商品列表
    @Headers("Content-Type: application/json")
    @POST("/mall/goods_list")
    Observable<Object> mallGoodsList(@Body Object requestBody);

    //充值记录
    @Headers("Content-Type: application/json")
    @POST("/mall/recharge_record")
    Observable<Object> rechargeRecord(@Body Object requestBody);

    //商品交换
    @Headers("Content-Type: application/json")
    @POST("/mall/goods_exchange")
    Observable<Object> mallGoodsExchange(@Body Object requestBody);

    //免费体力
    @Headers("Content-Type: application/json")
    @POST("/mall/free_strength")
    Observable<Object> mallFreeStrength(@Body Object requestBody);

    //获取活动
    @GET("/mall/get_activity")
    @Headers("Content-Type: application/json")
    Observable<Object> mallGetActivity();

    //广告列表
    @Headers("Content-Type: application/json")
    @POST("/info/advert_list")
    Observable<Object> getAdvertList(@Body Object requestBody);

    //获取新用户推广信息
    @Headers("Content-Type: application/json")
    @POST("/charge/get_newuser_promotion")
    Observable<Object> getPromotion(@Body Object requestBody);

    //检查订单
    @Headers("Content-Type: application/json")
    @POST("/charge/check_order")
    Observable<Object> checkOrder(@Body Object requestBody);

    //获取活动（新）
    @Headers("Content-Type: application/json")
    @POST("/mall/get_activity_new")
    Observable<Object> mallGetActivityNew(@Body Object requestBody);

    //礼包列表
    @Headers("Content-Type: application/json")
    @POST("/charge/gift_bag_list")
    Observable<Object> getGiftBagList(@Body Object requestBody);

    //抽奖活动
    @Headers("Content-Type: application/json")
    @POST("/mall/draw_activity")
    Observable<Object> mallDrawActivity(@Body Object requestBody);

    //创建订单
    @Headers("Content-Type: application/json")
    @POST("/charge/create_order")
    Observable<Object> createOrder(@Body Object requestBody);

}

/*
 * Builds request bodies for the mall endpoints (activities and draws, goods and exchanges, charge
 * and gift lists, orders, records, promotions and adverts) and sends each one through the
 * MallService method of the same name. Most public methods fill a new HashMap from their arguments
 * plus fixed channel and platform codes, call the service, and compose the two ServiceGenerator
 * transformers onto the returned Observable. The only shared state is the MallService made in the
 * private constructor. createOrder and checkOrder also read the user id from Config while building
 * the body, so they use whatever Config holds when the method is called.
 */
package com.cyvolio.common.Methods;

import com.google.gson.JsonArray;
import com.cyvolio.common.api.MallService;
import com.cyvolio.common.net.ServiceGenerator;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

/**
 * Singleton client for the mall service. Every call goes through one shared MallService and
 * applies uiScheduler() and then toJsonText(), always in that order.
 */
public class MallHttpMethods {

    /**
     * Built once with the mall base address and shared by all methods; it is final, so it is never
     * replaced after construction.
     */
    private final MallService mallService;

    /**
     * Private, so the only instance comes from the holder class through getInstance.
     */
    private MallHttpMethods() {
        mallService = ServiceGenerator.createService(MallService.class, "https://store.backend.example", true);
    }

    public static MallHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    /**
     * The JVM initializes this holder, and so runs the constructor, on the first getInstance call,
     * and only once even when several threads call at the same time.
     */
    private static class SingleMethod {
        private static final MallHttpMethods INSTANCE = new MallHttpMethods();
    }

    /**
     * Sends no parameters, unlike mallGetActivityNew, which passes act_type.
     */
    public Observable<Object> mallGetActivity() {
        return mallService.mallGetActivity()
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
    public Observable<Object> mallGetActivityNew(int act_type) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("act_type",act_type);
        return mallService.mallGetActivityNew(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> mallDrawActivity(int act_type,String act_id,int reward_id) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("act_id",act_id);
        // reward_id is sent only when it is positive, and 0 or any negative value leaves the key
        // out; for example (2, "a1", 0) gives {act_id:"a1", act_type:2}.
        if (reward_id > 0) {
            requestParams.put("reward_id",reward_id);
        }
        requestParams.put("act_type",act_type);
        return mallService.mallDrawActivity(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> mallGoodsList(int type,int currency) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("type",type);
        // The currency goes as a one-element JSON array, so currency 3 gives get_currency:[3],
        // while type is sent as a plain number.
        JsonArray jsonArray = new JsonArray();
        jsonArray.add(currency);
        requestParams.put("get_currency",jsonArray);
        return mallService.mallGoodsList(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> mallFreeStrength(int type) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("type",type);
        return mallService.mallFreeStrength(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> mallGoodsExchange(int group_id, int goods_id, int exchange_num) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("group_id",group_id);
        requestParams.put("goods_id",goods_id);
        // platform is fixed at 1 here, as in the charge list, gift bag, promotion and order
        // requests; the three caller values pass through unchanged.
        requestParams.put("platform",1);
        requestParams.put("exchange_num",exchange_num);
        return mallService.mallGoodsExchange(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getChargeList() {
        HashMap<String,Object> requestParams = new HashMap<>();
        // There is no caller input: channel and platform are both fixed at 1, the same pair that
        // getGiftBagList and getPromotion send.
        requestParams.put("channel",1);
        requestParams.put("platform",1);
        return mallService.getChargeList(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getGiftBagList() {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("channel",1);
        requestParams.put("platform",1);
        return mallService.getGiftBagList(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> createOrder(int gem_cnt,int goods_id,int price) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("goods_id",goods_id);
        requestParams.put("gem_cnt",gem_cnt);
        requestParams.put("price",price);
        requestParams.put("channel",1);
        requestParams.put("platform",1);

        // The user id is read when createOrder is called. The stored value must be a Long, because
        // unboxing a null throws NullPointerException and any other boxed type throws
        // ClassCastException, both before the request is built.
        Object  value = Config.getValue(BaseConfigKey.USER_ID);
        long userId = (long) value;
        // Ids of 0 or below are left out. For example, goods 5, 10 gems, price 99 and no user give
        // {goods_id:5, gem_cnt:10, price:99, channel:1, platform:1}.
        if (userId > 0) {
            requestParams.put("userid",userId);
        }
        return mallService.createOrder(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> checkOrder(String orderId,String transactionId,String data) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // The data argument is sent under receipt, while orderId and transactionId keep their
        // names. The user id is then added under the same Long and positive-only rules as
        // createOrder.
        requestParams.put("receipt",data);
        requestParams.put("transactionId",transactionId);
        requestParams.put("orderId",orderId);
        requestParams.put("channel",1);
        requestParams.put("platform",1);

        Object  value = Config.getValue(BaseConfigKey.USER_ID);
        long userId = (long) value;
        if (userId > 0) {
            requestParams.put("userid",userId);
        }
        return mallService.checkOrder(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> rechargeRecord(int pageIndex,int pageSize) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // Page index and size pass through unchanged with no range check; consumeRecord builds the
        // same body for a different endpoint.
        requestParams.put("pageIndex",pageIndex);
        requestParams.put("pageSize",pageSize);
        return mallService.rechargeRecord(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> consumeRecord(int pageIndex,int pageSize) {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("pageIndex",pageIndex);
        requestParams.put("pageSize",pageSize);
        return mallService.consumeRecord(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getPromotion() {
        HashMap<String,Object> requestParams = new HashMap<>();
        requestParams.put("channel",1);
        requestParams.put("platform",1);
        return mallService.getPromotion(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getAdvertList(String type) {
        HashMap<String,Object> requestParams = new HashMap<>();
        // type is a String here, whereas mallGoodsList and mallFreeStrength send an int type.
        requestParams.put("type",type);
        return mallService.getAdvertList(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}

/*
 * Wraps analytics events for shop, recharge, new-user gift and task screens. Each method sends a
 * fixed event name to ShuShuEventManager.onEvent, with a fresh HashMap of string properties when
 * the event carries any. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.cyvolio.lib_shop.util;

import com.cyvolio.common.utils.ShuShuEventManager;

import java.util.HashMap;

public class ShopShuShuManager {

    /**限时奖励领取页显示**/
    public static void limitTimeRewardPageShow(){
        ShuShuEventManager.onEvent("limit_time_reward_page_show");
    }

    /**用户点击领取按钮**/
    public static void limitTimeRewardClick(){
        ShuShuEventManager.onEvent("limit_time_reward_click");
    }

    public static void mall_page_show(String page_type){
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("page_type",page_type);
        ShuShuEventManager.onEvent("mall_page_show",infoMap);
    }

    public static void mall_btn_click(String click_type){
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("click_type",click_type);
        ShuShuEventManager.onEvent("mall_btn_click",infoMap);
    }

    public static void strengthNotEnoughPageShow(){
        ShuShuEventManager.onEvent("strength_not_enough_page_show");
    }

    public static void strengthNotEnoughBtnClick(String click_type){
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("click_type",click_type);
        ShuShuEventManager.onEvent("strength_not_enough_btn_click",infoMap);
    }

    /**
     * @param result 充值结果
     * @param failMsg 失败原因
     */
    public static void rechargeResult(String result, String failMsg, double amount){
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("result",result);
        // amount is added only when positive, so 0 or a negative value sends the event without it;
        // 6.5 is sent as "6.5" and 6 as "6.0".
        if (amount > 0){
            infoMap.put("amount", String.valueOf(amount));
        }
        // fail_msg is put on every call, success included, and may be null.
        infoMap.put("fail_msg",failMsg);
        ShuShuEventManager.onEvent("recharge_result",infoMap);
    }

    public static void mallListItemClick(int click_type,String amount){
        HashMap<String,String> infoMap = new HashMap<>();
        // The integer click type is sent as its decimal text, e.g. 2 becomes "2".
        infoMap.put("click_type",String.valueOf(click_type));
        infoMap.put("amount",amount);
        ShuShuEventManager.onEvent("mall_list_item_click",infoMap);
    }

    /**新人礼弹窗显示**/
    public static void newUserGiftShow(int scene){
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("scene",String.valueOf(scene));
        ShuShuEventManager.onEvent("newuser_gift_show",infoMap);
    }

    /**点击新人礼弹窗**/
    public static void newUserGiftClick(int click_type){
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("click_type",String.valueOf(click_type));
        ShuShuEventManager.onEvent("newuser_gift_click",infoMap);
    }

    public static void newUserGiftPayResult(String result){
        HashMap<String,String> infoMap = new HashMap<>();
        infoMap.put("pay_result", result);
        // The event key is newuser_gift_payment and the property is pay_result, whatever the
        // method's own wording.
        ShuShuEventManager.onEvent("newuser_gift_payment",infoMap);
    }

    /**
     * 任务详情页曝光
     */
    public static void taskDetailShow(){
        ShuShuEventManager.onEvent("task_detail_show");
    }

    /**
     * @param click_type 点击位置
     */
    public static void taskDetailClick(Object click_type){
        HashMap<String,String> infoMap = new HashMap<>();
        // String.valueOf accepts any object, so a null click type is sent as the text "null".
        infoMap.put("click_type", String.valueOf(click_type));
        ShuShuEventManager.onEvent("task_detail_click",infoMap);
    }
}

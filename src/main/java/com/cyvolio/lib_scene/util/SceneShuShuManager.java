/*
 * Reports analytics events through ShuShuEventManager, with one static method per event that
 * passes the event name and optional string properties. Numeric ids are converted to strings so
 * every property map holds String values.
 */
package com.cyvolio.lib_scene.util;

import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.utils.ShuShuEventManager;

import java.util.HashMap;

/**
 * 埋点事件:场景聊天埋点
 */
public class SceneShuShuManager {

    /**
     * 场景标签点击
     *
     * @param tagName 点击的标签名
     */
    public static void sceneTagClick(String tagName) {
        // Only this event is wrapped in a try block, so any exception from building or sending it
        // is printed and swallowed instead of reaching the caller.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("tag_name", tagName);
            ShuShuEventManager.onEvent("scene_tag_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 场景首页展现
     */
    public static void scenePageShow() {
        ShuShuEventManager.onEvent("scene_page_show");
    }

    /**
     * APP 页面展现
     */
    public static void appPageShow(String showType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_type", showType);
        ShuShuEventManager.onEvent("app_page_show", map);
    }

    /**
     * 首页点击到场景页面
     *
     * @param bean 被点击的场景
     */
    public static void homeTabClick(ChatSceneBean bean) {
        HashMap<String, String> map = new HashMap<>();
        // A null bean throws here. The id is sent as text, and getters that return null put null
        // values into the map.
        map.put("scene_id",String.valueOf(bean.getId()));
        map.put("title",bean.getTitle());
        map.put("one_words", bean.getOne_words());
        map.put("scene_img",bean.getImg());
        ShuShuEventManager.onEvent("home_tab_click", map);
    }

    /**
     * 展示banner
     */
    public static void homeBannerShow() {
        ShuShuEventManager.onEvent("home_banner_show");
    }

    /**
     * banner点击
     *
     * @param click_type 点击类型
     */
    public static void homeBannerClick(String click_type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_type", click_type);
        ShuShuEventManager.onEvent("home_banner_click",map);
    }

    /**
     * Sends the event with no property map, unlike the click events.
     */
    public static void noticePageShow() {
        ShuShuEventManager.onEvent("notice_page_show");
    }

    /**
     * 通知点击
     *
     * @param content_type 通知类型
     * @param content_id 通知id
     */
    public static void noticePageClick(int content_type ,int content_id) {
        HashMap<String, String> map = new HashMap<>();
        // Both ints become decimal strings: type 2 and id 15 send content_type "2" and content_id
        // "15".
        map.put("content_type", String.valueOf(content_type ));
        map.put("content_id", String .valueOf(content_id));
        ShuShuEventManager.onEvent("notice_page_click",map);
    }
}

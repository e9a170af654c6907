/*
 * Sends named analytics events through ShuShuEventManager, with one static method per event.
 * Methods that take arguments wrap them in a HashMap of string values under keys such as
 * click_type, show_type or scene_id; methods without arguments send the event name alone. Only
 * appTabClick catches exceptions from building or sending; the others let them reach the caller.
 */
package com.cyvolio.npc_list.util;

import com.cyvolio.common.utils.ShuShuEventManager;

import java.util.HashMap;

public class MainPageShuShuManager {
    public static void appTabClick(String type) {
        // Any exception is printed and swallowed, so a failed tab-click event never interrupts the
        // click handling that called it.
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("click_type", type);
            ShuShuEventManager.onEvent("app_tab_click", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void appPageShow(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("show_type", type);
        ShuShuEventManager.onEvent("app_page_show", map);
    }

    public static void homePageStay3s() {
        ShuShuEventManager.onEvent("home_page_stay_3s");
    }

    public static void randomRewardClick(String clickType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_type", clickType);
        ShuShuEventManager.onEvent("random_reward_click", map);
    }

    public static void personalPageShow() {
        ShuShuEventManager.onEvent("personal_page_show");
    }

    public static void personalItemClick(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_type", type);
        ShuShuEventManager.onEvent("personal_item_click", map);
    }

    public static void profileEditPageShow() {
        ShuShuEventManager.onEvent("profile_edit_page_show");
    }

    public static void profileEditBtnClick(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_type", type);
        ShuShuEventManager.onEvent("profile_edit_btn_click", map);
    }

    public static void overviewPageShow() {
        ShuShuEventManager.onEvent("overview_page_show");
    }

    public static void overviewPageClick(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_type", type);
        ShuShuEventManager.onEvent("overview_page_click", map);
    }

    /**
     * The int is sent as its decimal string, e.g. 3 becomes "3", since the map holds strings only.
     */
    public static void currencyAddClick(int type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_type", String.valueOf(type));
        ShuShuEventManager.onEvent("currency_add_click", map);
    }

    /**
     * A null title is stored as is, because HashMap accepts null values.
     */
    public static void sceneDetailShow(int scene_id, String title) {
        HashMap<String, String> map = new HashMap<>();
        map.put("scene_id", String.valueOf(scene_id));
        map.put("title", title);
        ShuShuEventManager.onEvent("scene_detail_show", map);
    }

    /**
     * Both values go into one event, e.g. ("games", 2) sends click_category=games and
     * click_index=2.
     */
    public static void appIconClick(String category, int index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("click_category", category);
        map.put("click_index", String.valueOf(index));
        ShuShuEventManager.onEvent("app_icon_click", map);
    }
}

/*
 * Plain holder for a rewarded ad's id, image and uuid, each empty by default.
 */
package com.cyvolio.lib_shop.admob;

public class ADMobRewardAD {
    public String m_aid = "";
    public String m_img = "";
    public String m_uuid = "";
}

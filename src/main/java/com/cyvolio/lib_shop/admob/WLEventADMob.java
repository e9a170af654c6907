/*
 * Event posted on EventBus by the ad code, carrying its type plus a JSON payload and a pay-type
 * string that both start empty.
 */
package com.cyvolio.lib_shop.admob;

import org.json.JSONObject;

public class WLEventADMob {
    public enum enumEvent {
        Event_Error,
        Event_InitAD,
        Event_RequestAD,
        Event_MobileAdsReady,
        Event_GotDeviceID,
        Event_UpdateAD,
    }

    public enumEvent m_enumEvent = enumEvent.Event_Error;
    public JSONObject m_joData;
    public String m_strPayType = "";

    /**
     * Sets the type and a fresh JSON object, so m_joData starts as a non-null, empty object.
     */
    public WLEventADMob(enumEvent eventType) {
        this.m_enumEvent = eventType;
        m_joData = new JSONObject();
    }
}

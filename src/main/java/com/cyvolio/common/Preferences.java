/*
 * Stores the signed-in user's profile, role, tokens, language, location and consent flags in the
 * app's default SharedPreferences, through one shared instance reached by getInstance(). Each
 * setter writes through a single shared editor and calls apply(), so the getters see the value at
 * once and the disk write happens later. Some keys are built at call time: tokens and the user_psw
 * key are prefixed with the stored phone, and the BD uid with the current role. So setPhone and
 * setCurrentRole must run before the values keyed by them are written or read. Getters return a
 * fixed default when a key is absent, most often the empty string.
 */
package com.cyvolio.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Preferences {

    /**
     * Role codes compared against getCurrentRole(); getToken picks the BD token only for ROLE_BD
     * and the OM token for any other role value, including an unset one.
     */
    public static String ROLE_OM = "YW";
    public static String ROLE_BD = "BD";
    public static String SEARCH_WORK_ORDER_SN = "search_work_order_sn";
    public static String SEARCH_WORK_ORDER_TITLE = "search_work_order_title";
    public static String LOCATION_ADDRESS = "location_address";


    /**
     * Shared instance, created lazily and set once by getInstance(Context).
     */
    private static Preferences mSharePreferencesManager;

    private final SharedPreferences sprefs;
    /**
     * One editor reused by every setter; each put is followed straight away by apply(), so no put
     * waits for a later commit.
     */
    private final SharedPreferences.Editor sprefsEditor;

    private static String PHONE = "phone";

    private static String NAME = "name";

    private static String LOGIN_TYPE = "loginType";

    private static String CURRENT_ROLE = "current_role";

    private static String ACCOUNT = "account";
    private static String ACCOUNT_TYPE = "account_type";
    private static String BD_UID = "bd_uid";


    private static final String USER_PROTOCOL = "user_protocol";

    private static String USER_PSW = "user_psw";

    private static String OM_TOKEN = "om_token";

    private static String BD_TOKEN = "bd_token";

    private static String TOKEN = "token";

    private static String AVATOR = "avator";

    private static String LANGUAGE = "language";

    private static String LANGUAGE_COUNTRY = "language_country";

    private static String LANGUAGE_NAME = "language_name";

    private static String LATITUDE = "latitude";

    private static String LONTITUDE = "lontitude";
    private static final String KEY_PHONE_LATITUDE = "key_phone_latitude";
    private static final String KEY_PHONE_LONTITUDE = "key_phone_lontitude";


    private static String SELECT = "select";

    private static String LOGOUT = "logout";

    private static String FILTER_CONTACT_BEAN = "filter_contact_bean";

    /**
     * Public, so callers can build extra instances; those read and write the same default
     * preferences as the shared one.
     */
    public Preferences(Context context) {
        super();

        sprefs = PreferenceManager.getDefaultSharedPreferences(context);
        sprefsEditor = sprefs.edit();
    }

    /**
     * The first call creates the instance with the context from CommonApplication.getInstance();
     * later calls return that same instance.
     */
    public static Preferences getInstance() {
        return getInstance(CommonApplication.getInstance());
    }

    private static Preferences getInstance(Context context) {

        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each building an instance.
        if (mSharePreferencesManager == null) {
            synchronized (Preferences.class) {
                if (mSharePreferencesManager == null) {
                    mSharePreferencesManager = new Preferences(context);
                }
            }
        }

        return mSharePreferencesManager;
    }


    public void setPhone(String str) {
        sprefsEditor.putString(PHONE, str).apply();
    }


    public String getPhone() {
        return sprefs.getString(PHONE, "");
    }

    /**
     * Returns 0 when never set.
     */
    public void setBdAccountType(int type) {
        sprefsEditor.putInt(ACCOUNT_TYPE, type).apply();
    }

    public int getBdAccountType() {
        return sprefs.getInt(ACCOUNT_TYPE, 0);
    }

    /**
     * The key is role + "bd_uid": role "BD" gives "BDbd_uid", and no role gives plain "bd_uid". A
     * uid saved under one role is not seen after setCurrentRole changes the role.
     */
    public void setBdUid(String str) {
        sprefsEditor.putString(getCurrentRole() + BD_UID, str).apply();
    }


    public String getBdUid() {
        return sprefs.getString(getCurrentRole() + BD_UID, "");
    }


    public void setAccount(String str) {
        sprefsEditor.putString(ACCOUNT, str).apply();
    }

    public String getAccount() {
        return sprefs.getString(ACCOUNT, "");
    }


    public void setName(String str) {
        sprefsEditor.putString(NAME, str).apply();
    }
    public String getName() {
        return sprefs.getString(NAME, "");
    }

    public void setLoginType(String str) {
        sprefsEditor.putString(LOGIN_TYPE, str).apply();
    }

    public String getLoginType() {
        return sprefs.getString(LOGIN_TYPE, "");
    }

    /**
     * Changing the role changes which keys setBdUid and getBdUid use and which token getToken
     * returns.
     */
    public void setCurrentRole(String str) {
        sprefsEditor.putString(CURRENT_ROLE, str).apply();
    }

    public String getCurrentRole() {
        return sprefs.getString(CURRENT_ROLE, "");
    }

    public void setLocationAddress(String str) {
        sprefsEditor.putString(LOCATION_ADDRESS, str).apply();
    }


    public String getLocationAddress() {
        return sprefs.getString(LOCATION_ADDRESS, "");
    }

    public void setSearchWorkOrderSn(String str) {
        sprefsEditor.putString(SEARCH_WORK_ORDER_SN, str).apply();
    }


    public String getSearchWorkOrderSn() {
        return sprefs.getString(SEARCH_WORK_ORDER_SN, "");
    }

    public void setSearchWorkOrderTitle(String str) {
        sprefsEditor.putString(SEARCH_WORK_ORDER_TITLE, str).apply();
    }


    public String getSearchWorkOrderTitle() {
        return sprefs.getString(SEARCH_WORK_ORDER_TITLE, "");
    }


    public void setAvator(String str) {
        sprefsEditor.putString(AVATOR, str).apply();
    }
    public String getAvator() {
        return sprefs.getString(AVATOR, "");
    }

    /**
     * The key is prefixed with the stored phone. For example, phone "123" gives "123user_psw", so
     * call setPhone first. With no phone saved the key is just "user_psw". The password is not
     * written: the preferences file would hold it as plain text and nothing reads it back, so
     * setUserPSW only drops a copy kept under that key and getUserPSW then gives "".
     */
    public void setUserPSW(String str) {
        sprefsEditor.remove(getPhone() + USER_PSW).apply();
    }

    public String getUserPSW() {
        return sprefs.getString(getPhone() + USER_PSW, "");
    }
    /**
     * Writes empty strings under the current phone's token keys only, so tokens saved under
     * another phone stay.
     */
    public void clearToken() {
        setOmToken("");
        setBdToken("");
    }

    /**
     * Reads the role through the shared instance rather than this one; both read the same default
     * preferences.
     */
    public String getToken() {
        if (Preferences.ROLE_BD.equals(getInstance().getCurrentRole())) {
            return getBdToken();
        }

        return getOmToken();
    }

    /**
     * The key is phone + "om_token": phone "123" gives "123om_token", and no phone gives
     * "om_token". Call setPhone before storing a token. After the phone changes, getOmToken reads
     * another key and returns "" until a token is saved for it.
     */
    public void setOmToken(String str) {
        sprefsEditor.putString(getPhone() + OM_TOKEN,str).apply();
    }
    public String getOmToken() {
        return sprefs.getString(getPhone() + OM_TOKEN, "");
    }

    public void setBdToken(String str) {
        sprefsEditor.putString(getPhone() + BD_TOKEN,str).apply();
    }
    public String getBdToken() {
        return sprefs.getString(getPhone() + BD_TOKEN, "");
    }


    public void setLanguage(String str) {
        sprefsEditor.putString(LANGUAGE, str).apply();
    }
    /**
     * When never set, the language is "en", the country "US" and the name "United States -
     * English".
     */
    public String getLanguage() {
        return sprefs.getString(LANGUAGE, "en");
    }

    public void setLanguageCountry(String str) {
        sprefsEditor.putString(LANGUAGE_COUNTRY, str).apply();
    }
    public String getLanguageCountry() {
        return sprefs.getString(LANGUAGE_COUNTRY, "US");
    }

    public void setLanguageName(String str) {
        sprefsEditor.putString(LANGUAGE_NAME, str).apply();
    }
    public String getLanguageName() {
        return sprefs.getString(LANGUAGE_NAME, "United States - English");
    }


    public void setLatitude(String str) {
        sprefsEditor.putString(LATITUDE, str).apply();
    }
    /**
     * Coordinates are kept as strings, and "0.0" comes back when none is stored.
     */
    public String getLatitude() {
        return sprefs.getString(LATITUDE, "0.0");
    }

    public void setLontitude(String str) {
        sprefsEditor.putString(LONTITUDE, str).apply();
    }
    public String getLontitude() {
        return sprefs.getString(LONTITUDE, "0.0");
    }

   /**
    * Int flag that reads as 0 when never set.
    */
   public  void setLogout(int i) {
            sprefsEditor.putInt(LOGOUT, i).apply();
   }
    public int getLogout() {
        return sprefs.getInt(LOGOUT, 0);
    }


    /**
     * Stored under the key "select"; false until set.
     */
    public void setAgreement(boolean aBoolean) {
        sprefsEditor.putBoolean(SELECT, aBoolean).apply();
    }

    public boolean getAgreement() {
        return sprefs.getBoolean(SELECT, false);
    }



    /**
     * Stores String.valueOf of the double, so 22.5 becomes "22.5". These keys are separate from
     * the ones setLatitude and setLontitude use, so getLatitude and getLontitude do not see these
     * values.
     */
    public void setMidPositionLat(double mLatitude) {
        sprefsEditor.putString(KEY_PHONE_LATITUDE, String.valueOf(mLatitude)).apply();
    }
    public void setMidPositionLon(double mLongitude) {
        sprefsEditor.putString(KEY_PHONE_LONTITUDE, String.valueOf(mLongitude)).apply();
    }

    /**
     * Holds the JSON string as given; the getter returns "" when nothing is saved.
     */
    public void setSelectContactBean(String json) {
        sprefsEditor.putString(FILTER_CONTACT_BEAN, json).apply();
    }
    public String getSelectContactBean() {
        return sprefs.getString(FILTER_CONTACT_BEAN, "");
    }


    /**
     * A flag separate from setAgreement, stored under "user_protocol"; false until set.
     */
    public void setUserProtocolAndPrivacyPolicyOk(boolean aBoolean) {
        sprefsEditor.putBoolean(USER_PROTOCOL, aBoolean).apply();
    }

    public boolean getUserProtocolAndPrivacyPolicyOk() {
        return sprefs.getBoolean(USER_PROTOCOL, false);
    }
}

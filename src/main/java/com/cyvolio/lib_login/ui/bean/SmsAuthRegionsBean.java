package com.cyvolio.lib_login.ui.bean;

/**
 * One region of /user/get_sms_auth_regions: its dialing code and name, e.g. {"code":44,"name":"UK"}.
 */
public class SmsAuthRegionsBean {
    private int code;
    private String name;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

package com.cyvolio.lib_chat.bean;

/**
 * The attach of a tool reply: code 0 on success, and what the tool cost (amount and currency).
 */
public class ToolsCallbackBean {

    private int code;

    private int payAmount;

    private int payCurrency;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public int getPayCurrency() {
        return payCurrency;
    }

    public void setPayCurrency(int payCurrency) {
        this.payCurrency = payCurrency;
    }
}

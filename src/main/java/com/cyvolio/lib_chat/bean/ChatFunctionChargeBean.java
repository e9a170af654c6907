/*
 * Plain data holder filled by Gson; type is the only field with a mapping rule, and every other
 * field binds to a key of its own name.
 */
package com.cyvolio.lib_chat.bean;

import com.google.gson.annotations.SerializedName;

/**
 * What one chat function costs (from /chat/use_costs). type is the function (2 send, 3 refresh,
 * 4 refresh narrator ...); the built-in list names it chat_function_type.
 */
public class ChatFunctionChargeBean {

    /**
     * Gson fills type from whichever of the two keys is present; if one object carries both, the
     * value processed last wins.
     */
    @SerializedName(value = "type", alternate = {"chat_function_type"})
    private int type;

    private String name;

    /**
     * Defaults to 0 when the key is missing, as do type and currency; invisible likewise defaults
     * to false.
     */
    private int cost;

    private int currency;

    private String icon;

    private boolean invisible;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }
}

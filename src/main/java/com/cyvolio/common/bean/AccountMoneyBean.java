package com.cyvolio.common.bean;

import java.util.List;

/**
 * One balance of the account (power, gold, diamonds...), and the answer of an account check.
 */
public class AccountMoneyBean {
    private int type;
    private int currency;
    private long balance;
    private int limit;
    private boolean pass;
    private String action;
    private String message;
    private List<String> titleShow;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isPass() {
        return pass;
    }

    public void setPass(boolean pass) {
        this.pass = pass;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getTitleShow() {
        return titleShow;
    }

    public void setTitleShow(List<String> titleShow) {
        this.titleShow = titleShow;
    }
}

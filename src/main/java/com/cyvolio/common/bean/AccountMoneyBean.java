package com.cyvolio.common.bean;

/**
 * One balance of the account (currency 1 power, 2 gold, 3 diamonds) with its limit, and the answer of an account check (pass, type).
 */
public class AccountMoneyBean {
    private int type;
    private int currency;
    private long balance;
    private int limit;
    private boolean pass;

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
}

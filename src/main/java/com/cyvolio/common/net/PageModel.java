package com.cyvolio.common.net;

import java.util.List;

/**
 * One page of a list: its items and the total count.
 */
public class PageModel<T> {
    private int total;
    private List<T> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}

/*
 * Adds a page counter to binding fragments: load-more advances the page and requests data while
 * hasMore holds, and reload resets the counter and clears data without loading.
 */
package com.cyvolio.library.base.mvvm;

import androidx.viewbinding.ViewBinding;

public abstract class BasePageBindingFragment<T extends ViewBinding> extends BaseBindingFragment<T> {
    protected int page;

    public BasePageBindingFragment() {
        // getPageStart runs before subclass field initializers, so an override must not use
        // instance fields.
        page = getPageStart();
    }

    protected void onLoadMore() {
        if (hasMore()) {
            page++;
            onLoadData();
        } else {
            onHasNoMore();
        }
    }

    protected void onReloadData() {
        page = getPageStart();
        onClearPageData();
    }

    protected int getPageStart() {
        return 1;
    }

    protected boolean hasMore() {
        return false;
    }

    protected void onClearPageData() {

    }

    protected void onHasNoMore() {

    }

    protected void onLoadData() {

    }
}

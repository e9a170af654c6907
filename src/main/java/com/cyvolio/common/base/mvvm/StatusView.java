/*
 * Drives refresh and load-more for a list page. The constructor hands a found SmartRefreshLayout's
 * pull and load gestures to the callbacks, or else listens for the list reaching its bottom. Every
 * load-more passes through loadMore, which sets loadingMore; only the two finish methods clear it,
 * so each load must end with one of them or later pages are never requested.
 */
package com.cyvolio.common.base.mvvm;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Refresh and load-more state of a list page. Pull-to-refresh and load-more come from the page's
 * SmartRefreshLayout (the first one in its layout); a page without one loads more when its list is
 * scrolled to the end.
 */
public class StatusView {

    /**
     * Null when the layout holds none; every use checks it first.
     */
    private final SmartRefreshLayout refreshLayout;
    private final Runnable onLoadMore;
    private boolean enableLoadMore = true;
    /**
     * Blocks repeat load-more requests while a page is still loading.
     */
    private boolean loadingMore = false;

    StatusView(View root, RecyclerView recyclerView, Runnable onRefresh, Runnable onLoadMore) {
        this.refreshLayout = findRefreshLayout(root);
        this.onLoadMore = onLoadMore;
        if (refreshLayout != null) {
            // Refresh skips loadMore, so it runs even while loadingMore is set.
            refreshLayout.setOnRefreshListener(layout -> onRefresh.run());
            refreshLayout.setOnLoadMoreListener(layout -> loadMore());
        } else if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    // Fires on a downward scroll once the list cannot scroll further down;
                    // scrolling up at the end does nothing.
                    if (dy > 0 && !rv.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (!enableLoadMore || loadingMore) {
            return;
        }
        loadingMore = true;
        onLoadMore.run();
    }

    public void onFinishRefresh() {
        // Clears loadingMore too, so a finished refresh also reopens load-more.
        loadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public void onFinishLoadMore() {
        loadingMore = false;
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    public void setEnableRefresh(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    /**
     * Searches depth-first in child order; the root itself counts, and the first match wins.
     */
    private static SmartRefreshLayout findRefreshLayout(View view) {
        if (view instanceof SmartRefreshLayout) {
            return (SmartRefreshLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SmartRefreshLayout found = findRefreshLayout(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

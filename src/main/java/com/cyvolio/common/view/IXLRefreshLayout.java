/*
 * Contract for a list container with pull-to-refresh and load-more. Implementations supply the
 * listeners and state flags. The default methods end a refresh or load-more cycle by clearing the
 * matching flag, and show a toast for errors.
 */
package com.cyvolio.common.view;

import com.cyvolio.common.utils.ToastUtils;

public interface IXLRefreshLayout {
    //----刷新操作----
    void setOnRefresh(OnRefreshListener listener);

    void setEnabled(boolean enabled);

    boolean isEnabled();

    boolean isRefreshing();

    void setRefreshing(boolean refreshing);

    default void refreshSuccess() {
        setRefreshing(false);
    }

    /**
     * A toast appears only for a non-null throwable, but the refreshing flag is cleared either
     * way.
     */
    default void refreshError(Throwable throwable) {
        if (throwable != null) {
            ToastUtils.showShort(throwable.getLocalizedMessage());
        }
        setRefreshing(false);
    }

    default void refreshNoMore() {
        setRefreshing(false);
    }

    interface OnRefreshListener {
        void onRefresh();
    }


    //----加载更多----
    void setOnLoadMore(OnLoadMoreListener listener);

    boolean isEnabledLoadMore();

    void setEnabledLoadMore(boolean enabled);

    boolean isLoadingMore();

    void setLoadingMore(boolean loadingMore);

    default void loadMoreError(Throwable throwable) {
        if (throwable != null) {
            ToastUtils.showShort(throwable.getLocalizedMessage());
        }
        setLoadingMore(false);
    }

    default void loadMoreSuccess() {
        setLoadingMore(false);
    }

    default void loadNoMore() {
        setLoadingMore(false);
    }

    /**
     * Only ends the load-more cycle; both default branches just clear loadingMore, so an
     * implementation must override loadNoMore to react differently.
     */
    default void setHasMoreData(boolean hasMoreData) {
        if (!hasMoreData) {
            loadNoMore();
        } else {
            loadMoreSuccess();
        }
    }

    interface OnLoadMoreListener {
        void onLoadMore();
    }
}

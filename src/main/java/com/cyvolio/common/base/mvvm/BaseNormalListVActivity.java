package com.cyvolio.common.base.mvvm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen with a paged list: getRecyclerView() gets createAdapter()'s adapter; onRefresh loads
 * the first page (pageIndex = the start index), scrolling to the end loads the next, each through
 * initPageData. getStatusView() ends refresh and load-more.
 */
public abstract class BaseNormalListVActivity<VM extends ViewModel, B extends ViewDataBinding> extends BaseNormalVActivity<VM, B> {

    protected int pageIndex = 1;
    protected int pageSize = 20;
    private int startPageIndex = 1;
    private StatusView statusView;
    private RecyclerView.Adapter adapter;

    protected abstract RecyclerView getRecyclerView();

    protected abstract RecyclerView.Adapter createAdapter();

    @Override
    protected abstract void initPageData();

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView != null) {
            if (recyclerView.getLayoutManager() == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
            }
            adapter = createAdapter();
            recyclerView.setAdapter(adapter);
        }
        statusView = new StatusView(mBinding.getRoot(), recyclerView, this::onRefresh, this::onLoadMore);
    }

    public void setDefaultStartPageIndex(int index) {
        startPageIndex = index;
        pageIndex = index;
    }

    @Override
    public void onRefresh() {
        pageIndex = startPageIndex;
        initPageData();
    }

    protected void onLoadMore() {
        pageIndex++;
        initPageData();
    }

    /**
     * Shows this list instead of the adapter's current one.
     */
    @SuppressWarnings("unchecked")
    protected void replaceData(List data) {
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).replaceData(data);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a loaded page: the first page replaces the list, a later one is added to its end; the
     * refresh or load-more in progress ends.
     */
    @SuppressWarnings("unchecked")
    protected void updateListItems(List data) {
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            if (pageIndex == startPageIndex) {
                quickAdapter.setNewData(data == null ? new ArrayList() : new ArrayList(data));
            } else if (data != null && !data.isEmpty()) {
                List all = new ArrayList(quickAdapter.getData());
                all.addAll(data);
                quickAdapter.replaceData(all);
            }
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (statusView != null) {
            statusView.onFinishRefresh();
            statusView.onFinishLoadMore();
        }
    }

    public StatusView getStatusView() {
        return statusView;
    }
}

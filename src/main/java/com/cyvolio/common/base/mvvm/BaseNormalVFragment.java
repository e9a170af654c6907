package com.cyvolio.common.base.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.library.base.mvvm.BaseFragment;

/**
 * Base of the app's fragments: inflates the data-binding layout of getLayoutId() into mBinding,
 * creates the view model (onCreateViewModel, by default the type argument VM), then calls
 * initViews(view, state). onNetRestore is called when the network comes back.
 */
public abstract class BaseNormalVFragment<VM extends ViewModel, B extends ViewDataBinding> extends BaseFragment {

    protected B mBinding;
    protected VM viewModel;
    protected FragmentActivity mActivity;

    private boolean netLost = false;

    protected abstract int getLayoutId();

    /**
     * The page's view model; by default the VM type argument from this fragment's ViewModelProvider.
     */
    protected VM onCreateViewModel() {
        Class<VM> clz = ViewModelTypes.find(getClass());
        return clz == null ? null : new ViewModelProvider(this).get(clz);
    }

    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {

    }

    /**
     * Loads the page's data; called by onRefresh.
     */
    protected void initPageData() {

    }

    public void onRefresh() {
        initPageData();
    }

    public boolean isShowNavigationBar() {
        return true;
    }

    /**
     * Called when the network is back after it was lost.
     */
    public void onNetRestore() {

    }

    /**
     * Clicks of views the page wired to itself; pages that have such views override this.
     */
    public void onClick(View v) {

    }

    public VM getViewModel() {
        return viewModel;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = onCreateViewModel();
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        NetworkHelper.getIsNetworkAvailable().observe(getViewLifecycleOwner(), available -> {
            if (!available) {
                netLost = true;
            } else if (netLost) {
                netLost = false;
                onNetRestore();
            }
        });
        initViews(view, savedInstanceState);
    }
}

package com.cyvolio.common.base.mvvm;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.library.base.BaseActivity;
import com.cyvolio.library.base.OnActivityBackPressed;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: inflates the data-binding layout of getLayoutId() into mBinding,
 * creates the view model (onCreateViewModel, by default the type argument VM), then calls
 * initViews. onNetRestore is called when the network comes back.
 */
public abstract class BaseNormalVActivity<VM extends ViewModel, B extends ViewDataBinding> extends BaseActivity {

    protected B mBinding;
    protected VM viewModel;
    protected Context mContext;

    private boolean netLost = false;

    protected abstract int getLayoutId();

    /**
     * The page's view model; by default the VM type argument from this activity's ViewModelProvider.
     */
    protected VM onCreateViewModel() {
        Class<VM> clz = ViewModelTypes.find(getClass());
        return clz == null ? null : new ViewModelProvider(this).get(clz);
    }

    protected void initViews(@Nullable Bundle savedInstanceState) {

    }

    /**
     * Loads the page's data; called by onRefresh.
     */
    protected void initPageData() {

    }

    public void onRefresh() {
        initPageData();
    }

    /**
     * False hides the system navigation bar on this screen.
     */
    public boolean isShowNavigationBar() {
        return true;
    }

    /**
     * False keeps the network error dialog off this screen.
     */
    public boolean isNeedShowNetErrorDialog() {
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

    /**
     * True registers the page with EventBus for its lifetime.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (!isShowNavigationBar()) {
            hideNavigationBar();
        }
        viewModel = onCreateViewModel();
        mBinding = DataBindingUtil.setContentView(this, getLayoutId());
        if (mBinding != null) {
            mBinding.setLifecycleOwner(this);
        }
        NetworkHelper.getIsNetworkAvailable().observe(this, available -> {
            if (!available) {
                netLost = true;
            } else if (netLost) {
                netLost = false;
                onNetRestore();
            }
        });
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        initViews(savedInstanceState);
    }

    private void hideNavigationBar() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A shown fragment that handles the back press (OnActivityBackPressed returning true) keeps
     * the screen open.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OnActivityBackPressed && fragment.isVisible()
                    && ((OnActivityBackPressed) fragment).onActivityBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (mBinding != null) {
            mBinding.unbind();
        }
    }
}

/*
 * Holds typed references to the views of the fragment_tab_shop_scene_list layout, including the
 * search row, edit field, refresh container and list, plus a bindable view-model slot. Static
 * inflate overloads create the view tree through ViewDataBinding.inflateInternal with this layout
 * id. The bind overloads wrap a view that already exists. The library returns the concrete
 * subclass that fills the final fields, and the view model is then supplied through the abstract
 * setter.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.lib_shop.R;

/**
 * Abstract so that the data binding library provides the subclass that maps this layout's views
 * into the final fields below.
 */
public abstract class FragmentTabShopSceneListBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clEdit;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final LottieAnimationView icon;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RecyclerView rvGameNpcList;

    @NonNull
    public final SmartRefreshLayout swipRefresh;

    @NonNull
    public final TextView tipTextView;

    @NonNull
    public final TextView tvSearch;

    /**
     * Declared as Object, so any value or null is accepted; getViewModel returns exactly what was
     * stored.
     */
    @Bindable
    protected Object mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches.
     * FragmentTabShopSceneListBindingImpl passes 0, so nothing is watched.
     */
    protected FragmentTabShopSceneListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ConstraintLayout clEdit, EditText etInput,
        LottieAnimationView icon, LinearLayout llLoading, LinearLayout llSearch,
        RecyclerView rvGameNpcList, SmartRefreshLayout swipRefresh, TextView tipTextView,
        TextView tvSearch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clEdit = clEdit;
        this.etInput = etInput;
        this.icon = icon;
        this.llLoading = llLoading;
        this.llSearch = llSearch;
        this.rvGameNpcList = rvGameNpcList;
        this.swipRefresh = swipRefresh;
        this.tipTextView = tipTextView;
        this.tvSearch = tvSearch;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTabShopSceneListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component, which is null unless one has been set on
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabShopSceneListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent resolves the root's layout parameters. The root is added to it only when
        // attachToRoot is true.
        return ViewDataBinding.<FragmentTabShopSceneListBinding>inflateInternal(inflater, R.layout.fragment_tab_shop_scene_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabShopSceneListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the unparented overload, so the root is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabShopSceneListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is left detached and its
        // parent-dependent layout parameters are not applied.
        return ViewDataBinding.<FragmentTabShopSceneListBinding>inflateInternal(inflater, R.layout.fragment_tab_shop_scene_list, null, false, component);
    }

    public static FragmentTabShopSceneListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTabShopSceneListBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view should be the root of fragment_tab_shop_scene_list, since the result is cast to
        // this layout's binding type.
        return (FragmentTabShopSceneListBinding)bind(component, view, R.layout.fragment_tab_shop_scene_list);
    }
}

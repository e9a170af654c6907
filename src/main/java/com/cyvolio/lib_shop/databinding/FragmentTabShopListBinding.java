/*
 * Holds typed references to the views of the fragment_tab_shop_list layout plus a bindable
 * view-model slot, and offers static ways to get one. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads hand an existing root
 * view to the data binding library, which returns the concrete subclass that fills these fields.
 * Callers then pass the view model through the abstract setter.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.view.EdgeTransparentView;
import com.cyvolio.lib_shop.R;

/**
 * Abstract so that the data binding library can supply the subclass that maps the layout's views.
 * The view fields are final and are set once, in the constructor.
 */
public abstract class FragmentTabShopListBinding extends ViewDataBinding {

    @NonNull
    public final EdgeTransparentView edgeChatMessage;

    @NonNull
    public final LottieAnimationView icon;

    @NonNull
    public final ImageView imgChargeGift;

    @NonNull
    public final ImageView imgNoGift;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final RecyclerView rvGoodsList;

    @NonNull
    public final TextView tipTextView;

    @NonNull
    public final ImageView viewMask;

    /**
     * Typed as Object, so any value or null can be stored here; it is read back unchanged by
     * getViewModel.
     */
    @Bindable
    protected Object mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks.
     * FragmentTabShopListBindingImpl passes 0.
     */
    protected FragmentTabShopListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EdgeTransparentView edgeChatMessage, LottieAnimationView icon, ImageView imgChargeGift,
        ImageView imgNoGift, LinearLayout llLoading, RecyclerView rvGoodsList, TextView tipTextView,
        ImageView viewMask) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edgeChatMessage = edgeChatMessage;
        this.icon = icon;
        this.imgChargeGift = imgChargeGift;
        this.imgNoGift = imgNoGift;
        this.llLoading = llLoading;
        this.rvGoodsList = rvGoodsList;
        this.tipTextView = tipTextView;
        this.viewMask = viewMask;
    }

    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTabShopListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, which stays null unless one was registered with
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabShopListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent is passed so the root's layout parameters are resolved against it.
        // attachToRoot decides whether the root is also added to that parent.
        return ViewDataBinding.<FragmentTabShopListBinding>inflateInternal(inflater, R.layout.fragment_tab_shop_list, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabShopListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabShopListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // No parent is given, so the root is not attached and gets no layout parameters derived
        // from a parent.
        return ViewDataBinding.<FragmentTabShopListBinding>inflateInternal(inflater, R.layout.fragment_tab_shop_list, null, false, component);
    }

    public static FragmentTabShopListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTabShopListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root inflated from fragment_tab_shop_list. The cast
        // relies on the library returning this layout's binding for it.
        return (FragmentTabShopListBinding)bind(component, view, R.layout.fragment_tab_shop_list);
    }
}

/*
 * Holds typed references to the views of the item_exchange_records_content layout: the icon, the
 * content row and four text views. It declares no bindable variable. Static inflate overloads
 * create the tree through ViewDataBinding.inflateInternal with this layout id. The bind overloads
 * wrap an existing root, and the data binding library supplies the concrete subclass that sets
 * these final fields.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.R;

/**
 * Abstract so the library can return its concrete subclass. Unlike the fragment bindings, it has
 * no view-model field or setter.
 */
public abstract class ItemExchangeRecordsContentBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgChargeIcon;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final TextView tvChargeNum;

    @NonNull
    public final TextView tvRecordCode;

    @NonNull
    public final TextView tvRecordName;

    @NonNull
    public final TextView tvRecordTime;

    /**
     * _localFieldCount is how many observable fields the subclass tracks;
     * ItemExchangeRecordsContentBindingImpl passes 0.
     */
    protected ItemExchangeRecordsContentBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView imgChargeIcon, LinearLayout llContent, TextView tvChargeNum,
        TextView tvRecordCode, TextView tvRecordName, TextView tvRecordTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChargeIcon = imgChargeIcon;
        this.llContent = llContent;
        this.tvChargeNum = tvChargeNum;
        this.tvRecordCode = tvRecordCode;
        this.tvRecordName = tvRecordName;
        this.tvRecordTime = tvRecordTime;
    }

    @NonNull
    public static ItemExchangeRecordsContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default binding component is null unless one was registered with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemExchangeRecordsContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent resolves the root's layout parameters. The root is attached only when
        // attachToRoot is true.
        return ViewDataBinding.<ItemExchangeRecordsContentBinding>inflateInternal(inflater, R.layout.item_exchange_records_content, root, attachToRoot, component);
    }

    @NonNull
    public static ItemExchangeRecordsContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemExchangeRecordsContentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root without layout parameters
        // derived from a parent.
        return ViewDataBinding.<ItemExchangeRecordsContentBinding>inflateInternal(inflater, R.layout.item_exchange_records_content, null, false, component);
    }

    public static ItemExchangeRecordsContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemExchangeRecordsContentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must be this layout's root for the cast to the returned binding to hold.
        return (ItemExchangeRecordsContentBinding)bind(component, view, R.layout.item_exchange_records_content);
    }
}

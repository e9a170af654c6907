/*
 * Abstract binding for the NPC photo layout, exposing four views and a bindable view model that
 * the generated subclass supplies through the constructor. Its static inflate and bind helpers
 * resolve to the fragment_npc_photo layout id. When no component is given, they use
 * DataBindingUtil's default component.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentNpcPhotoBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel; getViewModel returns it, or null before it is
     * set.
     */
    @Bindable
    protected Object mViewModel;

    /**
     * The four view fields are declared at the bottom of the class, but being final they are
     * assigned exactly once here, after the base class records component, root and slot count.
     */
    protected FragmentNpcPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etId
        , androidx.recyclerview.widget.RecyclerView rvFace
        , android.widget.TextView tvNext
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etId = etId;
        this.rvFace = rvFace;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    public abstract void setViewModel(@Nullable Object viewModel);
    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNpcPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNpcPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentNpcPhotoBinding>inflateInternal(inflater, com.cyvolio.create_npc.R.layout.fragment_npc_photo, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNpcPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentNpcPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false yields a detached root whose layout_ attributes
        // are not turned into LayoutParams.
        return androidx.databinding.ViewDataBinding.<FragmentNpcPhotoBinding>inflateInternal(inflater, com.cyvolio.create_npc.R.layout.fragment_npc_photo, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from fragment_npc_photo.
     */
    public static FragmentNpcPhotoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentNpcPhotoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentNpcPhotoBinding)bind(component, view, com.cyvolio.create_npc.R.layout.fragment_npc_photo);
    }

    /**
     * The root ConstraintLayout has no field here; only these four views are public.
     */
    @NonNull
    public final android.widget.EditText etId;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFace;
    @NonNull
    public final android.widget.TextView tvNext;
    @NonNull
    public final android.widget.TextView tvTitle;
}

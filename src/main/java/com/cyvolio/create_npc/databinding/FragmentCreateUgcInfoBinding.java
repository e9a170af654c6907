/*
 * Abstract binding for the create-info layout, holding final references to the 23 exposed views
 * plus a bindable view model. Its static inflate and bind helpers return the generated subclass.
 * The overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which call inflateInternal or the base bind with the
 * fragment_create_ugc_info layout id. The subclass creates each instance and must pass the views
 * in the constructor's parameter order.
 */
package com.cyvolio.create_npc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentCreateUgcInfoBinding extends ViewDataBinding {

    /**
     * Written only by the subclass's setViewModel; because it is typed Object, any value is
     * accepted.
     */
    @Bindable
    protected Object mViewModel;

    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final ConstraintLayout clUserInfo;
    @NonNull
    public final EditText etBirthday;
    @NonNull
    public final EditText etRoleNickName;
    @NonNull
    public final EditText etRoleSmallName;
    @NonNull
    public final ImageView imageBg;
    @NonNull
    public final ImageView imageSetBg;
    @NonNull
    public final ImageView imgAddMain;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgHeader;
    @NonNull
    public final LinearLayout llMan;
    @NonNull
    public final LinearLayout llOtherScene;
    @NonNull
    public final LinearLayout llWoman;
    @NonNull
    public final NestedScrollView nestScroll;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvMan;
    @NonNull
    public final TextView tvNext;
    @NonNull
    public final TextView tvStepOne;
    @NonNull
    public final TextView tvStepSplit;
    @NonNull
    public final TextView tvStepTwo;
    @NonNull
    public final TextView tvWoman;

    /**
     * Each view parameter is stored once in the final field of the same name, while
     * _localFieldCount tells the base class how many observable slots to track.
     */
    protected FragmentCreateUgcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbarLayout
        , androidx.constraintlayout.widget.ConstraintLayout clContent
        , androidx.constraintlayout.widget.ConstraintLayout clHead
        , androidx.constraintlayout.widget.ConstraintLayout clUserInfo
        , android.widget.EditText etBirthday
        , android.widget.EditText etRoleNickName
        , android.widget.EditText etRoleSmallName
        , android.widget.ImageView imageBg
        , android.widget.ImageView imageSetBg
        , android.widget.ImageView imgAddMain
        , android.widget.ImageView imgBack
        , android.widget.ImageView imgHeader
        , android.widget.LinearLayout llMan
        , android.widget.LinearLayout llOtherScene
        , android.widget.LinearLayout llWoman
        , androidx.core.widget.NestedScrollView nestScroll
        , android.widget.TextView tvBirthday
        , android.widget.TextView tvMan
        , android.widget.TextView tvNext
        , android.widget.TextView tvStepOne
        , android.widget.TextView tvStepSplit
        , android.widget.TextView tvStepTwo
        , android.widget.TextView tvWoman
    ) {
        // Java requires the super call first; the base class records the component, the root and
        // the observable slot count before the view fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarLayout = appbarLayout;
        this.clContent = clContent;
        this.clHead = clHead;
        this.clUserInfo = clUserInfo;
        this.etBirthday = etBirthday;
        this.etRoleNickName = etRoleNickName;
        this.etRoleSmallName = etRoleSmallName;
        this.imageBg = imageBg;
        this.imageSetBg = imageSetBg;
        this.imgAddMain = imgAddMain;
        this.imgBack = imgBack;
        this.imgHeader = imgHeader;
        this.llMan = llMan;
        this.llOtherScene = llOtherScene;
        this.llWoman = llWoman;
        this.nestScroll = nestScroll;
        this.tvBirthday = tvBirthday;
        this.tvMan = tvMan;
        this.tvNext = tvNext;
        this.tvStepOne = tvStepOne;
        this.tvStepSplit = tvStepSplit;
        this.tvStepTwo = tvStepTwo;
        this.tvWoman = tvWoman;
    }

    /**
     * Implemented by the subclass, which decides whether setting the model marks anything dirty.
     */
    public abstract void setViewModel(@Nullable Object viewModel);
    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the returned root view is
     * not yet added to it.
     */
    @NonNull
    public static FragmentCreateUgcInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCreateUgcInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil, which creates the generated
        // binding for that layout id; the type argument fixes the return type.
        return androidx.databinding.ViewDataBinding.<FragmentCreateUgcInfoBinding>inflateInternal(inflater, com.cyvolio.create_npc.R.layout.fragment_create_ugc_info, root, attachToRoot, component);
    }
    /**
     * Without a parent, the root view's layout_ attributes are not turned into LayoutParams, so
     * the caller supplies its own when adding the view.
     */
    @NonNull
    public static FragmentCreateUgcInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCreateUgcInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentCreateUgcInfoBinding>inflateInternal(inflater, com.cyvolio.create_npc.R.layout.fragment_create_ugc_info, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from fragment_create_ugc_info; the result is that
     * layout's binding for it.
     */
    public static FragmentCreateUgcInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCreateUgcInfoBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentCreateUgcInfoBinding)bind(component, view, com.cyvolio.create_npc.R.layout.fragment_create_ugc_info);
    }
}

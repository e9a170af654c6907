/*
 * Declares the typed handle for the activity_start_two_new_scene layout: one public final field
 * per view, a bindable view-model slot, and static factories that inflate or bind the layout. The
 * factories go through the data binding library, which builds the concrete subclass. That subclass
 * finds the views and passes them to the constructor here in a fixed order. Callers reach views
 * through the fields, and set or read the model through setViewModel and getViewModel.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityStartTwoNewSceneBinding extends ViewDataBinding {
    /**
     * Filled from slot 0 of the subclass's bindings array, the view that the subclass untags after
     * lookup.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHead;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoleContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSceneInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSceneLevel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSelectRole;
    @NonNull
    public final android.widget.TextView clStartNew;
    @NonNull
    public final android.widget.TextView clStartOld;
    @NonNull
    public final android.widget.ImageView imageBg;
    @NonNull
    public final android.widget.ImageView imageHeadBg;
    @NonNull
    public final android.widget.ImageView imgArrow;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.ImageView imgEdit;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout imgGetVip;
    @NonNull
    public final android.widget.ImageView imgMainHeader;
    @NonNull
    public final android.widget.ImageView imgMainSelect;
    @NonNull
    public final android.widget.ImageView imgNpcHeader;
    @NonNull
    public final android.widget.ImageView imgNpcSelect;
    @NonNull
    public final android.widget.ImageView imgSceneLevel;
    @NonNull
    public final android.widget.ImageView imgSplit;
    /**
     * ldder1 and ldder2 share a type, so only the positional order in the subclass constructor
     * decides which view each one receives.
     */
    @NonNull
    public final com.cyvolio.npc_list.view.LadderLayout ldder1;
    @NonNull
    public final com.cyvolio.npc_list.view.LadderLayout ldder2;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llDesc;
    @NonNull
    public final android.widget.LinearLayout llRoleTitle;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestScrollContent;
    @NonNull
    public final android.widget.TextView tvGetVipTips;
    @NonNull
    public final android.widget.TextView tvMainRole;
    @NonNull
    public final android.widget.TextView tvNpcRole;
    @NonNull
    public final android.widget.TextView tvSceneDesc;
    @NonNull
    public final android.widget.TextView tvSceneLevelTips;
    @NonNull
    public final android.widget.TextView tvSkipDesc;
    @NonNull
    public final android.widget.TextView tvTitle;
    @Bindable
    protected java.lang.Object mViewModel;

    /**
     * Stores each view the subclass has already located. All arguments are positional and many
     * share a type, so if two were swapped in the subclass the code would still compile but the
     * fields would point at the wrong views.
     */
    protected ActivityStartTwoNewSceneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clContent
        , androidx.constraintlayout.widget.ConstraintLayout clHead
        , androidx.constraintlayout.widget.ConstraintLayout clRoleContent
        , androidx.constraintlayout.widget.ConstraintLayout clSceneInfo
        , androidx.constraintlayout.widget.ConstraintLayout clSceneLevel
        , androidx.constraintlayout.widget.ConstraintLayout clSelectRole
        , android.widget.TextView clStartNew
        , android.widget.TextView clStartOld
        , android.widget.ImageView imageBg
        , android.widget.ImageView imageHeadBg
        , android.widget.ImageView imgArrow
        , android.widget.ImageView imgBack
        , android.widget.ImageView imgEdit
        , androidx.constraintlayout.widget.ConstraintLayout imgGetVip
        , android.widget.ImageView imgMainHeader
        , android.widget.ImageView imgMainSelect
        , android.widget.ImageView imgNpcHeader
        , android.widget.ImageView imgNpcSelect
        , android.widget.ImageView imgSceneLevel
        , android.widget.ImageView imgSplit
        , com.cyvolio.npc_list.view.LadderLayout ldder1
        , com.cyvolio.npc_list.view.LadderLayout ldder2
        , android.widget.LinearLayout llBottom
        , android.widget.LinearLayout llDesc
        , android.widget.LinearLayout llRoleTitle
        , androidx.core.widget.NestedScrollView nestScrollContent
        , android.widget.TextView tvGetVipTips
        , android.widget.TextView tvMainRole
        , android.widget.TextView tvNpcRole
        , android.widget.TextView tvSceneDesc
        , android.widget.TextView tvSceneLevelTips
        , android.widget.TextView tvSkipDesc
        , android.widget.TextView tvTitle
    ) {
        // The superclass keeps the component, root and local-field count that it uses for change
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.clHead = clHead;
        this.clRoleContent = clRoleContent;
        this.clSceneInfo = clSceneInfo;
        this.clSceneLevel = clSceneLevel;
        this.clSelectRole = clSelectRole;
        this.clStartNew = clStartNew;
        this.clStartOld = clStartOld;
        this.imageBg = imageBg;
        this.imageHeadBg = imageHeadBg;
        this.imgArrow = imgArrow;
        this.imgBack = imgBack;
        this.imgEdit = imgEdit;
        this.imgGetVip = imgGetVip;
        this.imgMainHeader = imgMainHeader;
        this.imgMainSelect = imgMainSelect;
        this.imgNpcHeader = imgNpcHeader;
        this.imgNpcSelect = imgNpcSelect;
        this.imgSceneLevel = imgSceneLevel;
        this.imgSplit = imgSplit;
        this.ldder1 = ldder1;
        this.ldder2 = ldder2;
        this.llBottom = llBottom;
        this.llDesc = llDesc;
        this.llRoleTitle = llRoleTitle;
        this.nestScrollContent = nestScrollContent;
        this.tvGetVipTips = tvGetVipTips;
        this.tvMainRole = tvMainRole;
        this.tvNpcRole = tvNpcRole;
        this.tvSceneDesc = tvSceneDesc;
        this.tvSceneLevelTips = tvSceneLevelTips;
        this.tvSkipDesc = tvSkipDesc;
        this.tvTitle = tvTitle;
    }
    /**
     * Left abstract so the subclass decides how a new model is recorded.
     */
    public abstract void setViewModel(@Nullable java.lang.Object viewModel);
    @Nullable
    public java.lang.Object getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityStartTwoNewSceneBinding inflate(@NonNull android.view.LayoutInflater inflater, @NonNull android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStartTwoNewSceneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and returns
        // the binding the library creates for it.
        return ViewDataBinding.<ActivityStartTwoNewSceneBinding>inflateInternal(inflater, com.cyvolio.npc_list.R.layout.activity_start_two_new_scene, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityStartTwoNewSceneBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStartTwoNewSceneBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityStartTwoNewSceneBinding>inflateInternal(inflater, com.cyvolio.npc_list.R.layout.activity_start_two_new_scene, null, false, component);
    }
    @NonNull
    public static ActivityStartTwoNewSceneBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStartTwoNewSceneBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast relies on the library resolving this layout id to this binding class.
        return (ActivityStartTwoNewSceneBinding)bind(component, view, com.cyvolio.npc_list.R.layout.activity_start_two_new_scene);
    }
}

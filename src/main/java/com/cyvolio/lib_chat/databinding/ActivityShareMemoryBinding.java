/*
 * Holds final references to the 30 views of the activity_share_memory layout, plus an untyped
 * view-model slot. A subclass hands all the views in through the protected constructor, and each
 * is assigned once to the field of the same name. The static inflate and bind methods create or
 * attach an instance for R.layout.activity_share_memory. The overloads without a component
 * argument forward to the deprecated ones, passing DataBindingUtil's default component. The view
 * model is written only through the abstract setViewModel and read back through getViewModel.
 */
package com.cyvolio.lib_chat.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Abstract because setViewModel has no body here; the view fields and factories are shared by
 * whatever concrete subclass the binding machinery builds.
 */
public abstract class ActivityShareMemoryBinding extends ViewDataBinding {

    /**
     * Typed as Object, so callers must cast what getViewModel returns. It stays null until a
     * subclass stores a value.
     */
    @Bindable
    protected java.lang.Object mViewModel;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView bottomQrcode;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clChatSceneImg;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContentBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContentTop;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSceneTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clShareLayout;
    /**
     * Declared as ShapeableImageView, like bottomQrcode, while the other image fields are plain
     * ImageView, so shape settings are only reachable on these two.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView imgAppLauncher;
    @NonNull
    public final android.widget.ImageView imgBg;
    @NonNull
    public final android.widget.ImageView imgClose;
    @NonNull
    public final android.widget.ImageView imgDateNumBg;
    @NonNull
    public final android.widget.ImageView imgQrCodeBg;
    @NonNull
    public final android.widget.ImageView imgScene;
    @NonNull
    public final android.widget.ImageView imgSceneBg;
    @NonNull
    public final android.widget.ImageView imgShareLabel;
    @NonNull
    public final android.widget.ImageView imgShareLabelApple;
    @NonNull
    public final android.widget.ImageView imgShareLabelGoogle;
    @NonNull
    public final android.widget.ImageView imgUidBg;
    /**
     * The only scrolling container among these fields; the two RecyclerViews below are separate
     * from it.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestScroll;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvChatMessage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvShareApp;
    @NonNull
    public final android.widget.TextView tvMonthDay;
    @NonNull
    public final android.widget.TextView tvPreview;
    @NonNull
    public final android.widget.TextView tvSceneDesc;
    @NonNull
    public final android.widget.TextView tvSceneTitle;
    @NonNull
    public final android.widget.TextView tvSessionId;
    @NonNull
    public final android.widget.TextView tvShareNum;
    @NonNull
    public final android.widget.TextView tvShareNumDesc;
    @NonNull
    public final android.widget.TextView tvUserUid;
    @NonNull
    public final android.widget.TextView tvYear;
    /**
     * Parameters run in the same name order as the field list, and each is copied to its matching
     * field. A subclass must pass views in exactly this order. Same-typed arguments, such as the
     * seven ConstraintLayouts, still compile if swapped, so a wrong order would silently bind the
     * wrong view to a field.
     */
    protected ActivityShareMemoryBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.google.android.material.imageview.ShapeableImageView bottomQrcode, androidx.constraintlayout.widget.ConstraintLayout clChatSceneImg, androidx.constraintlayout.widget.ConstraintLayout clContent, androidx.constraintlayout.widget.ConstraintLayout clContentBottom, androidx.constraintlayout.widget.ConstraintLayout clContentTop, androidx.constraintlayout.widget.ConstraintLayout clSceneTitle, androidx.constraintlayout.widget.ConstraintLayout clShareLayout, com.google.android.material.imageview.ShapeableImageView imgAppLauncher, android.widget.ImageView imgBg, android.widget.ImageView imgClose, android.widget.ImageView imgDateNumBg, android.widget.ImageView imgQrCodeBg, android.widget.ImageView imgScene, android.widget.ImageView imgSceneBg, android.widget.ImageView imgShareLabel, android.widget.ImageView imgShareLabelApple, android.widget.ImageView imgShareLabelGoogle, android.widget.ImageView imgUidBg, androidx.core.widget.NestedScrollView nestScroll, androidx.recyclerview.widget.RecyclerView rvChatMessage, androidx.recyclerview.widget.RecyclerView rvShareApp, android.widget.TextView tvMonthDay, android.widget.TextView tvPreview, android.widget.TextView tvSceneDesc, android.widget.TextView tvSceneTitle, android.widget.TextView tvSessionId, android.widget.TextView tvShareNum, android.widget.TextView tvShareNumDesc, android.widget.TextView tvUserUid, android.widget.TextView tvYear) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomQrcode = bottomQrcode;
        this.clChatSceneImg = clChatSceneImg;
        this.clContent = clContent;
        this.clContentBottom = clContentBottom;
        this.clContentTop = clContentTop;
        this.clSceneTitle = clSceneTitle;
        this.clShareLayout = clShareLayout;
        this.imgAppLauncher = imgAppLauncher;
        this.imgBg = imgBg;
        this.imgClose = imgClose;
        this.imgDateNumBg = imgDateNumBg;
        this.imgQrCodeBg = imgQrCodeBg;
        this.imgScene = imgScene;
        this.imgSceneBg = imgSceneBg;
        this.imgShareLabel = imgShareLabel;
        this.imgShareLabelApple = imgShareLabelApple;
        this.imgShareLabelGoogle = imgShareLabelGoogle;
        this.imgUidBg = imgUidBg;
        this.nestScroll = nestScroll;
        this.rvChatMessage = rvChatMessage;
        this.rvShareApp = rvShareApp;
        this.tvMonthDay = tvMonthDay;
        this.tvPreview = tvPreview;
        this.tvSceneDesc = tvSceneDesc;
        this.tvSceneTitle = tvSceneTitle;
        this.tvSessionId = tvSessionId;
        this.tvShareNum = tvShareNum;
        this.tvShareNumDesc = tvShareNumDesc;
        this.tvUserUid = tvUserUid;
        this.tvYear = tvYear;
    }
    /**
     * Implementations decide whether storing a model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable java.lang.Object ViewModel);
    @Nullable
    public java.lang.Object getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityShareMemoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShareMemoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates R.layout.activity_share_memory under the given component and
        // returns the binding for that tree, cast to this type.
        return androidx.databinding.ViewDataBinding.<ActivityShareMemoryBinding>inflateInternal(inflater, R.layout.activity_share_memory, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityShareMemoryBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShareMemoryBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With root null, the layout's own layout_ attributes on its top view get no parent to
        // resolve against.
        return androidx.databinding.ViewDataBinding.<ActivityShareMemoryBinding>inflateInternal(inflater, R.layout.activity_share_memory, null, false, component);
    }
    @NonNull
    public static ActivityShareMemoryBinding bind(@NonNull android.view.View view) {
        // For a view tree already inflated from activity_share_memory; uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityShareMemoryBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The generic bind returns a ViewDataBinding, so the result is cast to this layout's
        // binding type.
        return (ActivityShareMemoryBinding)bind(component, view, R.layout.activity_share_memory);
    }
}

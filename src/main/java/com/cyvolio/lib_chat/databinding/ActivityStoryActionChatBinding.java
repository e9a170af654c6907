/*
 * Holds final references to the 67 views of the activity_story_action_chat layout, plus an untyped
 * view-model slot. A subclass passes every view through the protected constructor, and each is
 * copied once to the field of the same name. The static inflate and bind methods create or attach
 * an instance for R.layout.activity_story_action_chat. The overloads without a component forward
 * to the deprecated ones with DataBindingUtil's default component. Field types mix platform
 * widgets, AndroidX containers, Lottie and libpag animation views, a SmartRefreshLayout and
 * several project views, so casts and calls must follow the declared type rather than the name.
 */
package com.cyvolio.lib_chat.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Abstract because setViewModel is left to a subclass; everything else, including the factories,
 * is concrete here.
 */
public abstract class ActivityStoryActionChatBinding extends ViewDataBinding {

    @Bindable
    protected java.lang.Object mViewModel;
    /**
     * Typed as the project's CardStackView, so only its own API applies; no plain RecyclerView is
     * declared for this slot.
     */
    @NonNull
    public final com.cyvolio.lib_chat.view.cardstack.CardStackView chatBottomStackView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBlur;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContinue;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEditBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEnClick;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGoldDiamond;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPower;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clRoles;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWeb;
    /**
     * A LottieAnimationView, like icon below, so animation playback is controlled on these two
     * fields rather than on ImageViews.
     */
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView clickRevelationTips;
    @NonNull
    public final com.cyvolio.common.view.EdgeTransparentView edgeChatMessage;
    /**
     * Declared as org.libpag.PAGImageView, the only libpag view among these fields.
     */
    @NonNull
    public final org.libpag.PAGImageView enSunAnima;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView icon;
    /**
     * imageBg and the img-prefixed fields are distinct fields; the differing prefix does not mark
     * a different type, as both are ImageView.
     */
    @NonNull
    public final android.widget.ImageView imageBg;
    @NonNull
    public final android.widget.ImageView imageMaskLayer;
    @NonNull
    public final android.widget.ImageView imgAccountBg;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.ImageView imgCloseEdit;
    @NonNull
    public final android.widget.ImageView imgDiamond;
    @NonNull
    public final android.widget.ImageView imgDiamondBg;
    @NonNull
    public final android.widget.ImageView imgEdit;
    @NonNull
    public final android.widget.ImageView imgEnInCircle;
    @NonNull
    public final android.widget.ImageView imgEnOutCircle;
    @NonNull
    public final android.widget.ImageView imgFeedBack;
    @NonNull
    public final android.widget.ImageView imgGold;
    @NonNull
    public final android.widget.ImageView imgGoldBg;
    @NonNull
    public final android.widget.ImageView imgGoldDiamondBg;
    @NonNull
    public final android.widget.ImageView imgIllustration;
    @NonNull
    public final android.widget.ImageView imgOpenArrow;
    @NonNull
    public final android.widget.ImageView imgPower;
    @NonNull
    public final android.widget.ImageView imgScrollDown;
    @NonNull
    public final android.widget.ImageView imgScrollDownBg;
    @NonNull
    public final android.widget.ImageView imgTitleBg;
    @NonNull
    public final android.widget.ImageView imgToolsTips;
    /**
     * imgWaveBottom and imgWaveTop share the project's ScrollingImageView type, which differs from
     * every other image field here.
     */
    @NonNull
    public final com.cyvolio.lib_chat.view.ScrollingImageView imgWaveBottom;
    @NonNull
    public final com.cyvolio.lib_chat.view.ScrollingImageView imgWaveTop;
    /**
     * A ConstraintLayout despite the ll prefix, as is llHead; llErrorTips, llLoading and llNoPower
     * are LinearLayouts. Code that casts by prefix would fail on these.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llErrorTips;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llHead;
    @NonNull
    public final android.widget.LinearLayout llLoading;
    @NonNull
    public final android.widget.LinearLayout llNoPower;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestLog;
    /**
     * A plain View with no widget type, so only base View methods such as visibility and layout
     * parameters apply.
     */
    @NonNull
    public final android.view.View noBottomViewSpace;
    @NonNull
    public final com.cyvolio.common.view.RealtimeBlurView realtimeBlurView;
    @NonNull
    public final android.widget.ImageView roleBgImg;
    /**
     * Typed as the project's RecycleViewCustomer, while rvRoles stays a plain RecyclerView;
     * swapping them in the constructor would not compile unless that type extends RecyclerView.
     */
    @NonNull
    public final com.cyvolio.lib_chat.view.RecycleViewCustomer rvChatMessage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRoles;
    /**
     * A SmartRefreshLayout from the scwang library; refresh calls go through this field's type.
     */
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipRefresh;
    @NonNull
    public final android.widget.TextView tipTextView;
    @NonNull
    public final android.widget.TextView tvChatStatus;
    @NonNull
    public final android.widget.TextView tvContinueCountTips;
    @NonNull
    public final android.widget.TextView tvDiamond;
    @NonNull
    public final android.widget.TextView tvErrorTips;
    @NonNull
    public final android.widget.TextView tvGetVipTips;
    @NonNull
    public final android.widget.TextView tvGold;
    /**
     * Declared as an ImageView despite the tv prefix, as is tvNextBg, so text setters are not
     * available on it.
     */
    @NonNull
    public final android.widget.ImageView tvNext;
    @NonNull
    public final android.widget.ImageView tvNextBg;
    /**
     * A ConstraintLayout, not a TextView, despite its prefix; child views must be reached through
     * it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tvNoChatPower;
    @NonNull
    public final android.widget.TextView tvPools;
    @NonNull
    public final android.widget.TextView tvPower;
    @NonNull
    public final android.widget.TextView tvReceive;
    @NonNull
    public final android.widget.TextView tvSaveMemory;
    @NonNull
    public final android.widget.TextView tvSelectNum;
    @NonNull
    public final android.widget.TextView tvShareMemory;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Typed as the project's ChatWebView, the only web view in this layout.
     */
    @NonNull
    public final com.cyvolio.lib_chat.view.ChatWebView webView;
    /**
     * Parameters are ordered by field name in character-code order, so clWeb comes before
     * clickRevelationTips because an uppercase W sorts before a lowercase i. A subclass must pass
     * its views in exactly this order. Arguments of the same type, such as the many ImageViews,
     * still compile when swapped, so a slip would attach the wrong view silently.
     */
    protected ActivityStoryActionChatBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cyvolio.lib_chat.view.cardstack.CardStackView chatBottomStackView, androidx.constraintlayout.widget.ConstraintLayout clBlur, androidx.constraintlayout.widget.ConstraintLayout clContent, androidx.constraintlayout.widget.ConstraintLayout clContinue, androidx.constraintlayout.widget.ConstraintLayout clEditBottom, androidx.constraintlayout.widget.ConstraintLayout clEnClick, androidx.constraintlayout.widget.ConstraintLayout clGoldDiamond, androidx.constraintlayout.widget.ConstraintLayout clPower, androidx.constraintlayout.widget.ConstraintLayout clRoles, androidx.constraintlayout.widget.ConstraintLayout clWeb, com.airbnb.lottie.LottieAnimationView clickRevelationTips, com.cyvolio.common.view.EdgeTransparentView edgeChatMessage, org.libpag.PAGImageView enSunAnima, com.airbnb.lottie.LottieAnimationView icon, android.widget.ImageView imageBg, android.widget.ImageView imageMaskLayer, android.widget.ImageView imgAccountBg, android.widget.ImageView imgBack, android.widget.ImageView imgCloseEdit, android.widget.ImageView imgDiamond, android.widget.ImageView imgDiamondBg, android.widget.ImageView imgEdit, android.widget.ImageView imgEnInCircle, android.widget.ImageView imgEnOutCircle, android.widget.ImageView imgFeedBack, android.widget.ImageView imgGold, android.widget.ImageView imgGoldBg, android.widget.ImageView imgGoldDiamondBg, android.widget.ImageView imgIllustration, android.widget.ImageView imgOpenArrow, android.widget.ImageView imgPower, android.widget.ImageView imgScrollDown, android.widget.ImageView imgScrollDownBg, android.widget.ImageView imgTitleBg, android.widget.ImageView imgToolsTips, com.cyvolio.lib_chat.view.ScrollingImageView imgWaveBottom, com.cyvolio.lib_chat.view.ScrollingImageView imgWaveTop, androidx.constraintlayout.widget.ConstraintLayout llBottom, android.widget.LinearLayout llErrorTips, androidx.constraintlayout.widget.ConstraintLayout llHead, android.widget.LinearLayout llLoading, android.widget.LinearLayout llNoPower, androidx.core.widget.NestedScrollView nestLog, android.view.View noBottomViewSpace, com.cyvolio.common.view.RealtimeBlurView realtimeBlurView, android.widget.ImageView roleBgImg, com.cyvolio.lib_chat.view.RecycleViewCustomer rvChatMessage, androidx.recyclerview.widget.RecyclerView rvRoles, com.scwang.smartrefresh.layout.SmartRefreshLayout swipRefresh, android.widget.TextView tipTextView, android.widget.TextView tvChatStatus, android.widget.TextView tvContinueCountTips, android.widget.TextView tvDiamond, android.widget.TextView tvErrorTips, android.widget.TextView tvGetVipTips, android.widget.TextView tvGold, android.widget.ImageView tvNext, android.widget.ImageView tvNextBg, androidx.constraintlayout.widget.ConstraintLayout tvNoChatPower, android.widget.TextView tvPools, android.widget.TextView tvPower, android.widget.TextView tvReceive, android.widget.TextView tvSaveMemory, android.widget.TextView tvSelectNum, android.widget.TextView tvShareMemory, android.widget.TextView tvTitle, com.cyvolio.lib_chat.view.ChatWebView webView) {
        // The superclass records the component, root and local field count before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatBottomStackView = chatBottomStackView;
        this.clBlur = clBlur;
        this.clContent = clContent;
        this.clContinue = clContinue;
        this.clEditBottom = clEditBottom;
        this.clEnClick = clEnClick;
        this.clGoldDiamond = clGoldDiamond;
        this.clPower = clPower;
        this.clRoles = clRoles;
        this.clWeb = clWeb;
        this.clickRevelationTips = clickRevelationTips;
        this.edgeChatMessage = edgeChatMessage;
        this.enSunAnima = enSunAnima;
        this.icon = icon;
        this.imageBg = imageBg;
        this.imageMaskLayer = imageMaskLayer;
        this.imgAccountBg = imgAccountBg;
        this.imgBack = imgBack;
        this.imgCloseEdit = imgCloseEdit;
        this.imgDiamond = imgDiamond;
        this.imgDiamondBg = imgDiamondBg;
        this.imgEdit = imgEdit;
        this.imgEnInCircle = imgEnInCircle;
        this.imgEnOutCircle = imgEnOutCircle;
        this.imgFeedBack = imgFeedBack;
        this.imgGold = imgGold;
        this.imgGoldBg = imgGoldBg;
        this.imgGoldDiamondBg = imgGoldDiamondBg;
        this.imgIllustration = imgIllustration;
        this.imgOpenArrow = imgOpenArrow;
        this.imgPower = imgPower;
        this.imgScrollDown = imgScrollDown;
        this.imgScrollDownBg = imgScrollDownBg;
        this.imgTitleBg = imgTitleBg;
        this.imgToolsTips = imgToolsTips;
        this.imgWaveBottom = imgWaveBottom;
        this.imgWaveTop = imgWaveTop;
        this.llBottom = llBottom;
        this.llErrorTips = llErrorTips;
        this.llHead = llHead;
        this.llLoading = llLoading;
        this.llNoPower = llNoPower;
        this.nestLog = nestLog;
        this.noBottomViewSpace = noBottomViewSpace;
        this.realtimeBlurView = realtimeBlurView;
        this.roleBgImg = roleBgImg;
        this.rvChatMessage = rvChatMessage;
        this.rvRoles = rvRoles;
        this.swipRefresh = swipRefresh;
        this.tipTextView = tipTextView;
        this.tvChatStatus = tvChatStatus;
        this.tvContinueCountTips = tvContinueCountTips;
        this.tvDiamond = tvDiamond;
        this.tvErrorTips = tvErrorTips;
        this.tvGetVipTips = tvGetVipTips;
        this.tvGold = tvGold;
        this.tvNext = tvNext;
        this.tvNextBg = tvNextBg;
        this.tvNoChatPower = tvNoChatPower;
        this.tvPools = tvPools;
        this.tvPower = tvPower;
        this.tvReceive = tvReceive;
        this.tvSaveMemory = tvSaveMemory;
        this.tvSelectNum = tvSelectNum;
        this.tvShareMemory = tvShareMemory;
        this.tvTitle = tvTitle;
        this.webView = webView;
    }
    /**
     * Each implementation decides whether storing a model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable java.lang.Object ViewModel);
    @Nullable
    public java.lang.Object getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityStoryActionChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStoryActionChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // inflateInternal inflates R.layout.activity_story_action_chat under the given component
        // and returns its binding cast to this type.
        return androidx.databinding.ViewDataBinding.<ActivityStoryActionChatBinding>inflateInternal(inflater, R.layout.activity_story_action_chat, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityStoryActionChatBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStoryActionChatBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Passing null and false keeps the new tree detached, and the top view's layout_
        // attributes get no parent to resolve against.
        return androidx.databinding.ViewDataBinding.<ActivityStoryActionChatBinding>inflateInternal(inflater, R.layout.activity_story_action_chat, null, false, component);
    }
    @NonNull
    public static ActivityStoryActionChatBinding bind(@NonNull android.view.View view) {
        // For a tree already inflated from activity_story_action_chat; uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStoryActionChatBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The generic bind yields a ViewDataBinding, so the result is cast to this layout's
        // binding type.
        return (ActivityStoryActionChatBinding)bind(component, view, R.layout.activity_story_action_chat);
    }
}

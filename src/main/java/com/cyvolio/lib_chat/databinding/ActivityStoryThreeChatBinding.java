/*
 * Declares the view-holder contract for the activity_story_three_chat layout: one final field per
 * view with an ID, plus a bindable viewModel slot. A subclass finds the views and passes them all
 * into the protected constructor, which only copies them into the fields; after that the fields
 * never change. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal, and the bind methods attach to a view that already holds it.
 * Both paths yield this type without callers naming the subclass. setViewModel is left abstract,
 * while getViewModel reads the shared mViewModel field.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.common.view.EdgeTransparentView;
import com.cyvolio.common.view.RealtimeBlurView;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.ChatWebView;
import com.cyvolio.lib_chat.view.RecycleViewCustomer;
import com.cyvolio.lib_chat.view.ScrollingImageView;
import com.cyvolio.lib_chat.view.cardstack.CardStackView;

import org.libpag.PAGImageView;

/**
 * Abstract so the slot mapping and dirty tracking live in a subclass; this class only exposes the
 * views and the variable.
 */
public abstract class ActivityStoryThreeChatBinding extends ViewDataBinding {
    @NonNull
    public final CardStackView chatBottomStackView;
    @NonNull
    public final ConstraintLayout clBlur;
    /**
     * clContent is the layout's root view; the subclass fills it from slot 0 of its bindings
     * array.
     */
    @NonNull
    public final ConstraintLayout clContent;
    @NonNull
    public final ConstraintLayout clContinue;
    @NonNull
    public final ConstraintLayout clEditBottom;
    @NonNull
    public final ConstraintLayout clEnClick;
    @NonNull
    public final ConstraintLayout clWeb;
    @NonNull
    public final LottieAnimationView clickRevelationTips;
    @NonNull
    public final EdgeTransparentView edgeChatMessage;
    @NonNull
    public final EdgeTransparentView edgeImgBg;
    @NonNull
    public final PAGImageView enSunAnima;
    @NonNull
    public final LottieAnimationView icon;
    @NonNull
    public final ImageView imageBg;
    @NonNull
    public final ImageView imageMaskLayer;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgCloseEdit;
    @NonNull
    public final ImageView imgDiamond;
    @NonNull
    public final ImageView imgEdit;
    @NonNull
    public final ImageView imgEnInCircle;
    @NonNull
    public final ImageView imgEnOutCircle;
    @NonNull
    public final ImageView imgGold;
    @NonNull
    public final ImageView imgIllustration;
    @NonNull
    public final ImageView imgPower;
    @NonNull
    public final ImageView imgScrollDown;
    @NonNull
    public final ImageView imgScrollDownBg;
    @NonNull
    public final ImageView imgToolsTips;
    @NonNull
    public final ScrollingImageView imgWaveBottom;
    @NonNull
    public final ScrollingImageView imgWaveTop;
    @NonNull
    public final ConstraintLayout llBottom;
    @NonNull
    public final LinearLayout llErrorTips;
    @NonNull
    public final ConstraintLayout llHead;
    @NonNull
    public final LinearLayout llLoading;
    @NonNull
    public final LinearLayout llNoPower;
    @NonNull
    public final NestedScrollView nestLog;
    /**
     * Typed as a plain View, so only generic View methods are available on it.
     */
    @NonNull
    public final View noBottomViewSpace;
    @NonNull
    public final RealtimeBlurView realtimeBlurView;
    @NonNull
    public final RecycleViewCustomer rvChatMessage;
    @NonNull
    public final SmartRefreshLayout swipRefresh;
    @NonNull
    public final TextView tipTextView;
    @NonNull
    public final TextView tvChatStatus;
    @NonNull
    public final TextView tvContinueCountTips;
    @NonNull
    public final TextView tvDiamond;
    @NonNull
    public final TextView tvErrorTips;
    @NonNull
    public final TextView tvGetVipTips;
    @NonNull
    public final TextView tvGold;
    /**
     * tvNext and tvNextBg are ImageView fields despite their prefix, so TextView setters are not
     * available on them.
     */
    @NonNull
    public final ImageView tvNext;
    @NonNull
    public final ImageView tvNextBg;
    /**
     * tvNoChatPower is a ConstraintLayout, not a TextView.
     */
    @NonNull
    public final ConstraintLayout tvNoChatPower;
    @NonNull
    public final TextView tvPools;
    @NonNull
    public final TextView tvPower;
    @NonNull
    public final TextView tvReceive;
    @NonNull
    public final TextView tvSaveMemory;
    @NonNull
    public final TextView tvSelectNum;
    @NonNull
    public final TextView tvShareMemory;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView viewMask;
    @NonNull
    public final ChatWebView webView;
    /**
     * Typed Object, so any value is accepted; only the subclass's setViewModel assigns it, and
     * getViewModel reads it.
     */
    @Bindable
    protected Object mViewModel;

    /**
     * The parameter order is the contract with the subclass, which passes views positionally.
     * Names run in ASCII order (clWeb before clickRevelationTips). Swapping two neighbours of the
     * same type would still compile yet bind the wrong views. _localFieldCount sizes the tracking
     * of observable fields.
     */
    protected ActivityStoryThreeChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardStackView chatBottomStackView, ConstraintLayout clBlur, ConstraintLayout clContent,
        ConstraintLayout clContinue, ConstraintLayout clEditBottom, ConstraintLayout clEnClick,
        ConstraintLayout clWeb, LottieAnimationView clickRevelationTips, EdgeTransparentView edgeChatMessage,
        EdgeTransparentView edgeImgBg, PAGImageView enSunAnima, LottieAnimationView icon, ImageView imageBg,
        ImageView imageMaskLayer, ImageView imgBack, ImageView imgCloseEdit, ImageView imgDiamond, ImageView imgEdit,
        ImageView imgEnInCircle, ImageView imgEnOutCircle, ImageView imgGold, ImageView imgIllustration,
        ImageView imgPower, ImageView imgScrollDown, ImageView imgScrollDownBg, ImageView imgToolsTips,
        ScrollingImageView imgWaveBottom, ScrollingImageView imgWaveTop, ConstraintLayout llBottom,
        LinearLayout llErrorTips, ConstraintLayout llHead, LinearLayout llLoading, LinearLayout llNoPower,
        NestedScrollView nestLog, View noBottomViewSpace, RealtimeBlurView realtimeBlurView,
        RecycleViewCustomer rvChatMessage, SmartRefreshLayout swipRefresh, TextView tipTextView, TextView tvChatStatus,
        TextView tvContinueCountTips, TextView tvDiamond, TextView tvErrorTips, TextView tvGetVipTips, TextView tvGold,
        ImageView tvNext, ImageView tvNextBg, ConstraintLayout tvNoChatPower, TextView tvPools, TextView tvPower,
        TextView tvReceive, TextView tvSaveMemory, TextView tvSelectNum, TextView tvShareMemory, TextView tvTitle,
        ImageView viewMask, ChatWebView webView) {
        // Java requires this first; the base class records the component, the root and the field
        // count before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies the reference as given, with no null check.
        this.chatBottomStackView = chatBottomStackView;
        this.clBlur = clBlur;
        this.clContent = clContent;
        this.clContinue = clContinue;
        this.clEditBottom = clEditBottom;
        this.clEnClick = clEnClick;
        this.clWeb = clWeb;
        this.clickRevelationTips = clickRevelationTips;
        this.edgeChatMessage = edgeChatMessage;
        this.edgeImgBg = edgeImgBg;
        this.enSunAnima = enSunAnima;
        this.icon = icon;
        this.imageBg = imageBg;
        this.imageMaskLayer = imageMaskLayer;
        this.imgBack = imgBack;
        this.imgCloseEdit = imgCloseEdit;
        this.imgDiamond = imgDiamond;
        this.imgEdit = imgEdit;
        this.imgEnInCircle = imgEnInCircle;
        this.imgEnOutCircle = imgEnOutCircle;
        this.imgGold = imgGold;
        this.imgIllustration = imgIllustration;
        this.imgPower = imgPower;
        this.imgScrollDown = imgScrollDown;
        this.imgScrollDownBg = imgScrollDownBg;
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
        this.rvChatMessage = rvChatMessage;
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
        this.viewMask = viewMask;
        this.webView = webView;
    }

    /**
     * Implemented by the subclass, which stores the value into mViewModel.
     */
    public abstract void setViewModel(@Nullable Object viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    /**
     * Main inflate path: it uses the default DataBindingComponent and delegates to the
     * four-argument overload.
     */
    @NonNull
    public static ActivityStoryThreeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is typed Object here and is forwarded unchanged to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ActivityStoryThreeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_story_three_chat under root. With attachToRoot false the new
        // view is not added to root, which then only supplies layout parameters.
        return ViewDataBinding.<ActivityStoryThreeChatBinding>inflateInternal(inflater, R.layout.activity_story_three_chat, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivityStoryThreeChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStoryThreeChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false means the view gets no parent layout parameters and is attached
        // nowhere.
        return ViewDataBinding.<ActivityStoryThreeChatBinding>inflateInternal(inflater, R.layout.activity_story_three_chat, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one.
     */
    public static ActivityStoryThreeChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStoryThreeChatBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout ID so the binding created matches activity_story_three_chat, then
        // casts the result to this type.
        return (ActivityStoryThreeChatBinding)bind(component, view, R.layout.activity_story_three_chat);
    }
}

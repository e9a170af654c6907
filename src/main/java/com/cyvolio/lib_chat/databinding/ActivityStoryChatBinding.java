/*
 * Declares the abstract binding type for R.layout.activity_story_chat: one public final reference
 * per view with an id, a bindable view model slot, and static factories that inflate or wrap the
 * layout. A concrete subclass calls the protected constructor with views it has already located in
 * the inflated hierarchy. The constructor only stores them, so each field keeps the same view for
 * the binding's lifetime. The factory overloads without a component fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those call the ViewDataBinding
 * helpers with this layout's id and cast the result to this type.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

/**
 * Callers reach views through these fields instead of findViewById. The view model slot is a plain
 * Object, so nothing here limits what can be stored in it.
 */
public abstract class ActivityStoryChatBinding extends ViewDataBinding {

    @NonNull
    public final com.cyvolio.lib_chat.view.cardstack.CardStackView chatBottomStackView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clBlur;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEditBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEnClick;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWeb;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView clickRevelationTips;
    @NonNull
    public final com.cyvolio.common.view.EdgeTransparentView edgeChatMessage;
    @NonNull
    public final com.cyvolio.common.view.EdgeTransparentView edgeImgBg;
    @NonNull
    public final org.libpag.PAGImageView enSunAnima;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView icon;
    @NonNull
    public final android.widget.ImageView imageBg;
    @NonNull
    public final android.widget.ImageView imageMaskLayer;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.ImageView imgCloseEdit;
    @NonNull
    public final android.widget.ImageView imgDiamond;
    @NonNull
    public final android.widget.ImageView imgEdit;
    @NonNull
    public final android.widget.ImageView imgEnInCircle;
    @NonNull
    public final android.widget.ImageView imgEnOutCircle;
    @NonNull
    public final android.widget.ImageView imgGold;
    @NonNull
    public final android.widget.ImageView imgIllustration;
    @NonNull
    public final android.widget.ImageView imgPower;
    @NonNull
    public final android.widget.ImageView imgScrollDown;
    @NonNull
    public final android.widget.ImageView imgScrollDownBg;
    @NonNull
    public final android.widget.ImageView imgToolsTips;
    @NonNull
    public final com.cyvolio.lib_chat.view.ScrollingImageView imgWaveBottom;
    @NonNull
    public final com.cyvolio.lib_chat.view.ScrollingImageView imgWaveTop;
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
    public final android.view.View noBottomViewSpace;
    @NonNull
    public final com.cyvolio.common.view.RealtimeBlurView realtimeBlurView;
    @NonNull
    public final com.cyvolio.lib_chat.view.RecycleViewCustomer rvChatMessage;
    @NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout swipRefresh;
    @NonNull
    public final android.widget.TextView tipTextView;
    @NonNull
    public final android.widget.TextView tvChatStatus;
    @NonNull
    public final android.widget.TextView tvDiamond;
    @NonNull
    public final android.widget.TextView tvErrorTips;
    @NonNull
    public final android.widget.TextView tvGetVipTips;
    @NonNull
    public final android.widget.TextView tvGold;
    /**
     * Typed as ConstraintLayout despite its tv prefix, so code using it gets layout methods, not
     * TextView ones.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout tvNoChatPower;
    @NonNull
    public final android.widget.TextView tvPower;
    @NonNull
    public final android.widget.TextView tvSaveMemory;
    @NonNull
    public final android.widget.TextView tvSelectNum;
    @NonNull
    public final android.widget.TextView tvShareMemory;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.ImageView viewMask;
    @NonNull
    public final com.cyvolio.lib_chat.view.ChatWebView webView;
  /**
   * Written by subclasses through setViewModel; it stays null until then.
   */
  @Bindable
  protected java.lang.Object mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches. The
   * view parameters must keep this exact order, because subclasses supply them by position.
   */
  protected ActivityStoryChatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.cyvolio.lib_chat.view.cardstack.CardStackView chatBottomStackView
        , androidx.constraintlayout.widget.ConstraintLayout clBlur
        , androidx.constraintlayout.widget.ConstraintLayout clContent
        , androidx.constraintlayout.widget.ConstraintLayout clEditBottom
        , androidx.constraintlayout.widget.ConstraintLayout clEnClick
        , androidx.constraintlayout.widget.ConstraintLayout clWeb
        , com.airbnb.lottie.LottieAnimationView clickRevelationTips
        , com.cyvolio.common.view.EdgeTransparentView edgeChatMessage
        , com.cyvolio.common.view.EdgeTransparentView edgeImgBg
        , org.libpag.PAGImageView enSunAnima
        , com.airbnb.lottie.LottieAnimationView icon
        , android.widget.ImageView imageBg
        , android.widget.ImageView imageMaskLayer
        , android.widget.ImageView imgBack
        , android.widget.ImageView imgCloseEdit
        , android.widget.ImageView imgDiamond
        , android.widget.ImageView imgEdit
        , android.widget.ImageView imgEnInCircle
        , android.widget.ImageView imgEnOutCircle
        , android.widget.ImageView imgGold
        , android.widget.ImageView imgIllustration
        , android.widget.ImageView imgPower
        , android.widget.ImageView imgScrollDown
        , android.widget.ImageView imgScrollDownBg
        , android.widget.ImageView imgToolsTips
        , com.cyvolio.lib_chat.view.ScrollingImageView imgWaveBottom
        , com.cyvolio.lib_chat.view.ScrollingImageView imgWaveTop
        , androidx.constraintlayout.widget.ConstraintLayout llBottom
        , android.widget.LinearLayout llErrorTips
        , androidx.constraintlayout.widget.ConstraintLayout llHead
        , android.widget.LinearLayout llLoading
        , android.widget.LinearLayout llNoPower
        , android.view.View noBottomViewSpace
        , com.cyvolio.common.view.RealtimeBlurView realtimeBlurView
        , com.cyvolio.lib_chat.view.RecycleViewCustomer rvChatMessage
        , com.scwang.smartrefresh.layout.SmartRefreshLayout swipRefresh
        , android.widget.TextView tipTextView
        , android.widget.TextView tvChatStatus
        , android.widget.TextView tvDiamond
        , android.widget.TextView tvErrorTips
        , android.widget.TextView tvGetVipTips
        , android.widget.TextView tvGold
        , androidx.constraintlayout.widget.ConstraintLayout tvNoChatPower
        , android.widget.TextView tvPower
        , android.widget.TextView tvSaveMemory
        , android.widget.TextView tvSelectNum
        , android.widget.TextView tvShareMemory
        , android.widget.TextView tvTitle
        , android.widget.ImageView viewMask
        , com.cyvolio.lib_chat.view.ChatWebView webView
  ) {
    // The base constructor must run first; it records the component and root and sizes the
    // field-listener storage from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final, so this constructor is the only place it can be set. The NonNull
    // annotations are not checked at runtime, so whatever the subclass passes, including null, is
    // stored as given.
    this.chatBottomStackView = chatBottomStackView;
    this.clBlur = clBlur;
    this.clContent = clContent;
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
    this.noBottomViewSpace = noBottomViewSpace;
    this.realtimeBlurView = realtimeBlurView;
    this.rvChatMessage = rvChatMessage;
    this.swipRefresh = swipRefresh;
    this.tipTextView = tipTextView;
    this.tvChatStatus = tvChatStatus;
    this.tvDiamond = tvDiamond;
    this.tvErrorTips = tvErrorTips;
    this.tvGetVipTips = tvGetVipTips;
    this.tvGold = tvGold;
    this.tvNoChatPower = tvNoChatPower;
    this.tvPower = tvPower;
    this.tvSaveMemory = tvSaveMemory;
    this.tvSelectNum = tvSelectNum;
    this.tvShareMemory = tvShareMemory;
    this.tvTitle = tvTitle;
    this.viewMask = viewMask;
    this.webView = webView;
  }

  /**
   * Implemented by the concrete subclass, which decides whether storing a value also schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable java.lang.Object viewModel);

    @Nullable
    public java.lang.Object getViewModel() {
        return mViewModel;
    }

  @NonNull
  public static ActivityStoryChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent. When attachToRoot is true, the inflated layout is added
    // to root; either way, root supplies the layout params.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityStoryChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates through DataBindingUtil, which builds the binding tied to this
    // layout id. The cast assumes that binding extends this class.
    return (ActivityStoryChatBinding)inflateInternal(inflater, R.layout.activity_story_chat, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityStoryChatBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root is not attached and its layout_ attributes have no
    // parent to resolve against.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityStoryChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityStoryChatBinding)inflateInternal(inflater, R.layout.activity_story_chat, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityStoryChatBinding bind(@NonNull View view) {
    // For a layout that was inflated without data binding, such as by setContentView; the view
    // passed in must be this layout's root.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static ActivityStoryChatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Maps the existing view hierarchy for this layout id instead of inflating a new one, then
    // casts the result to this type.
    return (ActivityStoryChatBinding)bind(bindingComponent, view, R.layout.activity_story_chat);
  }
}

/*
 * Binding for a sent guide text message. It holds five view references, which a subclass
 * constructor passes in. Its static inflate and bind methods all target
 * R.layout.item_guide_text_send. The shorter overloads supply DataBindingUtil's default component
 * and delegate to the deprecated overloads, which call ViewDataBinding's inflateInternal or bind.
 */
package com.cyvolio.lib_guide.databinding;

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
import com.cyvolio.lib_guide.R;

/**
 * Binding for item_guide_text_send: a message the user sent, with its parts in llMessageContent.
 */
public abstract class ItemGuideTextSendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final LinearLayout llMessageShow;

  @NonNull
  public final TextView tvRoleName;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the concrete
   * binding tracks.
   */
  protected ItemGuideTextSendBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chatItemFail, ImageView chatItemHeader, LinearLayout llMessageContent, LinearLayout llMessageShow, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.llMessageContent = llMessageContent;
    this.llMessageShow = llMessageShow;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static ItemGuideTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // its layout params.
    return ViewDataBinding.<ItemGuideTextSendBinding>inflateInternal(inflater, R.layout.item_guide_text_send, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGuideTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from one.
    return ViewDataBinding.<ItemGuideTextSendBinding>inflateInternal(inflater, R.layout.item_guide_text_send, null, false, component);
  }

  @NonNull
  public static ItemGuideTextSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideTextSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the item_guide_text_send layout id on an already inflated view and
    // casts the result to this type.
    return (ItemGuideTextSendBinding)bind(component, view, R.layout.item_guide_text_send);
  }
}

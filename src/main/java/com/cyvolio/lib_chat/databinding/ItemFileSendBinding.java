/*
 * Holds final references to ten views of the item_file_send layout. These are the same kinds as in
 * item_file_receive plus chatItemFail, an ImageView, and chatItemProgress, a ProgressBar, with
 * llTextSend in place of llTextReceive. A subclass constructor fills the fields once, and they
 * cannot change afterwards. Every static factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.item_file_send. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.CircleImageView;

public abstract class ItemFileSendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final CircleImageView chatItemHeader;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextSend;

  @NonNull
  public final TextView msgTvFileName;

  @NonNull
  public final TextView msgTvFileSize;

  @NonNull
  public final LinearLayout rcMessage;

  @NonNull
  public final TextView rcMsgCanceled;

  @NonNull
  public final ImageView rcMsgIvFileTypeImage;

  /**
   * Parameters follow alphabetical field order. There are two ImageViews (chatItemFail and
   * rcMsgIvFileTypeImage), four TextViews and two LinearLayouts, so a swap between same-typed
   * arguments compiles and silently binds the wrong widget.
   */
  protected ItemFileSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatItemFail, CircleImageView chatItemHeader, ProgressBar chatItemProgress,
      TextView itemTvTime, LinearLayout llTextSend, TextView msgTvFileName, TextView msgTvFileSize,
      LinearLayout rcMessage, TextView rcMsgCanceled, ImageView rcMsgIvFileTypeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.llTextSend = llTextSend;
    this.msgTvFileName = msgTvFileName;
    this.msgTvFileSize = msgTvFileSize;
    this.rcMessage = rcMessage;
    this.rcMsgCanceled = rcMsgCanceled;
    this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
  }

  @NonNull
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root. With false, root only shapes the layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_file_send and returns its binding, cast to this type.
    return ViewDataBinding.<ItemFileSendBinding>inflateInternal(inflater, R.layout.item_file_send, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater) {
    // The default-component path inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root null and attachToRoot false leave the returned root detached, so the caller must add it
    // to a parent.
    return ViewDataBinding.<ItemFileSendBinding>inflateInternal(inflater, R.layout.item_file_send, null, false, component);
  }

  public static ItemFileSendBinding bind(@NonNull View view) {
    // Binds a view tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (ItemFileSendBinding)bind(component, view, R.layout.item_file_send);
  }
}

/*
 * Holds final references to eight views of the item_file_receive layout: four TextViews, two
 * LinearLayouts, an ImageView and a CircleImageView. A subclass constructor supplies the views, so
 * callers work with typed fields instead of looking views up by id. Every static factory ends in
 * ViewDataBinding.inflateInternal, for a new tree, or ViewDataBinding.bind, for an existing one,
 * keyed by R.layout.item_file_receive. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.CircleImageView;

public abstract class ItemFileReceiveBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView chatItemHeader;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final LinearLayout llTextReceive;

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
   * Parameters are in alphabetical field order, not layout order. There are four TextViews and two
   * LinearLayouts, so passing two same-typed views in swapped places still compiles but points the
   * fields at the wrong widgets.
   */
  protected ItemFileReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView chatItemHeader, TextView itemTvTime, LinearLayout llTextReceive,
      TextView msgTvFileName, TextView msgTvFileSize, LinearLayout rcMessage,
      TextView rcMsgCanceled, ImageView rcMsgIvFileTypeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemHeader = chatItemHeader;
    this.itemTvTime = itemTvTime;
    this.llTextReceive = llTextReceive;
    this.msgTvFileName = msgTvFileName;
    this.msgTvFileSize = msgTvFileSize;
    this.rcMessage = rcMessage;
    this.rcMsgCanceled = rcMsgCanceled;
    this.rcMsgIvFileTypeImage = rcMsgIvFileTypeImage;
  }

  @NonNull
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFileReceiveBinding>inflateInternal(inflater, R.layout.item_file_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component. The tree is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root null and attachToRoot false give a detached view with no parent layout parameters.
    return ViewDataBinding.<ItemFileReceiveBinding>inflateInternal(inflater, R.layout.item_file_receive, null, false, component);
  }

  public static ItemFileReceiveBinding bind(@NonNull View view) {
    // Use this when the view tree already exists, for example one inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFileReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind for this layout id is cast to this type.
    return (ItemFileReceiveBinding)bind(component, view, R.layout.item_file_receive);
  }
}

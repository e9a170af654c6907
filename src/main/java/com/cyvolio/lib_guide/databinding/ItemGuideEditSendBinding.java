/*
 * Abstract data-binding type for the edit-send chat item, holding five child views as final
 * fields. Each non-deprecated entry point fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload that takes an explicit component. Those overloads hand the
 * layout ID to the data binding library, which builds the concrete subclass and returns it through
 * these methods.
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

public abstract class ItemGuideEditSendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final LinearLayout llMessageContent;

  @NonNull
  public final LinearLayout llTextSend;

  @NonNull
  public final TextView tvEditing;

  @NonNull
  public final TextView tvRoleName;

  /**
   * The subclass passes the views already found in the layout. _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected ItemGuideEditSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatItemHeader, LinearLayout llMessageContent, LinearLayout llTextSend,
      TextView tvEditing, TextView tvRoleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemHeader = chatItemHeader;
    this.llMessageContent = llMessageContent;
    this.llTextSend = llTextSend;
    this.tvEditing = tvEditing;
    this.tvRoleName = tvRoleName;
  }

  @NonNull
  public static ItemGuideEditSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers without their own DataBindingComponent get
    // the app-wide one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideEditSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal both inflates and binds, honouring attachToRoot itself, unlike the
    // view-binding classes which attach by hand.
    return ViewDataBinding.<ItemGuideEditSendBinding>inflateInternal(inflater, R.layout.item_guide_edit_send, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGuideEditSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideEditSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with a null parent, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemGuideEditSendBinding>inflateInternal(inflater, R.layout.item_guide_edit_send, null, false, component);
  }

  public static ItemGuideEditSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuideEditSendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_guide_edit_send; the library picks the
    // binding class from that layout ID.
    return (ItemGuideEditSendBinding)bind(component, view, R.layout.item_guide_edit_send);
  }
}

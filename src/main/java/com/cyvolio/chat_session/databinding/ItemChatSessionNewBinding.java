/*
 * Holds typed references to every view with an id in the item_chat_session_new layout, plus static
 * factories that inflate the layout or wrap a view already inflated from it. The layout adds a
 * chat-count block and a session-record block (a background image, a ChatRecordRecyclerView and an
 * open button) to the views that ItemChatSessionBinding exposes. Overloads without a component use
 * DataBindingUtil's default component and forward to the overloads that pass
 * R.layout.item_chat_session_new to ViewDataBinding. ItemChatSessionNewBindingImpl finds the views
 * and calls the constructor here once, and after that every field is final.
 */
package com.cyvolio.chat_session.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.chat_session.R;
import com.cyvolio.chat_session.view.ChatRecordRecyclerView;
import com.cyvolio.chat_session.view.LeftSlideView;
import com.cyvolio.common.view.CustomShapeBlurView;

/**
 * Abstract: view lookup and the rebinding methods are in ItemChatSessionNewBindingImpl, which
 * passes the found views to the constructor below in a fixed order.
 */
public abstract class ItemChatSessionNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clChatCount;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSessionRecord;

  @NonNull
  public final ConstraintLayout clSessionRecordInfo;

  @NonNull
  public final ImageView imgChatCounts;

  @NonNull
  public final TextView imgCloseTips;

  @NonNull
  public final ImageView imgDelete;

  /**
   * Typed as ConstraintLayout here, while the field with the same name in ItemChatSessionBinding
   * is a ShapeableImageView. Code shared between the two bindings therefore cannot treat imgEmpty
   * as one type.
   */
  @NonNull
  public final ConstraintLayout imgEmpty;

  @NonNull
  public final ImageView imgNews;

  @NonNull
  public final ImageView imgOpenSession;

  @NonNull
  public final ImageView imgRecordBg;

  @NonNull
  public final ImageView imgTop;

  /**
   * The root of the layout (slot 0 in the subclass's array), so it is the same view as the
   * binding's root.
   */
  @NonNull
  public final LeftSlideView itemView;

  @NonNull
  public final ConstraintLayout llClose;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llSessionInfo;

  @NonNull
  public final CustomShapeBlurView realtimeBlurView;

  @NonNull
  public final RecyclerView rvRoles;

  /**
   * A project-specific RecyclerView subclass, unlike rvRoles, which is a plain RecyclerView.
   */
  @NonNull
  public final ChatRecordRecyclerView rvSessionRecord;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvChatCounts;

  @NonNull
  public final TextView tvChatGroupName;

  @NonNull
  public final TextView tvChatUserLastMessage;

  @NonNull
  public final TextView tvChatUserName;

  @NonNull
  public final TextView tvCountTips;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvTime;

  /**
   * There are 27 view arguments in alphabetical field order, matched one to one by the casts in
   * the subclass. Inserting a view means updating this signature and those casts in the same
   * order.
   */
  protected ItemChatSessionNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clChatCount, ConstraintLayout clContent, ConstraintLayout clSessionRecord,
      ConstraintLayout clSessionRecordInfo, ImageView imgChatCounts, TextView imgCloseTips,
      ImageView imgDelete, ConstraintLayout imgEmpty, ImageView imgNews, ImageView imgOpenSession,
      ImageView imgRecordBg, ImageView imgTop, LeftSlideView itemView, ConstraintLayout llClose,
      LinearLayout llDelete, LinearLayout llSessionInfo, CustomShapeBlurView realtimeBlurView,
      RecyclerView rvRoles, ChatRecordRecyclerView rvSessionRecord, View space, TextView tvChatCounts,
      TextView tvChatGroupName, TextView tvChatUserLastMessage, TextView tvChatUserName,
      TextView tvCountTips, TextView tvMoreInfo, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clChatCount = clChatCount;
    this.clContent = clContent;
    this.clSessionRecord = clSessionRecord;
    this.clSessionRecordInfo = clSessionRecordInfo;
    this.imgChatCounts = imgChatCounts;
    this.imgCloseTips = imgCloseTips;
    this.imgDelete = imgDelete;
    this.imgEmpty = imgEmpty;
    this.imgNews = imgNews;
    this.imgOpenSession = imgOpenSession;
    this.imgRecordBg = imgRecordBg;
    this.imgTop = imgTop;
    this.itemView = itemView;
    this.llClose = llClose;
    this.llDelete = llDelete;
    this.llSessionInfo = llSessionInfo;
    this.realtimeBlurView = realtimeBlurView;
    this.rvRoles = rvRoles;
    this.rvSessionRecord = rvSessionRecord;
    this.space = space;
    this.tvChatCounts = tvChatCounts;
    this.tvChatGroupName = tvChatGroupName;
    this.tvChatUserLastMessage = tvChatUserLastMessage;
    this.tvChatUserName = tvChatUserName;
    this.tvCountTips = tvCountTips;
    this.tvMoreInfo = tvMoreInfo;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemChatSessionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app configured
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatSessionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it only if attachToRoot is true, and
    // returns the binding made for the new views.
    return ViewDataBinding.<ItemChatSessionNewBinding>inflateInternal(inflater, R.layout.item_chat_session_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChatSessionNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemChatSessionNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and not attached, so the caller has to add the root
    // view to a container.
    return ViewDataBinding.<ItemChatSessionNewBinding>inflateInternal(inflater, R.layout.item_chat_session_new, null, false, component);
  }

  public static ItemChatSessionNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChatSessionNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper picks the binding class from the layout id, and the cast assumes the view was
    // inflated from item_chat_session_new.
    return (ItemChatSessionNewBinding)bind(component, view, R.layout.item_chat_session_new);
  }
}

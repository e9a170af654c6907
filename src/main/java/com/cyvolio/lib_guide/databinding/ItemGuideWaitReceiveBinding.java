/*
 * Declares the binding for item_guide_wait_receive: the three views with ids that the layout
 * holds, and static factories that produce it. The inflate overloads without a component parameter
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads inflate
 * the layout through inflateInternal, which returns the concrete binding for the layout. bind
 * attaches a binding to a view that is already inflated, looking the layout up by its resource id.
 * The fields are final and set once by the subclass from the views it maps by id.
 */
package com.cyvolio.lib_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_guide.R;

/**
 * Binding for item_guide_wait_receive: the character who is about to answer.
 */
public abstract class ItemGuideWaitReceiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatItemHeader;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final LottieAnimationView waitReceive;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch. The three views
   * come from the subclass's id lookup, in this parameter order.
   */
  protected ItemGuideWaitReceiveBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView chatItemHeader, TextView tvRoleName, LottieAnimationView waitReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemHeader = chatItemHeader;
    this.tvRoleName = tvRoleName;
    this.waitReceive = waitReceive;
  }

  @NonNull
  public static ItemGuideWaitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot has the usual LayoutInflater meaning: when it is true the inflated layout is
    // added to root. A null root cannot be attached to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideWaitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_guide_wait_receive and builds the binding for the
    // inflated root in one step.
    return ViewDataBinding.<ItemGuideWaitReceiveBinding>inflateInternal(inflater, R.layout.item_guide_wait_receive, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGuideWaitReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideWaitReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout is inflated with no parent and is not attached. The caller adds the returned root
    // view wherever it is needed.
    return ViewDataBinding.<ItemGuideWaitReceiveBinding>inflateInternal(inflater, R.layout.item_guide_wait_receive, null, false, component);
  }

  @NonNull
  public static ItemGuideWaitReceiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGuideWaitReceiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from item_guide_wait_receive, because the
    // binding is chosen by that layout id.
    return (ItemGuideWaitReceiveBinding)bind(component, view, R.layout.item_guide_wait_receive);
  }
}

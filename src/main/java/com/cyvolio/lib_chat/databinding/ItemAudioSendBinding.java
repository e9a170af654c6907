/*
 * Gives typed access to the eight identified views of the item_audio_send layout, and provides the
 * static methods that produce such a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. Each bind overload ends in
 * ViewDataBinding.bind. Overloads without a component pass DataBindingUtil.getDefaultComponent().
 * A concrete subclass supplies the view instances through the protected constructor.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.CircleImageView;

public abstract class ItemAudioSendBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatItemFail;

  @NonNull
  public final CircleImageView chatItemHeader;

  @NonNull
  public final LinearLayout chatItemLayoutContent;

  @NonNull
  public final ProgressBar chatItemProgress;

  @NonNull
  public final TextView itemTvTime;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final RelativeLayout rlAudio;

  @NonNull
  public final TextView tvDuration;

  /**
   * Subclasses pass in views they have already located in the inflated tree. _localFieldCount goes
   * to the superclass and sets how many observable fields it tracks for this binding.
   */
  protected ItemAudioSendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatItemFail, CircleImageView chatItemHeader, LinearLayout chatItemLayoutContent,
      ProgressBar chatItemProgress, TextView itemTvTime, ImageView ivAudio, RelativeLayout rlAudio,
      TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatItemFail = chatItemFail;
    this.chatItemHeader = chatItemHeader;
    this.chatItemLayoutContent = chatItemLayoutContent;
    this.chatItemProgress = chatItemProgress;
    this.itemTvTime = itemTvTime;
    this.ivAudio = ivAudio;
    this.rlAudio = rlAudio;
    this.tvDuration = tvDuration;
  }

  @NonNull
  public static ItemAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths inflate
    // the same layout and yield the same binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. The returned binding holds
    // the new tree either way.
    return ViewDataBinding.<ItemAudioSendBinding>inflateInternal(inflater, R.layout.item_audio_send, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAudioSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ItemAudioSendBinding>inflateInternal(inflater, R.layout.item_audio_send, null, false, component);
  }

  public static ItemAudioSendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioSendBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the view up under item_audio_send and casts the result to this type, so the view must
    // come from that layout.
    return (ItemAudioSendBinding)bind(component, view, R.layout.item_audio_send);
  }
}

/*
 * Keeps the three views of activity_scene_story and a bindable view-model slot. Each subclass
 * supplies the setter for that slot, and the getter returns whatever was last stored. The inflate
 * overloads hand R.layout.activity_scene_story to inflateInternal, and the bind overloads wrap a
 * root that is already inflated. The shorter forms fill in DataBindingUtil's default component
 * before delegating.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_scene.R;

/**
 * Data-binding base for activity_scene_story: the story list of one scene with its create button.
 */
public abstract class ActivitySceneStoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvChatSession;

  @NonNull
  public final TextView tvCreateNpc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as Object, so any value is accepted. Nothing in the layout binds to it.
   */
  @Bindable
  protected Object mViewModel;

  /**
   * Receives views the subclass has already located and cast. Each is assigned once to a final
   * field, in the order rvChatSession, tvCreateNpc, tvTitle.
   */
  protected ActivitySceneStoryBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvChatSession, TextView tvCreateNpc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChatSession = rvChatSession;
    this.tvCreateNpc = tvCreateNpc;
    this.tvTitle = tvTitle;
  }

  /**
   * Whether storing a view model also schedules a rebind is left to the implementation.
   */
  public abstract void setViewModel(@Nullable Object viewModel);

  /**
   * Returns null until setViewModel, or setVariable with the view-model id, stores a value.
   */
  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the view is not added to it.
   */
  @NonNull
  public static ActivitySceneStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneStoryBinding>inflateInternal(inflater, R.layout.activity_scene_story, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneStoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Reached from inflate(inflater) with a null parent, so the new root stays detached and has no
    // parent-derived layout params.
    return ViewDataBinding.<ActivitySceneStoryBinding>inflateInternal(inflater, R.layout.activity_scene_story, null, false, component);
  }

  /**
   * The view must be the root of a activity_scene_story layout.
   */
  public static ActivitySceneStoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneStoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever ViewDataBinding.bind returns for this layout id. The cast holds only if that
    // id maps to this binding type.
    return (ActivitySceneStoryBinding)bind(component, view, R.layout.activity_scene_story);
  }
}

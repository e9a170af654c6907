/*
 * Gives typed access to the five views with ids in the activity_chat_scene layout, plus a bindable
 * view model slot. Callers get an instance from the static inflate or bind methods. These hand the
 * layout id to ViewDataBinding and use the default DataBindingComponent unless one is passed in.
 * The concrete subclass supplies setViewModel and fills the view fields.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.lib_scene.R;

public abstract class ActivityChatSceneBinding extends ViewDataBinding {
  /**
   * Typed as Object, so any view model can be stored here, and getViewModel returns it unchanged.
   */
  @Bindable
  protected Object mViewModel;

  public final RecyclerView rvChatSession;

  public final View space;

  public final SmartRefreshLayout swipRefresh;

  public final TextView tvCreateNpc;

  public final TextView tvTitle;

  /**
   * Subclasses pass in the views they have already found. Each field is final, so a binding's
   * views never change after construction.
   */
  protected ActivityChatSceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvChatSession, View space, SmartRefreshLayout swipRefresh, TextView tvCreateNpc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChatSession = rvChatSession;
    this.space = space;
    this.swipRefresh = swipRefresh;
    this.tvCreateNpc = tvCreateNpc;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(Object viewModel);

  public Object getViewModel() {
    return mViewModel;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root. This forwards to the
   * four-argument overload with the default component.
   */
  public static ActivityChatSceneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatSceneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityChatSceneBinding>inflateInternal(inflater, R.layout.activity_chat_scene, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container's layout params are applied to the root view.
   */
  public static ActivityChatSceneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatSceneBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityChatSceneBinding>inflateInternal(inflater, R.layout.activity_chat_scene, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_chat_scene; the cast in the two-argument
   * overload expects that layout.
   */
  public static ActivityChatSceneBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChatSceneBinding bind(View view, Object component) {
    return (ActivityChatSceneBinding)bind(component, view, R.layout.activity_chat_scene);
  }
}

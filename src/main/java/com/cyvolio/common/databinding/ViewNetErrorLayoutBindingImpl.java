/*
 * Implements the network error binding with no bound variables, so its only work is mapping views
 * at construction and tracking a dirty flag. mapBindings fills a two-slot array: the root goes at
 * index 0 and netErrorInfoTv at index 1, as sViewsWithIds records. invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings just clears the flag, so hasPendingBindings turns
 * false after that pass.
 */
package com.cyvolio.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.common.R;

public class ViewNetErrorLayoutBindingImpl extends ViewNetErrorLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The value 1 is this view's slot in the bindings array, which matches the bindings[1] cast in
    // the constructor below.
    sViewsWithIds.put(R.id.netErrorInfoTv, 1);
  }

  public ViewNetErrorLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewNetErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Clears the layout tag that mapBindings used to find the root, then setRootTag stores this
    // binding on the root view.
    this.netErrorView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // all bits set until the first binding pass
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

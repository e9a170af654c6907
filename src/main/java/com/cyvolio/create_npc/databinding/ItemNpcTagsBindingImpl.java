/*
 * Binds the NPC tags item layout: the root ConstraintLayout, the title TextView and the FlowLayout
 * of tags are found once through mapBindings and handed to ItemNpcTagsBinding's fields. There are
 * no variables or observed fields, so a rebind only clears the dirty flag. mDirtyFlags starts with
 * every bit set; the constructor's invalidateAll narrows it to one bit and schedules a rebind, and
 * executeBindings resets it to 0, which is what hasPendingBindings reports.
 */
package com.cyvolio.create_npc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.create_npc.R;

public class ItemNpcTagsBindingImpl extends ItemNpcTagsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array; slot 0 is the root, which needs no id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvTagsTitle, 1);
    sViewsWithIds.put(R.id.tagContent, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


  public ItemNpcTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 3 is the bindings array length: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemNpcTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the FlowLayout first even though it sits in slot 2, then the title from
    // slot 1.
    super(bindingComponent, root, 0
        , (com.cyvolio.common.view.FlowLayout) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

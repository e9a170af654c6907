/*
 * Binding for a received guide text message that holds only view references. A static table maps
 * sixteen view ids to slots 1 to 16. The constructor collects the views into a 17-slot array, with
 * the root at slot 0, and passes them to the superclass fields. No variables are declared, so a
 * rebind only clears the dirty flags.
 */
package com.cyvolio.lib_guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_guide.R;

public class ItemGuideTextReceiveBindingImpl extends ItemGuideTextReceiveBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the bindings array in the constructor, whose casts must match each view's
    // type in the layout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chat_item_header, 1);
    sViewsWithIds.put(R.id.tvRoleName, 2);
    sViewsWithIds.put(R.id.llMessageShow, 3);
    sViewsWithIds.put(R.id.llMessageContent, 4);
    sViewsWithIds.put(R.id.llWaitReceiveMessage, 5);
    sViewsWithIds.put(R.id.waitReceiveMessage, 6);
    sViewsWithIds.put(R.id.llFastAction, 7);
    sViewsWithIds.put(R.id.imgActionDelete, 8);
    sViewsWithIds.put(R.id.imgActionEdit, 9);
    sViewsWithIds.put(R.id.imgActionInsert, 10);
    sViewsWithIds.put(R.id.imgActionRefresh, 11);
    sViewsWithIds.put(R.id.imgActionSelect, 12);
    sViewsWithIds.put(R.id.selected, 13);
    sViewsWithIds.put(R.id.chat_item_last, 14);
    sViewsWithIds.put(R.id.chat_item_next, 15);
    sViewsWithIds.put(R.id.chat_function_tips, 16);
  }

  public ItemGuideTextReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: the root at 0 plus the 16 ids listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ItemGuideTextReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        );
    // llTextReceive is the root at slot 0; its layout tag is cleared before setRootTag stores this
    // binding on it.
    this.llTextReceive.setTag(null);
    setRootTag(root);
    // Sets the dirty flag so that a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // invalidateAll, hasPendingBindings and executeBindings touch mDirtyFlags only under this
    // lock.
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
    // No observable fields are bound, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With no variables to apply, executing the bindings only clears the flags, and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Locates the eight views once through mapBindings, passes them to the abstract parent, and tracks
 * pending work in mDirtyFlags. No layout expression is evaluated, so executeBindings only clears
 * the flags and leaves every view as inflated. The flags start with all bits set by the field
 * initializer, become 0x2 after invalidateAll in the constructor, and return to 0 once the
 * scheduled pass runs.
 */
package com.cyvolio.create_npc.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.create_npc.BR;
import com.cyvolio.create_npc.R;

public class ActivityUgcPreviewBindingImpl extends ActivityUgcPreviewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 of the bindings array is the root, so the ids take 1 to 8. The constructor's casts
    // must use the same numbers: for example, privacyCheckBox is 7, so bindings[7] becomes the
    // CheckBox.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imgBack, 1);
    sViewsWithIds.put(R.id.imgBg, 2);
    sViewsWithIds.put(R.id.imgHeader, 3);
    sViewsWithIds.put(R.id.tvNpcName, 4);
    sViewsWithIds.put(R.id.tvRoleDesc, 5);
    sViewsWithIds.put(R.id.tvTags, 6);
    sViewsWithIds.put(R.id.privacyCheckBox, 7);
    sViewsWithIds.put(R.id.tvStart, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;


  public ActivityUgcPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the root slot plus eight mapped ids, and it must exceed the largest index in
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityUgcPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.CheckBox) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Drops the layout tag used while mapping; setRootTag then records this binding on root so it
    // can be looked up later from the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (BR.viewModel == variableId) {
      setViewModel((java.lang.Object) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable java.lang.Object ViewModel) {
    // Only stores the reference: no dirty bit is set and nothing is rescheduled, since
    // executeBindings reads nothing from it.
    this.mViewModel = ViewModel;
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

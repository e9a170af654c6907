/*
 * Builds the activity_super_value_package binding from a root view and tracks pending rebinds. A
 * static table assigns each of eleven view ids a slot. The public constructor walks the root to
 * fill a 12-entry array, and the private constructor passes those slots to the parent in the
 * parent's parameter order. Under the instance lock, invalidateAll sets mDirtyFlags,
 * hasPendingBindings tests it and executeBindings clears it.
 */
package com.cyvolio.lib_shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.BR;
import com.cyvolio.lib_shop.R;

public class ActivitySuperValuePackageBindingImpl extends ActivitySuperValuePackageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 11 follow the order the ids are listed here, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBg, 1);
        sViewsWithIds.put(R.id.imgTitle, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.llPower, 4);
        sViewsWithIds.put(R.id.imgTips, 5);
        sViewsWithIds.put(R.id.llLimitPower, 6);
        sViewsWithIds.put(R.id.llDayPower, 7);
        sViewsWithIds.put(R.id.imgBuy, 8);
        sViewsWithIds.put(R.id.clBottom, 9);
        sViewsWithIds.put(R.id.imgQrcode, 10);
        sViewsWithIds.put(R.id.viewJoinGroup, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ActivitySuperValuePackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 covers slot 0 for the root plus the highest slot, 11. With sIncludes null,
        // no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySuperValuePackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's constructor rather than slot order: bindings[9], the
        // R.id.clBottom view, goes first and bindings[1], the R.id.imgBg view, goes second. If an
        // id's slot in sViewsWithIds changes, the matching index here must change too, or the cast
        // may fail or the wrong view may be bound.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[11]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag once mapping is done, then records this binding on the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Marks a rebind as pending and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value keeps hasPendingBindings returning true until executeBindings
                // resets it.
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
        // Accepts only the viewModel id and returns false for any other id.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Stores the object for getViewModel and does nothing else.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because the constructor registered 0 local fields, so there is
        // nothing to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written; executing only clears the pending flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

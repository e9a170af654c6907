/*
 * Maps a layout's id'd views onto typed fields and tracks whether a rebind is pending. The static
 * table sViewsWithIds gives each view id a slot in an array. The public constructor fills that
 * array by walking the root view, and the private constructor hands the slots to the parent in the
 * parent's parameter order. The long mDirtyFlags is guarded by the instance lock: invalidateAll
 * sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.cyvolio.lib_shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolio.lib_shop.BR;
import com.cyvolio.lib_shop.R;

public class ActivityRewardRecordListBindingImpl extends ActivityRewardRecordListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 11 and slot 0 holds the root view, so the bindings array needs 12
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.llRecordHead, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.swipRefresh, 5);
        sViewsWithIds.put(R.id.rvRecordList, 6);
        sViewsWithIds.put(R.id.llEmpty, 7);
        sViewsWithIds.put(R.id.imgEmpty, 8);
        sViewsWithIds.put(R.id.llLoading, 9);
        sViewsWithIds.put(R.id.icon, 10);
        sViewsWithIds.put(R.id.tipTextView, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ActivityRewardRecordListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 12 must exceed the highest slot in sViewsWithIds, which is 11. With sIncludes
        // null, no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRewardRecordListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, so onFieldChange has nothing to
        // react to. Arguments follow the parent's parameter order, not slot order: bindings[10],
        // the view with id R.id.icon, goes first.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done. setRootTag then records this binding on the
        // root view so it can be looked up from that view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Leaves a nonzero flag set and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets the flag to 0.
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
        // Only the viewModel id is accepted here. Any other id returns false, which tells the
        // caller this layout does not declare that variable.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view is written here, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

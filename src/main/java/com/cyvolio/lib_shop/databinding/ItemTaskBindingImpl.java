/*
 * Creates the task row binding by collecting the root and fourteen id-tagged views from the
 * inflated tree. It passes those views to the parent in parameter order, tags the root with this
 * binding, and requests an initial pass. Because setData only stores the value and executeBindings
 * only clears the flags, task content is never written by the binding itself.
 */
package com.cyvolio.lib_shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.BR;
import com.cyvolio.lib_shop.R;

/**
 * Views are looked up by id; slot 0 of the bindings array is the root and the ids follow in layout
 * order.
 */
public class ItemTaskBindingImpl extends ItemTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 holds a plain View, so its cast below is to View rather than to a widget type.
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.llTypeTitle, 2);
        sViewsWithIds.put(R.id.imgType, 3);
        sViewsWithIds.put(R.id.imgTimeBg, 4);
        sViewsWithIds.put(R.id.tvRefreshTimer, 5);
        sViewsWithIds.put(R.id.tvTaskName, 6);
        sViewsWithIds.put(R.id.tvTaskDesc, 7);
        sViewsWithIds.put(R.id.taskProgress, 8);
        sViewsWithIds.put(R.id.llReward, 9);
        sViewsWithIds.put(R.id.imgReward, 10);
        sViewsWithIds.put(R.id.tvRewardNum, 11);
        sViewsWithIds.put(R.id.llGetReward, 12);
        sViewsWithIds.put(R.id.tvGetText, 13);
        // The last id uses slot 14, so the array length passed to mapBindings is 15.
        sViewsWithIds.put(R.id.imgLoading, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-argument mapping, for example: imgLoading is slot 14 yet the first argument, and
        // tvTaskName is slot 6 yet the last. Keep each index and cast in step with the parent's
        // parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the root's marker tag after lookup; setRootTag then links the root to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending pass, so hasPendingBindings is true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock guards the flag word shared with hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the data id; callers can use false to detect an unknown variable.
        if (BR.data == variableId) {
            setData((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable java.lang.Object Data) {
        // No flag is set, so storing data does not schedule a pass.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the framework that no field change requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets all flags; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for activity_set_app_icon. The constructor resolves fifteen child views through
 * a static id-to-slot table and passes them with the root to the parent constructor, then
 * schedules a first rebind. One long of dirty flags, guarded by synchronizing on this, ties
 * invalidateAll, hasPendingBindings and executeBindings together: invalidateAll marks work pending
 * and executeBindings clears it. The view model is stored but never read, so a rebind leaves every
 * view as it was.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

public class ActivitySetAppIconBindingImpl extends ActivitySetAppIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 15; slot 0 stays free for the root view, which the private
        // constructor reads as clAllContent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBg, 1);
        sViewsWithIds.put(R.id.clContent, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.clIconInfo, 4);
        sViewsWithIds.put(R.id.imgAppIcon, 5);
        sViewsWithIds.put(R.id.tvIconType, 6);
        sViewsWithIds.put(R.id.imgSplit, 7);
        sViewsWithIds.put(R.id.tvCurrentIcon, 8);
        sViewsWithIds.put(R.id.split, 9);
        sViewsWithIds.put(R.id.rvIcon, 10);
        sViewsWithIds.put(R.id.splitBottom, 11);
        sViewsWithIds.put(R.id.clFinish, 12);
        sViewsWithIds.put(R.id.tvFinish, 13);
        sViewsWithIds.put(R.id.llClose, 14);
        sViewsWithIds.put(R.id.imgClose, 15);
    }

    public ActivitySetAppIconBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 16 covers slots 0 through 15; for example, R.id.rvIcon maps to slot 10, so
        // bindings[10] becomes rvIcon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySetAppIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order rather than slot order, for
        // instance bindings[12] (clFinish) comes third; changing the table means updating these
        // indices to match.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The root's tag is cleared after mapping and setRootTag then ties the root to this
        // binding; invalidateAll runs last so the rebind it requests sees every field set.
        this.clAllContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag means pending; requestRebind then arranges for executeBindings
                // to run.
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
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Plain assignment with no dirty flag or rebind request, since executeBindings never reads
        // the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and this never requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind: no view changes, and hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

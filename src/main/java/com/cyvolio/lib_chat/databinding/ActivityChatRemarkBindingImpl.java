/*
 * Supplies the chat remark binding: the constructor walks the inflated tree once, puts each view
 * with a listed ID in a numbered slot and passes five of them to ActivityChatRemarkBinding. No
 * binding expressions exist, so executeBindings only clears mDirtyFlags and setViewModel only
 * stores its argument. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the object's lock, which is how a pending pass is recorded and reported.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityChatRemarkBindingImpl extends ActivityChatRemarkBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 hold these views and slot 0 the root ConstraintLayout, six in all, matching
        // the count given to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.haveBgImageView, 1);
        sViewsWithIds.put(R.id.llHead, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.tvChatNpc, 4);
        sViewsWithIds.put(R.id.rvChatMessage, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChatRemarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityChatRemarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order (haveBgImageView, imgBack, llHead,
        // rvChatMessage, tvChatNpc), so slot 3 is passed second and slot 2 third.
        super(bindingComponent, root, 0
            , (com.cyvolio.common.view.HaveBgImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which here only resets the dirty flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to the long mDirtyFlags takes this same lock, so no reader sees a
        // half-written value.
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
        // Only BR.viewModel is accepted; any other ID returns false as not handled.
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
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

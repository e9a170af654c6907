/*
 * Holds the views of the edit-memory layout in typed fields and tracks whether a binding pass is
 * due, though the viewModel it accepts is never pushed into any view. The public constructor has
 * ViewDataBinding.mapBindings walk the root view into a 17-slot array, putting each view whose id
 * is in sViewsWithIds at its listed slot. The private constructor then passes those slots up in
 * the superclass's parameter order, while slot 0, the root ConstraintLayout, is kept in this class
 * instead. invalidateAll raises the dirty flags and executeBindings clears them, both under the
 * instance lock.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityEditMemoryBindingImpl extends ActivityEditMemoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 16 belong to views with ids and slot 0 is left for the root, so the array
        // size given to mapBindings must stay at 17.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.clHead, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvTips, 5);
        sViewsWithIds.put(R.id.editName, 6);
        sViewsWithIds.put(R.id.nestScroll, 7);
        sViewsWithIds.put(R.id.clMessageContent, 8);
        sViewsWithIds.put(R.id.tvScanTips, 9);
        sViewsWithIds.put(R.id.rvChatMessage, 10);
        sViewsWithIds.put(R.id.clBottom, 11);
        sViewsWithIds.put(R.id.tvSetPublic, 12);
        sViewsWithIds.put(R.id.tvSetPublicTips, 13);
        sViewsWithIds.put(R.id.btnData, 14);
        sViewsWithIds.put(R.id.imgTips, 15);
        sViewsWithIds.put(R.id.tvFinish, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityEditMemoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityEditMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Casts pick slots by index and must follow
        // the superclass's parameter order, e.g. slot 14, btnData, is the first view passed and
        // must be a ToggleButton.
        super(bindingComponent, root, 0
            , (com.cyvolio.common.view.ToggleButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag the layout left on the root view; setRootTag then stores this binding on
        // root so a later bind on the same view can find it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit raised anywhere in this class; setViewModel raises none, so
                // a new view model alone schedules no pass.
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

    /**
     * Returns true only for BR.viewModel; any other id changes nothing and reports false, so the
     * caller learns this layout has no such variable.
     */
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

    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to any view, so a pass only resets the flags that
            // hasPendingBindings reads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

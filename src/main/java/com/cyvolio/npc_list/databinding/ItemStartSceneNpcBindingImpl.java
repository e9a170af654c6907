/*
 * Maps the item_start_scene_npc layout onto six views under a ConstraintLayout root and keeps a
 * dirty bitmask. The public constructor has mapBindings fill a seven-slot array. The private one
 * casts slots 1 to 6 and hands them to the superclass, then tags the root with this binding and
 * marks everything dirty. invalidateAll sets the mask, hasPendingBindings reads it and
 * executeBindings zeroes it.
 */
package com.cyvolio.npc_list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Concrete binding for item_start_scene_npc. No expressions are bound, so executeBindings only clears the
 * dirty state.
 */
public class ItemStartSceneNpcBindingImpl extends ItemStartSceneNpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        // imgRoleBg goes to slot 1, which the constructor casts to ImageView.
        sViewsWithIds.put(R.id.imgRoleBg, 1);
        sViewsWithIds.put(R.id.imgNpcHead, 2);
        sViewsWithIds.put(R.id.tvNpcName, 3);
        sViewsWithIds.put(R.id.tvNpcDesc, 4);
        sViewsWithIds.put(R.id.tvNpcTips, 5);
        // imgDelete takes slot 6 and is the first view passed to the superclass.
        sViewsWithIds.put(R.id.imgDelete, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemStartSceneNpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at index 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemStartSceneNpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go to the superclass in alphabetical order of their ids: 6 (imgDelete), 2
        // (imgNpcHead), 1 (imgRoleBg), 4 (tvNpcDesc), 3 (tvNpcName), 5 (tvNpcTips). Three
        // ImageViews and three TextViews share types, so a misordered slot would still compile.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // If the layout's top element is not a ConstraintLayout, this cast throws
        // ClassCastException.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so it is cleared.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask reads as pending from here until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it in the constructor.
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
        // The local field count is 0, so no observable exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Locking matches invalidateAll and hasPendingBindings, so the 64-bit mask is never
            // seen half written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Supplies the nine views of ItemSquareNpcInfoBinding by looking them up by id once, at
 * construction. It keeps a dirty flag for rebind scheduling, although no expressions are bound.
 * mapBindings fills a ten-slot array whose slots come from sViewsWithIds, and the private
 * constructor hands those slots to the parent in its parameter order. invalidateAll then requests
 * a rebind, and that rebind's executeBindings only clears the flag.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

public class ItemSquareNpcInfoBindingImpl extends ItemSquareNpcInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child ids take slots 1 to 9 in layout order; slot 0 holds the root, so mapBindings is given
     * 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.tvGameNpcName, 2);
        sViewsWithIds.put(R.id.imgSplit, 3);
        sViewsWithIds.put(R.id.tvGameNpcDesc, 4);
        sViewsWithIds.put(R.id.imgHotScene, 5);
        sViewsWithIds.put(R.id.flowLayout, 6);
        sViewsWithIds.put(R.id.moreView, 7);
        sViewsWithIds.put(R.id.space, 8);
        sViewsWithIds.put(R.id.gameNpcHead, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 means all bits dirty until the constructor's invalidateAll sets 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemSquareNpcInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Walks the tree once, e.g. the view with R.id.gameNpcHead lands in slot 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemSquareNpcInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so slot numbers jump: clContent is slot 1,
        // flowLayout 6, gameNpcHead 9. A new view needs matching edits here, in sViewsWithIds and
        // in the count of 10.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.cyvolio.common.view.FlowLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used while mapping, then stores this binding on root with setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step, so the requested rebind runs only once every field is set.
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
            // Nonzero means a rebind is owed.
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
        // No observable fields, so no change ever dirties the binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so executing only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

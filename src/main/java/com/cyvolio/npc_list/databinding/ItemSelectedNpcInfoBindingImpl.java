/*
 * Fills the fields of ItemSelectedNpcInfoBinding by finding three views by id in the inflated
 * tree. It tracks one dirty flag, although the layout has no bound expressions. Construction maps
 * the tree into a four-slot array and passes slots 1 to 3 to the parent. It then tags the root
 * with this binding and requests a first rebind, which only clears the flag.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

public class ItemSelectedNpcInfoBindingImpl extends ItemSelectedNpcInfoBinding {

    /**
     * No included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child ids use slots 1 to 3; slot 0 is the root, which is why mapBindings gets 4.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gameNpcHead, 1);
        sViewsWithIds.put(R.id.tvGameNpcName, 2);
        sViewsWithIds.put(R.id.vGameNpcDesc, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 marks all bits dirty until invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemSelectedNpcInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSelectedNpcInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here matches the parent's parameter order: head image 1, name 2, description
        // 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag read during mapping; setRootTag then stores this binding on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes last, so the rebind is requested only once every field is set.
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
            // Any nonzero flag means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the entire rebind; afterwards hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

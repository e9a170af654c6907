/*
 * Maps the views of the item_text_memory_detail_send layout into seven slots and hands six of them
 * to the base class, keeping the root LinearLayout privately. No variables or observable fields
 * are bound: the dirty flag starts with all bits set, invalidateAll in the constructor sets it to
 * a nonzero value and requests a rebind, and executeBindings only zeroes it, so hasPendingBindings
 * reports true until that first pass.
 */
package com.cyvolio.npc_list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

/**
 * Concrete binding for item_text_memory_detail_send. No expressions are bound, so executeBindings only clears the
 * dirty state.
 */
public class ItemTextMemoryDetailSendBindingImpl extends ItemTextMemoryDetailSendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvRoleName, 1);
        sViewsWithIds.put(R.id.item_tv_action, 2);
        sViewsWithIds.put(R.id.chat_item_layout_content, 3);
        sViewsWithIds.put(R.id.chat_item_content_text, 4);
        sViewsWithIds.put(R.id.chat_item_header, 5);
        sViewsWithIds.put(R.id.selected, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTextMemoryDetailSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTextMemoryDetailSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views go in the base constructor's parameter order, which differs from the slot
        // order: content text 4, header 5, content layout 3, action 2, selected 6, role name 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, after which invalidateAll schedules the first
        // binding pass.
        setRootTag(root);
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

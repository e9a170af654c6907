/*
 * Concrete binding for item_file_receive. It maps seven id'd views plus the root into an array,
 * then passes them to the parent constructor in alphabetical field order. The layout declares no
 * variables or observed fields. A dirty flag records whether a pass is pending: invalidateAll sets
 * it and requests a rebind, and executeBindings only clears it.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.CircleImageView;

public class ItemFileReceiveBindingImpl extends ItemFileReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this map, not the field order. For example, chat_item_header gets
        // slot 2, so bindings[2] becomes chatItemHeader, the first view argument below.
        sViewsWithIds.put(R.id.item_tv_time, 1);
        sViewsWithIds.put(R.id.chat_item_header, 2);
        sViewsWithIds.put(R.id.rc_message, 3);
        sViewsWithIds.put(R.id.rc_msg_iv_file_type_image, 4);
        sViewsWithIds.put(R.id.msg_tv_file_name, 5);
        sViewsWithIds.put(R.id.msg_tv_file_size, 6);
        sViewsWithIds.put(R.id.rc_msg_canceled, 7);
    }

    public ItemFileReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root at slot 0 plus the seven mapped ids in slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFileReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot given to that id in the static map. Moving an id to a
        // different slot without changing the matching index here would put the wrong view in a
        // field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            );
        // llTextReceive is bindings[0], the root LinearLayout. Its tag is cleared before
        // setRootTag stores this binding on it.
        this.llTextReceive.setTag(null);
        setRootTag(root);
        // Makes the first binding pass pending as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 covers the whole binding and replaces the field's all-bits
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Shares the lock on this with invalidateAll and executeBindings, so the flag is seen
        // consistently.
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
            // Without declared variables, every id is accepted, true is returned, and the value is
            // dropped.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and no change requests a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No binding expressions exist, so the pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for item_image_receive. mapBindings fills six slots, the root plus five id'd
 * views, and the constructor casts each slot and passes it to the parent in alphabetical field
 * order. No variables or observed fields are declared, so a single dirty flag is the only state.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without updating
 * views.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.BubbleImageView;
import com.cyvolio.lib_chat.view.CircleImageView;

public class ItemImageReceiveBindingImpl extends ItemImageReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this map. For example, bivPic is slot 4, so bindings[4] becomes bivPic, the
        // first view argument below.
        sViewsWithIds.put(R.id.item_tv_time, 1);
        sViewsWithIds.put(R.id.chat_item_header, 2);
        sViewsWithIds.put(R.id.chat_item_layout_content, 3);
        sViewsWithIds.put(R.id.bivPic, 4);
        sViewsWithIds.put(R.id.tvLogContent, 5);
    }

    public ItemImageReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 is the root at slot 0 plus the five mapped ids in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemImageReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot the static map gives that id. A mismatch would put the
        // wrong view in a field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (BubbleImageView) bindings[4]
            , (CircleImageView) bindings[2]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            );
        // llTextReceive is bindings[0], the root LinearLayout. Its tag is cleared before
        // setRootTag records this binding on it.
        this.llTextReceive.setTag(null);
        setRootTag(root);
        // Leaves a first binding pass pending once the views are wired.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 covers all pending work and replaces the field's all-bits
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock on this, shared with invalidateAll and executeBindings.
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
            // No variables are declared, so any id is accepted, true is returned, and nothing is
            // stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so the pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for item_file_send. mapBindings fills ten slots, the root plus nine id'd views,
 * and the constructor casts each slot and passes it to the parent in alphabetical field order. No
 * variables or observed fields are declared, so state is one dirty flag. invalidateAll sets it and
 * requests a rebind, hasPendingBindings reports it, and executeBindings clears it without updating
 * any view.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.CircleImageView;

public class ItemFileSendBindingImpl extends ItemFileSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this map. For example, chat_item_fail is slot 8 and chat_item_progress is
        // slot 9, so bindings[8] and bindings[9] become the first and third view arguments below.
        sViewsWithIds.put(R.id.item_tv_time, 1);
        sViewsWithIds.put(R.id.chat_item_header, 2);
        sViewsWithIds.put(R.id.rc_message, 3);
        sViewsWithIds.put(R.id.rc_msg_iv_file_type_image, 4);
        sViewsWithIds.put(R.id.msg_tv_file_name, 5);
        sViewsWithIds.put(R.id.msg_tv_file_size, 6);
        sViewsWithIds.put(R.id.rc_msg_canceled, 7);
        sViewsWithIds.put(R.id.chat_item_fail, 8);
        sViewsWithIds.put(R.id.chat_item_progress, 9);
    }

    public ItemFileSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root at slot 0 plus nine mapped ids in slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemFileSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every index here must match the slot the static map gives that id. A mismatch puts the
        // wrong view in a field or throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (CircleImageView) bindings[2]
            , (ProgressBar) bindings[9]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[7]
            , (ImageView) bindings[4]
            );
        // llTextSend is bindings[0], the root LinearLayout. Its tag is cleared before setRootTag
        // records this binding on it.
        this.llTextSend.setTag(null);
        setRootTag(root);
        // Makes an initial binding pass pending right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit, 0x1, stands for all pending work and replaces the field's all-bits
                // starting value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the lock on this, which invalidateAll and executeBindings also
        // take.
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
            // No variables exist, so any id returns true and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

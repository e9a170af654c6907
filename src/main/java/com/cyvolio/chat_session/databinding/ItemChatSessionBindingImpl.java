/*
 * Creates the concrete binding for item_chat_session by giving each view id a fixed slot,
 * collecting the views into an array with mapBindings, and passing them, cast to their types, to
 * the parent constructor. No variable or observed field is handled in the shown methods, so
 * setVariable, onFieldChange and executeBindings touch no views. What remains is dirty-flag
 * bookkeeping under a lock on the binding object. Construction ends with invalidateAll, which sets
 * the flag and asks the base class for a rebind, and executeBindings later clears it.
 */
package com.cyvolio.chat_session.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.chat_session.R;

public class ItemChatSessionBindingImpl extends ItemChatSessionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the array that mapBindings fills. Slot 0 is left for the
        // root view, so the ids take slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llDelete, 1);
        sViewsWithIds.put(R.id.imgTop, 2);
        sViewsWithIds.put(R.id.imgDelete, 3);
        sViewsWithIds.put(R.id.clContent, 4);
        sViewsWithIds.put(R.id.imgEmpty, 5);
        sViewsWithIds.put(R.id.llSessionInfo, 6);
        sViewsWithIds.put(R.id.tvChatUserName, 7);
        sViewsWithIds.put(R.id.tvChatGroupName, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.tvChatUserLastMessage, 10);
        sViewsWithIds.put(R.id.rvRoles, 11);
        sViewsWithIds.put(R.id.imgNews, 12);
        sViewsWithIds.put(R.id.realtimeBlurView, 13);
        sViewsWithIds.put(R.id.llClose, 14);
        sViewsWithIds.put(R.id.imgCloseTips, 15);
    }

    public ItemChatSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the highest slot index (15) plus one. A new id given slot 16 would need this count
        // raised, or the array would be too short for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemChatSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must equal the slot that the static block gives that id. For example,
        // clContent is slot 4, so bindings[4] is passed first after the field count 0.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (com.cyvolio.chat_session.view.LeftSlideView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.cyvolio.common.view.CustomShapeBlurView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        // Clears any tag the layout placed on the root, and setRootTag then stores this binding on
        // the root view.
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this class sets. It keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings use, so a concurrent
            // set or clear is seen whole.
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
        // No fields are observed, because the parent constructor was given a count of 0, so no
        // change notice can lead to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the dirty flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

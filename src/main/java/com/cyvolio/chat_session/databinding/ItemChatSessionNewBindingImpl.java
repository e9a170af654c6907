/*
 * Creates the concrete binding for item_chat_session_new. A static table gives each of its 26 view
 * ids a slot, mapBindings fills an array of 27 views from the root, and the array entries are cast
 * and passed to the parent constructor. No variables or observed fields are handled, so the
 * rebinding methods only set and clear a dirty flag under a lock on the binding. The constructor
 * ends with invalidateAll, which marks the binding dirty and requests a rebind.
 */
package com.cyvolio.chat_session.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.chat_session.R;

public class ItemChatSessionNewBindingImpl extends ItemChatSessionNewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The values are array slots for mapBindings. Slot 0 is kept for the root, and the ids use
        // 1 to 26 in layout order.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llDelete, 1);
        sViewsWithIds.put(R.id.imgTop, 2);
        sViewsWithIds.put(R.id.imgDelete, 3);
        sViewsWithIds.put(R.id.clContent, 4);
        sViewsWithIds.put(R.id.clChatCount, 5);
        sViewsWithIds.put(R.id.imgChatCounts, 6);
        sViewsWithIds.put(R.id.tvChatCounts, 7);
        sViewsWithIds.put(R.id.tvCountTips, 8);
        sViewsWithIds.put(R.id.llSessionInfo, 9);
        sViewsWithIds.put(R.id.tvChatUserName, 10);
        sViewsWithIds.put(R.id.tvChatGroupName, 11);
        sViewsWithIds.put(R.id.tvTime, 12);
        sViewsWithIds.put(R.id.clSessionRecordInfo, 13);
        sViewsWithIds.put(R.id.tvChatUserLastMessage, 14);
        sViewsWithIds.put(R.id.rvRoles, 15);
        sViewsWithIds.put(R.id.tvMoreInfo, 16);
        sViewsWithIds.put(R.id.clSessionRecord, 17);
        sViewsWithIds.put(R.id.imgRecordBg, 18);
        sViewsWithIds.put(R.id.rvSessionRecord, 19);
        sViewsWithIds.put(R.id.imgOpenSession, 20);
        sViewsWithIds.put(R.id.imgNews, 21);
        sViewsWithIds.put(R.id.imgEmpty, 22);
        sViewsWithIds.put(R.id.realtimeBlurView, 23);
        sViewsWithIds.put(R.id.llClose, 24);
        sViewsWithIds.put(R.id.imgCloseTips, 25);
        sViewsWithIds.put(R.id.space, 26);
    }

    public ItemChatSessionNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest slot (26, space) plus one. Giving a new id a higher slot without
        // raising this count would leave it outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ItemChatSessionNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot from the static block. For example, clChatCount is slot
        // 5, so bindings[5] is passed first, and space is slot 26, so it is passed as
        // bindings[26].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (com.cyvolio.chat_session.view.LeftSlideView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (com.cyvolio.common.view.CustomShapeBlurView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.cyvolio.chat_session.view.ChatRecordRecyclerView) bindings[19]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            );
        // Clears any tag the layout set on the root, and setRootTag then records this binding on
        // it.
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set, and it keeps hasPendingBindings true until
                // executeBindings resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Uses the same lock as the writers of mDirtyFlags, so the check sees their latest
            // value.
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
        // A field count of 0 was passed to the parent, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound to views, executing the bindings only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

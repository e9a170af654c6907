/*
 * Fills the item_text_send handle from an inflated view tree. A static table assigns each of the
 * 36 id'd views a slot. The public constructor walks the tree once with mapBindings to fill a
 * 37-element array, and the private constructor casts each slot and passes it up in
 * ItemTextSendBinding's parameter order. No variables or observed fields exist, so rebinding only
 * sets and clears mDirtyFlags: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public class ItemTextSendBindingImpl extends ItemTextSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the first id'd view takes slot 1.
        sViewsWithIds.put(R.id.bivPic, 1);
        sViewsWithIds.put(R.id.chatAction, 2);
        sViewsWithIds.put(R.id.chatMessage, 3);
        sViewsWithIds.put(R.id.chat_item_content_text, 4);
        sViewsWithIds.put(R.id.chat_item_fail, 5);
        sViewsWithIds.put(R.id.chat_item_header, 6);
        sViewsWithIds.put(R.id.chat_item_last, 7);
        sViewsWithIds.put(R.id.chat_item_next, 8);
        sViewsWithIds.put(R.id.chat_item_progress, 9);
        sViewsWithIds.put(R.id.chat_item_refresh, 10);
        sViewsWithIds.put(R.id.chat_remark_text, 11);
        sViewsWithIds.put(R.id.imgActionDelete, 12);
        sViewsWithIds.put(R.id.imgActionEdit, 13);
        sViewsWithIds.put(R.id.imgActionFeedback, 14);
        sViewsWithIds.put(R.id.imgActionInsert, 15);
        sViewsWithIds.put(R.id.imgActionRefresh, 16);
        sViewsWithIds.put(R.id.imgActionSelect, 17);
        sViewsWithIds.put(R.id.imgSystemBottom, 18);
        sViewsWithIds.put(R.id.imgSystemLeftTop, 19);
        sViewsWithIds.put(R.id.imgSystemRefresh, 20);
        sViewsWithIds.put(R.id.imgSystemRightBottom, 21);
        sViewsWithIds.put(R.id.imgTop, 22);
        sViewsWithIds.put(R.id.item_tv_system, 23);
        sViewsWithIds.put(R.id.llAction, 24);
        sViewsWithIds.put(R.id.llFastAction, 25);
        sViewsWithIds.put(R.id.llFastActionBg, 26);
        sViewsWithIds.put(R.id.llMessageContent, 27);
        sViewsWithIds.put(R.id.llWaitReceiveMessage, 28);
        sViewsWithIds.put(R.id.ll_text_receive, 29);
        sViewsWithIds.put(R.id.realtimeBlurView, 30);
        sViewsWithIds.put(R.id.selected, 31);
        sViewsWithIds.put(R.id.space, 32);
        sViewsWithIds.put(R.id.tvLogContent, 33);
        sViewsWithIds.put(R.id.tvMessageIndex, 34);
        sViewsWithIds.put(R.id.tvOpenRemark, 35);
        sViewsWithIds.put(R.id.tvRoleName, 36);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemTextSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 37 slots: the root in slot 0 plus ids 1 to 36. Java requires super()
        // first, so the array is built in this argument and handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ItemTextSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters, not the slots. chatMessage (slot 3) is the
        // tenth argument, and llTextReceive (slot 29) precedes llWaitReceiveMessage (slot 28).
        // Moving a cast breaks that pairing, and a view of another type under an id throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            , (com.cyvolio.common.view.RealtimeBlurView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[35]
            , (android.widget.TextView) bindings[36]
            );
        // The root must be a LinearLayout. Clearing its tag after mapping and calling setRootTag
        // stores this binding on the root view for later lookups.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer ran after super() returned, so its all-ones value is
        // replaced by 1 here and a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; 1 is the only flag used because
                // nothing is bound.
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
        // Accepts every variableId and ignores the value, because the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were passed to super, so no observable is registered whose change
        // could be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so a rebind only clears the flags;
            // hasPendingBindings then stays false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

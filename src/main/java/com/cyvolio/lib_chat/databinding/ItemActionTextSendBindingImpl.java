/*
 * Builds the text-send chat item binding from an inflated root. The static table gives each of the
 * 25 id'd views a slot, mapBindings fills 26 slots with the root first, and the private
 * constructor casts them and passes them to the base class. With no variables, the dirty flag only
 * says whether the first scheduled rebind has run.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public class ItemActionTextSendBindingImpl extends ItemActionTextSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null since this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the first id'd view takes slot 1.
        sViewsWithIds.put(R.id.bivPic, 1);
        sViewsWithIds.put(R.id.chatAction, 2);
        sViewsWithIds.put(R.id.chatMessage, 3);
        sViewsWithIds.put(R.id.chat_item_fail, 4);
        sViewsWithIds.put(R.id.chat_item_header, 5);
        sViewsWithIds.put(R.id.imgActionDelete, 6);
        sViewsWithIds.put(R.id.imgActionEdit, 7);
        sViewsWithIds.put(R.id.imgActionInsert, 8);
        sViewsWithIds.put(R.id.imgActionSelect, 9);
        sViewsWithIds.put(R.id.imgSystemBottom, 10);
        sViewsWithIds.put(R.id.imgSystemLeftTop, 11);
        sViewsWithIds.put(R.id.imgSystemRefresh, 12);
        sViewsWithIds.put(R.id.imgSystemRightBottom, 13);
        sViewsWithIds.put(R.id.imgTop, 14);
        sViewsWithIds.put(R.id.item_tv_system, 15);
        sViewsWithIds.put(R.id.llFastAction, 16);
        sViewsWithIds.put(R.id.llFastActionBg, 17);
        sViewsWithIds.put(R.id.llMessageContent, 18);
        sViewsWithIds.put(R.id.llWaitReceiveMessage, 19);
        sViewsWithIds.put(R.id.ll_text_receive, 20);
        sViewsWithIds.put(R.id.realtimeBlurView, 21);
        sViewsWithIds.put(R.id.selected, 22);
        sViewsWithIds.put(R.id.space, 23);
        sViewsWithIds.put(R.id.tvLogContent, 24);
        sViewsWithIds.put(R.id.tvRoleName, 25);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemActionTextSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 = the 25 table entries plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemActionTextSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table's id order, not field order: chatMessage is slot 3 and
        // chat_item_fail slot 4, so the third argument is bindings[4]. llTextReceive and
        // llWaitReceiveMessage likewise take slots 20 and 19.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (com.cyvolio.common.view.RealtimeBlurView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the root, so the layout's root must be a LinearLayout for this cast.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then links root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used; it replaces the all-ones start value, and requestRebind
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing, returning true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions to evaluate; clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

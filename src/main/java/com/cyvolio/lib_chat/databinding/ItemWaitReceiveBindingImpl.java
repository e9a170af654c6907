/*
 * Builds the concrete binding for the wait-receive item. The id table assigns the 28 id'd views to
 * slots 1 to 28, mapBindings fills a 29-slot array in one walk of the inflated tree, and the
 * private constructor passes those slots to the parent in field order. Because that order differs
 * from table order in places, the slot numbers passed are not a plain sequence. Besides the root
 * LinearLayout kept from slot 0, the only state is a dirty flag set by invalidateAll and cleared
 * by executeBindings under the instance lock.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public class ItemWaitReceiveBindingImpl extends ItemWaitReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the first id'd view takes slot 1.
        sViewsWithIds.put(R.id.bivPic, 1);
        // Entries run in ASCII order of the id names, so chatMessage (3) precedes chat_item_fail
        // (4) and llWaitReceiveMessage (21) precedes ll_text_receive (22), because capitals sort
        // before the underscore.
        sViewsWithIds.put(R.id.chatAction, 2);
        sViewsWithIds.put(R.id.chatMessage, 3);
        sViewsWithIds.put(R.id.chat_item_fail, 4);
        sViewsWithIds.put(R.id.chat_item_header, 5);
        sViewsWithIds.put(R.id.imgActionDelete, 6);
        sViewsWithIds.put(R.id.imgActionEdit, 7);
        sViewsWithIds.put(R.id.imgActionFeedback, 8);
        sViewsWithIds.put(R.id.imgActionInsert, 9);
        sViewsWithIds.put(R.id.imgActionRefresh, 10);
        sViewsWithIds.put(R.id.imgActionSelect, 11);
        sViewsWithIds.put(R.id.imgSystemBottom, 12);
        sViewsWithIds.put(R.id.imgSystemLeftTop, 13);
        sViewsWithIds.put(R.id.imgSystemRefresh, 14);
        sViewsWithIds.put(R.id.imgSystemRightBottom, 15);
        sViewsWithIds.put(R.id.imgTop, 16);
        sViewsWithIds.put(R.id.item_tv_system, 17);
        sViewsWithIds.put(R.id.llFastAction, 18);
        sViewsWithIds.put(R.id.llFastActionBg, 19);
        sViewsWithIds.put(R.id.llMessageContent, 20);
        sViewsWithIds.put(R.id.llWaitReceiveMessage, 21);
        sViewsWithIds.put(R.id.ll_text_receive, 22);
        sViewsWithIds.put(R.id.realtimeBlurView, 23);
        sViewsWithIds.put(R.id.selected, 24);
        sViewsWithIds.put(R.id.space, 25);
        sViewsWithIds.put(R.id.tvLogContent, 26);
        sViewsWithIds.put(R.id.tvOpenRemark, 27);
        sViewsWithIds.put(R.id.tvRoleName, 28);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemWaitReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the root slot plus 28 table entries; any id added above must raise it so the new
        // index stays inside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ItemWaitReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table, not field order: chatItemFail takes slot 4 and chatMessage slot
        // 3, and llTextReceive takes 22 while llWaitReceiveMessage takes 21. Swapping 21 and 22
        // would throw nothing, since both are LinearLayouts, but the fields would then point at
        // each other's views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (com.cyvolio.common.view.RealtimeBlurView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invoked after every field and the root tag are set, so the first scheduled rebind sees a
        // complete binding.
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
        // Returns true for any variableId and keeps nothing, since the layout binds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is all a rebind does here, and it makes hasPendingBindings report
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

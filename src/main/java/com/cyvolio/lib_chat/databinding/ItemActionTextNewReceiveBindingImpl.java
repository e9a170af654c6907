/*
 * Backs the new-receive chat item binding. A static table assigns each of the 25 id'd views a
 * slot, mapBindings fills a 26-slot array with the root first, and the private constructor casts
 * the slots in order and passes them to the base class. The root LinearLayout is kept here as
 * mboundView0 rather than passed up. With no variables, the dirty flag only records that the first
 * rebind is still pending, and executeBindings just clears it.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public class ItemActionTextNewReceiveBindingImpl extends ItemActionTextNewReceiveBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null since this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the bindings array is the root, so the first id'd view takes slot 1.
        sViewsWithIds.put(R.id.chat_function_tips, 1);
        sViewsWithIds.put(R.id.chat_item_header, 2);
        sViewsWithIds.put(R.id.chat_item_last, 3);
        sViewsWithIds.put(R.id.chat_item_next, 4);
        sViewsWithIds.put(R.id.clContent, 5);
        sViewsWithIds.put(R.id.imgActionDelete, 6);
        sViewsWithIds.put(R.id.imgActionEdit, 7);
        sViewsWithIds.put(R.id.imgActionFeedback, 8);
        sViewsWithIds.put(R.id.imgActionInsert, 9);
        sViewsWithIds.put(R.id.imgActionRefresh, 10);
        sViewsWithIds.put(R.id.imgActionSelect, 11);
        sViewsWithIds.put(R.id.imgHeadStroke, 12);
        sViewsWithIds.put(R.id.imgTop, 13);
        sViewsWithIds.put(R.id.llFastAction, 14);
        sViewsWithIds.put(R.id.llFastActionBg, 15);
        sViewsWithIds.put(R.id.llMessageContent, 16);
        sViewsWithIds.put(R.id.llMessageShow, 17);
        sViewsWithIds.put(R.id.ll_text_receive, 18);
        sViewsWithIds.put(R.id.llWaitReceiveMessage, 19);
        sViewsWithIds.put(R.id.realtimeBlurView, 20);
        sViewsWithIds.put(R.id.roleNameBg, 21);
        sViewsWithIds.put(R.id.selected, 22);
        sViewsWithIds.put(R.id.tvLogContent, 23);
        sViewsWithIds.put(R.id.tvRoleName, 24);
        sViewsWithIds.put(R.id.waitReceiveMessage, 25);
    }
    /**
     * The root from slot 0, held here because it is not one of the views passed to super.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemActionTextNewReceiveBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 = the 25 views from sViewsWithIds plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemActionTextNewReceiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the parameter order matches slot order 1 to 25, so adding a view id means
        // renumbering the table and this list together.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (com.cyvolio.common.view.CustomShapeBlurView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.cyvolio.lib_chat.view.FocusTextView) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            );
        // Slot 0 is always the root, so this cast needs the layout's root to be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then attaches this binding to root so it can be
        // found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; it replaces the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId and stores nothing, returning true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (field count 0), so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to bind; clearing the flag makes hasPendingBindings stop reporting true.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

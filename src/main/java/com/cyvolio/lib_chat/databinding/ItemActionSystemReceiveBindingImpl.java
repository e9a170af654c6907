/*
 * Concrete binding for item_action_system_receive that maps the layout's views into the fields
 * declared by ItemActionSystemReceiveBinding. The public constructor calls mapBindings, which
 * fills a 15-slot array using the slot numbers in sViewsWithIds. The private constructor then
 * casts those slots into the parent's fields. The layout binds no variables or observables, so the
 * dirty flag is the only state. invalidateAll sets it, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public class ItemActionSystemReceiveBindingImpl extends ItemActionSystemReceiveBinding  {

    /**
     * Null because the layout has no included layouts needing bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. The slots run from 1 to 14, and
        // slot 0, never assigned here, holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_text_receive, 1);
        sViewsWithIds.put(R.id.item_tv_system, 2);
        sViewsWithIds.put(R.id.selected, 3);
        sViewsWithIds.put(R.id.imgSystemLeftTop, 4);
        sViewsWithIds.put(R.id.imgSystemRightBottom, 5);
        sViewsWithIds.put(R.id.imgSystemBottom, 6);
        sViewsWithIds.put(R.id.realtimeBlurView, 7);
        sViewsWithIds.put(R.id.llFastAction, 8);
        sViewsWithIds.put(R.id.llFastActionBg, 9);
        sViewsWithIds.put(R.id.imgActionDelete, 10);
        sViewsWithIds.put(R.id.imgActionEdit, 11);
        sViewsWithIds.put(R.id.imgSystemRefresh, 12);
        sViewsWithIds.put(R.id.imgActionSelect, 13);
        sViewsWithIds.put(R.id.chat_function_tips, 14);
    }

    public ItemActionSystemReceiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root in slot 0 plus the 14 IDs registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemActionSystemReceiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks a slot by its number in sViewsWithIds, in the parent constructor's
        // parameter order. For example, R.id.chat_function_tips maps to 14, so bindings[14]
        // becomes chatFunctionTips, the first view argument. The leading 0 is the count of
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (com.cyvolio.common.view.CustomShapeBlurView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // clContent is slot 0, the root, so this clears the root's tag. setRootTag then stores
        // this binding on the root view.
        this.clContent.setTag(null);
        setRootTag(root);
        // Starts with a pending rebind, so hasPendingBindings reports true until executeBindings
        // has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables whose changes need separate
                // tracking.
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
        // Accepts any variable ID and stores nothing, since this layout declares nothing to bind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire rebind, because there are no binding expressions to
            // evaluate. The lock guards the flag, which invalidateAll and hasPendingBindings also
            // access.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. Field initializers run before the constructor body, so the
     * constructor's invalidateAll then overwrites the value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

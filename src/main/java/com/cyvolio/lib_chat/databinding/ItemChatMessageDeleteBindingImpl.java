/*
 * Concrete binding for item_chat_message_delete: it resolves the four id-bearing views plus the
 * root into an array and passes them to the typed base constructor. The layout has no variables or
 * observed fields. Binding state is a single dirty flag word: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it. All three touch it under the
 * instance lock.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;

public class ItemChatMessageDeleteBindingImpl extends ItemChatMessageDeleteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // indexes run from 1 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llMessageShow, 1);
        sViewsWithIds.put(R.id.llMessageContent, 2);
        sViewsWithIds.put(R.id.imgTop, 3);
        sViewsWithIds.put(R.id.imgUserTop, 4);
    }

    public ItemChatMessageDeleteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 sizes the array as the root plus the four id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChatMessageDeleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // The root is passed to the base as clMessageContent; its tag is cleared so that only the
        // binding tag set next remains on it.
        this.clMessageContent.setTag(null);
        setRootTag(root);
        // When this runs, mDirtyFlags still holds its all-ones initial value, because field
        // initializers run before the constructor body; it is reset to 0x1 and a rebind is
        // requested.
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
        // Accepts any variable id and reports it as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change notice is reported as unhandled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags: there are no expressions to evaluate, so a bind pass just
            // marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set so the binding counts as dirty before its first bind pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

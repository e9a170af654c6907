/*
 * Concrete subclass of ItemGuideEditSendBinding that maps the layout's views into slots and tracks
 * one dirty flag. The constructor fills slots through mapBindings, passes them to the base class,
 * tags the root and marks everything dirty. executeBindings later clears the flag without writing
 * to any view.
 */
package com.cyvolio.lib_guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_guide.R;

public class ItemGuideEditSendBindingImpl extends ItemGuideEditSendBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slot indexes 1 to 4; slot 0 is filled by mapBindings from the tagged
        // root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_item_header, 1);
        sViewsWithIds.put(R.id.tvEditing, 2);
        sViewsWithIds.put(R.id.tvRoleName, 3);
        sViewsWithIds.put(R.id.llMessageContent, 4);
    }

    public ItemGuideEditSendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests five slots: the root at 0 plus the four IDs in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGuideEditSendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match sViewsWithIds; for example bindings[1] came from chat_item_header
        // and feeds chatItemHeader.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag mapBindings read to locate the root, now that its slot is filled.
        this.llTextSend.setTag(null);
        // Stores this binding on the root so a later lookup of the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is nonzero, so hasPendingBindings reports true until executeBindings runs.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed to the base, there are no observed objects to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the only work here; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

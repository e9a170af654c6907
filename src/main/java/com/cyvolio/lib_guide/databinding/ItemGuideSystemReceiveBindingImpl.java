/*
 * Concrete subclass of ItemGuideSystemReceiveBinding that finds the views, hands them to the base
 * class and keeps a single dirty flag. mapBindings fills eight slots: the root in slot 0 and seven
 * children indexed by sViewsWithIds. The root is also kept privately as mboundView0.
 * executeBindings only clears the flag, so no view content is set from here.
 */
package com.cyvolio.lib_guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_guide.R;

public class ItemGuideSystemReceiveBindingImpl extends ItemGuideSystemReceiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot indexes 1 to 7 for the seven child IDs; index 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_text_receive, 1);
        sViewsWithIds.put(R.id.item_tv_system, 2);
        sViewsWithIds.put(R.id.llFastAction, 3);
        sViewsWithIds.put(R.id.imgActionDelete, 4);
        sViewsWithIds.put(R.id.imgActionEdit, 5);
        sViewsWithIds.put(R.id.imgSystemRefresh, 6);
        sViewsWithIds.put(R.id.chat_function_tips, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGuideSystemReceiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGuideSystemReceiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, bindings[7]
        // from chat_function_tips is passed first as chatFunctionTips, and bindings[1] from
        // ll_text_receive is passed last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            );
        // The root LinearLayout has no field in the base class, so it is kept here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag once its slot is filled, since mapBindings used it only to find
        // the view.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so the view can be mapped back to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting a nonzero value marks work pending before requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the constructor's 0x1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable and reports success for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passed a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the concrete binding for a scene info cell by locating its root and fourteen id-tagged
 * views in one pass. It then hands those views to the parent constructor and requests the first
 * binding pass. Setting data only stores the value. The binding pass only resets the dirty flags,
 * so what the cell shows depends entirely on code that writes to the exposed views.
 */
package com.cyvolio.lib_shop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_shop.BR;
import com.cyvolio.lib_shop.R;

/**
 * Views are looked up by id; slot 0 of the bindings array is the root and the ids follow in layout
 * order.
 */
public class ItemTabShopSceneInfoBindingImpl extends ItemTabShopSceneInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemScene, 1);
        sViewsWithIds.put(R.id.gameNpcHead, 2);
        sViewsWithIds.put(R.id.imgClose, 3);
        sViewsWithIds.put(R.id.imgSceneLevel, 4);
        sViewsWithIds.put(R.id.imgMoreRole, 5);
        sViewsWithIds.put(R.id.clSceneNewTag, 6);
        sViewsWithIds.put(R.id.imgSceneNewTag, 7);
        sViewsWithIds.put(R.id.tvSceneNewTag, 8);
        sViewsWithIds.put(R.id.imgSceneNewUpdate, 9);
        sViewsWithIds.put(R.id.tvGameNpcName, 10);
        sViewsWithIds.put(R.id.tvSceneTag, 11);
        sViewsWithIds.put(R.id.clLockScene, 12);
        sViewsWithIds.put(R.id.tvBuyCharge, 13);
        // The highest slot is 14, so mapBindings needs an array of 15: slots 1 to 14 for these ids
        // and slot 0 for the root.
        sViewsWithIds.put(R.id.clUnLockScene, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTabShopSceneInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemTabShopSceneInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by the parent's parameter order. For example, clLockScene is slot
        // 12 but goes first, and itemScene is slot 1 but is passed tenth; a wrong index here casts
        // the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The marker tag on the root is cleared, then setRootTag records this binding on the root
        // view for later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value; 0x2 is just a nonzero marker.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock keeps this read consistent with writes from invalidateAll and
            // executeBindings on other threads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the data variable is accepted; any other id returns false and changes nothing.
        if (BR.data == variableId) {
            setData((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable java.lang.Object Data) {
        // The value is stored without requesting a rebind, so existing views keep their content.
        this.mData = Data;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag and updates no view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

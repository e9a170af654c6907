/*
 * Concrete data binding for the item_tab_scene_info layout, holding nineteen views: the root plus
 * eighteen children that the static table maps to slots 1 to 18. The public constructor lets
 * mapBindings fill a nineteen-slot array, and the private one casts each slot to its view type and
 * passes them to the base class, then tags the root and schedules a first rebind. With no
 * variables or observed fields, the dirty flag only marks that a rebind is due until
 * executeBindings clears it.
 */
package com.cyvolio.lib_scene.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_scene.R;

public class ItemTabSceneInfoBindingImpl extends ItemTabSceneInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the indexes read in the private constructor and stay below
        // the array size given to mapBindings; adding an id means raising 19 as well.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gameNpcHead, 1);
        sViewsWithIds.put(R.id.clCloseLevel, 2);
        sViewsWithIds.put(R.id.tvSceneCloseTips, 3);
        sViewsWithIds.put(R.id.imgItemBg, 4);
        sViewsWithIds.put(R.id.clSceneNewTag, 5);
        sViewsWithIds.put(R.id.imgSceneNewTag, 6);
        sViewsWithIds.put(R.id.tvSceneNewTag, 7);
        sViewsWithIds.put(R.id.imgSceneNewUpdate, 8);
        sViewsWithIds.put(R.id.llNpcInfo, 9);
        sViewsWithIds.put(R.id.imgSceneLevel, 10);
        sViewsWithIds.put(R.id.tvGameNpcName, 11);
        sViewsWithIds.put(R.id.tvGameNpcDesc, 12);
        sViewsWithIds.put(R.id.tvSceneTag, 13);
        sViewsWithIds.put(R.id.clSceneIndex, 14);
        sViewsWithIds.put(R.id.imgIndexBg, 15);
        sViewsWithIds.put(R.id.tvSceneIndex, 16);
        sViewsWithIds.put(R.id.tvChatMessageCount, 17);
        sViewsWithIds.put(R.id.imgMoreRole, 18);
    }

    public ItemTabSceneInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemTabSceneInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class fields come in alphabetical order, so slots are picked out of sequence:
        // clCloseLevel is slot 2, clSceneIndex slot 14, and itemScene takes slot 0, the root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (com.cyvolio.common.view.StrokeTextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            );
        // Clears the tag mapBindings used to find this view, then setRootTag stores this binding
        // on root so the binding can be looked up from that view later.
        this.itemScene.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings runs, because invalidateAll sets the
     * flag to 1 and only executeBindings resets it to 0.
     */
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

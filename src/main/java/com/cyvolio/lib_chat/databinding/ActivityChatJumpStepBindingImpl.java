/*
 * Ties the chat jump-step layout to its binding object. At construction the view tree is walked
 * once, each view with a listed ID is placed in a numbered slot, and the slots are passed to the
 * superclass as typed fields. The viewModel variable is only stored: executeBindings reads nothing
 * and just clears the dirty flags, so a rebind changes no view. The constructor must end with
 * setRootTag and invalidateAll, which attach the binding to its root and schedule the first, empty
 * pass.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityChatJumpStepBindingImpl extends ActivityChatJumpStepBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers start at 1 because slot 0 is the root layout; twelve IDs plus the root give
        // the 13 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.imgBg, 2);
        sViewsWithIds.put(R.id.rvChatMessage, 3);
        sViewsWithIds.put(R.id.clNewScene, 4);
        sViewsWithIds.put(R.id.imgSceneBg, 5);
        sViewsWithIds.put(R.id.imgScene, 6);
        sViewsWithIds.put(R.id.cancelJump, 7);
        sViewsWithIds.put(R.id.tvFinish, 8);
        sViewsWithIds.put(R.id.jump, 9);
        sViewsWithIds.put(R.id.tvBottomTips, 10);
        sViewsWithIds.put(R.id.llClose, 11);
        sViewsWithIds.put(R.id.imgClose, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityChatJumpStepBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the slot array before the private constructor runs, so every view
        // field can be final; a listed ID not found in the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityChatJumpStepBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, which is why onFieldChange always
        // returns false. Casts follow the superclass's parameter order, not slot order, so slot 7
        // comes first; changing one list without the other throws ClassCastException or binds the
        // wrong view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is only needed while mapping, so it is cleared once slot 0 has been
        // read.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding on
        // that view returns it instead of building another.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending; hasPendingBindings only tests for
                // nonzero.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        // Only stores the value: no dirty bit is set and no rebind requested, since
        // executeBindings never reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

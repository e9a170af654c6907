/*
 * Concrete binding for the create-info layout, with no includes and no observed fields.
 * mapBindings fills a 23-slot array, and the constructor casts each slot to its view type for the
 * superclass. The dirty mask only tracks whether a pass is pending. With no binding expressions,
 * executeBindings just clears the mask and onFieldChange always reports no change.
 */
package com.cyvolio.create_npc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.create_npc.BR;

public class FragmentCreateUgcInfoBindingImpl extends FragmentCreateUgcInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Slots 1 to 22 are views found by resource id; slot 0 is the root, which the constructor
        // passes as clContent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imageBg, 1);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.clHead, 2);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvStepOne, 3);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvStepSplit, 4);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvStepTwo, 5);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imgBack, 6);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imageSetBg, 7);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.appbarLayout, 8);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.clUserInfo, 9);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imgHeader, 10);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imgAddMain, 11);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.nestScroll, 12);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.etRoleNickName, 13);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.llOtherScene, 14);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.llMan, 15);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvMan, 16);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.llWoman, 17);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvWoman, 18);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.etBirthday, 19);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvBirthday, 20);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.etRoleSmallName, 21);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvNext, 22);
    }

    public FragmentCreateUgcInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 covers slot 0 for the root plus slots 1 to 22 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentCreateUgcInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields nothing is observed, which is why onFieldChange can return false
        // unconditionally. Each cast index must match the id map; for example, etBirthday comes
        // from slot 19 and tvNext from slot 22.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the tag mapBindings used to identify the root; the other views were found by id,
        // not by tag.
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Uses 0x2 as the single invalidate-all bit; any non-zero mask keeps hasPendingBindings true
     * until executeBindings runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * True only for BR.viewModel; any other id reports that the variable is not part of this
     * layout.
     */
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

    /**
     * Stores the reference only; nothing is marked dirty because no view reads the model.
     */
    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the mask to 0, ending the pending state that invalidateAll started; no view is
     * updated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Builds the concrete binding for activity_start_two_new_scene: a static id-to-slot table drives
 * mapBindings, the resulting 33-slot array is unpacked into the superclass's view fields, and a
 * dirty-flag word records whether a binding pass is pending. The flags start all-ones, drop to 0x2
 * when the constructor calls invalidateAll, and become 0 in executeBindings. No view values are
 * written from the model.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

public class ActivityStartTwoNewSceneBindingImpl extends ActivityStartTwoNewSceneBinding {

    /**
     * Always null, so no included-layout bindings are created.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 32 are listed with no gaps. Slot 0 goes to the first superclass argument,
        // which gives 33 slots in total.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clSceneInfo, 1);
        sViewsWithIds.put(R.id.imageBg, 2);
        sViewsWithIds.put(R.id.imageHeadBg, 3);
        sViewsWithIds.put(R.id.clHead, 4);
        sViewsWithIds.put(R.id.imgBack, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.imgEdit, 7);
        sViewsWithIds.put(R.id.llDesc, 8);
        sViewsWithIds.put(R.id.tvSceneDesc, 9);
        sViewsWithIds.put(R.id.imgArrow, 10);
        sViewsWithIds.put(R.id.tvSkipDesc, 11);
        sViewsWithIds.put(R.id.clSceneLevel, 12);
        sViewsWithIds.put(R.id.imgSceneLevel, 13);
        sViewsWithIds.put(R.id.tvSceneLevelTips, 14);
        sViewsWithIds.put(R.id.nestScrollContent, 15);
        sViewsWithIds.put(R.id.llRoleTitle, 16);
        sViewsWithIds.put(R.id.clSelectRole, 17);
        sViewsWithIds.put(R.id.clRoleContent, 18);
        sViewsWithIds.put(R.id.ldder2, 19);
        sViewsWithIds.put(R.id.imgMainHeader, 20);
        sViewsWithIds.put(R.id.ldder1, 21);
        sViewsWithIds.put(R.id.imgNpcHeader, 22);
        sViewsWithIds.put(R.id.imgSplit, 23);
        sViewsWithIds.put(R.id.imgNpcSelect, 24);
        sViewsWithIds.put(R.id.tvNpcRole, 25);
        sViewsWithIds.put(R.id.imgMainSelect, 26);
        sViewsWithIds.put(R.id.tvMainRole, 27);
        sViewsWithIds.put(R.id.llBottom, 28);
        sViewsWithIds.put(R.id.clStartOld, 29);
        // For example, clStartNew maps to slot 30 and clStartOld to 29, so the constructor passes
        // bindings[30] then bindings[29], in field order rather than slot order.
        sViewsWithIds.put(R.id.clStartNew, 30);
        sViewsWithIds.put(R.id.imgGetVip, 31);
        sViewsWithIds.put(R.id.tvGetVipTips, 32);
    }

    public ActivityStartTwoNewSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 must equal the highest slot in the table plus one, or mapBindings returns an array
        // too short for the indexes read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityStartTwoNewSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass field order, not the slot order. For example, ldder1
        // takes bindings[21] and ldder2 takes bindings[19], matching the table above.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (com.cyvolio.npc_list.view.LadderLayout) bindings[21]
            , (com.cyvolio.npc_list.view.LadderLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            );
        // Removes the lookup tag from the slot-0 view now that it has been found.
        this.clContent.setTag(null);
        // Registers this binding on the root so the library can find it from the root view.
        setRootTag(root);
        // Called after all fields are assigned because it may schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set after invalidation, so hasPendingBindings reads true
                // until executeBindings clears it.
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
        this.mViewModel = ViewModel;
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

/*
 * Maps the id-bearing views of activity_start_action_scene into a 38-slot array, hands those slots
 * to the parent constructor, and keeps a dirty-flag word that drives rebinding. The constructor
 * marks the binding dirty and requests a rebind. executeBindings then only clears the flags and
 * writes to no view. setVariable routes BR.viewModel to setViewModel, which just stores the
 * reference. mDirtyFlags is read and written under the instance lock, so invalidateAll,
 * hasPendingBindings and executeBindings see a consistent value across threads.
 */
package com.cyvolio.npc_list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

public class ActivityStartActionSceneBindingImpl extends ActivityStartActionSceneBinding  {

    /**
     * Stays null, so mapBindings is told there are no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is absent because it holds
        // the root, clContent, which mapBindings places there itself. Example: R.id.tvTitle maps
        // to 7, so bindings[7] becomes the tvTitle field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clSceneInfo, 1);
        sViewsWithIds.put(R.id.edgeBg, 2);
        sViewsWithIds.put(R.id.imageBg, 3);
        sViewsWithIds.put(R.id.imageHeadBg, 4);
        sViewsWithIds.put(R.id.clHead, 5);
        sViewsWithIds.put(R.id.imgBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.imgEdit, 8);
        sViewsWithIds.put(R.id.edgeChatMessage, 9);
        sViewsWithIds.put(R.id.llDesc, 10);
        sViewsWithIds.put(R.id.tvSceneDesc, 11);
        sViewsWithIds.put(R.id.imgArrow, 12);
        sViewsWithIds.put(R.id.tvSkipDesc, 13);
        sViewsWithIds.put(R.id.clSceneLevel, 14);
        sViewsWithIds.put(R.id.imgSceneLevel, 15);
        sViewsWithIds.put(R.id.tvSceneLevelTips, 16);
        sViewsWithIds.put(R.id.imgBottom, 17);
        sViewsWithIds.put(R.id.nestScrollContent, 18);
        sViewsWithIds.put(R.id.clSelectRole, 19);
        sViewsWithIds.put(R.id.clNpc, 20);
        sViewsWithIds.put(R.id.imgNpcBg, 21);
        sViewsWithIds.put(R.id.rvNpcRoleList, 22);
        sViewsWithIds.put(R.id.clUserContent, 23);
        sViewsWithIds.put(R.id.clUser, 24);
        sViewsWithIds.put(R.id.imgMainHeaderBg, 25);
        sViewsWithIds.put(R.id.imgMainHeader, 26);
        sViewsWithIds.put(R.id.imgUserNameBg, 27);
        sViewsWithIds.put(R.id.imgUserRoleChangeStatus, 28);
        sViewsWithIds.put(R.id.tvUserRoleName, 29);
        sViewsWithIds.put(R.id.llBottom, 30);
        sViewsWithIds.put(R.id.clStartNew, 31);
        sViewsWithIds.put(R.id.clStartOld, 32);
        sViewsWithIds.put(R.id.clMoreRoleTips, 33);
        sViewsWithIds.put(R.id.imgGetVip, 34);
        sViewsWithIds.put(R.id.tvGetVipTips, 35);
        sViewsWithIds.put(R.id.viewCover, 36);
        sViewsWithIds.put(R.id.clStartNewSecond, 37);
    }

    /**
     * mapBindings walks root and returns an array of 38 entries, slot 0 for the root plus slots 1
     * to 37 from sViewsWithIds. The private constructor then unpacks that array.
     */
    public ActivityStartActionSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityStartActionSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read in the parent constructor's parameter order, not slot order. For
        // example, clHead is the second view argument but comes from bindings[5]. _localFieldCount
        // is 0 because the binding watches no observable field.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[2]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[29]
            , (android.view.View) bindings[36]
            );
        // Clears the root view's tag. setRootTag then records this binding on the root, so
        // DataBindingUtil.getBinding can find it again from the view.
        this.clContent.setTag(null);
        setRootTag(root);
        // This runs after the field initializer has set mDirtyFlags to all ones, so the flags end
        // at 0x2 and a first bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is replaced, not OR-ed, under the lock. requestRebind is called after the lock
        // is released, so scheduling the pass never holds this binding's monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any dirty bit remains: from construction until the first
        // executeBindings, and again after each invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id changes nothing and returns false, which
        // tells a generic caller that this layout has no such variable.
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
        // Stores the reference only. No dirty bit is set and no rebind is requested, so existing
        // views stay as they are.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since the binding was built with zero local fields and
        // registers nothing that could report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the pending bind pass. It resets every dirty bit to 0 under the lock and touches no
        // view, so hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is overwritten by the constructor's invalidateAll with 0x2 before
     * any bind can run. Every method above that touches this field does so inside
     * synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

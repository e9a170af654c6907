/*
 * Binds the activity_start_new_scene layout to typed view fields and tracks whether a binding pass
 * is due. A static table gives each view id a slot, the public constructor fills a 42-slot array
 * through that table, and the private constructor passes the views to the superclass in a fixed
 * order. A dirty-flag word is set at construction, cleared by executeBindings and read by
 * hasPendingBindings. The view model from setVariable or setViewModel is only stored here.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

public class ActivityStartNewSceneBindingImpl extends ActivityStartNewSceneBinding {

    /**
     * Always null here, so mapBindings has no included-layout bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not in this table and is
        // passed to the superclass as the first view. Slots run 1 through 41 without gaps, which
        // is why mapBindings is asked for 42 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clSceneInfo, 1);
        sViewsWithIds.put(R.id.imageBg, 2);
        sViewsWithIds.put(R.id.imageHeadBg, 3);
        sViewsWithIds.put(R.id.clHead, 4);
        sViewsWithIds.put(R.id.imgBack, 5);
        // For example, R.id.tvTitle maps to 6, so bindings[6] is the view cast to TextView in the
        // private constructor.
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.imgEdit, 7);
        sViewsWithIds.put(R.id.edgeChatMessage, 8);
        sViewsWithIds.put(R.id.llDesc, 9);
        sViewsWithIds.put(R.id.tvSceneDesc, 10);
        sViewsWithIds.put(R.id.imgArrow, 11);
        sViewsWithIds.put(R.id.tvSkipDesc, 12);
        sViewsWithIds.put(R.id.clSceneLevel, 13);
        sViewsWithIds.put(R.id.imgSceneLevel, 14);
        sViewsWithIds.put(R.id.tvSceneLevelTips, 15);
        sViewsWithIds.put(R.id.nestScrollContent, 16);
        sViewsWithIds.put(R.id.clSelectRole, 17);
        sViewsWithIds.put(R.id.clNpc, 18);
        sViewsWithIds.put(R.id.imgNpcBg, 19);
        sViewsWithIds.put(R.id.imgNpcTips, 20);
        sViewsWithIds.put(R.id.rvNpcRoleList, 21);
        sViewsWithIds.put(R.id.imgNpcTitle, 22);
        sViewsWithIds.put(R.id.npcMerge, 23);
        sViewsWithIds.put(R.id.imgNpcRoleRight, 24);
        sViewsWithIds.put(R.id.imgUserLeft, 25);
        sViewsWithIds.put(R.id.clUserContent, 26);
        sViewsWithIds.put(R.id.imgUseBg, 27);
        sViewsWithIds.put(R.id.imgUseTips, 28);
        sViewsWithIds.put(R.id.imgUserTitle, 29);
        sViewsWithIds.put(R.id.clUser, 30);
        sViewsWithIds.put(R.id.imgMainHeader, 31);
        sViewsWithIds.put(R.id.imgUserNameBg, 32);
        sViewsWithIds.put(R.id.imgUserRoleChangeStatus, 33);
        sViewsWithIds.put(R.id.tvUserRoleName, 34);
        sViewsWithIds.put(R.id.userMerge, 35);
        sViewsWithIds.put(R.id.llBottom, 36);
        sViewsWithIds.put(R.id.clStartNew, 37);
        sViewsWithIds.put(R.id.clStartOld, 38);
        sViewsWithIds.put(R.id.clMoreRoleTips, 39);
        sViewsWithIds.put(R.id.imgGetVip, 40);
        sViewsWithIds.put(R.id.tvGetVipTips, 41);
    }

    /**
     * Called once per root view: mapBindings walks the root's view tree and returns the slot
     * array, which the private constructor unpacks.
     */
    public ActivityStartNewSceneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private ActivityStartNewSceneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields are tracked, which matches onFieldChange always
        // returning false. Each cast must match the real view type at that slot, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (android.view.View) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[35]
            );
        // Clears the tag that mapBindings used to find this view, once the view has been found.
        this.clContent.setTag(null);
        // Ties this binding to the root view so the library can find the binding again from that
        // view.
        setRootTag(root);
        // Runs last, after every view field is set, because it may schedule executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the initial all-ones flag word with the single bit 0x2 and schedules a rebind. The
     * write is synchronized on this object, like every other access to the flags.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings next runs, because the flags start
     * non-zero and invalidateAll leaves them at 0x2.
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

    /**
     * Handles only the viewModel id. Any other id leaves state unchanged and returns false, so the
     * caller knows the variable was not taken.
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
     * Stores the reference without setting a dirty bit or requesting a rebind.
     */
    @Override
    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No observable fields are registered, so no change is acted on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags to 0. No view values are written, so after this runs
     * hasPendingBindings reports false.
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

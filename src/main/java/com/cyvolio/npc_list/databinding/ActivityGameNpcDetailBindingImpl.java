/*
 * Concrete binding for activity_game_npc_detail: it finds the layout's views, passes them to the
 * parent constructor, and runs the dirty-flag cycle that decides when a rebind is pending.
 * sViewsWithIds sends 23 view ids to slots 1 to 23 of the array mapBindings fills. Slot 0 holds
 * the root, which here is the public clContent field. The view model is stored but never read, so
 * executeBindings only resets the flags. Construction follows a fixed order: map the tree, hand
 * over the views, clear the root tag, tag the root with this binding, then invalidate.
 */
package com.cyvolio.npc_list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

public class ActivityGameNpcDetailBindingImpl extends ActivityGameNpcDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.imgEnter goes to slot 23, so the private constructor casts
        // bindings[23] to ImageView and passes it as imgEnter. The slot numbers here and the
        // indexes there must agree.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageBg, 1);
        sViewsWithIds.put(R.id.clHead, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.imgEdit, 4);
        sViewsWithIds.put(R.id.clUserInfo, 5);
        sViewsWithIds.put(R.id.tvNpcName, 6);
        sViewsWithIds.put(R.id.tvNpcId, 7);
        sViewsWithIds.put(R.id.imgUserAvatar, 8);
        sViewsWithIds.put(R.id.tvRoleDesc, 9);
        sViewsWithIds.put(R.id.llDesc, 10);
        sViewsWithIds.put(R.id.tvGptDesc, 11);
        sViewsWithIds.put(R.id.tvAction, 12);
        sViewsWithIds.put(R.id.llOtherScene, 13);
        sViewsWithIds.put(R.id.tvObserve, 14);
        sViewsWithIds.put(R.id.tvSayHello, 15);
        sViewsWithIds.put(R.id.tvRelationship, 16);
        sViewsWithIds.put(R.id.llScene, 17);
        sViewsWithIds.put(R.id.tvScene, 18);
        sViewsWithIds.put(R.id.rvGameSceneList, 19);
        sViewsWithIds.put(R.id.loading, 20);
        sViewsWithIds.put(R.id.llOpenScene, 21);
        sViewsWithIds.put(R.id.tvAnyScene, 22);
        sViewsWithIds.put(R.id.imgEnter, 23);
    }

    /**
     * mapBindings returns 24 slots: the root at 0 plus the 23 mapped ids.
     */
    public ActivityGameNpcDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 tells the parent that the layout observes no fields. Each cast must fit the view at
     * its slot, or a ClassCastException ends construction.
     */
    private ActivityGameNpcDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            );
        // clContent is slot 0, the root, so the root's tag is cleared through this field;
        // setRootTag then records this binding on the root.
        this.clContent.setTag(null);
        setRootTag(root);
        // Called after every field is assigned, since it can schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with a nonzero mark, keeping the binding
                // pending until the scheduled pass runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction until the first executeBindings, and again after each
     * invalidateAll.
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
        // Accepts only BR.viewModel; any other id yields false and leaves the binding untouched.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only assigns the field: no dirty bit and no requestRebind, since no binding expression reads
     * the model.
     */
    public void setViewModel(@Nullable Object ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so nothing is handled and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock shared with invalidateAll and hasPendingBindings; no
        // view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

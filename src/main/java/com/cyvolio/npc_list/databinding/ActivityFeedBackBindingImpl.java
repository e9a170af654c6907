/*
 * Concrete binding for the activity_feed_back layout: it locates the layout's views in an inflated
 * tree, hands them to the parent constructor, and keeps a dirty-flag word that drives the rebind
 * cycle. The static table maps each view id to a slot in the array that mapBindings fills; slot 0
 * is reserved for the root, and the private constructor reads the slots by fixed index. No view
 * expression reads the view model, so executeBindings only clears the flags and setViewModel only
 * stores the reference. Construction runs in order: mapping, field assignment, root tagging, then
 * invalidateAll to schedule the first pass.
 */
package com.cyvolio.npc_list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding  {

    /**
     * No included layouts, so mapping searches only for the ids listed below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry sends a view id to a slot in the bindings array. For example,
        // R.id.editContent goes to slot 11, and the private constructor casts bindings[11] to
        // EditText and passes it as editContent. Slots 1 to 19 are used here; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewHead, 1);
        sViewsWithIds.put(R.id.llHead, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.llDesc, 5);
        sViewsWithIds.put(R.id.tvDesc, 6);
        sViewsWithIds.put(R.id.tvCopyEmail, 7);
        sViewsWithIds.put(R.id.nestScrollContent, 8);
        sViewsWithIds.put(R.id.feedBackRv, 9);
        sViewsWithIds.put(R.id.llEditContent, 10);
        sViewsWithIds.put(R.id.editContent, 11);
        sViewsWithIds.put(R.id.imgRv, 12);
        sViewsWithIds.put(R.id.llEditEmail, 13);
        sViewsWithIds.put(R.id.editEmail, 14);
        // The id is written in snake case, yet its slot fills the tvDeleteText field.
        sViewsWithIds.put(R.id.tv_delete_text, 15);
        sViewsWithIds.put(R.id.tvNext, 16);
        sViewsWithIds.put(R.id.llLoading, 17);
        sViewsWithIds.put(R.id.icon, 18);
        sViewsWithIds.put(R.id.tipTextView, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point used by the library. mapBindings walks root and returns 20 slots, one for the
     * root plus the 19 ids in sViewsWithIds, which the private constructor then unpacks.
     */
    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Argument order must match the parent constructor exactly, and a slot holding a different
     * view type than its cast fails with ClassCastException. The 0 tells the parent the layout
     * observes no fields.
     */
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Slot 0 is the root view; it has no public field in the parent, so it is kept here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping has read it; setRootTag then stores this binding on
        // the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it can schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks the binding as pending; requestRebind then schedules
                // executeBindings, which resets it to 0.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The flag word starts all ones before the constructor body runs, so the binding reports
     * pending from creation until the first executeBindings, and again after each invalidateAll.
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
        // Only BR.viewModel is recognised; any other id returns false so the caller knows nothing
        // was set.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit is set and no rebind is requested, matching
     * executeBindings, which reads nothing from the model.
     */
    public void setViewModel(@Nullable Object ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observed fields, so no case exists and false is always returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag under the same lock invalidateAll uses; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

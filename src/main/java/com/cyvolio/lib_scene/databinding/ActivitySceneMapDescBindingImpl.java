/*
 * Connects the views of activity_scene_map_desc to the fields of ActivitySceneMapDescBinding. A
 * static table numbers each view id, mapBindings fills a 22-slot array from the root view, and the
 * private constructor casts each slot into the superclass constructor, the root going straight
 * into the public clContent field. Pending-rebind state is one long guarded by the instance lock:
 * invalidateAll sets it and asks for a rebind, and executeBindings resets it without touching any
 * view.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_scene.BR;
import com.cyvolio.lib_scene.R;

public class ActivitySceneMapDescBindingImpl extends ActivitySceneMapDescBinding  {

    /**
     * Null, so no included layouts are passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so ids use 1 to 21; for example, tvSceneTitle goes to slot 11 and is
        // read back as bindings[11] for the tvSceneTitle argument. Changing a number without the
        // matching index below misplaces a view or causes a ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgTop, 1);
        sViewsWithIds.put(R.id.imgBg, 2);
        sViewsWithIds.put(R.id.clNpcList, 3);
        sViewsWithIds.put(R.id.sceneBg, 4);
        sViewsWithIds.put(R.id.whiteBg, 5);
        sViewsWithIds.put(R.id.imgScene, 6);
        sViewsWithIds.put(R.id.imgNameBg, 7);
        sViewsWithIds.put(R.id.imgUserHeadBg, 8);
        sViewsWithIds.put(R.id.imgUserHead, 9);
        sViewsWithIds.put(R.id.tvNpcName, 10);
        sViewsWithIds.put(R.id.tvSceneTitle, 11);
        sViewsWithIds.put(R.id.clFilterTag, 12);
        sViewsWithIds.put(R.id.imgFilterBg, 13);
        sViewsWithIds.put(R.id.imgArrow, 14);
        sViewsWithIds.put(R.id.tvFilterTag, 15);
        sViewsWithIds.put(R.id.tvSceneDesc, 16);
        sViewsWithIds.put(R.id.clickRoleTips, 17);
        sViewsWithIds.put(R.id.imgClose, 18);
        sViewsWithIds.put(R.id.clStartScene, 19);
        sViewsWithIds.put(R.id.imgStart, 20);
        sViewsWithIds.put(R.id.tvStartTips, 21);
    }

    public ActivitySceneMapDescBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover the 21 ids above plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySceneMapDescBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters; the root in bindings[0] becomes clContent, and
        // clFilterTag takes bindings[12].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[5]
            );
        // Here the root is a public field, so its tag is cleared through clContent before
        // setRootTag records this binding on the root view.
        this.clContent.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero marks a pending rebind until executeBindings sets it to 0.
                mDirtyFlags = 0x2L;
        }
        // Requested after the lock is released.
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
        // Accepts only BR.viewModel and returns false for any other id, leaving state untouched.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Only stores the reference; it sets no flag and requests no rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

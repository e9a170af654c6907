/*
 * Binds activity_scene_map_start_before by collecting fifteen id-mapped views and the root into a
 * 16-slot array, then casting each slot into the base constructor's parameters. The constructor
 * finishes with invalidateAll, which raises one dirty bit and schedules a rebind. executeBindings
 * later clears that bit without touching any view. The layout declares no variables: setVariable
 * stores nothing, and onFieldChange never reports a change.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_scene.R;

/**
 * Concrete activity_scene_map_start_before binding. It observes nothing, and its binding pass only clears flags.
 */
public class ActivitySceneMapStartBeforeBindingImpl extends ActivitySceneMapStartBeforeBinding {

    /**
     * Null means the layout has no included layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to bindings slot. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.animation, 1);
        sViewsWithIds.put(R.id.imgBack, 2);
        sViewsWithIds.put(R.id.imgPeople, 3);
        sViewsWithIds.put(R.id.clMessage, 4);
        sViewsWithIds.put(R.id.imgMessageBg, 5);
        sViewsWithIds.put(R.id.imgNpcNameBg, 6);
        sViewsWithIds.put(R.id.tvNpcName, 7);
        sViewsWithIds.put(R.id.imgUserHeadBg, 8);
        sViewsWithIds.put(R.id.imgUserHead, 9);
        sViewsWithIds.put(R.id.imgUserNameBg, 10);
        sViewsWithIds.put(R.id.tvUserName, 11);
        sViewsWithIds.put(R.id.tvMessage, 12);
        sViewsWithIds.put(R.id.imgVoice, 13);
        sViewsWithIds.put(R.id.tvStep, 14);
        sViewsWithIds.put(R.id.clStartScene, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySceneMapStartBeforeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is root slot 0 plus slots 1 to 15 from sViewsWithIds. Adding a view id means raising
        // this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySceneMapStartBeforeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base parameters. Slot 1 becomes animation, slot 4
        // clMessage and slot 15 clStartScene. tvUserName, in slot 11, is the last argument.
        super(bindingComponent, root, 0
            , (com.cyvolio.lib_scene.map.animation.AnimationView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag ties this binding to the root view so
        // it can be recovered from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there are no variables to flag. Any nonzero value
                // keeps hasPendingBindings true until the next binding pass.
                mDirtyFlags = 0x1L;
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
        // Returns true for every id, including ids this layout does not declare, while storing
        // nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is registered that could call this.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock and no view is written, so a rebind changes
            // nothing on screen.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Resolves the views of activity_scene_map_loading into the fields of
 * ActivitySceneMapLoadingBinding. A static table assigns each id a slot, mapBindings walks the
 * root to fill a 9-slot array, and the private constructor casts the slots into the superclass
 * constructor while keeping the root privately. One long, read and written under the instance
 * lock, tracks pending rebinds: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it without updating any view.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_scene.BR;
import com.cyvolio.lib_scene.R;

public class ActivitySceneMapLoadingBindingImpl extends ActivitySceneMapLoadingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, so mapBindings gets no included-layout details.
        sIncludes = null;
        // The root occupies slot 0, so ids run 1 to 8; loadingProgress, for example, is stored in
        // slot 4 and cast from bindings[4] to StripeProgressBar. The numbers here and the indexes
        // below must stay matched.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgBg, 1);
        sViewsWithIds.put(R.id.rest, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.loadingProgress, 4);
        sViewsWithIds.put(R.id.imgProgressBg, 5);
        sViewsWithIds.put(R.id.imgProgressTips, 6);
        sViewsWithIds.put(R.id.animTips, 7);
        sViewsWithIds.put(R.id.tvProgress, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySceneMapLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: 8 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySceneMapLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters; animTips comes first but is read from
        // bindings[7].
        super(bindingComponent, root, 0
            , (org.libpag.PAGImageView) bindings[7]
            , (com.youth.banner.Banner) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.cyvolio.common.view.StripeProgressBar) bindings[4]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it for later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Nonzero means a rebind is pending, as reported by hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        // Called outside the synchronized block.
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
        // Handles BR.viewModel only; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Stores the reference without setting flags or scheduling a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the pending state; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

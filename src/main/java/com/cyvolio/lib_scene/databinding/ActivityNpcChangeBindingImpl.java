/*
 * Binds activity_npc_change by collecting twelve id-mapped views plus the root ConstraintLayout
 * into one array, then passing each slot, cast to its view type, to the base constructor. The
 * constructor ends with invalidateAll. That sets a nonzero dirty flag and schedules a rebind. The
 * later executeBindings pass only resets the flag to zero, which is the one thing
 * hasPendingBindings reads. A view model passed through setVariable or setViewModel is only kept
 * in the field; it raises no dirty bit and schedules nothing.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_scene.BR;
import com.cyvolio.lib_scene.R;

/**
 * Concrete activity_npc_change binding. It observes nothing, and its binding pass only clears flags.
 */
public class ActivityNpcChangeBindingImpl extends ActivityNpcChangeBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings builds no nested bindings
     * here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // View id to bindings slot. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.imgClose, 2);
        sViewsWithIds.put(R.id.cardViewPager, 3);
        sViewsWithIds.put(R.id.rvLine, 4);
        sViewsWithIds.put(R.id.headAnima, 5);
        sViewsWithIds.put(R.id.randomStartAnima, 6);
        sViewsWithIds.put(R.id.downStartAnima, 7);
        sViewsWithIds.put(R.id.clSure, 8);
        sViewsWithIds.put(R.id.imgSure, 9);
        sViewsWithIds.put(R.id.sureAnima, 10);
        sViewsWithIds.put(R.id.imgSelected, 11);
        sViewsWithIds.put(R.id.clickRoleTips, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityNpcChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 13 entries: slot 0 for the root and slots 1 to 12 from sViewsWithIds.
        // Adding a view id needs both a new put and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityNpcChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is tracked, which fits onFieldChange
        // returning false. The casts are not in slot order: slot 3, the ViewPager, is passed
        // first, and slot 1 second.
        super(bindingComponent, root, 0
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (org.libpag.PAGImageView) bindings[7]
            , (org.libpag.PAGImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (org.libpag.PAGImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (org.libpag.PAGImageView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root view,
        // so the binding can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts with a rebind pending. requestRebind schedules executeBindings rather
        // than running it during construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value keeps hasPendingBindings true until executeBindings runs. Here
                // 0x2L replaces whatever was there, including the all-ones start value.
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
        // Only BR.viewModel is accepted. Any other id leaves variableSet false, telling the caller
        // that this layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Object ViewModel) {
        // This only stores the reference. It does not set a dirty bit or call
        // notifyPropertyChanged or requestRebind, so a new view model triggers no binding pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is zeroed under the same lock invalidateAll uses. No view is written, so the
        // pass just ends with hasPendingBindings returning false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

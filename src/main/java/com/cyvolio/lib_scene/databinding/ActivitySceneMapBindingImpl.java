/*
 * Supplies the concrete wiring behind ActivitySceneMapBinding. A static table gives each view id
 * of the layout a slot number, the public constructor has mapBindings walk the root view and fill
 * a 26-slot array, and the private constructor casts those slots into the superclass fields. A
 * long dirty-flag field, read and written only while synchronized on the instance, records whether
 * a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 * executeBindings updates no view, and setViewModel only stores the reference.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_scene.BR;
import com.cyvolio.lib_scene.R;

public class ActivitySceneMapBindingImpl extends ActivitySceneMapBinding  {

    /**
     * Null, so mapBindings is given no included-layout table and resolves views by id alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is kept for the root, so ids take 1 to 25; the view with id tvTitle, for example,
        // lands in bindings[10] and the constructor passes bindings[10] as tvTitle. A number here
        // and its bindings[...] index below must change together, or a field gets the wrong view
        // or a ClassCastException is thrown.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.clMap, 3);
        sViewsWithIds.put(R.id.animation, 4);
        sViewsWithIds.put(R.id.clClick, 5);
        sViewsWithIds.put(R.id.flLight, 6);
        sViewsWithIds.put(R.id.imgMapAlL, 7);
        sViewsWithIds.put(R.id.llHead, 8);
        sViewsWithIds.put(R.id.imgBack, 9);
        sViewsWithIds.put(R.id.tvTitle, 10);
        sViewsWithIds.put(R.id.imgPower, 11);
        sViewsWithIds.put(R.id.tvPower, 12);
        sViewsWithIds.put(R.id.imgGold, 13);
        sViewsWithIds.put(R.id.tvGold, 14);
        sViewsWithIds.put(R.id.imgDiamond, 15);
        sViewsWithIds.put(R.id.tvDiamond, 16);
        sViewsWithIds.put(R.id.imgGoShop, 17);
        sViewsWithIds.put(R.id.clChangeRole, 18);
        sViewsWithIds.put(R.id.imgHeadBg, 19);
        sViewsWithIds.put(R.id.imgHeadShapeBg, 20);
        sViewsWithIds.put(R.id.imgHead, 21);
        sViewsWithIds.put(R.id.imgChange, 22);
        sViewsWithIds.put(R.id.tvUserName, 23);
        sViewsWithIds.put(R.id.clickRoleTips, 24);
        sViewsWithIds.put(R.id.valentineAnima, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySceneMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is 25 mapped ids plus the root slot; adding an id numbered 26 means raising this
        // size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySceneMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; the second,
        // clChangeRole, comes from bindings[18].
        super(bindingComponent, root, 0
            , (com.cyvolio.lib_scene.map.animation.MapAnimationView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[24]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (org.libpag.PAGImageView) bindings[25]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then records this binding on the root,
        // so a later lookup of the binding for that view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, replacing its all-ones value with 0x2 and scheduling
        // the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value means pending; hasPendingBindings reports true until
                // executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so the scheduling work runs without holding this instance's
        // monitor.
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
        // Only BR.viewModel is known here; any other id leaves state unchanged and returns false
        // so a generic caller can tell the variable is absent.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with a local field count of 0, no observable is ever registered to report
        // a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the pending state; no view is updated during the rebind.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

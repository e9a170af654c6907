/*
 * Concrete binding for activity_chat_combo. It maps 28 id-bearing views plus the root into one
 * array, passes them cast to the parent constructor and tags the root with this binding. No
 * expressions are bound, so rebinding only sets and clears a dirty flag: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it. setViewModel
 * stores the value and changes no view.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityChatComboBindingImpl extends ActivityChatComboBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 28 come from this map, and slot 0 is the root. The root here is clParent, so
        // it has no separate field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.imgBg, 2);
        sViewsWithIds.put(R.id.clPowerClear, 3);
        sViewsWithIds.put(R.id.imgPower, 4);
        sViewsWithIds.put(R.id.tvCharge, 5);
        sViewsWithIds.put(R.id.tvChargeTips, 6);
        sViewsWithIds.put(R.id.imgCheckBg, 7);
        sViewsWithIds.put(R.id.checkAgree, 8);
        sViewsWithIds.put(R.id.clClickClear, 9);
        sViewsWithIds.put(R.id.waveLeft, 10);
        sViewsWithIds.put(R.id.wave, 11);
        sViewsWithIds.put(R.id.rocketAnima, 12);
        sViewsWithIds.put(R.id.imgRocket, 13);
        sViewsWithIds.put(R.id.tvCurrentValue, 14);
        sViewsWithIds.put(R.id.imgLevelBg, 15);
        sViewsWithIds.put(R.id.imgSceneLevel, 16);
        sViewsWithIds.put(R.id.tvClickTips, 17);
        sViewsWithIds.put(R.id.tvClickVipTips, 18);
        sViewsWithIds.put(R.id.imgClose, 19);
        // The slot number, not the name, is what links the container_view id to the containerView
        // field.
        sViewsWithIds.put(R.id.container_view, 20);
        sViewsWithIds.put(R.id.clClickCombo, 21);
        sViewsWithIds.put(R.id.imgComboBg, 22);
        sViewsWithIds.put(R.id.imgCombo, 23);
        sViewsWithIds.put(R.id.llClickCount, 24);
        sViewsWithIds.put(R.id.imgCountOne, 25);
        sViewsWithIds.put(R.id.imgCountTwo, 26);
        sViewsWithIds.put(R.id.imgCountThree, 27);
        sViewsWithIds.put(R.id.waitReceiveMessage, 28);
    }

    public ActivityChatComboBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 29 slots, the root plus the 28 mapped ids, which covers the highest index, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityChatComboBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, hence onFieldChange returns false. Each
        // cast must match the real view class in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (org.libpag.PAGImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (org.libpag.PAGView) bindings[28]
            , (com.cyvolio.common.view.WaveView) bindings[11]
            , (com.cyvolio.common.view.WaveView) bindings[10]
            );
        // The root was passed to the parent as clParent, so its tag is cleared through that field
        // before setRootTag stores this binding on it.
        this.clParent.setTag(null);
        setRootTag(root);
        // Comes last so that the rebind it requests sees every field assigned. By this point the
        // all-ones initial value of mDirtyFlags has already been set by its initializer, and this
        // call replaces it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with the one bit this binding uses, then schedules
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work whenever any bit is set; after executeBindings it returns
            // false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable this binding accepts; any other id yields false.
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
        // Stores the value without requesting a rebind; no view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so the rebind only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for item_npc_info_woman that locates its views and runs no binding expressions.
 * mapBindings collects views from the root into fifteen slots, using sViewsWithIds to give each id
 * its slot and slot 0 to the root ConstraintLayout. The private constructor then casts the slots
 * and passes them in the base class's alphabetical parameter order. invalidateAll sets the one
 * dirty flag and requests a rebind, executeBindings only clears it, and hasPendingBindings reports
 * whether it is still set.
 */
package com.cyvolio.npc_list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

public class ItemNpcInfoWomanBindingImpl extends ItemNpcInfoWomanBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // One slot per id; for example, R.id.tvSure maps to 12, and bindings[12] becomes the last
        // constructor argument, tvSure.
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.circleIndicator, 3);
        sViewsWithIds.put(R.id.gameNpcHeadBg, 4);
        sViewsWithIds.put(R.id.gameNpcHead, 5);
        sViewsWithIds.put(R.id.tvPhotoNum, 6);
        sViewsWithIds.put(R.id.tvGameNpcName, 7);
        sViewsWithIds.put(R.id.tvHot, 8);
        sViewsWithIds.put(R.id.tvGameOneWords, 9);
        sViewsWithIds.put(R.id.tvRoleLabel, 10);
        sViewsWithIds.put(R.id.tvGameNpcDesc, 11);
        sViewsWithIds.put(R.id.tvSure, 12);
        sViewsWithIds.put(R.id.imgIsSelected, 13);
        sViewsWithIds.put(R.id.imgNews, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemNpcInfoWomanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 15 covers root slot 0 and the fourteen indexed views; a smaller size would leave no
        // room for the highest slot, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemNpcInfoWomanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order and argument order differ: tvPhotoNum is slot 6 yet the twelfth argument,
        // because arguments follow field names.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (com.youth.banner.indicator.CircleIndicator) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root tag is cleared, setRootTag stores this binding on the root so it can be
        // found from the view.
        setRootTag(root);
        // Ensures a first pass is scheduled, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Reports success for every id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

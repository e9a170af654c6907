/*
 * Fills the fields of ItemSelectNpcInfoWomanBinding by finding fourteen views by id in the
 * inflated tree. It also keeps one dirty flag for rebind scheduling, although no expressions are
 * bound. Construction maps the tree into a fifteen-slot array, casts the slots into the parent's
 * parameters, stores this binding on the root view, and then requests a first rebind. That rebind
 * only resets the flag, after which hasPendingBindings reports false.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

public class ItemSelectNpcInfoWomanBindingImpl extends ItemSelectNpcInfoWomanBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child ids take slots 1 to 14 in layout order; slot 0 is the root, which is why mapBindings
     * is given 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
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
    /**
     * Root ConstraintLayout from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * -1 marks all bits dirty before invalidateAll sets exactly 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemSelectNpcInfoWomanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Walks the tree once and places each view whose id appears in sViewsWithIds into its
        // mapped slot, e.g. R.id.imgNews goes to slot 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemSelectNpcInfoWomanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the parent's alphabetical parameter order, so slots jump: banner is
        // slot 2, circleIndicator 3, gameNpcHead 5. Adding a view means updating sViewsWithIds,
        // the count of 15 and this list together.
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
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag used during mapping, then setRootTag attaches this binding to root for
        // later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called after all fields are set, so the requested rebind never runs on a half-built
        // binding.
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
            // Nonzero means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole rebind, since no expressions exist.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

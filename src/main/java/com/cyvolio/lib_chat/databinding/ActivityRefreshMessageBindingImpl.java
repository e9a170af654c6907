/*
 * Fills the refresh-message binding's 19 view fields from the inflated layout and keeps a
 * dirty-flag word that tells the base class whether a binding pass is due. mapBindings walks root
 * into a 19-slot array, and each id in sViewsWithIds has its own slot. Slot 0 is the root, which
 * here is passed up as clContent instead of being kept in a separate field. The stored viewModel
 * is never read during a pass, so executeBindings only clears the flags, and every read or write
 * of the flags holds the instance lock.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityRefreshMessageBindingImpl extends ActivityRefreshMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots run from 1 to 18 with no gaps; adding a view needs a new slot here, a matching
        // cast below and a larger array size.
        sViewsWithIds.put(R.id.clRefreshContent, 1);
        sViewsWithIds.put(R.id.imgHeadSplit, 2);
        sViewsWithIds.put(R.id.imgHeadRight, 3);
        sViewsWithIds.put(R.id.imgBottomSplit, 4);
        sViewsWithIds.put(R.id.imgBottom, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.imgClose, 7);
        sViewsWithIds.put(R.id.imgCloseNight, 8);
        sViewsWithIds.put(R.id.roleHead, 9);
        sViewsWithIds.put(R.id.tvRoleName, 10);
        sViewsWithIds.put(R.id.nestScroll, 11);
        sViewsWithIds.put(R.id.rvChatMessage, 12);
        sViewsWithIds.put(R.id.llIndex, 13);
        sViewsWithIds.put(R.id.imgLast, 14);
        sViewsWithIds.put(R.id.rvStar, 15);
        sViewsWithIds.put(R.id.imgNext, 16);
        sViewsWithIds.put(R.id.tvRefresh, 17);
        sViewsWithIds.put(R.id.tvFinish, 18);
    }

    public ActivityRefreshMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is slot 0 for the root plus the 18 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityRefreshMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot but follow the superclass's parameter order, not slot order: e.g. the
        // third view, imgBottom, comes from slot 5 and the fourth, imgBottomSplit, from slot 4.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // clContent is slot 0, the root, so this clears the root's layout tag before setRootTag
        // stores this binding on the same view.
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is ever raised, and it stays set until executeBindings zeroes the
                // whole word.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The starting value of all ones also counts as pending, so a fresh binding reports
            // work even before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for BR.viewModel; any other id leaves the binding untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        // Only stores the value and raises no dirty bit, so no pass is scheduled by this call.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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

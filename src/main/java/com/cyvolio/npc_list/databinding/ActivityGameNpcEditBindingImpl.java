/*
 * Connects the activity_game_npc_edit layout to the fields of ActivityGameNpcEditBinding. The
 * constructor collects the root and 17 id-tagged views into an array by slot, hands them typed to
 * the base class, registers the binding on its root and marks it dirty. The single accepted
 * variable, viewModel, feeds no views. The dirty flag word is the only mutable state, and every
 * method that touches it after construction holds the binding's lock.
 */
package com.cyvolio.npc_list.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

/**
 * Concrete binding for activity_game_npc_edit. No expressions are bound, so executeBindings only clears the
 * dirty state.
 */
public class ActivityGameNpcEditBindingImpl extends ActivityGameNpcEditBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids follow in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageBg, 1);
        sViewsWithIds.put(R.id.clHead, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.imgEdit, 4);
        sViewsWithIds.put(R.id.clUserInfo, 5);
        sViewsWithIds.put(R.id.imgProfile, 6);
        sViewsWithIds.put(R.id.tvNpcName, 7);
        sViewsWithIds.put(R.id.tvNpcId, 8);
        sViewsWithIds.put(R.id.tvPickName, 9);
        sViewsWithIds.put(R.id.etPickName, 10);
        sViewsWithIds.put(R.id.llDesc, 11);
        sViewsWithIds.put(R.id.editRoleDesc, 12);
        sViewsWithIds.put(R.id.tvGptDesc, 13);
        sViewsWithIds.put(R.id.rvTags, 14);
        sViewsWithIds.put(R.id.privacyCheckBox, 15);
        sViewsWithIds.put(R.id.tvPrivacy, 16);
        sViewsWithIds.put(R.id.tvNext, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGameNpcEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: slot 0 for the root plus the 17 ids above, so the highest slot, 17 for tvNext,
        // is in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityGameNpcEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameters are not in slot order, so each argument names its
        // slot; for example the first is slot 2, clHead, and the third is slot 12, editRoleDesc.
        // The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.CheckBox) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // After mapping, the root's tag is cleared and setRootTag stores this binding on the root
        // view so it can be looked up from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other id returns false and changes nothing; a null variable is stored as given.
        if (BR.viewModel == variableId) {
            setViewModel((java.lang.Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No rebind is requested, since nothing in the layout reads it.
     */
    public void setViewModel(@Nullable java.lang.Object ViewModel) {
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

/*
 * Concrete binding for the create-story layout. The public constructor has mapBindings walk the
 * root view and fill one array slot per id listed in sViewsWithIds, and the private constructor
 * hands those views to the base class. Dirty flags decide whether a binding pass is pending:
 * invalidateAll sets them and executeBindings clears them. Because setViewModel marks nothing
 * dirty, storing a view model never schedules a pass.
 */
package com.cyvolio.lib_scene.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_scene.BR;
import com.cyvolio.lib_scene.R;

/**
 * Concrete activity_create_story binding. It observes nothing, and its binding pass only clears flags.
 */
public class ActivityCreateStoryBindingImpl extends ActivityCreateStoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No include tags are mapped, so every view comes from this one layout.
        sIncludes = null;
        // View id to bindings slot. Slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llHead, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvFinish, 4);
        sViewsWithIds.put(R.id.llNickName, 5);
        sViewsWithIds.put(R.id.etTitle, 6);
        sViewsWithIds.put(R.id.tvPrivacy, 7);
        sViewsWithIds.put(R.id.publicCheckBox, 8);
        sViewsWithIds.put(R.id.editStoryDesc, 9);
        sViewsWithIds.put(R.id.clRole, 10);
        sViewsWithIds.put(R.id.tvAddRole, 11);
        sViewsWithIds.put(R.id.rvRoleName, 12);
        sViewsWithIds.put(R.id.rvScene, 13);
        sViewsWithIds.put(R.id.llBottom, 14);
        sViewsWithIds.put(R.id.tvReadAssets, 15);
        sViewsWithIds.put(R.id.tvImport, 16);
        sViewsWithIds.put(R.id.tvAdd, 17);
        sViewsWithIds.put(R.id.tvDelete, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCreateStoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the 18 ids in sViewsWithIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityCreateStoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange returns false.
        // The arguments follow the base constructor's parameter order, not slot order: clRole is
        // slot 10 yet comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.CheckBox) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag drops the layout tag that mapBindings read. setRootTag then
        // stores this binding on the root, so later lookups on that view return it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and requests a rebind, so a new binding reports pending work until its
        // first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer of all ones has already run before the constructor body,
                // so this value replaces it.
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
        // Only BR.viewModel is accepted. Any other id returns false and changes nothing.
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
        // Stores the value without touching mDirtyFlags or calling notifyPropertyChanged.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A pass writes no views. Clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

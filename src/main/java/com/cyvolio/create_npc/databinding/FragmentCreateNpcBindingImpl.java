/*
 * Concrete binding for fragment_create_npc: it collects the layout's views into an array once,
 * hands them to the parent's typed fields and tags the root with itself. The layout has no binding
 * expressions, so the invalidateAll, requestRebind and executeBindings cycle only sets and clears
 * mDirtyFlags, and setViewModel just stores the reference.
 */
package com.cyvolio.create_npc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.create_npc.BR;
import com.cyvolio.create_npc.R;

public class FragmentCreateNpcBindingImpl extends FragmentCreateNpcBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array built by mapBindings; slot 0 is kept for the
        // root, so the six ids take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.haveBgImageView, 1);
        sViewsWithIds.put(R.id.imageBall, 2);
        sViewsWithIds.put(R.id.imageTxt, 3);
        sViewsWithIds.put(R.id.imageLine, 4);
        sViewsWithIds.put(R.id.tvProgress, 5);
        sViewsWithIds.put(R.id.createProgress, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCreateNpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCreateNpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the id table, not the parameter order: imageLine sits at 4 and imageTxt at
        // 3, so they are passed as bindings[4] and bindings[3] in the imageLine and imageTxt
        // positions.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[6]
            , (com.cyvolio.common.view.HaveBgImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root view before setRootTag stores this binding
        // there, so a later bind on the same root finds the existing instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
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

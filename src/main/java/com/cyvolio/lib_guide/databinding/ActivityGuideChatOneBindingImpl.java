/*
 * Concrete binding for the chat screen layout. A static table maps each view id to a slot in a
 * 24-entry array; mapBindings fills that array from the view tree, slot 0 being the root
 * ConstraintLayout and slots 1 to 23 the named views. The constructor casts each slot into the
 * parent's fields. No expressions are bound: executeBindings only clears the dirty flags,
 * onFieldChange never reports a change, and setViewModel stores the model without scheduling a
 * rebind. Every access to mDirtyFlags takes the lock on this.
 */
package com.cyvolio.lib_guide.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_guide.BR;
import com.cyvolio.lib_guide.R;

public class ActivityGuideChatOneBindingImpl extends ActivityGuideChatOneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; the numbers here must match the
        // bindings[] indexes cast in the private constructor, or views land in the wrong fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llHead, 1);
        sViewsWithIds.put(R.id.clHead, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.imgEdit, 5);
        sViewsWithIds.put(R.id.rvRoles, 6);
        sViewsWithIds.put(R.id.clPower, 7);
        sViewsWithIds.put(R.id.imgChatPowerProgress, 8);
        sViewsWithIds.put(R.id.imgChatHavePower, 9);
        sViewsWithIds.put(R.id.nestScrollContent, 10);
        sViewsWithIds.put(R.id.llContent, 11);
        sViewsWithIds.put(R.id.tvGptDesc, 12);
        sViewsWithIds.put(R.id.tvSceneDesc, 13);
        sViewsWithIds.put(R.id.rvChatMessage, 14);
        sViewsWithIds.put(R.id.llBottom, 15);
        sViewsWithIds.put(R.id.llEdit, 16);
        sViewsWithIds.put(R.id.etActionInput, 17);
        sViewsWithIds.put(R.id.tvActionHint, 18);
        sViewsWithIds.put(R.id.etInput, 19);
        sViewsWithIds.put(R.id.imgSendMessage, 20);
        sViewsWithIds.put(R.id.smegma, 21);
        sViewsWithIds.put(R.id.llGuide, 22);
        sViewsWithIds.put(R.id.animView, 23);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityGuideChatOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots means the 23 ids in sViewsWithIds plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivityGuideChatOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing is observed, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0
            , (com.tencent.qgame.animplayer.AnimView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used to find the root; setRootTag then attaches this binding
        // to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first executeBindings run clears
        // the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings resets
                // it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock pairs with the writers in invalidateAll and executeBindings, so the dirty-flag
        // check sees their latest write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted; any other id returns false to tell the caller the layout
        // declares no such variable.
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
    public void setViewModel(@Nullable Object ViewModel) {
        // Nothing marks the flags dirty or notifies listeners here, since no view reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a rebind consists only of resetting the flags.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The all-ones initial value is replaced by invalidateAll at the end of the constructor before
     * any rebind reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

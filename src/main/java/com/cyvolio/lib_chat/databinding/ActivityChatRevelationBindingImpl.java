/*
 * Fills the chat revelation binding from one walk of the inflated tree: each view with a listed ID
 * goes into a numbered slot, and the slots are cast and passed to ActivityChatRevelationBinding.
 * The root itself arrives in slot 0 and becomes clPage. There are no binding expressions, so
 * executeBindings only clears the dirty flags and setViewModel only stores its argument.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object's lock.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityChatRevelationBindingImpl extends ActivityChatRevelationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Nineteen IDs fill slots 1 to 19; the root takes slot 0, giving the 20 slots requested in
        // the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imgTop, 1);
        sViewsWithIds.put(R.id.clContent, 2);
        sViewsWithIds.put(R.id.imgBg, 3);
        sViewsWithIds.put(R.id.userInfo, 4);
        sViewsWithIds.put(R.id.tvUserName, 5);
        sViewsWithIds.put(R.id.userHead, 6);
        sViewsWithIds.put(R.id.tvToolsTips, 7);
        sViewsWithIds.put(R.id.rvRevelation, 8);
        sViewsWithIds.put(R.id.clMessageContent, 9);
        sViewsWithIds.put(R.id.tvAction, 10);
        sViewsWithIds.put(R.id.tvActionContent, 11);
        sViewsWithIds.put(R.id.waitRevelationAction, 12);
        sViewsWithIds.put(R.id.tvMessage, 13);
        sViewsWithIds.put(R.id.tvMessageContent, 14);
        sViewsWithIds.put(R.id.waitRevelationMessage, 15);
        sViewsWithIds.put(R.id.llClose, 16);
        sViewsWithIds.put(R.id.imgClose, 17);
        sViewsWithIds.put(R.id.clSendSure, 18);
        sViewsWithIds.put(R.id.tvRevelationPower, 19);
    }

    public ActivityChatRevelationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the slot array before the private constructor runs, so the fields can
        // be final; an ID missing from the tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityChatRevelationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, not slot order: slot 2 comes first and slot
        // 0, the root, third as clPage, so no separate root field is kept.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            );
        // The root's plain tag is only needed while mapping, so it is cleared once slot 0 has been
        // read.
        this.clPage.setTag(null);
        // Stores this binding on the root view so a later bind or DataBindingUtil.getBinding on
        // that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pass as pending, and hasPendingBindings only tests for
                // nonzero.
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
        // Only BR.viewModel is accepted; every other ID returns false as not handled.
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
        // Sets no dirty bit and requests no rebind, since executeBindings never reads the value.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Once cleared, hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered, so there is never a change to react to.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Concrete binding for fragment_chat_session. At construction, mapBindings walks the view tree
 * once and fills a seventeen-slot array: slot 0 holds the root and slots 1 to 16 hold the ids
 * listed in sViewsWithIds. The private constructor then hands those slots to the parent's fields.
 * The only variable, viewModel, is stored but never drawn into views, so a binding pass just
 * clears mDirtyFlags.
 */
package com.cyvolio.chat_session.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.chat_session.BR;
import com.cyvolio.chat_session.R;

public class FragmentChatSessionBindingImpl extends FragmentChatSessionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example, R.id.swipRefresh goes
        // to slot 8, which the constructor casts to SmartRefreshLayout. Adding an id needs a new
        // slot and a larger count in mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llHead, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.llErrorTips, 3);
        sViewsWithIds.put(R.id.tvErrorTips, 4);
        sViewsWithIds.put(R.id.imgGetVip, 5);
        sViewsWithIds.put(R.id.tvGetVipTips, 6);
        sViewsWithIds.put(R.id.imgArrow, 7);
        sViewsWithIds.put(R.id.swipRefresh, 8);
        sViewsWithIds.put(R.id.rvChatSession, 9);
        sViewsWithIds.put(R.id.llTipsBottom, 10);
        sViewsWithIds.put(R.id.tvLimitFive, 11);
        sViewsWithIds.put(R.id.imgEmpty, 12);
        sViewsWithIds.put(R.id.imgStartScene, 13);
        sViewsWithIds.put(R.id.llLoading, 14);
        sViewsWithIds.put(R.id.icon, 15);
        sViewsWithIds.put(R.id.tipTextView, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentChatSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root in slot 0 plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChatSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Field initializers run after super returns, so this assignment and invalidateAll below
        // both come after them, and the flags end at 0x2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root view's plain tag; setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here.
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
        // Only viewModel is recognised; any other id returns false, which tells the caller the
        // variable is not part of this layout.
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
        // Stores the value without setting a dirty flag or calling requestRebind, so assigning a
        // view model on its own starts no binding pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads viewModel, so a pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Fills the 17 view fields of the more-role refresh binding from the inflated layout and keeps a
 * dirty-flag word for the base class. mapBindings walks root into a 17-slot array using the ids in
 * sViewsWithIds, with slot 0 holding the root, which is passed up as clContent. The constructor
 * then marks everything dirty and asks for a rebind. Because no view reads the viewModel,
 * executeBindings only clears the flags, and all access to the flags holds the instance lock.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityRefreshMoreRoleMessageBindingImpl extends ActivityRefreshMoreRoleMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 16 are used with no gaps; slot 0 is left for the root view, so the array size
        // below must be 17.
        sViewsWithIds.put(R.id.clRefreshContent, 1);
        sViewsWithIds.put(R.id.imgHeadSplit, 2);
        sViewsWithIds.put(R.id.imgHeadRight, 3);
        sViewsWithIds.put(R.id.imgBottomSplit, 4);
        sViewsWithIds.put(R.id.imgBottom, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.imgClose, 7);
        sViewsWithIds.put(R.id.imgCloseNight, 8);
        sViewsWithIds.put(R.id.nestScroll, 9);
        sViewsWithIds.put(R.id.rvChatMessage, 10);
        sViewsWithIds.put(R.id.llIndex, 11);
        sViewsWithIds.put(R.id.imgLast, 12);
        sViewsWithIds.put(R.id.rvStar, 13);
        sViewsWithIds.put(R.id.imgNext, 14);
        sViewsWithIds.put(R.id.tvRefresh, 15);
        sViewsWithIds.put(R.id.tvFinish, 16);
    }

    public ActivityRefreshMoreRoleMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is slot 0 for the root plus the 16 mapped ids; a new id slot above needs this size
        // raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityRefreshMoreRoleMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts go by slot in the superclass's parameter order, not slot order: e.g. imgLast comes
        // from slot 12, llIndex from slot 11 and imgNext from slot 14.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the layout tag on the root (clContent, slot 0), and setRootTag then stores this
        // binding on root for later bind calls.
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Raises bit 0x2, the only bit used here, so hasPendingBindings reports true until
                // the next pass.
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

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing.
     */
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

    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        // Stores the value without raising a dirty bit, so no pass follows from this call alone.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered (count 0), so no change is ever reported.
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

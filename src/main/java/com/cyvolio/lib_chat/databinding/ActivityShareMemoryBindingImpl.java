/*
 * Maps the views of the share-memory layout onto ActivityShareMemoryBinding's fields. A static
 * table assigns 29 view ids to slots 1 to 29, and mapBindings fills a 30-slot array from the
 * inflated root. The private constructor then casts each slot into the base constructor in the
 * base's parameter order. mDirtyFlags, read and written under synchronized(this), tracks a pending
 * rebind: invalidateAll sets one bit and executeBindings clears it. Storing the view model does
 * not touch the flags.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

public class ActivityShareMemoryBindingImpl
    extends
      ActivityShareMemoryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are declared, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Slot 0 is left for the root view; every other view the fields need gets its own index
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestScroll, 1);
        sViewsWithIds.put(R.id.clContentTop, 2);
        sViewsWithIds.put(R.id.imgBg, 3);
        sViewsWithIds.put(R.id.imgAppLauncher, 4);
        sViewsWithIds.put(R.id.imgShareLabel, 5);
        sViewsWithIds.put(R.id.imgUidBg, 6);
        sViewsWithIds.put(R.id.tvUserUid, 7);
        sViewsWithIds.put(R.id.imgShareLabelGoogle, 8);
        sViewsWithIds.put(R.id.imgShareLabelApple, 9);
        sViewsWithIds.put(R.id.clChatSceneImg, 10);
        sViewsWithIds.put(R.id.imgSceneBg, 11);
        sViewsWithIds.put(R.id.imgScene, 12);
        sViewsWithIds.put(R.id.imgDateNumBg, 13);
        sViewsWithIds.put(R.id.tvYear, 14);
        sViewsWithIds.put(R.id.tvMonthDay, 15);
        sViewsWithIds.put(R.id.tvShareNum, 16);
        sViewsWithIds.put(R.id.tvShareNumDesc, 17);
        sViewsWithIds.put(R.id.clSceneTitle, 18);
        sViewsWithIds.put(R.id.tvSceneTitle, 19);
        sViewsWithIds.put(R.id.tvSceneDesc, 20);
        sViewsWithIds.put(R.id.tvSessionId, 21);
        sViewsWithIds.put(R.id.rvChatMessage, 22);
        sViewsWithIds.put(R.id.clContentBottom, 23);
        sViewsWithIds.put(R.id.imgQrCodeBg, 24);
        sViewsWithIds.put(R.id.bottomQrcode, 25);
        sViewsWithIds.put(R.id.tvPreview, 26);
        sViewsWithIds.put(R.id.clShareLayout, 27);
        sViewsWithIds.put(R.id.imgClose, 28);
        sViewsWithIds.put(R.id.rvShareApp, 29);
    }

    public ActivityShareMemoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 equals the root plus the 29 ids in sViewsWithIds. Adding an id means raising this
        // count and extending the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityShareMemoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base's field order, not by index: bottomQrcode comes first but
        // reads bindings[25]. clContent takes bindings[0], the root itself, which is why it has no
        // entry in the id table.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // clContent is the root view here, so clearing its tag and then setting the root tag
        // leaves that view tagged with this binding.
        this.clContent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough to make hasPendingBindings report true; requestRebind asks for
                // executeBindings to run later.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that invalidateAll and executeBindings use, so it
            // sees their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted. Any other id returns false and leaves the
        // binding unchanged, so callers can tell the variable does not belong to this layout.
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
        // The value is stored only; no dirty bit is set and no rebind is requested, so views do
        // not change in response.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no observed field change needs a rebind; with a local field
        // count of 0, nothing is registered to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all this pass does, since no view property is computed from
            // the view model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

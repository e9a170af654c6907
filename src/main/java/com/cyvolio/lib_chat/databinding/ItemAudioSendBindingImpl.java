/*
 * Concrete binding for item_audio_send. It locates eight views by id, hands them to the base
 * class, and keeps the root LinearLayout itself. With no variables or observed fields, its rebind
 * cycle only moves a dirty flag. Construction marks the binding dirty and requests a rebind.
 * executeBindings clears the flag, and hasPendingBindings then reports false until invalidateAll
 * runs again.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.view.CircleImageView;

public class ItemAudioSendBindingImpl extends ItemAudioSendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // is why mapBindings below is asked for 9 slots (root plus 8 ids).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_tv_time, 1);
        sViewsWithIds.put(R.id.chat_item_header, 2);
        sViewsWithIds.put(R.id.chat_item_layout_content, 3);
        sViewsWithIds.put(R.id.tvDuration, 4);
        sViewsWithIds.put(R.id.rlAudio, 5);
        sViewsWithIds.put(R.id.ivAudio, 6);
        sViewsWithIds.put(R.id.chat_item_fail, 7);
        sViewsWithIds.put(R.id.chat_item_progress, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemAudioSendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and fills the array by these slot numbers before
        // the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemAudioSendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable objects are watched, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[8]
            , (TextView) bindings[1]
            , (ImageView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag on the root view. setRootTag then records this binding on the root so it
        // can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used here. Any non-zero value counts as pending in
                // hasPendingBindings.
                mDirtyFlags = 0x1L;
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
        // Accepts every variable id and value by returning true, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so running bindings amounts to clearing the flags under the same
            // lock that invalidateAll and hasPendingBindings use.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

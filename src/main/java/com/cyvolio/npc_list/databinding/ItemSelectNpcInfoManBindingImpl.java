/*
 * Binds a fifteen-view list item layout whose views are found once by id. The layout binds no
 * expressions, but the binding still keeps a dirty flag that drives rebind scheduling. The public
 * constructor maps the view tree into a fifteen-slot array. The private constructor casts those
 * slots into the parent's view fields, tags the root, and then calls invalidateAll to request a
 * first rebind. In that rebind, executeBindings only clears the flag again. Every read or write of
 * mDirtyFlags happens while synchronized on the binding.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.R;

public class ItemSelectNpcInfoManBindingImpl extends ItemSelectNpcInfoManBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * the ids take 1 to 14 and the array needs 15 entries.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.space, 1);
        sViewsWithIds.put(R.id.banner, 2);
        sViewsWithIds.put(R.id.circleIndicator, 3);
        sViewsWithIds.put(R.id.gameNpcHeadBg, 4);
        sViewsWithIds.put(R.id.gameNpcHead, 5);
        sViewsWithIds.put(R.id.tvPhotoNum, 6);
        sViewsWithIds.put(R.id.tvGameNpcName, 7);
        sViewsWithIds.put(R.id.tvHot, 8);
        sViewsWithIds.put(R.id.tvGameOneWords, 9);
        sViewsWithIds.put(R.id.tvRoleLabel, 10);
        sViewsWithIds.put(R.id.tvGameNpcDesc, 11);
        sViewsWithIds.put(R.id.tvSure, 12);
        sViewsWithIds.put(R.id.imgIsSelected, 13);
        sViewsWithIds.put(R.id.imgNews, 14);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll narrows it
     * to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ItemSelectNpcInfoManBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the tree from root and puts each view whose id is in sViewsWithIds
        // into its slot, e.g. the view with R.id.tvSure lands in slot 12. The count 15 must stay
        // one above the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemSelectNpcInfoManBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so each cast
        // picks its slot from sViewsWithIds: gameNpcHead is slot 5 and gameNpcHeadBg is slot 4.
        // The leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[2]
            , (com.youth.banner.indicator.CircleIndicator) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the library reads while mapping the tree; setRootTag then stores this
        // binding on root so it can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last, so the rebind is requested only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every method touches the flag under this same lock, so setting and clearing cannot
        // interleave.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind is still owed; once executeBindings has run, this
            // returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding holds no variables, so nothing is stored and true comes back for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so executing bindings only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

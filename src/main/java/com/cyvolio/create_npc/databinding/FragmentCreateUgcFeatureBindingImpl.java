/*
 * Binds the create-feature fragment layout. Its view tree is walked once into a 21-slot array, and
 * the named views and seven included item_create_ugc_feature bindings are handed to the
 * superclass. The includes are then attached as child bindings. A long bit mask, mDirtyFlags,
 * records which parts need rebinding; invalidateAll, the onChange handlers and executeBindings
 * write it under the object's lock. Invalidation, pending checks, lifecycle owner and binding
 * execution all fan out to the seven children. No binding expression reads the view model, so a
 * rebind pass only clears the mask and flushes the children.
 */
package com.cyvolio.create_npc.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.create_npc.BR;

public class FragmentCreateUgcFeatureBindingImpl extends FragmentCreateUgcFeatureBinding {

    /**
     * Says which include tags sit under which parent slot; mapBindings uses it to turn each
     * included layout it finds into a child binding stored at the listed slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that carry no binding tag to their slot in the bindings array, so
     * mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all 21 slots, even though only slots 0 and 1 have includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        // The single include directly under the root (slot 0) lands in slot 8, which the
        // constructor passes on as tagSeven.
        sIncludes.setIncludes(0, 
            new String[] {"item_create_ugc_feature"},
            new int[] {8},
            new int[] {com.cyvolio.create_npc.R.layout.item_create_ugc_feature});
        // Six includes inside the container at slot 1 fill slots 2 to 7. The constructor hands
        // them out as tagOne 2, tagFour 3, tagTwo 4, tagFive 5, tagThree 6 and tagSex 7, so slot
        // order is not name order.
        sIncludes.setIncludes(1, 
            new String[] {"item_create_ugc_feature", "item_create_ugc_feature", "item_create_ugc_feature", "item_create_ugc_feature", "item_create_ugc_feature", "item_create_ugc_feature"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {com.cyvolio.create_npc.R.layout.item_create_ugc_feature,
                com.cyvolio.create_npc.R.layout.item_create_ugc_feature,
                com.cyvolio.create_npc.R.layout.item_create_ugc_feature,
                com.cyvolio.create_npc.R.layout.item_create_ugc_feature,
                com.cyvolio.create_npc.R.layout.item_create_ugc_feature,
                com.cyvolio.create_npc.R.layout.item_create_ugc_feature});
        // Slots 9 to 20 follow the includes, and each index must match the cast in the private
        // constructor; for example, viewPager is read from slot 18 as a ViewPager2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imgBg, 9);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.clHead, 10);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvStepOne, 11);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvStepSplit, 12);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvStepTwo, 13);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imgBack, 14);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imgRandomTag, 15);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.imgPreview, 16);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.magic_indicator, 17);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.viewPager, 18);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvLast, 19);
        sViewsWithIds.put(com.cyvolio.create_npc.R.id.tvNext, 20);
    }

    /**
     * Runs when the layout is inflated or bound. mapBindings walks root once and returns the
     * 21-element array that the private constructor unpacks.
     */
    public FragmentCreateUgcFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FragmentCreateUgcFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the local field count: one observable slot per included binding, numbered as in
        // onFieldChange. Each cast must agree with the view type in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[17]
            , (com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) bindings[5]
            , (com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) bindings[3]
            , (com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) bindings[2]
            , (com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) bindings[8]
            , (com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) bindings[7]
            , (com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) bindings[6]
            , (com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) bindings[4]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        // Resets the tags mapBindings used to find these two containers, so getTag on them returns
        // null afterwards.
        this.clContent.setTag(null);
        this.clSelectTag.setTag(null);
        // Attaches each included binding as a child of this one, so the calls below can drive the
        // tags from this object.
        setContainedBinding(this.tagFive);
        setContainedBinding(this.tagFour);
        setContainedBinding(this.tagOne);
        setContainedBinding(this.tagSeven);
        setContainedBinding(this.tagSex);
        setContainedBinding(this.tagThree);
        setContainedBinding(this.tagTwo);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Replaces the all-ones initial mask with flag 8 and schedules the first pass for this
        // binding and its seven children.
        invalidateAll();
    }

    /**
     * The mask is set, not OR-ed, to 0x100, which drops any per-tag bits; that is fine because
     * every child is invalidated right after.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        tagOne.invalidateAll();
        tagFour.invalidateAll();
        tagTwo.invalidateAll();
        tagFive.invalidateAll();
        tagThree.invalidateAll();
        tagSex.invalidateAll();
        tagSeven.invalidateAll();
        // Called last so the scheduled pass already sees the dirty mask and the invalidated
        // children.
        requestRebind();
    }

    /**
     * True if this binding's own mask is non-zero or any child still has work. The lock guards
     * only the mask read; the children are asked one by one, stopping at the first true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (tagOne.hasPendingBindings()) {
            return true;
        }
        if (tagFour.hasPendingBindings()) {
            return true;
        }
        if (tagTwo.hasPendingBindings()) {
            return true;
        }
        if (tagFive.hasPendingBindings()) {
            return true;
        }
        if (tagThree.hasPendingBindings()) {
            return true;
        }
        if (tagSex.hasPendingBindings()) {
            return true;
        }
        if (tagSeven.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted, and any other id returns false so the caller knows the
     * variable is not part of this layout. The value passes through unchecked because the view
     * model is typed Object.
     */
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

    /**
     * Only keeps the reference; no dirty bit is set and executeBindings reads nothing from it, so
     * no rebind is scheduled.
     */
    public void setViewModel(@Nullable java.lang.Object ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * After the base class takes the owner, the same owner goes to all seven included bindings, so
     * observers in the children follow the same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        tagOne.setLifecycleOwner(lifecycleOwner);
        tagFour.setLifecycleOwner(lifecycleOwner);
        tagTwo.setLifecycleOwner(lifecycleOwner);
        tagFive.setLifecycleOwner(lifecycleOwner);
        tagThree.setLifecycleOwner(lifecycleOwner);
        tagSex.setLifecycleOwner(lifecycleOwner);
        tagSeven.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change reported on local field 0 to 6 to the matching child handler. The id order
     * differs from the slot order: 0 is tagSex and 4 is tagSeven. Unknown ids return false,
     * meaning nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTagSex((com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) object, fieldId);
            case 1 :
                return onChangeTagOne((com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) object, fieldId);
            case 2 :
                return onChangeTagTwo((com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) object, fieldId);
            case 3 :
                return onChangeTagThree((com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) object, fieldId);
            case 4 :
                return onChangeTagSeven((com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) object, fieldId);
            case 5 :
                return onChangeTagFour((com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) object, fieldId);
            case 6 :
                return onChangeTagFive((com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, meaning the whole child changed. It sets that child's
     * bit under the lock and returns true so the base class schedules a rebind; any narrower field
     * id is ignored. Example: tagOne reporting BR._all turns a mask of 0x0 into 0x2.
     */
    private boolean onChangeTagSex(com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding TagSex, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagOne(com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding TagOne, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagTwo(com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding TagTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagThree(com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding TagThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagSeven(com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding TagSeven, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagFour(com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding TagFour, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagFive(com.cyvolio.create_npc.databinding.ItemCreateUgcFeatureBinding TagFive, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the whole mask first, then flushes each child's pending bindings in a fixed order, so
     * bits set by changes arriving during the flush survive this pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(tagOne);
        executeBindingsOn(tagFour);
        executeBindingsOn(tagTwo);
        executeBindingsOn(tagFive);
        executeBindingsOn(tagThree);
        executeBindingsOn(tagSex);
        executeBindingsOn(tagSeven);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tagSex
        flag 1 (0x2L): tagOne
        flag 2 (0x4L): tagTwo
        flag 3 (0x8L): tagThree
        flag 4 (0x10L): tagSeven
        flag 5 (0x20L): tagFour
        flag 6 (0x40L): tagFive
        flag 8 (0x100L): everything invalidated
    flag mapping end*/
}

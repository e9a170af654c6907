/*
 * Concrete binding for fragment_member_info. It fills a 28-slot array from the view hierarchy and
 * passes the slots to the parent constructor. It tracks pending work in one dirty-flag word,
 * guarded by the binding's own monitor. No layout expression uses the view model or an observable
 * field, so rebinding writes nothing to the views and only resets the flags.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_shop.BR;
import com.cyvolio.lib_shop.R;

public class FragmentMemberInfoBindingImpl extends FragmentMemberInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the bindings array. Slot 0 belongs to the root
        // ConstraintLayout, so the 27 ids fill slots 1 to 27 in layout order.
        sViewsWithIds.put(R.id.clHead, 1);
        sViewsWithIds.put(R.id.llVipInfo, 2);
        sViewsWithIds.put(R.id.clVipInfo, 3);
        sViewsWithIds.put(R.id.imgVipIcon, 4);
        sViewsWithIds.put(R.id.vipTips, 5);
        sViewsWithIds.put(R.id.imgVipLevelBg, 6);
        sViewsWithIds.put(R.id.imgVipText, 7);
        sViewsWithIds.put(R.id.imgVipLevelNum, 8);
        sViewsWithIds.put(R.id.clVipExperience, 9);
        sViewsWithIds.put(R.id.clExperience, 10);
        sViewsWithIds.put(R.id.imgVipExperience, 11);
        sViewsWithIds.put(R.id.imgExpGift, 12);
        sViewsWithIds.put(R.id.tvVipExperienceNum, 13);
        sViewsWithIds.put(R.id.tvVipExperienceTips, 14);
        sViewsWithIds.put(R.id.imgExperienceSplit, 15);
        sViewsWithIds.put(R.id.clActionExperience, 16);
        sViewsWithIds.put(R.id.imgActionExperience, 17);
        sViewsWithIds.put(R.id.imgActionExpGift, 18);
        sViewsWithIds.put(R.id.tvActionExperienceNum, 19);
        sViewsWithIds.put(R.id.tvActionExperienceTips, 20);
        sViewsWithIds.put(R.id.clRightsTitle, 21);
        sViewsWithIds.put(R.id.imgRightsTitle, 22);
        // The id here is magic_indicator, while the parent field it ends up in is magicIndicator.
        sViewsWithIds.put(R.id.magic_indicator, 23);
        sViewsWithIds.put(R.id.viewPager, 24);
        sViewsWithIds.put(R.id.llLoading, 25);
        sViewsWithIds.put(R.id.icon, 26);
        sViewsWithIds.put(R.id.tipTextView, 27);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMemberInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root slot plus the 27 ids registered above. A smaller count would leave no
        // room for the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentMemberInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's sorted parameter order, so indices jump about.
        // clActionExperience takes slot 16, clHead slot 1 and vipTips slot 5. The 0 means no
        // observable fields are watched.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (com.cyvolio.common.view.StripeProgressBar) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (com.cyvolio.common.view.StripeProgressBar) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[2]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[24]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after the views are mapped. setRootTag then links this binding
        // to root so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value set by the field initialiser with the single
                // bit 0x2, then asks for a rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is done under the same lock as the writes, so it sees either 0x2 from
            // invalidateAll or 0 from executeBindings, never a half-written value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable id this binding knows. Any other id returns false and
        // leaves mViewModel unchanged.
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
        // Only stores the reference. No dirty bit is set and no rebind is requested, because no
        // view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered there is nothing to react to, so every change
        // report is declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Marks the binding clean. Once this runs, hasPendingBindings returns false until
            // invalidateAll sets 0x2 again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

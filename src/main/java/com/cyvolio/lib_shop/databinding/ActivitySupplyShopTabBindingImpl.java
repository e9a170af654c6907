/*
 * Builds the activity_supply_shop_tab binding from a root view and tracks whether a rebind is
 * pending. The static table sViewsWithIds gives 24 view ids slots 1 to 24. The public constructor
 * walks the root to fill a 25-entry array, and the private constructor passes the slots to the
 * parent in the parent's alphabetical field order. The flag word mDirtyFlags is read and written
 * under the instance lock by invalidateAll, hasPendingBindings and executeBindings.
 */
package com.cyvolio.lib_shop.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.lib_shop.BR;
import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivitySupplyShopTabBindingImpl extends ActivitySupplyShopTabBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order the ids are listed here, from 1 for R.id.bgTitle to 24 for
        // R.id.tipTextView. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgTitle, 1);
        sViewsWithIds.put(R.id.imgHead, 2);
        sViewsWithIds.put(R.id.space, 3);
        sViewsWithIds.put(R.id.llShopHead, 4);
        sViewsWithIds.put(R.id.imgBack, 5);
        sViewsWithIds.put(R.id.imgPower, 6);
        sViewsWithIds.put(R.id.tvMoneyPower, 7);
        sViewsWithIds.put(R.id.imgGold, 8);
        sViewsWithIds.put(R.id.tvMoneyGold, 9);
        sViewsWithIds.put(R.id.imgDiamond, 10);
        sViewsWithIds.put(R.id.tvMoneyDiamond, 11);
        sViewsWithIds.put(R.id.llTitle, 12);
        sViewsWithIds.put(R.id.tvRechargeRecords, 13);
        sViewsWithIds.put(R.id.tvFeedBack, 14);
        sViewsWithIds.put(R.id.magic_indicator, 15);
        sViewsWithIds.put(R.id.imgShopBg, 16);
        sViewsWithIds.put(R.id.viewPager, 17);
        sViewsWithIds.put(R.id.llAgree, 18);
        sViewsWithIds.put(R.id.tvAgreeTips, 19);
        sViewsWithIds.put(R.id.imgPowerAnimation, 20);
        sViewsWithIds.put(R.id.container_view, 21);
        sViewsWithIds.put(R.id.llLoading, 22);
        sViewsWithIds.put(R.id.icon, 23);
        sViewsWithIds.put(R.id.tipTextView, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;

    public ActivitySupplyShopTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 is the highest slot, 24, plus one for the root in slot 0. With sIncludes
        // null, no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySupplyShopTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. bindings[1], the
        // R.id.bgTitle view, goes first. bindings[21], the R.id.container_view view, goes second
        // for containerView. bindings[15], the R.id.magic_indicator view, becomes magicIndicator.
        // A local field count of 0 leaves onFieldChange with nothing to watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[15]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[17]
            );
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root tag after mapping, then records this binding on the root view so it can
        // be found from that view.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Sets a nonzero flag and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it to 0.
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
        // Only the viewModel id is handled. Any other id returns false so the caller knows this
        // layout does not declare it.
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable Object ViewModel) {
        // Stores the reference for getViewModel; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no observable fields were registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view reads a variable, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

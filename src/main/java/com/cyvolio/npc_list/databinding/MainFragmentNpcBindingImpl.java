/*
 * Concrete binding for main_fragment_npc with one variable and no expressions. The constructor
 * calls mapBindings once to gather the root and 32 id-mapped views into a 33-slot array, wraps the
 * two included menu views in their own bindings, and passes everything to the base constructor
 * before marking itself dirty. setVariable sends BR.viewModel to setViewModel, which only stores
 * the value. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the
 * instance lock, and a binding pass just clears it.
 */
package com.cyvolio.npc_list.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.npc_list.BR;
import com.cyvolio.npc_list.R;

public class MainFragmentNpcBindingImpl extends MainFragmentNpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root and ids use slots 1 through 32, giving the array size of 33. The
        // slots must match the bindings[] reads below; for example, R.id.clDiamond is slot 19 and
        // becomes the first constructor argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clMenu, 1);
        sViewsWithIds.put(R.id.clMenuRight, 2);
        sViewsWithIds.put(R.id.space, 3);
        sViewsWithIds.put(R.id.llAccountMoney, 4);
        sViewsWithIds.put(R.id.llUserHead, 5);
        sViewsWithIds.put(R.id.imgHeadBg, 6);
        sViewsWithIds.put(R.id.userHead, 7);
        sViewsWithIds.put(R.id.imgUserLevelBg, 8);
        sViewsWithIds.put(R.id.imgUserLevel, 9);
        sViewsWithIds.put(R.id.imgMoneyBg, 10);
        sViewsWithIds.put(R.id.clMoneyPower, 11);
        sViewsWithIds.put(R.id.imgPower, 12);
        sViewsWithIds.put(R.id.tvMoneyPower, 13);
        sViewsWithIds.put(R.id.imgAddPower, 14);
        sViewsWithIds.put(R.id.clMoneyGold, 15);
        sViewsWithIds.put(R.id.imgGold, 16);
        sViewsWithIds.put(R.id.tvMoneyGold, 17);
        sViewsWithIds.put(R.id.imgAddGold, 18);
        sViewsWithIds.put(R.id.clDiamond, 19);
        sViewsWithIds.put(R.id.imgDiamond, 20);
        sViewsWithIds.put(R.id.tvMoneyDiamond, 21);
        sViewsWithIds.put(R.id.imgAddDiamond, 22);
        sViewsWithIds.put(R.id.llErrorTips, 23);
        sViewsWithIds.put(R.id.tvErrorTips, 24);
        sViewsWithIds.put(R.id.llHead, 25);
        sViewsWithIds.put(R.id.imgSearch, 26);
        // The id magic_indicator and the field magicIndicator are tied only by slot 27.
        sViewsWithIds.put(R.id.magic_indicator, 27);
        sViewsWithIds.put(R.id.viewPager, 28);
        sViewsWithIds.put(R.id.clOpenAction, 29);
        sViewsWithIds.put(R.id.tvTipsName, 30);
        sViewsWithIds.put(R.id.imgActionTips, 31);
        sViewsWithIds.put(R.id.smegma, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainFragmentNpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once; any id not found leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private MainFragmentNpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (bindings[1] != null) ? com.cyvolio.npc_list.databinding.MyMenuLayoutBinding.bind((android.view.View) bindings[1]) : null
            , (bindings[2] != null) ? com.cyvolio.npc_list.databinding.MyMenuRightLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[27]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[28]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the dirty bit and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit raised in this class; setViewModel leaves the flags
                // untouched.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the model unchanged.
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
        // Stores the model without touching mDirtyFlags or requesting a rebind, so changing it
        // alone schedules no binding pass.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only resets the flags; no view is updated from the model.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

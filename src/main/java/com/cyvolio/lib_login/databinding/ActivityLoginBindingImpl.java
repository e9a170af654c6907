/*
 * Concrete binding for activity_login. It finds the layout's views once through mapBindings, hands
 * them to ActivityLoginBinding, and keeps a dirty flag that tells the data binding runtime whether
 * a rebind is pending. No view property depends on the view model, so setViewModel only stores it
 * and executeBindings only clears the flag. Each rebind request therefore ends without touching
 * any view.
 */
package com.cyvolio.lib_login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_login.BR;
import com.cyvolio.lib_login.R;
import com.cyvolio.lib_login.ui.LoginViewModel;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves only views in
     * this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the array that mapBindings fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids take slots 1 to 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgSplash, 1);
        sViewsWithIds.put(R.id.imgSplashTop, 2);
        sViewsWithIds.put(R.id.clRole, 3);
        sViewsWithIds.put(R.id.imgPeople1, 4);
        sViewsWithIds.put(R.id.imgPeople3, 5);
        sViewsWithIds.put(R.id.imgCustom, 6);
        sViewsWithIds.put(R.id.imgTempLogin, 7);
        sViewsWithIds.put(R.id.tvLoginGoogle, 8);
        sViewsWithIds.put(R.id.tvLoginPhone, 9);
        sViewsWithIds.put(R.id.tvInvitedLogin, 10);
        sViewsWithIds.put(R.id.checkAgree, 11);
        sViewsWithIds.put(R.id.tvAgreeTips, 12);
        sViewsWithIds.put(R.id.viewAgree, 13);
        sViewsWithIds.put(R.id.clBlur, 14);
    }
    /**
     * The root layout, kept here because no field of the base class holds it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root plus the fourteen views registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 0 as the local field count because the binding observes no fields; onFieldChange
     * matches this by returning false.
     */
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root; setRootTag then links the root view
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // resets the flag to zero.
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
        // Only BR.viewModel is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // The layout has no expressions reading viewModel, so only the field is kept.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset under the same lock that invalidateAll and hasPendingBindings take.
            mDirtyFlags = 0;
        }
    }
    /**
     * This initializer runs before the constructor body, whose invalidateAll call replaces the
     * all-ones start value with 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

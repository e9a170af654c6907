/*
 * Maps the views found under a root view into one binding object, whose view references are handed
 * to the base ActivityStoryChatBinding. The static block gives each view ID a fixed slot. The
 * public constructor has mapBindings walk the root and fill a 50-slot array, and the private
 * constructor casts each slot to its view type and passes it up in the base constructor's order. A
 * dirty-flag field then tracks whether a rebind is owed: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

/**
 * Keeps no view state of its own beyond the dirty flags; every view reference is passed once to
 * the base class constructor.
 */
public class ActivityStoryChatBindingImpl extends ActivityStoryChatBinding {

    /**
     * No included layouts are mapped, so this stays null and mapBindings resolves views only
     * through sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view IDs and values are slots in the bindings array; slot 0 is left for the root,
     * so the IDs use slots 1 to 49.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the indexes the private constructor reads: edgeImgBg lands in
        // slot 1 and is read back as bindings[1]. Renumbering one side without the other hands a
        // view to the wrong field or fails a cast.
        sViewsWithIds.put(R.id.edgeImgBg, 1);
        sViewsWithIds.put(R.id.imageBg, 2);
        sViewsWithIds.put(R.id.viewMask, 3);
        sViewsWithIds.put(R.id.imageMaskLayer, 4);
        sViewsWithIds.put(R.id.llHead, 5);
        sViewsWithIds.put(R.id.imgBack, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.imgEdit, 8);
        sViewsWithIds.put(R.id.imgPower, 9);
        sViewsWithIds.put(R.id.tvPower, 10);
        sViewsWithIds.put(R.id.imgGold, 11);
        sViewsWithIds.put(R.id.tvGold, 12);
        sViewsWithIds.put(R.id.imgDiamond, 13);
        sViewsWithIds.put(R.id.tvDiamond, 14);
        sViewsWithIds.put(R.id.tvChatStatus, 15);
        sViewsWithIds.put(R.id.swipRefresh, 16);
        sViewsWithIds.put(R.id.edgeChatMessage, 17);
        sViewsWithIds.put(R.id.rvChatMessage, 18);
        sViewsWithIds.put(R.id.clWeb, 19);
        sViewsWithIds.put(R.id.imgWaveBottom, 20);
        sViewsWithIds.put(R.id.imgWaveTop, 21);
        sViewsWithIds.put(R.id.webView, 22);
        sViewsWithIds.put(R.id.enSunAnima, 23);
        sViewsWithIds.put(R.id.llErrorTips, 24);
        sViewsWithIds.put(R.id.tvErrorTips, 25);
        sViewsWithIds.put(R.id.imgIllustration, 26);
        sViewsWithIds.put(R.id.imgToolsTips, 27);
        sViewsWithIds.put(R.id.clEnClick, 28);
        sViewsWithIds.put(R.id.imgEnInCircle, 29);
        sViewsWithIds.put(R.id.imgEnOutCircle, 30);
        sViewsWithIds.put(R.id.imgScrollDownBg, 31);
        sViewsWithIds.put(R.id.imgScrollDown, 32);
        // tvNoChatPower is read back as a ConstraintLayout, not a TextView, despite its prefix.
        sViewsWithIds.put(R.id.tvNoChatPower, 33);
        sViewsWithIds.put(R.id.tvGetVipTips, 34);
        sViewsWithIds.put(R.id.noBottomViewSpace, 35);
        sViewsWithIds.put(R.id.llBottom, 36);
        // chatBottomStackView, slot 37, is cast to CardStackView; the view with this ID must be
        // that type or the constructor throws ClassCastException.
        sViewsWithIds.put(R.id.chatBottomStackView, 37);
        sViewsWithIds.put(R.id.clEditBottom, 38);
        sViewsWithIds.put(R.id.tvSelectNum, 39);
        sViewsWithIds.put(R.id.tvSaveMemory, 40);
        sViewsWithIds.put(R.id.tvShareMemory, 41);
        sViewsWithIds.put(R.id.imgCloseEdit, 42);
        sViewsWithIds.put(R.id.clickRevelationTips, 43);
        sViewsWithIds.put(R.id.llLoading, 44);
        sViewsWithIds.put(R.id.icon, 45);
        sViewsWithIds.put(R.id.tipTextView, 46);
        sViewsWithIds.put(R.id.llNoPower, 47);
        sViewsWithIds.put(R.id.clBlur, 48);
        // realtimeBlurView takes slot 49, the highest one, which is why the array length below is
        // 50.
        sViewsWithIds.put(R.id.realtimeBlurView, 49);
    }

    /**
     * Entry point used with the root of an inflated layout; the views are located by walking that
     * root.
     */
    public ActivityStoryChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the array length: slot 0 for the root plus the 49 ID slots declared above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array; an ID absent from the layout leaves its slot null, and that null
     * is passed on as is.
     */
    private ActivityStoryChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, which sorts field names in
        // ASCII order (clWeb before clickRevelationTips), not slot order. The leading 0 is the
        // count of observable fields, matching onFieldChange's constant false.
        super(bindingComponent, root, 0
            , (com.cyvolio.lib_chat.view.cardstack.CardStackView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[43]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[17]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[1]
            , (org.libpag.PAGImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[45]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[27]
            , (com.cyvolio.lib_chat.view.ScrollingImageView) bindings[20]
            , (com.cyvolio.lib_chat.view.ScrollingImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[47]
            , (android.view.View) bindings[35]
            , (com.cyvolio.common.view.RealtimeBlurView) bindings[49]
            , (com.cyvolio.lib_chat.view.RecycleViewCustomer) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.cyvolio.lib_chat.view.ChatWebView) bindings[22]
            );
        // Clears the data binding tag on the root once mapBindings has read it.
        this.clContent.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Called last so the rebind it schedules sees every view already assigned.
        invalidateAll();
    }

    /**
     * Marks the binding dirty and schedules a rebind, which ends in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings report true; this replaces the
                // all-ones initial value during construction.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock, so scheduling does not hold the binding's monitor.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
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
     * Returns true only for BR.viewModel; any other ID is ignored and reported as not set, so
     * callers can tell the variable was unknown.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It sets no dirty bit and schedules no rebind, so no view changes
     * as a result.
     */
    @Override
    public void setViewModel(@Nullable Object ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Always false: no observable fields are registered, since the constructor passes 0 as the
     * local field count.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Applies no values to views. It only clears the flags, so hasPendingBindings returns false
     * until the next invalidateAll.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

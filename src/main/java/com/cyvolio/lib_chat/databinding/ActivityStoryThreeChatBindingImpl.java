/*
 * Fills ActivityStoryThreeChatBinding's view fields from a root view and keeps a dirty flag for
 * rebinding. The static block gives each of the layout's 56 IDs a slot from 1 to 56. The public
 * constructor has mapBindings walk the root into a 57-slot array, and the private constructor
 * casts every slot and passes it up in the base constructor's parameter order. invalidateAll sets
 * the flag and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it.
 * setVariable accepts only the viewModel variable and stores it without touching any view.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

/**
 * Adds the slot table and the flag handling; all view fields belong to the base class.
 */
public class ActivityStoryThreeChatBindingImpl extends ActivityStoryThreeChatBinding {

    /**
     * Null means no included layouts, so every view comes from sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ID to array slot; slot 0 is reserved for the root view, clContent.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each value must equal the index the private constructor reads for that view. For
        // example, clContinue is put in slot 31 here and read as bindings[31], cast to
        // ConstraintLayout.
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
        sViewsWithIds.put(R.id.clContinue, 31);
        sViewsWithIds.put(R.id.tvNextBg, 32);
        sViewsWithIds.put(R.id.tvContinueCountTips, 33);
        // tvNext sits in slot 34 and is read back as an ImageView, matching the base field type; a
        // TextView under this ID would fail the cast.
        sViewsWithIds.put(R.id.tvNext, 34);
        sViewsWithIds.put(R.id.imgScrollDownBg, 35);
        sViewsWithIds.put(R.id.imgScrollDown, 36);
        // nestLog, slot 37, is cast to NestedScrollView.
        sViewsWithIds.put(R.id.nestLog, 37);
        sViewsWithIds.put(R.id.tvPools, 38);
        sViewsWithIds.put(R.id.tvReceive, 39);
        sViewsWithIds.put(R.id.tvNoChatPower, 40);
        sViewsWithIds.put(R.id.tvGetVipTips, 41);
        sViewsWithIds.put(R.id.noBottomViewSpace, 42);
        sViewsWithIds.put(R.id.llBottom, 43);
        sViewsWithIds.put(R.id.chatBottomStackView, 44);
        sViewsWithIds.put(R.id.clEditBottom, 45);
        sViewsWithIds.put(R.id.tvSelectNum, 46);
        sViewsWithIds.put(R.id.tvSaveMemory, 47);
        sViewsWithIds.put(R.id.tvShareMemory, 48);
        sViewsWithIds.put(R.id.imgCloseEdit, 49);
        sViewsWithIds.put(R.id.clickRevelationTips, 50);
        sViewsWithIds.put(R.id.llLoading, 51);
        sViewsWithIds.put(R.id.icon, 52);
        sViewsWithIds.put(R.id.tipTextView, 53);
        sViewsWithIds.put(R.id.llNoPower, 54);
        sViewsWithIds.put(R.id.clBlur, 55);
        // The highest slot is 56, so the array needs 57 entries.
        sViewsWithIds.put(R.id.realtimeBlurView, 56);
    }

    /**
     * Called with the root of an inflated layout; the views are located by walking it.
     */
    public ActivityStoryThreeChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 is the 56 ID slots plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    /**
     * An ID missing from the layout leaves its slot null, and that null is passed on as is.
     */
    private ActivityStoryThreeChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor (field names in ASCII order), not slot order: after
        // tvGold at bindings[12] comes tvNext at bindings[34]. The 0 means no observable field is
        // watched.
        super(bindingComponent, root, 0
            , (com.cyvolio.lib_chat.view.cardstack.CardStackView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[50]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[17]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[1]
            , (org.libpag.PAGImageView) bindings[23]
            , (com.airbnb.lottie.LottieAnimationView) bindings[52]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[27]
            , (com.cyvolio.lib_chat.view.ScrollingImageView) bindings[20]
            , (com.cyvolio.lib_chat.view.ScrollingImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[54]
            , (androidx.core.widget.NestedScrollView) bindings[37]
            , (android.view.View) bindings[42]
            , (com.cyvolio.common.view.RealtimeBlurView) bindings[56]
            , (com.cyvolio.lib_chat.view.RecycleViewCustomer) bindings[18]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[16]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (com.cyvolio.lib_chat.view.ChatWebView) bindings[22]
            );
        // Clears the root's data binding tag once mapBindings has read it.
        this.clContent.setTag(null);
        // Attaches this binding to the root so it can be looked up from that view.
        setRootTag(root);
        // Runs after all fields are set, so the scheduled rebind never sees an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work as pending; this replaces the all-ones initial
                // value during construction.
                mDirtyFlags = 0x2L;
        }
        // Scheduled outside the lock; the rebind later calls executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read from interleaving with invalidateAll or executeBindings on
        // another thread.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is recognised; other IDs return false and change nothing.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((Object) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable Object ViewModel) {
        // Stores the reference only: no flag is set and no rebind is scheduled.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flags; no view values are set, so the views keep their inflated state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

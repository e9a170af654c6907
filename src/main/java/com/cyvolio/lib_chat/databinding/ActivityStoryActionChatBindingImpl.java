/*
 * Backs a chat-screen layout whose binding holds view references but binds no expressions: it
 * finds 67 views and passes them up, and its binding cycle only tracks a dirty flag. The static
 * table pairs each view id with a slot in the array that mapBindings fills from the inflated
 * hierarchy, and slot 0 holds the root, which becomes clContent. The private constructor casts
 * every slot to the type expected at that position, then calls invalidateAll, so a rebind is
 * pending as soon as construction ends. executeBindings later clears that flag without touching
 * any view, and the view model is only stored.
 */
package com.cyvolio.lib_chat.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_chat.BR;
import com.cyvolio.lib_chat.R;

/**
 * Every view reference is handed to the superclass constructor; this class adds only the id table,
 * the dirty-flag bookkeeping and the variable setter.
 */
public class ActivityStoryActionChatBindingImpl extends ActivityStoryActionChatBinding {

    /**
     * Null, so mapBindings creates no nested bindings for included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each android id to its slot in the bindings array. Slots run 1 to 66 with no gaps
        // and leave 0 for the root, so 67 slots cover them all. If a listed id is absent from the
        // inflated layout, its slot stays null and is passed on as null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageBg, 1);
        sViewsWithIds.put(R.id.imageMaskLayer, 2);
        sViewsWithIds.put(R.id.llHead, 3);
        sViewsWithIds.put(R.id.imgBack, 4);
        sViewsWithIds.put(R.id.imgEdit, 5);
        sViewsWithIds.put(R.id.imgTitleBg, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.tvChatStatus, 8);
        sViewsWithIds.put(R.id.clRoles, 9);
        sViewsWithIds.put(R.id.roleBgImg, 10);
        sViewsWithIds.put(R.id.imgOpenArrow, 11);
        sViewsWithIds.put(R.id.rvRoles, 12);
        sViewsWithIds.put(R.id.swipRefresh, 13);
        sViewsWithIds.put(R.id.edgeChatMessage, 14);
        sViewsWithIds.put(R.id.rvChatMessage, 15);
        sViewsWithIds.put(R.id.clWeb, 16);
        sViewsWithIds.put(R.id.imgWaveBottom, 17);
        sViewsWithIds.put(R.id.imgWaveTop, 18);
        sViewsWithIds.put(R.id.webView, 19);
        sViewsWithIds.put(R.id.enSunAnima, 20);
        sViewsWithIds.put(R.id.llErrorTips, 21);
        sViewsWithIds.put(R.id.tvErrorTips, 22);
        sViewsWithIds.put(R.id.imgIllustration, 23);
        sViewsWithIds.put(R.id.imgToolsTips, 24);
        sViewsWithIds.put(R.id.imgFeedBack, 25);
        sViewsWithIds.put(R.id.clGoldDiamond, 26);
        sViewsWithIds.put(R.id.imgGoldDiamondBg, 27);
        sViewsWithIds.put(R.id.imgGoldBg, 28);
        sViewsWithIds.put(R.id.imgGold, 29);
        sViewsWithIds.put(R.id.tvGold, 30);
        sViewsWithIds.put(R.id.imgDiamondBg, 31);
        sViewsWithIds.put(R.id.imgDiamond, 32);
        sViewsWithIds.put(R.id.tvDiamond, 33);
        sViewsWithIds.put(R.id.clPower, 34);
        sViewsWithIds.put(R.id.imgAccountBg, 35);
        sViewsWithIds.put(R.id.imgPower, 36);
        sViewsWithIds.put(R.id.tvPower, 37);
        sViewsWithIds.put(R.id.clEnClick, 38);
        sViewsWithIds.put(R.id.imgEnInCircle, 39);
        sViewsWithIds.put(R.id.imgEnOutCircle, 40);
        sViewsWithIds.put(R.id.clContinue, 41);
        sViewsWithIds.put(R.id.tvNextBg, 42);
        sViewsWithIds.put(R.id.tvContinueCountTips, 43);
        sViewsWithIds.put(R.id.tvNext, 44);
        sViewsWithIds.put(R.id.imgScrollDownBg, 45);
        sViewsWithIds.put(R.id.imgScrollDown, 46);
        sViewsWithIds.put(R.id.nestLog, 47);
        sViewsWithIds.put(R.id.tvPools, 48);
        sViewsWithIds.put(R.id.tvReceive, 49);
        sViewsWithIds.put(R.id.tvNoChatPower, 50);
        sViewsWithIds.put(R.id.tvGetVipTips, 51);
        sViewsWithIds.put(R.id.noBottomViewSpace, 52);
        sViewsWithIds.put(R.id.llBottom, 53);
        sViewsWithIds.put(R.id.chatBottomStackView, 54);
        sViewsWithIds.put(R.id.clEditBottom, 55);
        sViewsWithIds.put(R.id.tvSelectNum, 56);
        sViewsWithIds.put(R.id.tvSaveMemory, 57);
        sViewsWithIds.put(R.id.tvShareMemory, 58);
        sViewsWithIds.put(R.id.imgCloseEdit, 59);
        sViewsWithIds.put(R.id.clickRevelationTips, 60);
        sViewsWithIds.put(R.id.llLoading, 61);
        sViewsWithIds.put(R.id.icon, 62);
        sViewsWithIds.put(R.id.tipTextView, 63);
        sViewsWithIds.put(R.id.llNoPower, 64);
        sViewsWithIds.put(R.id.clBlur, 65);
        sViewsWithIds.put(R.id.realtimeBlurView, 66);
    }

    /**
     * -1 sets every bit, so the binding counts as pending from the start. All reads and writes
     * below hold this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public ActivityStoryActionChatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's hierarchy and returns a 67-slot array: the views listed in
        // sViewsWithIds, plus the tagged root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    private ActivityStoryActionChatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the number of observable fields this binding watches, which is
        // why onFieldChange has nothing to handle. The casts line up with the superclass
        // parameters only by position, so reordering either list stores the wrong views or throws
        // ClassCastException at runtime.
        super(bindingComponent, root, 0
            , (com.cyvolio.lib_chat.view.cardstack.CardStackView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.airbnb.lottie.LottieAnimationView) bindings[60]
            , (com.cyvolio.common.view.EdgeTransparentView) bindings[14]
            , (org.libpag.PAGImageView) bindings[20]
            , (com.airbnb.lottie.LottieAnimationView) bindings[62]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (com.cyvolio.lib_chat.view.ScrollingImageView) bindings[17]
            , (com.cyvolio.lib_chat.view.ScrollingImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[64]
            , (androidx.core.widget.NestedScrollView) bindings[47]
            , (android.view.View) bindings[52]
            , (com.cyvolio.common.view.RealtimeBlurView) bindings[66]
            , (android.widget.ImageView) bindings[10]
            , (com.cyvolio.lib_chat.view.RecycleViewCustomer) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[13]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[7]
            , (com.cyvolio.lib_chat.view.ChatWebView) bindings[19]
            );
        // Clears the marker tag on the root (slot 0) that mapBindings used to find it. setRootTag
        // then stores this binding on the root view, so a later lookup on the same view returns
        // this instance.
        this.clContent.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true. The flag is written
                // before requestRebind, so the scheduled pass always finds work pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind was requested and executeBindings has not run since. The read
            // happens under the lock, so it sees a write made on another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable this binding accepts. Any other id returns false and
        // the value is ignored, which tells the caller that the variable does not belong to this
        // layout.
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
        // Only stores the value. It sets no dirty bit and requests no rebind, which matches
        // executeBindings updating no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here and nothing is
        // marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass. After it, hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}

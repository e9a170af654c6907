/*
 * Abstract binding for the activity_guide_chat_one layout. It holds a final reference to each of
 * its 23 named views and a bindable viewModel slot typed as plain Object. The static factories all
 * resolve to the layout id: the overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and hand it to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal or bind. A concrete subclass receives the views already looked
 * up and supplies setViewModel; callers only read the public fields.
 */
package com.cyvolio.lib_guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qgame.animplayer.AnimView;
import com.cyvolio.lib_guide.R;

public abstract class ActivityGuideChatOneBinding extends ViewDataBinding {
    @NonNull
    public final AnimView animView;
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final ConstraintLayout clPower;
    @NonNull
    public final EditText etActionInput;
    @NonNull
    public final EditText etInput;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final ImageView imgChatHavePower;
    @NonNull
    public final ImageView imgChatPowerProgress;
    @NonNull
    public final ImageView imgEdit;
    @NonNull
    public final ImageView imgSendMessage;
    @NonNull
    public final ConstraintLayout llBottom;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llEdit;
    @NonNull
    public final LinearLayout llGuide;
    @NonNull
    public final ConstraintLayout llHead;
    @NonNull
    public final NestedScrollView nestScrollContent;
    @NonNull
    public final RecyclerView rvChatMessage;
    @NonNull
    public final RecyclerView rvRoles;
    @NonNull
    public final View smegma;
    @NonNull
    public final TextView tvActionHint;
    @NonNull
    public final TextView tvGptDesc;
    @NonNull
    public final TextView tvSceneDesc;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected Object mViewModel;
    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields this binding
     * tracks. The view arguments must arrive in exactly this order, because each one is stored in
     * the field of the same name and a swapped argument would put the wrong view behind a name.
     */
    protected ActivityGuideChatOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AnimView animView, ConstraintLayout clHead, ConstraintLayout clPower,
                                          EditText etActionInput, EditText etInput, ImageView imgBack,
                                          ImageView imgChatHavePower, ImageView imgChatPowerProgress,
                                          ImageView imgEdit, ImageView imgSendMessage, ConstraintLayout llBottom,
                                          LinearLayout llContent, LinearLayout llEdit, LinearLayout llGuide,
                                          ConstraintLayout llHead, NestedScrollView nestScrollContent,
                                          RecyclerView rvChatMessage, RecyclerView rvRoles, View smegma,
                                          TextView tvActionHint, TextView tvGptDesc, TextView tvSceneDesc,
                                          TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animView = animView;
        this.clHead = clHead;
        this.clPower = clPower;
        this.etActionInput = etActionInput;
        this.etInput = etInput;
        this.imgBack = imgBack;
        this.imgChatHavePower = imgChatHavePower;
        this.imgChatPowerProgress = imgChatPowerProgress;
        this.imgEdit = imgEdit;
        this.imgSendMessage = imgSendMessage;
        this.llBottom = llBottom;
        this.llContent = llContent;
        this.llEdit = llEdit;
        this.llGuide = llGuide;
        this.llHead = llHead;
        this.nestScrollContent = nestScrollContent;
        this.rvChatMessage = rvChatMessage;
        this.rvRoles = rvRoles;
        this.smegma = smegma;
        this.tvActionHint = tvActionHint;
        this.tvGptDesc = tvGptDesc;
        this.tvSceneDesc = tvSceneDesc;
        this.tvTitle = tvTitle;
    }

    /**
     * Declared abstract so the concrete binding decides whether assigning the model triggers a
     * rebind.
     */
    public abstract void setViewModel(@Nullable Object viewModel);

    @Nullable
    public Object getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityGuideChatOneBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component; with attachToRoot true the inflated
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGuideChatOneBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // Passes the fixed layout id, so the returned binding always wraps an inflation of
        // activity_guide_chat_one.
        return ViewDataBinding.<ActivityGuideChatOneBinding>inflateInternal(inflater, R.layout.activity_guide_chat_one, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGuideChatOneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the layout_ attributes on the layout's top view are not
        // applied by LayoutInflater.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGuideChatOneBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a view tree itself.
        return ViewDataBinding.<ActivityGuideChatOneBinding>inflateInternal(inflater, R.layout.activity_guide_chat_one, null, false, component);
    }

    public static ActivityGuideChatOneBinding bind(@NonNull View view) {
        // The view passed in must be the root of an activity_guide_chat_one inflation, since the
        // lookup is keyed by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGuideChatOneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id passed alongside to pick the binding class for this
        // layout.
        return (ActivityGuideChatOneBinding)bind(component, view, R.layout.activity_guide_chat_one);
    }
}

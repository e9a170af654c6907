/*
 * Holds typed references to the views of activity_login and the viewModel variable, and offers
 * static ways to inflate that layout or attach to a view already inflated from it. The inflate and
 * bind overloads without a component fill in DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated overloads. Those overloads hand R.layout.activity_login to the ViewDataBinding
 * helpers. A concrete subclass supplies setViewModel and passes the found views in through the
 * protected constructor.
 */
package com.cyvolio.lib_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvolio.lib_login.R;
import com.cyvolio.lib_login.ui.LoginViewModel;

/**
 * Data binding base for activity_login: the splash images, the login entries, the agreement box
 * and the blur cover, plus the viewModel variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final ConstraintLayout clBlur;

  @NonNull
  public final ConstraintLayout clRole;

  @NonNull
  public final TextView imgCustom;

  @NonNull
  public final ImageView imgPeople1;

  @NonNull
  public final ImageView imgPeople3;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final ImageView imgSplashTop;

  @NonNull
  public final TextView imgTempLogin;

  @NonNull
  public final TextView tvAgreeTips;

  @NonNull
  public final TextView tvInvitedLogin;

  @NonNull
  public final TextView tvLoginGoogle;

  @NonNull
  public final TextView tvLoginPhone;

  @NonNull
  public final View viewAgree;

  /**
   * Read by getViewModel; only a subclass's setViewModel assigns it, so it stays null until a view
   * model is set.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * Each view argument is stored once in a final field, and _localFieldCount goes straight to the
   * ViewDataBinding constructor.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAgree, ConstraintLayout clBlur, ConstraintLayout clRole, TextView imgCustom,
      ImageView imgPeople1, ImageView imgPeople3, ImageView imgSplash, ImageView imgSplashTop,
      TextView imgTempLogin, TextView tvAgreeTips, TextView tvInvitedLogin, TextView tvLoginGoogle,
      TextView tvLoginPhone, View viewAgree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAgree = checkAgree;
    this.clBlur = clBlur;
    this.clRole = clRole;
    this.imgCustom = imgCustom;
    this.imgPeople1 = imgPeople1;
    this.imgPeople3 = imgPeople3;
    this.imgSplash = imgSplash;
    this.imgSplashTop = imgSplashTop;
    this.imgTempLogin = imgTempLogin;
    this.tvAgreeTips = tvAgreeTips;
    this.tvInvitedLogin = tvInvitedLogin;
    this.tvLoginGoogle = tvLoginGoogle;
    this.tvLoginPhone = tvLoginPhone;
    this.viewAgree = viewAgree;
  }

  /**
   * The subclass decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, a non-null root still supplies layout parameters without the new
    // view being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no parent layout
    // parameters until something adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // Meant for a view already inflated from activity_login, and uses the default component like
    // the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view coming from activity_login, the layout id passed here.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}

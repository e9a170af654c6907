/*
 * Gives typed access to the views of the fragment_member_info layout. These include a header with
 * VIP icon and level images and two experience blocks. Each block pairs a StripeProgressBar with a
 * gift image, count text and tip text. The layout also has a rights title, a MagicIndicator above
 * a ViewPager2, and a loading panel with a Lottie animation and tip text. Callers get an instance
 * from the static inflate and bind factories, which pass the fragment_member_info layout id to
 * ViewDataBinding. A concrete subclass supplies the resolved views to the constructor and
 * implements setViewModel. This class sets no view content itself.
 */
package com.cyvolio.lib_shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvolio.common.view.StripeProgressBar;
import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMemberInfoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clActionExperience;

  @NonNull
  public final ConstraintLayout clExperience;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clRightsTitle;

  @NonNull
  public final ConstraintLayout clVipExperience;

  @NonNull
  public final ConstraintLayout clVipInfo;

  @NonNull
  public final LottieAnimationView icon;

  @NonNull
  public final ImageView imgActionExpGift;

  /**
   * Typed as StripeProgressBar from the project's common view package, not as an ImageView. It is
   * the progress display of the action experience block, next to imgActionExpGift and the two
   * tvActionExperience texts.
   */
  @NonNull
  public final StripeProgressBar imgActionExperience;

  @NonNull
  public final ImageView imgExpGift;

  @NonNull
  public final ImageView imgExperienceSplit;

  @NonNull
  public final ImageView imgRightsTitle;

  /**
   * Same StripeProgressBar type as imgActionExperience. This one belongs to the VIP experience
   * block, with imgExpGift and the two tvVipExperience texts.
   */
  @NonNull
  public final StripeProgressBar imgVipExperience;

  @NonNull
  public final ImageView imgVipIcon;

  @NonNull
  public final ImageView imgVipLevelBg;

  @NonNull
  public final ImageView imgVipLevelNum;

  @NonNull
  public final ImageView imgVipText;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llVipInfo;

  /**
   * Tab strip from the MagicIndicator library. This class does not connect it to viewPager.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final TextView tipTextView;

  @NonNull
  public final TextView tvActionExperienceNum;

  @NonNull
  public final TextView tvActionExperienceTips;

  @NonNull
  public final TextView tvVipExperienceNum;

  @NonNull
  public final TextView tvVipExperienceTips;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView vipTips;

  @Bindable
  protected Object mViewModel;

  /**
   * All 27 views go into final fields in parameter order. That order is sorted by field name, not
   * by position in the layout. _localFieldCount tells the base class how many observable fields it
   * should track.
   */
  protected FragmentMemberInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActionExperience, ConstraintLayout clExperience, ConstraintLayout clHead,
      ConstraintLayout clRightsTitle, ConstraintLayout clVipExperience,
      ConstraintLayout clVipInfo, LottieAnimationView icon, ImageView imgActionExpGift,
      StripeProgressBar imgActionExperience, ImageView imgExpGift, ImageView imgExperienceSplit,
      ImageView imgRightsTitle, StripeProgressBar imgVipExperience, ImageView imgVipIcon,
      ImageView imgVipLevelBg, ImageView imgVipLevelNum, ImageView imgVipText,
      LinearLayout llLoading, LinearLayout llVipInfo, MagicIndicator magicIndicator,
      TextView tipTextView, TextView tvActionExperienceNum, TextView tvActionExperienceTips,
      TextView tvVipExperienceNum, TextView tvVipExperienceTips, ViewPager2 viewPager,
      ImageView vipTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActionExperience = clActionExperience;
    this.clExperience = clExperience;
    this.clHead = clHead;
    this.clRightsTitle = clRightsTitle;
    this.clVipExperience = clVipExperience;
    this.clVipInfo = clVipInfo;
    this.icon = icon;
    this.imgActionExpGift = imgActionExpGift;
    this.imgActionExperience = imgActionExperience;
    this.imgExpGift = imgExpGift;
    this.imgExperienceSplit = imgExperienceSplit;
    this.imgRightsTitle = imgRightsTitle;
    this.imgVipExperience = imgVipExperience;
    this.imgVipIcon = imgVipIcon;
    this.imgVipLevelBg = imgVipLevelBg;
    this.imgVipLevelNum = imgVipLevelNum;
    this.imgVipText = imgVipText;
    this.llLoading = llLoading;
    this.llVipInfo = llVipInfo;
    this.magicIndicator = magicIndicator;
    this.tipTextView = tipTextView;
    this.tvActionExperienceNum = tvActionExperienceNum;
    this.tvActionExperienceTips = tvActionExperienceTips;
    this.tvVipExperienceNum = tvVipExperienceNum;
    this.tvVipExperienceTips = tvVipExperienceTips;
    this.viewPager = viewPager;
    this.vipTips = vipTips;
  }

  public abstract void setViewModel(@Nullable Object viewModel);

  @Nullable
  public Object getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(), which is null unless the app has installed a
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is inflated under root. When attachToRoot is true the new view is also added to
    // root, and the returned binding still refers to the inflated layout.
    return ViewDataBinding.<FragmentMemberInfoBinding>inflateInternal(inflater, R.layout.fragment_member_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and no parent
    // applies the layout parameters of its root element.
    return ViewDataBinding.<FragmentMemberInfoBinding>inflateInternal(inflater, R.layout.fragment_member_info, null, false, component);
  }

  public static FragmentMemberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already attached to view or creates one for fragment_member_info. The
    // cast relies on view being the root of that layout.
    return (FragmentMemberInfoBinding)bind(component, view, R.layout.fragment_member_info);
  }
}

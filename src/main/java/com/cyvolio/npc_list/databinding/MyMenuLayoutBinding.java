/*
 * Holds direct references to the views of the my_menu_layout layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods or
 * passes an already inflated root to bind. Both paths end in bind, which finds each child by ID
 * and hands them all to the private constructor. Every reference is final and set once, so an
 * instance stays tied to the single view tree it was built from. A missing view stops construction
 * with a NullPointerException, so no half-filled instance is ever returned.
 */
package com.cyvolio.npc_list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.common.view.RealtimeBlurView;
import com.cyvolio.npc_list.R;

/**
 * Exposes twenty-four child views as public final fields and keeps the root private behind
 * getRoot.
 */
public final class MyMenuLayoutBinding implements ViewBinding {
  /**
   * The same object passed to bind, cast to ConstraintLayout there, so the layout's top element
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAppIcon;

  @NonNull
  public final ConstraintLayout clBlur;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgEditUserInfo;

  @NonNull
  public final ImageView imgEditUserPhoto;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final ImageView imgIconBg;

  @NonNull
  public final ImageView imgSpit2;

  @NonNull
  public final ImageView imgSplit;

  @NonNull
  public final ImageView imgUserHead;

  /**
   * Typed as ConstraintLayout here, while the field of the same name in MyMenuRightLayoutBinding
   * is a LinearLayout; the ID is shared but the views differ.
   */
  @NonNull
  public final ConstraintLayout llHead;

  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final RecyclerView rvOpenAction;

  @NonNull
  public final TextView tvDeleteUser;

  /**
   * A LinearLayout despite the tv prefix, so text calls such as setText are not available on it.
   */
  @NonNull
  public final LinearLayout tvLoginOut;

  @NonNull
  public final TextView tvPrivacyAgreement;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserVipLevel;

  @NonNull
  public final TextView tvVersionName;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so each field is
   * non-null for the life of the instance.
   */
  private MyMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAppIcon, @NonNull ConstraintLayout clBlur,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView imgAppIcon,
      @NonNull ImageView imgBack, @NonNull ImageView imgEditUserInfo,
      @NonNull ImageView imgEditUserPhoto, @NonNull ImageView imgHeadBg,
      @NonNull ImageView imgIconBg, @NonNull ImageView imgSpit2, @NonNull ImageView imgSplit,
      @NonNull ImageView imgUserHead, @NonNull ConstraintLayout llHead,
      @NonNull RealtimeBlurView realtimeBlurView, @NonNull RecyclerView rvOpenAction,
      @NonNull TextView tvDeleteUser, @NonNull LinearLayout tvLoginOut,
      @NonNull TextView tvPrivacyAgreement, @NonNull TextView tvTitle,
      @NonNull TextView tvUserAgreement, @NonNull TextView tvUserId, @NonNull TextView tvUserName,
      @NonNull TextView tvUserVipLevel, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.clAppIcon = clAppIcon;
    this.clBlur = clBlur;
    this.clUserInfo = clUserInfo;
    this.imgAppIcon = imgAppIcon;
    this.imgBack = imgBack;
    this.imgEditUserInfo = imgEditUserInfo;
    this.imgEditUserPhoto = imgEditUserPhoto;
    this.imgHeadBg = imgHeadBg;
    this.imgIconBg = imgIconBg;
    this.imgSpit2 = imgSpit2;
    this.imgSplit = imgSplit;
    this.imgUserHead = imgUserHead;
    this.llHead = llHead;
    this.realtimeBlurView = realtimeBlurView;
    this.rvOpenAction = rvOpenAction;
    this.tvDeleteUser = tvDeleteUser;
    this.tvLoginOut = tvLoginOut;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
    this.tvTitle = tvTitle;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.tvUserVipLevel = tvUserVipLevel;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind received, which the caller places on screen or adds to a parent.
    return rootView;
  }

  @NonNull
  public static MyMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root gets no layout params from a parent, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params are built for it; false makes inflate return the
    // layout's own root instead of the parent, and attaching happens below.
    View root = inflater.inflate(R.layout.my_menu_layout, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inflated root of my_menu_layout; lookups run in field order and the first
   * view not found ends the search.
   */
  @NonNull
  public static MyMenuLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so the exception names the first missing view.
    int id;
    // A break from any check skips the return and falls through to the throw after the block,
    // giving all twenty-four checks one exit path.
    missingId: {
      id = R.id.clAppIcon;
      // If the view found under this ID has another type, the assignment throws ClassCastException
      // instead of taking the missing-view path.
      ConstraintLayout clAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (clAppIcon == null) {
        break missingId;
      }

      id = R.id.clBlur;
      ConstraintLayout clBlur = ViewBindings.findChildViewById(rootView, id);
      if (clBlur == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.imgAppIcon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgEditUserInfo;
      ImageView imgEditUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgEditUserInfo == null) {
        break missingId;
      }

      id = R.id.imgEditUserPhoto;
      ImageView imgEditUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgEditUserPhoto == null) {
        break missingId;
      }

      id = R.id.imgHeadBg;
      ImageView imgHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadBg == null) {
        break missingId;
      }

      id = R.id.imgIconBg;
      ImageView imgIconBg = ViewBindings.findChildViewById(rootView, id);
      if (imgIconBg == null) {
        break missingId;
      }

      id = R.id.imgSpit2;
      ImageView imgSpit2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSpit2 == null) {
        break missingId;
      }

      id = R.id.imgSplit;
      ImageView imgSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgSplit == null) {
        break missingId;
      }

      id = R.id.imgUserHead;
      ImageView imgUserHead = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHead == null) {
        break missingId;
      }

      id = R.id.llHead;
      ConstraintLayout llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.realtimeBlurView;
      RealtimeBlurView realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlurView == null) {
        break missingId;
      }

      id = R.id.rvOpenAction;
      RecyclerView rvOpenAction = ViewBindings.findChildViewById(rootView, id);
      if (rvOpenAction == null) {
        break missingId;
      }

      id = R.id.tvDeleteUser;
      TextView tvDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteUser == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      LinearLayout tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvPrivacyAgreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUserAgreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserVipLevel;
      TextView tvUserVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVipLevel == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new MyMenuLayoutBinding((ConstraintLayout) rootView, clAppIcon, clBlur, clUserInfo,
          imgAppIcon, imgBack, imgEditUserInfo, imgEditUserPhoto, imgHeadBg, imgIconBg, imgSpit2,
          imgSplit, imgUserHead, llHead, realtimeBlurView, rvOpenAction, tvDeleteUser, tvLoginOut,
          tvPrivacyAgreement, tvTitle, tvUserAgreement, tvUserId, tvUserName, tvUserVipLevel,
          tvVersionName);
    }
    // Turns the integer ID into a readable name of the form package:id/name, for example
    // com.cyvolio.npc_list:id/clBlur.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported and later ones are not checked, so adding one
    // missing ID back can expose the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

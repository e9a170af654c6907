/*
 * Holds typed references to the root and nineteen child views of the dialog_phone_login layout, so
 * callers can skip repeated id lookups. The inflate overloads inflate R.layout.dialog_phone_login
 * and pass the root to bind. bind can also be called directly on a view already inflated from that
 * layout. bind looks up each required child by id in a fixed order, then either builds the
 * immutable binding or throws naming the first id that was absent. getRoot returns the root
 * ConstraintLayout for use as a content view.
 */
package com.cyvolio.lib_login.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.cyvolio.lib_login.R;

public final class DialogPhoneLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private so that it is exposed only through getRoot, which
   * the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clPhoneNum;

  @NonNull
  public final ConstraintLayout clPhoneReceive;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final EditText editOther;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ShapeableImageView imgBottom;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPhoneCodeGetTips;

  @NonNull
  public final TextView tvPhoneCodeTips;

  @NonNull
  public final TextView tvPhoneNumTips;

  @NonNull
  public final TextView tvPhoneStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLeftClick;

  @NonNull
  public final View viewSplit;

  /**
   * Private, so instances come only from bind, which has confirmed that every argument was found
   * in the same view tree. The fields are final and never reassigned afterwards.
   */
  private DialogPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clPhoneNum,
      @NonNull ConstraintLayout clPhoneReceive, @NonNull EditText editContent,
      @NonNull EditText editOther, @NonNull ImageView imgArrow,
      @NonNull ShapeableImageView imgBottom, @NonNull ImageView imgClose,
      @NonNull LinearLayout llClose, @NonNull TextView tvDesc, @NonNull TextView tvGetCode,
      @NonNull TextView tvLogin, @NonNull TextView tvPhoneCodeGetTips,
      @NonNull TextView tvPhoneCodeTips, @NonNull TextView tvPhoneNumTips,
      @NonNull TextView tvPhoneStart, @NonNull TextView tvTitle, @NonNull View viewLeftClick,
      @NonNull View viewSplit) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clPhoneNum = clPhoneNum;
    this.clPhoneReceive = clPhoneReceive;
    this.editContent = editContent;
    this.editOther = editOther;
    this.imgArrow = imgArrow;
    this.imgBottom = imgBottom;
    this.imgClose = imgClose;
    this.llClose = llClose;
    this.tvDesc = tvDesc;
    this.tvGetCode = tvGetCode;
    this.tvLogin = tvLogin;
    this.tvPhoneCodeGetTips = tvPhoneCodeGetTips;
    this.tvPhoneCodeTips = tvPhoneCodeTips;
    this.tvPhoneNumTips = tvPhoneNumTips;
    this.tvPhoneStart = tvPhoneStart;
    this.tvTitle = tvTitle;
    this.viewLeftClick = viewLeftClick;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's XML layout parameters are not
   * resolved against any container.
   */
  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when attaching is requested, so the returned binding
   * always wraps the layout's own root rather than the parent, while the parent still shapes the
   * layout parameters. Passing attachToParent true needs a non-null parent, because addView is
   * then called on it.
   */
  @NonNull
  public static DialogPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of dialog_phone_login, because it is cast to ConstraintLayout at the
   * end. Each child is found with ViewBindings.findChildViewById, which returns null when no
   * descendant has the id.
   */
  @NonNull
  public static DialogPhoneLoginBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Any missing view jumps straight out of this labeled block to the error path, with id still
    // holding the id that failed. For example, if tvLogin is absent, id equals R.id.tvLogin and
    // every lookup after it is skipped.
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clPhoneNum;
      ConstraintLayout clPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneNum == null) {
        break missingId;
      }

      id = R.id.clPhoneReceive;
      ConstraintLayout clPhoneReceive = ViewBindings.findChildViewById(rootView, id);
      if (clPhoneReceive == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.editOther;
      EditText editOther = ViewBindings.findChildViewById(rootView, id);
      if (editOther == null) {
        break missingId;
      }

      id = R.id.imgArrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ShapeableImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvGetCode;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPhoneCodeGetTips;
      TextView tvPhoneCodeGetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCodeGetTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneCodeTips;
      TextView tvPhoneCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCodeTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumTips;
      TextView tvPhoneNumTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumTips == null) {
        break missingId;
      }

      id = R.id.tvPhoneStart;
      TextView tvPhoneStart = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewLeftClick;
      View viewLeftClick = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftClick == null) {
        break missingId;
      }

      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded, so every @NonNull field receives a real
      // view.
      return new DialogPhoneLoginBinding((ConstraintLayout) rootView, clContent, clPhoneNum,
          clPhoneReceive, editContent, editOther, imgArrow, imgBottom, imgClose, llClose, tvDesc,
          tvGetCode, tvLogin, tvPhoneCodeGetTips, tvPhoneCodeTips, tvPhoneNumTips, tvPhoneStart,
          tvTitle, viewLeftClick, viewSplit);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the exception
    // message names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the twenty-eight child views of the dialog_buy_goods_dialog layout and
 * to its root ConstraintLayout, for calling code to read and update. inflate builds the view tree
 * from R.layout.dialog_buy_goods_dialog and passes it to bind. bind looks up each child by id in a
 * fixed order and constructs the holder only when every lookup succeeds. If any child is absent,
 * bind throws NullPointerException naming the first absent id, so no partly filled binding is
 * returned. Every field is final and set once in the private constructor.
 */
package com.cyvolio.lib_shop.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_shop.R;

public final class DialogBuyGoodsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChangePrice;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ConstraintLayout clSure;

  @NonNull
  public final EditText editNum;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgChangeAdd;

  @NonNull
  public final ImageView imgChangeMax;

  @NonNull
  public final ImageView imgChangeMin;

  @NonNull
  public final ImageView imgChangeMinus;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgGetGoods;

  @NonNull
  public final ImageView imgGoods;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final ConstraintLayout llGetGoods;

  @NonNull
  public final ConstraintLayout llGoods;

  @NonNull
  public final LinearLayout llMoneyChange;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvPrice;

  @NonNull
  public final TextView tvAccountBefore;

  @NonNull
  public final TextView tvAccountEnd;

  @NonNull
  public final TextView tvGetPowerNum;

  @NonNull
  public final TextView tvPowerNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after its
   * lookup returned non-null.
   */
  private DialogBuyGoodsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChangePrice, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clResult, @NonNull ConstraintLayout clSure,
      @NonNull EditText editNum, @NonNull ImageView imgBg, @NonNull ImageView imgChange,
      @NonNull ImageView imgChangeAdd, @NonNull ImageView imgChangeMax,
      @NonNull ImageView imgChangeMin, @NonNull ImageView imgChangeMinus,
      @NonNull ImageView imgClose, @NonNull ImageView imgGetGoods, @NonNull ImageView imgGoods,
      @NonNull LinearLayout llClose, @NonNull ConstraintLayout llGetGoods,
      @NonNull ConstraintLayout llGoods, @NonNull LinearLayout llMoneyChange,
      @NonNull LinearLayout llTitle, @NonNull RecyclerView rvPrice, @NonNull TextView tvAccountBefore,
      @NonNull TextView tvAccountEnd, @NonNull TextView tvGetPowerNum,
      @NonNull TextView tvPowerNum, @NonNull TextView tvPrice, @NonNull TextView tvSure,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clChangePrice = clChangePrice;
    this.clContent = clContent;
    this.clResult = clResult;
    this.clSure = clSure;
    this.editNum = editNum;
    this.imgBg = imgBg;
    this.imgChange = imgChange;
    this.imgChangeAdd = imgChangeAdd;
    this.imgChangeMax = imgChangeMax;
    this.imgChangeMin = imgChangeMin;
    this.imgChangeMinus = imgChangeMinus;
    this.imgClose = imgClose;
    this.imgGetGoods = imgGetGoods;
    this.imgGoods = imgGoods;
    this.llClose = llClose;
    this.llGetGoods = llGetGoods;
    this.llGoods = llGoods;
    this.llMoneyChange = llMoneyChange;
    this.llTitle = llTitle;
    this.rvPrice = rvPrice;
    this.tvAccountBefore = tvAccountBefore;
    this.tvAccountEnd = tvAccountEnd;
    this.tvGetPowerNum = tvGetPowerNum;
    this.tvPowerNum = tvPowerNum;
    this.tvPrice = tvPrice;
    this.tvSure = tvSure;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Add this view to a window or parent to display the layout.
    return rootView;
  }

  @NonNull
  public static DialogBuyGoodsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so layout params from the root's XML are not resolved against a parent,
    // and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyGoodsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true: with true, inflate would return
    // parent instead of the layout root, and bind would then search the wrong view. Attaching is
    // done separately on the next lines.
    View root = inflater.inflate(R.layout.dialog_buy_goods_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind throws if a child id is absent, so inflate never returns a partial binding.
    return bind(root);
  }

  @NonNull
  public static DialogBuyGoodsDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break leaves this labeled block and skips the return, with id still holding the failed
    // lookup. For example, if R.id.clResult is absent, clChangePrice and clContent are found
    // first, then the break leaves id equal to R.id.clResult, and that name is reported.
    missingId: {
      id = R.id.clChangePrice;
      // findChildViewById searches below rootView and returns null for an absent id. The
      // assignment to a ConstraintLayout local throws ClassCastException if the view found is of
      // another class.
      ConstraintLayout clChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (clChangePrice == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clResult;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.clSure;
      ConstraintLayout clSure = ViewBindings.findChildViewById(rootView, id);
      if (clSure == null) {
        break missingId;
      }

      id = R.id.editNum;
      EditText editNum = ViewBindings.findChildViewById(rootView, id);
      if (editNum == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgChange;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.imgChangeAdd;
      ImageView imgChangeAdd = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeAdd == null) {
        break missingId;
      }

      id = R.id.imgChangeMax;
      ImageView imgChangeMax = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeMax == null) {
        break missingId;
      }

      id = R.id.imgChangeMin;
      ImageView imgChangeMin = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeMin == null) {
        break missingId;
      }

      id = R.id.imgChangeMinus;
      ImageView imgChangeMinus = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeMinus == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgGetGoods;
      ImageView imgGetGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGetGoods == null) {
        break missingId;
      }

      id = R.id.imgGoods;
      ImageView imgGoods = ViewBindings.findChildViewById(rootView, id);
      if (imgGoods == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llGetGoods;
      // The layout must declare this id as a ConstraintLayout, or this assignment throws
      // ClassCastException.
      ConstraintLayout llGetGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGetGoods == null) {
        break missingId;
      }

      id = R.id.llGoods;
      ConstraintLayout llGoods = ViewBindings.findChildViewById(rootView, id);
      if (llGoods == null) {
        break missingId;
      }

      id = R.id.llMoneyChange;
      LinearLayout llMoneyChange = ViewBindings.findChildViewById(rootView, id);
      if (llMoneyChange == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rvPrice;
      // Only the RecyclerView reference is kept; the caller must set its adapter and layout
      // manager before it shows items.
      RecyclerView rvPrice = ViewBindings.findChildViewById(rootView, id);
      if (rvPrice == null) {
        break missingId;
      }

      id = R.id.tvAccountBefore;
      TextView tvAccountBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountBefore == null) {
        break missingId;
      }

      id = R.id.tvAccountEnd;
      TextView tvAccountEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEnd == null) {
        break missingId;
      }

      id = R.id.tvGetPowerNum;
      TextView tvGetPowerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPowerNum == null) {
        break missingId;
      }

      id = R.id.tvPowerNum;
      TextView tvPowerNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // This is the last lookup; reaching the return below means all twenty-eight children were
      // found.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several arguments share a type
      // (ConstraintLayout, ImageView, TextView), so the compiler would not catch two of them
      // swapped.
      return new DialogBuyGoodsDialogBinding((ConstraintLayout) rootView, clChangePrice, clContent,
          clResult, clSure, editNum, imgBg, imgChange, imgChangeAdd, imgChangeMax, imgChangeMin,
          imgChangeMinus, imgClose, imgGetGoods, imgGoods, llClose, llGetGoods, llGoods,
          llMoneyChange, llTitle, rvPrice, tvAccountBefore, tvAccountEnd, tvGetPowerNum,
          tvPowerNum, tvPrice, tvSure, tvTips, tvTitle);
    }
    // Reached only after a break, with id set to the first absent view; getResourceName turns that
    // number into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means that no field of a returned binding is ever null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

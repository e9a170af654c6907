/*
 * Holds typed references to the child views of the dialog_chat_power_charge layout so callers can
 * reach them without repeating id lookups. The inflate overloads inflate the layout, optionally
 * attach it to a parent, then pass the root to bind. bind looks up each expected id under that
 * root and builds the object only when every lookup succeeds. The root is exposed through getRoot
 * as a ConstraintLayout, and the public fields are final and set once by the private constructor.
 * If the layout lacks any expected id, bind throws a NullPointerException naming that resource, so
 * the layout ids and this class must change together.
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

/**
 * Instances come only from bind, because the constructor is private. Implementing ViewBinding lets
 * generic code obtain the root through getRoot without knowing this class.
 */
public final class DialogChatPowerChargeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. Its type depends on the cast in bind, which needs the
   * layout's root element to be a ConstraintLayout; any other root type fails with a
   * ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is non-null once construction finishes, because bind stops
   * before the constructor call if any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clChangeNight;

  @NonNull
  public final ConstraintLayout clChatFunction;

  @NonNull
  public final ConstraintLayout clChatPowerCharge;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLightBt;

  @NonNull
  public final ConstraintLayout clNightBt;

  @NonNull
  public final ConstraintLayout clNightSet;

  @NonNull
  public final ConstraintLayout clPageSet;

  @NonNull
  public final ConstraintLayout clTextSet;

  @NonNull
  public final ConstraintLayout clTextSpeed;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCombo;

  @NonNull
  public final ImageView imgFunctionSelected;

  @NonNull
  public final ImageView imgLightBt;

  @NonNull
  public final ImageView imgNightBt;

  @NonNull
  public final ImageView imgNightTitle;

  @NonNull
  public final ImageView imgPageSetSelected;

  @NonNull
  public final ImageView imgPowerSelected;

  @NonNull
  public final ImageView imgTextLineHighHigh;

  @NonNull
  public final ImageView imgTextLineHighMid;

  @NonNull
  public final ImageView imgTextLineHighShort;

  @NonNull
  public final ImageView imgTextSizeNormal;

  @NonNull
  public final ImageView imgTextSizeSBig;

  @NonNull
  public final ImageView imgTextSizeSmall;

  @NonNull
  public final ImageView imgTextSizeTitle;

  @NonNull
  public final ImageView imgTextSpeedFast;

  @NonNull
  public final ImageView imgTextSpeedNormal;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llLineHigh;

  @NonNull
  public final LinearLayout llLineSpeed;

  @NonNull
  public final LinearLayout llSize;

  /**
   * Holds the scroll container found by id; this class sets no scroll position or listener on it.
   */
  @NonNull
  public final NestedScrollView nestScroll;

  /**
   * This class attaches no adapter or layout manager to either RecyclerView, so callers must
   * supply both before any items can appear.
   */
  @NonNull
  public final RecyclerView rvChatChargeMessage;

  @NonNull
  public final RecyclerView rvChatFunctionTips;

  /**
   * Declared as plain View, so the view under this id may be of any View subclass; only the base
   * View API is available without a cast.
   */
  @NonNull
  public final View split;

  @NonNull
  public final TextView tvExample;

  @NonNull
  public final TextView tvExampleTextSize;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvNight;

  @NonNull
  public final TextView tvPageSet;

  @NonNull
  public final TextView tvPowerCharge;

  @NonNull
  public final TextView tvSpeedTitle;

  @NonNull
  public final TextView tvTitleFunction;

  /**
   * Typed as plain View like split, so the lookup in bind accepts any view class for this id.
   */
  @NonNull
  public final View viewSplit;

  /**
   * Many parameters share a type, such as the eleven ConstraintLayouts after the root. Swapping
   * two of them here or in bind's call would still compile but would wire the fields to the wrong
   * views, so the parameter order must match the call exactly.
   */
  private DialogChatPowerChargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChangeNight, @NonNull ConstraintLayout clChatFunction,
      @NonNull ConstraintLayout clChatPowerCharge, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clLightBt, @NonNull ConstraintLayout clNightBt,
      @NonNull ConstraintLayout clNightSet, @NonNull ConstraintLayout clPageSet,
      @NonNull ConstraintLayout clTextSet, @NonNull ConstraintLayout clTextSpeed,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgBg, @NonNull ImageView imgClose,
      @NonNull ImageView imgCombo, @NonNull ImageView imgFunctionSelected,
      @NonNull ImageView imgLightBt, @NonNull ImageView imgNightBt,
      @NonNull ImageView imgNightTitle, @NonNull ImageView imgPageSetSelected,
      @NonNull ImageView imgPowerSelected, @NonNull ImageView imgTextLineHighHigh,
      @NonNull ImageView imgTextLineHighMid, @NonNull ImageView imgTextLineHighShort,
      @NonNull ImageView imgTextSizeNormal, @NonNull ImageView imgTextSizeSBig,
      @NonNull ImageView imgTextSizeSmall, @NonNull ImageView imgTextSizeTitle,
      @NonNull ImageView imgTextSpeedFast, @NonNull ImageView imgTextSpeedNormal,
      @NonNull LinearLayout llClose, @NonNull LinearLayout llLineHigh,
      @NonNull LinearLayout llLineSpeed, @NonNull LinearLayout llSize,
      @NonNull NestedScrollView nestScroll, @NonNull RecyclerView rvChatChargeMessage,
      @NonNull RecyclerView rvChatFunctionTips, @NonNull View split, @NonNull TextView tvExample,
      @NonNull TextView tvExampleTextSize, @NonNull TextView tvLight, @NonNull TextView tvNight,
      @NonNull TextView tvPageSet, @NonNull TextView tvPowerCharge, @NonNull TextView tvSpeedTitle,
      @NonNull TextView tvTitleFunction, @NonNull View viewSplit) {
    // Plain assignments only: the constructor does no checking, and it relies on bind having
    // already rejected null views.
    this.rootView = rootView;
    this.clChangeNight = clChangeNight;
    this.clChatFunction = clChatFunction;
    this.clChatPowerCharge = clChatPowerCharge;
    this.clContent = clContent;
    this.clLightBt = clLightBt;
    this.clNightBt = clNightBt;
    this.clNightSet = clNightSet;
    this.clPageSet = clPageSet;
    this.clTextSet = clTextSet;
    this.clTextSpeed = clTextSpeed;
    this.clTitle = clTitle;
    this.imgBg = imgBg;
    this.imgClose = imgClose;
    this.imgCombo = imgCombo;
    this.imgFunctionSelected = imgFunctionSelected;
    this.imgLightBt = imgLightBt;
    this.imgNightBt = imgNightBt;
    this.imgNightTitle = imgNightTitle;
    this.imgPageSetSelected = imgPageSetSelected;
    this.imgPowerSelected = imgPowerSelected;
    this.imgTextLineHighHigh = imgTextLineHighHigh;
    this.imgTextLineHighMid = imgTextLineHighMid;
    this.imgTextLineHighShort = imgTextLineHighShort;
    this.imgTextSizeNormal = imgTextSizeNormal;
    this.imgTextSizeSBig = imgTextSizeSBig;
    this.imgTextSizeSmall = imgTextSizeSmall;
    this.imgTextSizeTitle = imgTextSizeTitle;
    this.imgTextSpeedFast = imgTextSpeedFast;
    this.imgTextSpeedNormal = imgTextSpeedNormal;
    this.llClose = llClose;
    this.llLineHigh = llLineHigh;
    this.llLineSpeed = llLineSpeed;
    this.llSize = llSize;
    this.nestScroll = nestScroll;
    this.rvChatChargeMessage = rvChatChargeMessage;
    this.rvChatFunctionTips = rvChatFunctionTips;
    this.split = split;
    this.tvExample = tvExample;
    this.tvExampleTextSize = tvExampleTextSize;
    this.tvLight = tvLight;
    this.tvNight = tvNight;
    this.tvPageSet = tvPageSet;
    this.tvPowerCharge = tvPowerCharge;
    this.tvSpeedTitle = tvSpeedTitle;
    this.tvTitleFunction = tvTitleFunction;
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view passed to bind, typed as ConstraintLayout rather than View so callers
    // can use it without casting.
    return rootView;
  }

  @NonNull
  public static DialogChatPowerChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no LayoutParams built from its XML
    // layout attributes; the caller supplies them when it adds the view to a container.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced by addView.
   * With attachToParent false, parent only supplies LayoutParams for the root.
   */
  @NonNull
  public static DialogChatPowerChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot always false so that the call returns the layout's own root
    // rather than the parent. A non-null parent still lets the inflater build matching
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.dialog_chat_power_charge, parent, false);
    if (attachToParent) {
      // The root is added here, after inflation, so the binding is built from the layout root
      // itself whether or not it is attached.
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing an expected id fails the same way whether
    // it was inflated or bound directly.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, or a ConstraintLayout containing every expected id.
   * Lookups run in a fixed order, and the first missing id ends the search. For example, if both
   * clChatFunction and imgBg are absent, the error names clChatFunction, because its check comes
   * earlier.
   */
  @NonNull
  public static DialogChatPowerChargeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // The labeled block has two exits: the return at its end when all views are found, or a break
    // that skips to the throw with id still holding the failing lookup.
    missingId: {
      // Each step stores the id in the shared variable before the lookup, so after a break it
      // still holds the id that was not found.
      id = R.id.clChangeNight;
      // findChildViewById returns its generic type by an unchecked cast, so the assignment's
      // declared type decides the expected class. A view with this id but another class causes a
      // ClassCastException here, not the missing-view error.
      ConstraintLayout clChangeNight = ViewBindings.findChildViewById(rootView, id);
      if (clChangeNight == null) {
        break missingId;
      }

      id = R.id.clChatFunction;
      ConstraintLayout clChatFunction = ViewBindings.findChildViewById(rootView, id);
      if (clChatFunction == null) {
        break missingId;
      }

      id = R.id.clChatPowerCharge;
      ConstraintLayout clChatPowerCharge = ViewBindings.findChildViewById(rootView, id);
      if (clChatPowerCharge == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clLightBt;
      ConstraintLayout clLightBt = ViewBindings.findChildViewById(rootView, id);
      if (clLightBt == null) {
        break missingId;
      }

      id = R.id.clNightBt;
      ConstraintLayout clNightBt = ViewBindings.findChildViewById(rootView, id);
      if (clNightBt == null) {
        break missingId;
      }

      id = R.id.clNightSet;
      ConstraintLayout clNightSet = ViewBindings.findChildViewById(rootView, id);
      if (clNightSet == null) {
        break missingId;
      }

      id = R.id.clPageSet;
      ConstraintLayout clPageSet = ViewBindings.findChildViewById(rootView, id);
      if (clPageSet == null) {
        break missingId;
      }

      id = R.id.clTextSet;
      ConstraintLayout clTextSet = ViewBindings.findChildViewById(rootView, id);
      if (clTextSet == null) {
        break missingId;
      }

      id = R.id.clTextSpeed;
      ConstraintLayout clTextSpeed = ViewBindings.findChildViewById(rootView, id);
      if (clTextSpeed == null) {
        break missingId;
      }

      id = R.id.clTitle;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The ImageView lookups follow the same pattern; a view with one of these ids that is not an
      // ImageView fails with a ClassCastException at the assignment.
      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCombo;
      ImageView imgCombo = ViewBindings.findChildViewById(rootView, id);
      if (imgCombo == null) {
        break missingId;
      }

      id = R.id.imgFunctionSelected;
      ImageView imgFunctionSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgFunctionSelected == null) {
        break missingId;
      }

      id = R.id.imgLightBt;
      ImageView imgLightBt = ViewBindings.findChildViewById(rootView, id);
      if (imgLightBt == null) {
        break missingId;
      }

      id = R.id.imgNightBt;
      ImageView imgNightBt = ViewBindings.findChildViewById(rootView, id);
      if (imgNightBt == null) {
        break missingId;
      }

      id = R.id.imgNightTitle;
      ImageView imgNightTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgNightTitle == null) {
        break missingId;
      }

      id = R.id.imgPageSetSelected;
      ImageView imgPageSetSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgPageSetSelected == null) {
        break missingId;
      }

      id = R.id.imgPowerSelected;
      ImageView imgPowerSelected = ViewBindings.findChildViewById(rootView, id);
      if (imgPowerSelected == null) {
        break missingId;
      }

      id = R.id.imgTextLineHighHigh;
      ImageView imgTextLineHighHigh = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLineHighHigh == null) {
        break missingId;
      }

      id = R.id.imgTextLineHighMid;
      ImageView imgTextLineHighMid = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLineHighMid == null) {
        break missingId;
      }

      id = R.id.imgTextLineHighShort;
      ImageView imgTextLineHighShort = ViewBindings.findChildViewById(rootView, id);
      if (imgTextLineHighShort == null) {
        break missingId;
      }

      id = R.id.imgTextSizeNormal;
      ImageView imgTextSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSizeNormal == null) {
        break missingId;
      }

      id = R.id.imgTextSizeSBig;
      ImageView imgTextSizeSBig = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSizeSBig == null) {
        break missingId;
      }

      id = R.id.imgTextSizeSmall;
      ImageView imgTextSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSizeSmall == null) {
        break missingId;
      }

      id = R.id.imgTextSizeTitle;
      ImageView imgTextSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSizeTitle == null) {
        break missingId;
      }

      id = R.id.imgTextSpeedFast;
      ImageView imgTextSpeedFast = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSpeedFast == null) {
        break missingId;
      }

      id = R.id.imgTextSpeedNormal;
      ImageView imgTextSpeedNormal = ViewBindings.findChildViewById(rootView, id);
      if (imgTextSpeedNormal == null) {
        break missingId;
      }

      // A LinearLayout is required for each of these four ids; another ViewGroup subclass under
      // the same id would fail the implicit cast.
      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llLineHigh;
      LinearLayout llLineHigh = ViewBindings.findChildViewById(rootView, id);
      if (llLineHigh == null) {
        break missingId;
      }

      id = R.id.llLineSpeed;
      LinearLayout llLineSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llLineSpeed == null) {
        break missingId;
      }

      id = R.id.llSize;
      LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
      if (llSize == null) {
        break missingId;
      }

      id = R.id.nestScroll;
      NestedScrollView nestScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestScroll == null) {
        break missingId;
      }

      id = R.id.rvChatChargeMessage;
      RecyclerView rvChatChargeMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvChatChargeMessage == null) {
        break missingId;
      }

      id = R.id.rvChatFunctionTips;
      RecyclerView rvChatFunctionTips = ViewBindings.findChildViewById(rootView, id);
      if (rvChatFunctionTips == null) {
        break missingId;
      }

      // Declared as View, so a view of any class under this id passes the type check; only its
      // absence breaks out.
      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      // TextView lookups include subclasses, so, for example, a Button under one of these ids
      // would also be accepted.
      id = R.id.tvExample;
      TextView tvExample = ViewBindings.findChildViewById(rootView, id);
      if (tvExample == null) {
        break missingId;
      }

      id = R.id.tvExampleTextSize;
      TextView tvExampleTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTextSize == null) {
        break missingId;
      }

      id = R.id.tvLight;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tvNight;
      TextView tvNight = ViewBindings.findChildViewById(rootView, id);
      if (tvNight == null) {
        break missingId;
      }

      id = R.id.tvPageSet;
      TextView tvPageSet = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSet == null) {
        break missingId;
      }

      id = R.id.tvPowerCharge;
      TextView tvPowerCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerCharge == null) {
        break missingId;
      }

      id = R.id.tvSpeedTitle;
      TextView tvSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleFunction;
      TextView tvTitleFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFunction == null) {
        break missingId;
      }

      // Last lookup; reaching past its null check means all expected ids were found.
      id = R.id.viewSplit;
      View viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // Reached only when no lookup returned null. The cast applies to rootView itself, which was
      // never looked up by id, so a non-ConstraintLayout root fails here even though all children
      // are present.
      return new DialogChatPowerChargeBinding((ConstraintLayout) rootView, clChangeNight,
          clChatFunction, clChatPowerCharge, clContent, clLightBt, clNightBt, clNightSet, clPageSet,
          clTextSet, clTextSpeed, clTitle, imgBg, imgClose, imgCombo, imgFunctionSelected,
          imgLightBt, imgNightBt, imgNightTitle, imgPageSetSelected, imgPowerSelected,
          imgTextLineHighHigh, imgTextLineHighMid, imgTextLineHighShort, imgTextSizeNormal,
          imgTextSizeSBig, imgTextSizeSmall, imgTextSizeTitle, imgTextSpeedFast, imgTextSpeedNormal,
          llClose, llLineHigh, llLineSpeed, llSize, nestScroll, rvChatChargeMessage,
          rvChatFunctionTips, split, tvExample, tvExampleTextSize, tvLight, tvNight, tvPageSet,
          tvPowerCharge, tvSpeedTitle, tvTitleFunction, viewSplit);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the message
    // shows which layout id is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a partly filled binding; the message
    // names only the first missing id, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

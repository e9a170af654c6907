/*
 * Inflates or wraps the dialog_delete_message layout and keeps final, typed references to its root
 * and to every child view the layout must contain. Both inflate overloads funnel into bind, which
 * checks each required child by ID in a fixed order. It constructs the binding only when none is
 * missing, and otherwise throws NullPointerException naming the first absent ID. Callers set up
 * the dialog through the public fields and show it through getRoot().
 */
package com.cyvolio.lib_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvolio.lib_chat.R;

public final class DialogDeleteMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionSelected;

  /**
   * Not looked up by ID: bind assigns the cast root itself, so it is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout baseSheetContentRoot;

  @NonNull
  public final TextView chatAction;

  /**
   * Bound from the ID chat_item_header; the field name drops the underscores, while bind still
   * looks up the underscored resource ID.
   */
  @NonNull
  public final ImageView chatItemHeader;

  /**
   * Bound from the ID chat_item_user_header, like chatItemHeader.
   */
  @NonNull
  public final ImageView chatItemUserHeader;

  @NonNull
  public final TextView chatMessage;

  @NonNull
  public final TextView chatUserAction;

  @NonNull
  public final TextView chatUserMessage;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clRoleInfo;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgBottomSplit;

  @NonNull
  public final ImageView imgHeadRight;

  @NonNull
  public final ImageView imgHeadSplit;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ImageView imgUserTop;

  @NonNull
  public final ConstraintLayout llMessageContent;

  @NonNull
  public final ConstraintLayout llMessageShow;

  @NonNull
  public final ConstraintLayout llUserMessageContent;

  @NonNull
  public final TextView messageSelected;

  /**
   * Declared as ImageView, and bind looks it up with that type, so the layout must supply an
   * ImageView under this ID.
   */
  @NonNull
  public final ImageView space;

  @NonNull
  public final ImageView spaceUser;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvRoleUserName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userActionSelected;

  @NonNull
  public final TextView userMessageSelected;

  /**
   * Private, so bind is the only caller, and it calls only after all twenty-eight lookups returned
   * non-null; no public path can build a half-filled binding.
   */
  private DialogDeleteMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionSelected, @NonNull ConstraintLayout baseSheetContentRoot,
      @NonNull TextView chatAction, @NonNull ImageView chatItemHeader,
      @NonNull ImageView chatItemUserHeader, @NonNull TextView chatMessage,
      @NonNull TextView chatUserAction, @NonNull TextView chatUserMessage,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clRoleInfo,
      @NonNull ImageView imgBottom, @NonNull ImageView imgBottomSplit,
      @NonNull ImageView imgHeadRight, @NonNull ImageView imgHeadSplit, @NonNull ImageView imgTop,
      @NonNull ImageView imgUserTop, @NonNull ConstraintLayout llMessageContent,
      @NonNull ConstraintLayout llMessageShow, @NonNull ConstraintLayout llUserMessageContent,
      @NonNull TextView messageSelected, @NonNull ImageView space, @NonNull ImageView spaceUser,
      @NonNull TextView tvCancel, @NonNull TextView tvFinish, @NonNull TextView tvRoleName,
      @NonNull TextView tvRoleUserName, @NonNull TextView tvTitle,
      @NonNull TextView userActionSelected, @NonNull TextView userMessageSelected) {
    this.rootView = rootView;
    this.actionSelected = actionSelected;
    this.baseSheetContentRoot = baseSheetContentRoot;
    this.chatAction = chatAction;
    this.chatItemHeader = chatItemHeader;
    this.chatItemUserHeader = chatItemUserHeader;
    this.chatMessage = chatMessage;
    this.chatUserAction = chatUserAction;
    this.chatUserMessage = chatUserMessage;
    this.clBottom = clBottom;
    this.clRoleInfo = clRoleInfo;
    this.imgBottom = imgBottom;
    this.imgBottomSplit = imgBottomSplit;
    this.imgHeadRight = imgHeadRight;
    this.imgHeadSplit = imgHeadSplit;
    this.imgTop = imgTop;
    this.imgUserTop = imgUserTop;
    this.llMessageContent = llMessageContent;
    this.llMessageShow = llMessageShow;
    this.llUserMessageContent = llUserMessageContent;
    this.messageSelected = messageSelected;
    this.space = space;
    this.spaceUser = spaceUser;
    this.tvCancel = tvCancel;
    this.tvFinish = tvFinish;
    this.tvRoleName = tvRoleName;
    this.tvRoleUserName = tvRoleUserName;
    this.tvTitle = tvTitle;
    this.userActionSelected = userActionSelected;
    this.userMessageSelected = userMessageSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root typed as ConstraintLayout rather than the plain View that
    // ViewBinding declares.
    return rootView;
  }

  @NonNull
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the root receives no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root, not the parent, which is
    // what bind must search; a given parent still shapes the layout params.
    View root = inflater.inflate(R.layout.dialog_delete_message, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteMessageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Unlike the text size binding, this lookup runs before the cast below, so a root that lacks
      // actionSelected reports the missing ID even when the root is not a ConstraintLayout.
      id = R.id.actionSelected;
      TextView actionSelected = ViewBindings.findChildViewById(rootView, id);
      if (actionSelected == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this is only reached once
      // actionSelected has been found.
      ConstraintLayout baseSheetContentRoot = (ConstraintLayout) rootView;

      id = R.id.chatAction;
      TextView chatAction = ViewBindings.findChildViewById(rootView, id);
      if (chatAction == null) {
        break missingId;
      }

      // The lookup ID here is the underscored resource name, while the local variable and field
      // use the camel-case form.
      id = R.id.chat_item_header;
      ImageView chatItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemHeader == null) {
        break missingId;
      }

      id = R.id.chat_item_user_header;
      ImageView chatItemUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (chatItemUserHeader == null) {
        break missingId;
      }

      id = R.id.chatMessage;
      TextView chatMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatMessage == null) {
        break missingId;
      }

      id = R.id.chatUserAction;
      TextView chatUserAction = ViewBindings.findChildViewById(rootView, id);
      if (chatUserAction == null) {
        break missingId;
      }

      id = R.id.chatUserMessage;
      TextView chatUserMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatUserMessage == null) {
        break missingId;
      }

      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.clRoleInfo;
      ConstraintLayout clRoleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clRoleInfo == null) {
        break missingId;
      }

      id = R.id.imgBottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.imgBottomSplit;
      ImageView imgBottomSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgBottomSplit == null) {
        break missingId;
      }

      id = R.id.imgHeadRight;
      ImageView imgHeadRight = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadRight == null) {
        break missingId;
      }

      id = R.id.imgHeadSplit;
      ImageView imgHeadSplit = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadSplit == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.imgUserTop;
      ImageView imgUserTop = ViewBindings.findChildViewById(rootView, id);
      if (imgUserTop == null) {
        break missingId;
      }

      id = R.id.llMessageContent;
      ConstraintLayout llMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llMessageContent == null) {
        break missingId;
      }

      id = R.id.llMessageShow;
      ConstraintLayout llMessageShow = ViewBindings.findChildViewById(rootView, id);
      if (llMessageShow == null) {
        break missingId;
      }

      id = R.id.llUserMessageContent;
      ConstraintLayout llUserMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (llUserMessageContent == null) {
        break missingId;
      }

      id = R.id.messageSelected;
      TextView messageSelected = ViewBindings.findChildViewById(rootView, id);
      if (messageSelected == null) {
        break missingId;
      }

      // Each step reassigns id before searching, so a break always leaves the failing ID in id;
      // for example, a layout lacking only spaceUser runs all earlier checks and then breaks with
      // id equal to R.id.spaceUser.
      id = R.id.space;
      ImageView space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.spaceUser;
      ImageView spaceUser = ViewBindings.findChildViewById(rootView, id);
      if (spaceUser == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvRoleName;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tvRoleUserName;
      TextView tvRoleUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleUserName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.userActionSelected;
      TextView userActionSelected = ViewBindings.findChildViewById(rootView, id);
      if (userActionSelected == null) {
        break missingId;
      }

      id = R.id.userMessageSelected;
      TextView userMessageSelected = ViewBindings.findChildViewById(rootView, id);
      if (userMessageSelected == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded. rootView and baseSheetContentRoot receive the same
      // object, one via a fresh cast and one via the earlier cast.
      return new DialogDeleteMessageBinding((ConstraintLayout) rootView, actionSelected,
          baseSheetContentRoot, chatAction, chatItemHeader, chatItemUserHeader, chatMessage,
          chatUserAction, chatUserMessage, clBottom, clRoleInfo, imgBottom, imgBottomSplit,
          imgHeadRight, imgHeadSplit, imgTop, imgUserTop, llMessageContent, llMessageShow,
          llUserMessageContent, messageSelected, space, spaceUser, tvCancel, tvFinish, tvRoleName,
          tvRoleUserName, tvTitle, userActionSelected, userMessageSelected);
    }
    // Reached only through a break. id still holds the ID whose lookup returned null, and
    // getResourceName turns it into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

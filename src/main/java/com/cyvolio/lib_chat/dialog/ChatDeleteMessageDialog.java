/*
 * Shows a top-anchored dialog where the user picks the action text, the message text, or both from
 * one or more chat messages for deletion. The constructor runs initBottomSheet. That method merges
 * the given messages into one ActionMessageBean, applies night or day styling, fills either the
 * role-side or the user-side layout, and shows the dialog. Tapping the action or message text
 * flips a selection flag on the merged bean, and the finish button stays enabled only while at
 * least one flag is set. Finishing opens a confirmation dialog, whose confirm handler blanks the
 * selected parts and hands the result to the caller's callback, while a keyboard height provider
 * moves the window until dismissal.
 */
package com.cyvolio.lib_chat.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.R;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Implements KeyboardHeightObserver so that the provider created in initBottomSheet can call
 * onKeyboardHeightChanged with each new keyboard height.
 */
public class ChatDeleteMessageDialog extends Dialog implements KeyboardHeightObserver {
    /**
     * This dialog's own provider; dismissing closes and clears it.
     */
    KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Kept as a field because the toggle listeners and isTvDeleteEnAble change its enabled state
     * and alpha long after initBottomSheet returns.
     */
    private TextView tvFinish;
    /**
     * The single merged message this dialog edits. It must be built before setMessageContentShow
     * reads it, and the confirm handler in deleteMessageDialog changes it in place before passing
     * it on.
     */
    private ActionMessageBean mActionMessageBean;

    /**
     * The dialog shows itself at the end of construction, so callers don't call show(). isUser
     * arrives in initBottomSheet as isRoleSide, and true selects the role-side views.
     */
    public ChatDeleteMessageDialog(Activity activity, StoryEntity.SelectRoles userInfo, boolean isUser, List<ActionMessageBean> list, DeleteMessageBack deleteMessageBack) {
        super(activity, R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, userInfo, isUser, list, deleteMessageBack);
    }


    /**
     * Reads the night flag with an unboxing cast, so a null stored value throws
     * NullPointerException. The head split and bottom split images share the same drawable pair.
     */
    private void changeNight(Activity activity, View sheetView) {
        boolean anObject = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ConstraintLayout baseSheetContentRoot = sheetView.findViewById(com.cyvolio.lib_chat.R.id.base_sheet_content_root);
        TextView tvTitle = sheetView.findViewById(com.cyvolio.lib_chat.R.id.tvTitle);
        ImageView imgHeadRight = sheetView.findViewById(com.cyvolio.lib_chat.R.id.imgHeadRight);
        ImageView imgHeadSplit = sheetView.findViewById(com.cyvolio.lib_chat.R.id.imgHeadSplit);
        ImageView imgBottomSplit = sheetView.findViewById(com.cyvolio.lib_chat.R.id.imgBottomSplit);
        ImageView imgBottom = sheetView.findViewById(com.cyvolio.lib_chat.R.id.imgBottom);
        baseSheetContentRoot.setBackgroundResource(anObject ? com.cyvolio.lib_res.R.drawable.bg_8a878d_12r : com.cyvolio.lib_res.R.drawable.function_image_bg);
        imgHeadSplit.setImageResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split);
        imgHeadRight.setImageResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_right_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_right);
        imgBottomSplit.setImageResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split);
        imgBottom.setImageResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_function_bottom_left_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_bottom_left);
        tvTitle.setTextColor(activity.getColor(anObject ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
    }

    /**
     * Order matters here. The bean is merged first, then the views that read it are filled, then
     * the listeners, window settings and keyboard provider are set up, and only then is the
     * content set and the dialog shown.
     */
    public void initBottomSheet(Activity activity, StoryEntity.SelectRoles userInfo, boolean isRoleSide, List<ActionMessageBean> messageList, DeleteMessageBack deleteMessageBack) {
        final View sheetView = LayoutInflater.from(activity).inflate(com.cyvolio.lib_chat.R.layout.dialog_delete_message, null, false);
        TextView tvCancel = sheetView.findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        changeNight(activity, sheetView);
        tvFinish = sheetView.findViewById(com.cyvolio.lib_chat.R.id.tvFinish);

        // Merge rule: action and message come from the first messages whose values are non-empty,
        // and seq ends as the last message's seq. The seq list collects each message's seq plus
        // its own seq list, skipping entries from those lists that are already present. Example:
        // seq 5 with [5,6], then seq 7 with [6,8], gives the list [5,6,7,8] and seq 7. An empty
        // input leaves all these fields unset.
        mActionMessageBean = new ActionMessageBean();
        List<Integer> arrayList = new ArrayList<>();
        for (ActionMessageBean message : messageList) {
            if (TextUtils.isEmpty(mActionMessageBean.getAction())) {
                mActionMessageBean.setAction(message.getAction());
            }

            if (TextUtils.isEmpty(mActionMessageBean.getMessage())) {
                mActionMessageBean.setMessage(message.getMessage());
            }

            mActionMessageBean.setSeq(message.getSeq());

            arrayList.add(message.getSeq());

            for (Integer integer : message.getSeqList()) {
                if (!arrayList.contains(integer)) {
                    arrayList.add(integer);
                }
            }

            // The same list object is stored on every pass, so the bean ends up holding the fully
            // built list.
            mActionMessageBean.setSeqList(arrayList);
        }

        // Nothing is selected yet, so the button starts disabled at 0.3 alpha. isTvDeleteEnAble
        // uses the same two alpha values.
        tvFinish.setEnabled(false);
        tvFinish.setAlpha(0.3f);

        // Both calls depend on mActionMessageBean being merged above, and the layout flag picks
        // which half of the layout stays visible.
        setUserInfo(sheetView, userInfo, isRoleSide);
        setMessageContentShow(sheetView, isRoleSide);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only opens the confirmation and closes this dialog at once. The actual blanking happens
        // later in the confirm callback, which still holds the merged bean and deleteMessageBack.
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteMessageDialog(deleteMessageBack);
                dismiss();
            }
        });

        // Detaches and closes the provider, then nulls it, so a second dismiss skips the block and
        // no height updates arrive after dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (keyboardHeightProvider != null) {
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });

        // Full width, 480 dp tall and anchored to the top. ADJUST_NOTHING keeps the system from
        // resizing or panning the window, leaving its vertical position to
        // onKeyboardHeightChanged.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DipPixelUtil.dip2px(480.0f);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
        // The provider is bound to the activity and started before show(), so height changes can
        // move the window from the start.
        keyboardHeightProvider = new KeyboardHeightProvider(activity);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();

        setContentView(sheetView);
        show();
    }

    /**
     * When isUsr is true, the role-side avatar and name are filled and the user-side pair is
     * hidden, and the reverse otherwise. Both branches load the avatar through Glide with 10 dp
     * rounded corners and cache all forms on disk. Name text color and background follow the night
     * flag.
     */
    private void setUserInfo(View sheetView, StoryEntity.SelectRoles userInfo, boolean isUsr) {
        boolean anObject = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ImageView chatItemHeader = sheetView.findViewById(com.cyvolio.lib_chat.R.id.chat_item_header);
        TextView tvRoleName = sheetView.findViewById(com.cyvolio.lib_chat.R.id.tvRoleName);
        ImageView chatItemUserHeader = sheetView.findViewById(com.cyvolio.lib_chat.R.id.chat_item_user_header);
        TextView tvRoleUserName = sheetView.findViewById(com.cyvolio.lib_chat.R.id.tvRoleUserName);
        if (isUsr) {
            chatItemUserHeader.setVisibility(View.GONE);
            tvRoleUserName.setVisibility(View.GONE);
            tvRoleName.setTextColor(sheetView.getContext().getColor(anObject ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
            tvRoleName.setText(userInfo.getName());
            tvRoleName.setBackgroundResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_message_user_name_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_bg);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10.0f)));
            Glide.with(sheetView.getContext()).load(userInfo.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(chatItemHeader);
        } else {
            chatItemHeader.setVisibility(View.GONE);
            tvRoleName.setVisibility(View.GONE);
            tvRoleUserName.setTextColor(sheetView.getContext().getColor(anObject ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
            tvRoleUserName.setText(userInfo.getName());
            tvRoleUserName.setBackgroundResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_user_name_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_user_name_bg);
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10.0f)));
            Glide.with(sheetView.getContext()).load(userInfo.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(chatItemUserHeader);
        }
    }

    /**
     * Returns early if the layout lacks either content container. In that case no text is shown,
     * no toggle listeners are set, and the finish button stays disabled.
     */
    private void setMessageContentShow(View sheetView, boolean isUsr) {
        boolean anObject = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ConstraintLayout llMessageContent = sheetView.findViewById(com.cyvolio.lib_chat.R.id.llMessageContent);
        ConstraintLayout llUserMessageContent = sheetView.findViewById(com.cyvolio.lib_chat.R.id.llUserMessageContent);

        if (llMessageContent == null || llUserMessageContent == null) {
            return;
        }
        ImageView imgTop = sheetView.findViewById(com.cyvolio.lib_chat.R.id.imgTop);
        ImageView imgUserTop = sheetView.findViewById(com.cyvolio.lib_chat.R.id.imgUserTop);

        // Role-side branch. It hides the user-side container and fills the role-side views, all
        // reading from the shared merged bean.
        if (isUsr) {
            imgUserTop.setVisibility(View.GONE);
            llUserMessageContent.setVisibility(View.GONE);
            imgTop.setImageResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_message_content_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_top);
            llMessageContent.setBackgroundResource(anObject ? com.cyvolio.lib_res.R.drawable.bg_4d3838_4f4331_shape_12r : com.cyvolio.lib_res.R.drawable.bg_f0f2fa_shape_12r);
            TextView tvAction = sheetView.findViewById(com.cyvolio.lib_chat.R.id.chatAction);
            TextView chatMessage = sheetView.findViewById(com.cyvolio.lib_chat.R.id.chatMessage);
            ImageView space = sheetView.findViewById(com.cyvolio.lib_chat.R.id.space);
            TextView actionSelected = sheetView.findViewById(com.cyvolio.lib_chat.R.id.actionSelected);
            TextView messageSelected = sheetView.findViewById(com.cyvolio.lib_chat.R.id.messageSelected);

            chatMessage.setTextColor(sheetView.getContext().getResources().getColor(anObject ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
            tvAction.setText(mActionMessageBean.getAction());
            chatMessage.setText(mActionMessageBean.getMessage());
            // Each part's text and its selector are shown only when that part is non-empty, and
            // the space between them only when both are present. Example: action "waves" with an
            // empty message shows the action and its selector, and hides the message, its selector
            // and the space.
            tvAction.setVisibility(TextUtils.isEmpty(mActionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            space.setVisibility(TextUtils.isEmpty(mActionMessageBean.getMessage()) || TextUtils.isEmpty(mActionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            chatMessage.setVisibility(TextUtils.isEmpty(mActionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
            actionSelected.setVisibility(TextUtils.isEmpty(mActionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            messageSelected.setVisibility(TextUtils.isEmpty(mActionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);

            actionSelected.setSelected(mActionMessageBean.isActionSelected());
            // Each tap flips the flag on the bean, mirrors it to the selector's selected state,
            // and recomputes whether finish is enabled. The alpha changes as a side effect.
            tvAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionMessageBean.setActionSelected(!mActionMessageBean.isActionSelected());
                    actionSelected.setSelected(mActionMessageBean.isActionSelected());
                    tvFinish.setEnabled(isTvDeleteEnAble());
                }
            });

            messageSelected.setSelected(mActionMessageBean.isMessageSelected());
            chatMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionMessageBean.setMessageSelected(!mActionMessageBean.isMessageSelected());
                    messageSelected.setSelected(mActionMessageBean.isMessageSelected());
                    tvFinish.setEnabled(isTvDeleteEnAble());
                }
            });
        } else {
            imgTop.setVisibility(View.GONE);
            llMessageContent.setVisibility(View.GONE);
            imgUserTop.setImageResource(anObject ? com.cyvolio.lib_res.R.drawable.icon_chat_user_name_top_night : com.cyvolio.lib_res.R.drawable.icon_chat_user_name_top);
            llUserMessageContent.setBackgroundResource(anObject ? com.cyvolio.lib_res.R.drawable.bg_485055_465140_shape_12r : com.cyvolio.lib_res.R.drawable.bg_chat_action_color_left);
            TextView chatAction = sheetView.findViewById(com.cyvolio.lib_chat.R.id.chatUserAction);
            TextView chatMessage = sheetView.findViewById(com.cyvolio.lib_chat.R.id.chatUserMessage);
            ImageView space = sheetView.findViewById(com.cyvolio.lib_chat.R.id.spaceUser);
            TextView actionSelected = sheetView.findViewById(com.cyvolio.lib_chat.R.id.userActionSelected);
            TextView messageSelected = sheetView.findViewById(com.cyvolio.lib_chat.R.id.userMessageSelected);

            chatMessage.setTextColor(sheetView.getContext().getResources().getColor(anObject ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
            chatAction.setText(mActionMessageBean.getAction());
            chatMessage.setText(mActionMessageBean.getMessage());
            chatAction.setVisibility(TextUtils.isEmpty(mActionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            space.setVisibility(TextUtils.isEmpty(mActionMessageBean.getMessage()) || TextUtils.isEmpty(mActionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            chatMessage.setVisibility(TextUtils.isEmpty(mActionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
            actionSelected.setVisibility(TextUtils.isEmpty(mActionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            messageSelected.setVisibility(TextUtils.isEmpty(mActionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);

            actionSelected.setSelected(mActionMessageBean.isActionSelected());
            // Both sides' toggles write to the same merged bean, so the finish button reflects
            // whichever side is visible.
            chatAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionMessageBean.setActionSelected(!mActionMessageBean.isActionSelected());
                    actionSelected.setSelected(mActionMessageBean.isActionSelected());
                    tvFinish.setEnabled(isTvDeleteEnAble());
                }
            });

            messageSelected.setSelected(mActionMessageBean.isMessageSelected());
            chatMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionMessageBean.setMessageSelected(!mActionMessageBean.isMessageSelected());
                    messageSelected.setSelected(mActionMessageBean.isMessageSelected());
                    tvFinish.setEnabled(isTvDeleteEnAble());
                }
            });
        }
    }

    /**
     * Returns true when either part is selected and sets the finish button's alpha to match: 1.0
     * when enabled, 0.3 otherwise. Callers pass the result to setEnabled.
     */
    private boolean isTvDeleteEnAble() {
        if (mActionMessageBean.isActionSelected()) {
            tvFinish.setAlpha(1.0f);
            return true;
        }

        if (mActionMessageBean.isMessageSelected()) {
            tvFinish.setAlpha(1.0f);
            return true;
        }
        tvFinish.setAlpha(0.3f);
        return false;
    }

    /**
     * The confirmation is built on the application's current activity, and requireNonNull throws
     * if there is none. Cancelling does nothing, and this dialog has already been dismissed by
     * then.
     */
    private void deleteMessageDialog(DeleteMessageBack deleteMessageBack) {
        new DeleteSureDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()), new DeleteSureDialog.DeleteSure() {
            @Override
            public void onDeleteSure() {
                // Wrapping in a singleton list means the loop touches only the merged bean.
                // Selected parts are set to empty strings rather than removed, and the selection
                // flags stay set.
                List<ActionMessageBean> messages = Collections.singletonList(mActionMessageBean);
                for (ActionMessageBean message : messages) {
                    if (message.isActionSelected()) {
                        message.setAction("");
                    }

                    if (message.isMessageSelected()) {
                        message.setMessage("");
                    }
                }

                // The callback gets null instead of the list whenever
                // MessagePackUtil.isActionMessageNull reports true for the edited list.
                deleteMessageBack.onDeleteMessageBack(MessagePackUtil.isActionMessageNull(messages) ? null : messages);
            }

            @Override
            public void onDeleteCancel() {

            }
        });
    }

    /**
     * Receives either a one-element list holding the edited merged bean or null. It is called only
     * after the user confirms in the second dialog.
     */
    public interface DeleteMessageBack {
        void onDeleteMessageBack(List<ActionMessageBean> deleteMessageList);
    }

    /**
     * Re-applies the soft input mode and animation, then places the window with a top gravity
     * offset derived from the keyboard height. The orientation argument is not used.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        // Keep the sheet's bottom edge just above the keyboard
        int screenHeight = DensityUtil.getScreenHeight(CommonApplication.getInstance());
        // Example: with a screen height of 2400 px, a keyboard of 900 px and 480 dp equal to 1440
        // px, y = 2400 - 900 - 1440 = 60. With a keyboard height of 0, y = 960, so the bottom of
        // the 1440 px window reaches 2400, the screen height.
        params.y = screenHeight - height - DipPixelUtil.dip2px(480.0f);
        params.gravity = Gravity.TOP;
        window.setAttributes(params);

    }
}

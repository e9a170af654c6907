/*
 * Shows a top-anchored dialog listing a chat's action and message pairs, with cancel and finish
 * buttons, and reports the result through a callback. initBottomSheet copies the non-empty entries
 * into mData. setRvFiles binds that list to a RecyclerView adapter. A KeyboardHeightProvider is
 * started and feeds onKeyboardHeightChanged, which moves the window so its bottom sits above the
 * keyboard. Finish opens a second confirmation dialog, and only that dialog's button can deliver
 * the list back. The dismiss listener tears the provider down.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 修改消息弹窗
 */

public class ChatUpdateMessageDialog extends Dialog implements KeyboardHeightObserver {
    /**
     * The list view is assigned in initBottomSheet before setRvFiles uses it.
     */
    private RecyclerView rvChatMessage;
    /**
     * Holds fresh ActionMessageBean objects built from the caller's list, not the caller's own
     * objects. This is the list given to the adapter.
     */
    private List<ActionMessageBean> mData = new ArrayList<>();

    /**
     * Cancel sends type -1 with a new empty list. Confirmation sends type 0 with the adapter's
     * data.
     */
    public interface ChatMessageUpdateBack {
        void onChatMessageUpdateBack(int type, List<ActionMessageBean> listData);
    }

    public ChatUpdateMessageDialog(Activity activity, List<ActionMessageBean> data, ChatMessageUpdateBack chatMessageUpdate) {
        super(activity, com.cyvolio.common.R.style.BottomSheetDialog_Def);
        initBottomSheet(activity, data, chatMessageUpdate);
    }

    /**
     * All setup happens here and ends with show(). The keyboard provider is started before the
     * content view is set.
     */
    public void initBottomSheet(Activity activity, List<ActionMessageBean> data, ChatMessageUpdateBack  chatMessageUpdate) {
        View contentView = LayoutInflater.from(activity).inflate(com.cyvolio.lib_chat.R.layout.dialog_update_message, null, false);
        TextView tvCancel = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvCancel);
        TextView tvFinish = contentView.findViewById(com.cyvolio.lib_chat.R.id.tvFinish);
        rvChatMessage = contentView.findViewById(com.cyvolio.lib_chat.R.id.rvChatMessage);
        // Cleared first so the list reflects only the data passed in this call.
        mData.clear();
        for (ActionMessageBean actionMessageBean : data){
            // An entry is kept unless both its action and its message are empty. An entry with
            // action "" and message "ok" is kept, but one with both null is dropped.
            boolean isShow = (TextUtils.isEmpty(actionMessageBean.getAction()) && TextUtils.isEmpty(actionMessageBean.getMessage())) ? false : true;
            if (isShow){
                ActionMessageBean actionMessage = new ActionMessageBean();
                actionMessage.setMessage(actionMessageBean.getMessage());
                actionMessage.setAction(actionMessageBean.getAction());
                actionMessage.setSeq(actionMessageBean.getSeq());
                actionMessage.setSeqList(actionMessageBean.getSeqList());
                mData.add(actionMessage);
            }
        }
        // The adapter must exist before the buttons are used, because cancel and confirm both
        // check mAdapter.
        setRvFiles(activity);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != chatMessageUpdate) {  //取消
                    // The cancel callback fires only when the adapter exists. It is set in
                    // setRvFiles above, so on this path it always does.
                    if (null != mAdapter) {
                        chatMessageUpdate.onChatMessageUpdateBack(-1,new ArrayList<>());
                    }
                }
                dismiss();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog is shown, then this dialog is dismissed right away. Any
                // type 0 callback therefore arrives after this dialog has closed.
                deleteMessageDialog(chatMessageUpdate);
                dismiss();
            }
        });
        // Detaches this observer, closes the provider and clears the field, so keyboard changes
        // stop reaching a closed dialog. The null check makes repeated dismissals harmless.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (keyboardHeightProvider != null){
                    keyboardHeightProvider.setKeyboardHeightObserver(null);
                    keyboardHeightProvider.close();
                    keyboardHeightProvider = null;
                }
            }
        });

        //根据需求需要对键盘弹起做一些适配
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // ADJUST_NOTHING stops the system from resizing the window, because the keyboard offset is
        // applied by hand in onKeyboardHeightChanged.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DipPixelUtil.dip2px(480);
        // TOP gravity makes lp.y an offset from the top of the screen. The keyboard callback
        // depends on this.
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
        // The provider is bound to the host activity and reports keyboard heights to this dialog
        // as a KeyboardHeightObserver.
        keyboardHeightProvider = new KeyboardHeightProvider(activity);
        keyboardHeightProvider.setKeyboardHeightObserver(this);
        keyboardHeightProvider.start();
        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        show();

    }

    /**
     * Stays null until setRvFiles runs. The cancel and confirm paths check it before reading data.
     */
    SingleDataBindingNoPUseAdapter<ActionMessageBean> mAdapter;

    /**
     * Binds mData to a single-layout adapter in a vertical LinearLayoutManager.
     */
    private void setRvFiles(Activity activity) {
        mAdapter = new SingleDataBindingNoPUseAdapter<ActionMessageBean>(com.cyvolio.lib_chat.R.layout.item_chat_message_update) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ActionMessageBean data) {
                String action = data.getAction();
                String message = data.getMessage();
                LinearLayout llAction = baseViewHolder.getView(com.cyvolio.lib_chat.R.id.llAction);
                // Text is set only when the value is non-empty, but the visibility is always
                // updated. Each row therefore shows only the parts it has.
                if (!TextUtils.isEmpty(action)){
                    TextView tvAction = baseViewHolder.getView(com.cyvolio.lib_chat.R.id.tvAction);
                    tvAction.setText(action);
                }
                llAction.setVisibility(TextUtils.isEmpty(action) ? View.GONE : View.VISIBLE);

                LinearLayout llMessage = baseViewHolder.getView(com.cyvolio.lib_chat.R.id.llMessage);
                if (!TextUtils.isEmpty(message)){
                    TextView tvMessage = baseViewHolder.getView(com.cyvolio.lib_chat.R.id.tvMessage);
                    tvMessage.setText(message);
                }
                llMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

                ImageView imgEdit = baseViewHolder.getView(com.cyvolio.lib_chat.R.id.imgEdit);
                imgEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        };
        mAdapter.setNewData(mData);
        rvChatMessage.setLayoutManager(new LinearLayoutManager(activity));
        rvChatMessage.setAdapter(mAdapter);
    }

    private void deleteMessageDialog(ChatMessageUpdateBack  chatMessageUpdate){
        // The confirmation is built on the application's current activity, not on this dialog's
        // activity. Objects.requireNonNull throws a NullPointerException if there is none.
        CommonDialog nCommonDialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        nCommonDialog.show("确认修改以上内容？",
                "如果有清除内容操作，将不可恢复？",
                "取消", "确认", CommonDialog.BtnColorStyles.NORMAL);
        nCommonDialog.setOnBtnClickListener(new Function2<CommonDialog, Integer, Unit>() {
            @Override
            public Unit invoke(CommonDialog commonDialog, Integer integer) {
                // Only button value 2 reports the list back. Any other value just closes the
                // confirmation.
                if (2 == integer) {
                    if (null != chatMessageUpdate) {  //确定
                        if (null != mAdapter) {
                            chatMessageUpdate.onChatMessageUpdateBack(0, mAdapter.getData());
                        }
                    }
                }
                commonDialog.dismiss();
                return null;
            }
        });
    }

    /**
     * Created in initBottomSheet and set to null on dismiss.
     */
    KeyboardHeightProvider keyboardHeightProvider;
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        dialogWindow.setWindowAnimations(com.cyvolio.lib_res.R.style.dialog_animation);
        // Keep the dialog's bottom edge just above the keyboard
        lp.y = (int)DensityUtil.getScreenHeight(CommonApplication.getInstance()) - height - DipPixelUtil.dip2px(480);
        lp.gravity = Gravity.TOP;
        dialogWindow.setAttributes(lp);
    }
}

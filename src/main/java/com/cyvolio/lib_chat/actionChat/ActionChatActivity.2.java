package com.cyvolio.lib_chat.actionChat;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.lib_chat.dialog.ChatEditDetailDialog;
import com.cyvolio.lib_chat.view.cardstack.ActionChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Chat screen where the user writes a turn as an action text plus a message text in a bottom card
 * stack. The turn is then sent after an account check.
 */
public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding>
        implements View.OnClickListener, KeyboardHeightObserver {
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private boolean isEditMessage = false;
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();
    private ChatActionAdapter mAdapter;
    private int functionPosition = -1;
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    /**
     * Holds "message" or "action" for the field last focused or edited. It is also passed to the
     * detail dialog.
     */
    private String editType = "message";
    private ActionChatBottomStackAdapter mChatBottomStackAdapter;
    /**
     * These hold the trimmed contents of the message and action fields and stay null until each
     * field first changes.
     */
    private String inputString, inputAction;
    /**
     * Wires the bottom card stack's action and message fields. Focus and text changes update
     * editType, the draft preview item and the send button. The detail buttons open a full editor
     * dialog, and the send and revelation buttons are hooked up here too.
     */
    private void initBottom() {
        mChatBottomStackAdapter.updateData(chatBottomStack);
        // This selects the last card, or passes -1 when the stack is empty.
        mBinding.chatBottomStackView.setSelectPosition(chatBottomStack.size() - 1);

        mChatBottomStackAdapter.getEditMessage().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change, gained or lost, hides the revelation tip.
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                if (hasFocus) {
                    isEditMessage = true;
                    editType = "message";
                    // When the last list item is a TEXT_EDIT draft, its actionSelected flag
                    // follows the focused field: false for the message field, true for the action
                    // field. Payload 1 lets the adapter rebind that item partially.
                    if (mData.size() > 0) {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                        if (MsgType.TEXT_EDIT == chatMoreActionMessage.getMsgType()) {
                            chatMoreActionMessage.setActionSelected(false);
                            mAdapter.notifyItemChanged(mData.size() - 1, 1);
                        }
                    }

                    // -1 means no item is in function mode. The upper bound check skips a position
                    // that no longer exists after the list shrank.
                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });

        mChatBottomStackAdapter.getEditAction().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                if (hasFocus) {
                    isEditMessage = true;
                    editType = "action";
                    if (mData.size() > 0) {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                        if (MsgType.TEXT_EDIT == chatMoreActionMessage.getMsgType()) {
                            chatMoreActionMessage.setActionSelected(true);
                            mAdapter.notifyItemChanged(mData.size() - 1, 1);
                        }
                    } else {
                        // Unlike the message field, focusing the action field with an empty list
                        // clears isEditMessage.
                        isEditMessage = false;
                    }

                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });

        mChatBottomStackAdapter.getEditMessage().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本改变之前执行
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本改变的时候执行
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文本改变之后执行
                inputString = s.toString().trim();
                editType = "message";
                // A trimmed text of exactly "*" counts as empty. It hides the detail button and
                // cannot enable send on its own.
                if (inputString.equals("*")) {
                    inputString = "";
                }
                mChatBottomStackAdapter.getChatMessageDetail().setVisibility(TextUtils.isEmpty(inputString) ? View.GONE : View.VISIBLE);
                // Send is enabled if either field has text. The other field's value is null until
                // its first change, and TextUtils.isEmpty treats null as empty.
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });
        mChatBottomStackAdapter.getEditAction().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本改变之前执行
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本改变的时候执行
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文本改变之后执行
                inputAction = s.toString().trim();
                editType = "action";
                if (inputAction.equals("*")) {
                    inputAction = "";
                }
                mChatBottomStackAdapter.getChatActionDetail().setVisibility(TextUtils.isEmpty(inputAction) ? View.GONE : View.VISIBLE);
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });

        // The IME send/done/next key inserts a line break instead of leaving the field
        mChatBottomStackAdapter.getEditAction().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This only reacts while editType is "action", meaning this field was the last one
                // focused or typed in.
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && "action".equals(editType)) {
                    // Because inputAction is trimmed, the line break just added is dropped again
                    // when the watcher reruns. Pressing the key twice on "abc" leaves "abc\n", not
                    // "abc\n\n". Leading spaces are lost as well.
                    String input = inputAction + "\n";
                    mChatBottomStackAdapter.getEditAction().setText(input);
                    mChatBottomStackAdapter.getEditAction().setSelection(input.length());
                    return true;
                }
                return false;
            }
        });

        mChatBottomStackAdapter.getEditMessage().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // This only reacts while editType is "message". As with the action field, the trim
                // means at most one trailing break survives.
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && "message".equals(editType)) {
                    String input = inputString + "\n";
                    mChatBottomStackAdapter.getEditMessage().setText(input);
                    mChatBottomStackAdapter.getEditMessage().setSelection(input.length());
                    return true;
                }
                return false;
            }
        });

        mChatBottomStackAdapter.getChatActionDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hide(v);
                // This needs at least one selected role; the first one supplies the name and
                // avatar shown in the dialog.
                final StoryEntity.SelectRoles narrator = sceneRoleBeanList.get(0);
                new ChatEditDetailDialog(ActionChatActivity.this, editType, narrator.getName(), narrator.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int focusType, String action, String message) {
                        // initBottom runs before the texts are restored, so the watchers see the
                        // restored text and recompute inputAction, inputString and the send
                        // button.
                        initBottom();
                        mChatBottomStackAdapter.getEditAction().setText(action);
                        mChatBottomStackAdapter.getEditMessage().setText(message);
                        if (!TextUtils.isEmpty(message)) {
                            mChatBottomStackAdapter.getEditMessage().setSelection(message.length());
                        }
                        if (!TextUtils.isEmpty(action)) {
                            mChatBottomStackAdapter.getEditAction().setSelection(action.length());
                        }

                        KeyboardUtil.hide(v);
                        // focusType 1 refocuses the action field and 2 the message field. Any
                        // other value leaves focus where it is.
                        if (focusType == 1) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if (focusType == 2) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                    }
                });

            }
        });

        mChatBottomStackAdapter.getChatMessageDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StoryEntity.SelectRoles narrator = sceneRoleBeanList.get(0);
                KeyboardUtil.hide(v);
                new ChatEditDetailDialog(ActionChatActivity.this, editType, narrator.getName(), narrator.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int focusType, String action, String message) {
                        initBottom();
                        mChatBottomStackAdapter.getEditAction().setText(action);
                        mChatBottomStackAdapter.getEditMessage().setText(message);
                        if (!TextUtils.isEmpty(message)) {
                            mChatBottomStackAdapter.getEditMessage().setSelection(message.length());
                        }
                        if (!TextUtils.isEmpty(action)) {
                            mChatBottomStackAdapter.getEditAction().setSelection(action.length());
                        }

                        if (focusType == 1) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if (focusType == 2) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                        KeyboardUtil.hide(v);

                    }
                });
            }
        });

        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditAction(), 200);
        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditMessage(), 200);

        mChatBottomStackAdapter.getSendMessage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                setLimitSend(true);
                chatCheckAccount(2);
            }
        });

        mChatBottomStackAdapter.getRevelation().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRevelation();
            }
        });

        // An empty listener still makes the view clickable, so taps on it do nothing and are not
        // passed to views beneath it.
        mChatBottomStackAdapter.getRevelationUnable().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }
}

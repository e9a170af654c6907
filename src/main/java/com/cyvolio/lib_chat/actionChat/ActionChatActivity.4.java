package com.cyvolio.lib_chat.actionChat;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.ActionChatUIDaoUtilsStore;
import com.cyvolio.common.db.bean.ActionChatUIBean;
import com.cyvolio.common.db.bean.ActionRoleNameImageBean;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.MessageParseActionUtils;
import com.cyvolio.lib_chat.actionChat.bean.ActionChatInputBean;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.lib_chat.utils.BitmapUtil;
import com.cyvolio.lib_chat.view.cardstack.ActionChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Story action chat screen that renders streamed role messages, the role bar and the stacked
 * bottom input panel built from the scene's UI JSON.
 */
public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding>
        implements View.OnClickListener, KeyboardHeightObserver {

    private ChatActionAdapter mAdapter;
    private ChatActionRoleAdapter mRoleAdapter;
    /**
     * Copy-on-write, so iterating is never disturbed by a concurrent add or remove. Each change
     * copies the whole backing array.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private BaseTimer mBaseTimer = new BaseTimer();
    private int sessionId;
    private int sceneId;
    private String mCustomId;

    private String actionInputTag;
    private String dialogInputTag;
    private String titleTag;

    private JSONArray userList;

    private String whenceType;

    private String lastUI = "";
    String qishiList = "";
    boolean isNeedCheckClickTips = true;

    /**
     * Returns the first user's role name, or an empty string when there are no users or parsing
     * fails.
     */
    private String getUserName() {
        if (userList != null && userList.length() > 0) {
            try {
                return userList.getJSONObject(0).optString("userRoleName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Applies the scene UI JSON (title, background, roles, options, tools and input hints). The
     * first exception stops all later steps.
     */
    private void parseUI(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String title = object.optString("title");
            String bg = object.optString("bg");
            JSONArray roleList = object.optJSONArray("roleList");
            JSONArray opList = object.optJSONArray("opList");
            JSONArray toolList = object.optJSONArray("toolList");
            String defaultInput = object.optString("defaultInput");

            userList = object.optJSONArray("userList");
            qishiList = object.optString("qishiList");
            checkStartWave();
            MessageParseActionUtils.setUserRole(sessionId,data);

            // The raw UI JSON is stored per session only when it carries a role list.
            if (roleList != null) {
                mAdapter.initActionRoles(roleList.toString());
                initChatRoleList(null, roleList.toString());
                // 保存起来
                ActionChatUIDaoUtilsStore.getInstance().insert(new ActionChatUIBean(Long.valueOf(sessionId), data));
            }

            // 设置标题
            mBinding.tvTitle.setText(title);

            // 设置背景
            if (!TextUtils.isEmpty(bg)) {
                if (bg.startsWith("http") || bg.startsWith("https://")) {
                    Glide.with(this).load(bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new ImageViewTarget<Drawable>(mBinding.imageBg) {
                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    // On failure a bundled image of the same size is shown, so the
                                    // enter animation runs whether or not the load succeeds.
                                    Drawable drawable = getDrawable(com.cyvolio.lib_res.R.drawable.icon_action_chat_scene_error_img);
                                    Bitmap bitmap = BitmapUtil.getBitmapByDrawable(Objects.requireNonNull(drawable), (int) DensityUtil.getScreenWidth(ActionChatActivity.this), mBinding.imageBg.getHeight());
                                    mBinding.imageBg.setImageBitmap(bitmap);
                                    openAnimation();
                                }

                                // This is left empty so Glide never sets the drawable itself. The
                                // callbacks below set a bitmap scaled to the screen width and the
                                // view's current height instead.
                                @Override
                                protected void setResource(@Nullable Drawable resource) {
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    super.onResourceReady(resource, transition);
                                    Bitmap bitmap = BitmapUtil.getBitmapByDrawable(resource, (int) DensityUtil.getScreenWidth(ActionChatActivity.this), mBinding.imageBg.getHeight());
                                    mBinding.imageBg.setImageBitmap(bitmap);
                                    openAnimation();
                                }
                            });
                }
            }
            for (ChatBottomStackBean item : chatBottomStack) {
                if ("jump_scene".equals(item.getType()) && opList != null && opList.length() > 0) {
                    item.setData(opList.toString());
                    item.setBranchType("ActionOption");
                    // This always writes to adapter position 0, so the jump_scene entry is
                    // expected first in chatBottomStack. It is only filled when opList has
                    // entries.
                    mChatBottomStackAdapter.updateData(0, item, false);
                }
            }
            boolean hasToolList = false;
            for (ChatBottomStackBean item : chatBottomStack) {
                if ("tools_function".equals(item.getType())) {
                    item.setData(toolList.toString());
                    item.setBranchType("actionTools");
                    // The tools entry is expected at adapter position 1.
                    mChatBottomStackAdapter.updateData(1, item, false);
                    hasToolList = true;
                }
            }
            if (!hasToolList) {
                ChatBottomStackBean item = new ChatBottomStackBean();
                item.setType("tools_function");
                item.setBranchType("actionTools");
                item.setData(toolList.toString());
                // The tools entry goes to index 1 when the stack already has two or more entries,
                // otherwise to index 0. For example, size 3 gives index 1 and size 1 gives index
                // 0. initBottom then rebuilds the bottom stack.
                chatBottomStack.add(chatBottomStack.size() > 1 ? 1 : 0, item);
                initBottom();
            }

            //设置输入框tips
            List<ActionChatInputBean> inputList = JsonUtils.fromJson(defaultInput, new TypeToken<List<ActionChatInputBean>>() {
            });
            // Only the action, dialog and title kinds are used, and other kinds are ignored. If a
            // kind appears more than once, the later entry wins.
            for (ActionChatInputBean item : inputList) {
                if ("action".equals(item.getInputIns())) {
                    actionInputTag = item.getInputTag();
                    mAdapter.setDefaultActionInput(actionInputTag);

                    mChatBottomStackAdapter.setDefaultActionInput(item.getInputHint());
                    mChatBottomStackAdapter.getEditAction().setHint(item.getInputHint());
                } else if ("dialog".equals(item.getInputIns())) {
                    dialogInputTag = item.getInputTag();
                    mAdapter.setDefaultDialohInput(dialogInputTag);

                    mChatBottomStackAdapter.setDefaultDialohInput(item.getInputHint());
                    mChatBottomStackAdapter.getEditMessage().setHint(item.getInputHint());
                } else if ("title".equals(item.getInputIns())) {
                    titleTag = item.getInputTag();
                    mAdapter.setDefaultTitleTag(titleTag);
                }
            }

            // Set only after every earlier step finished without throwing. Any exception leaves
            // the previous UI string in place.
            lastUI = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the role bar. A non-empty roleList replaces the list built from selectRolesList
     * entirely. The adapter and its click listener are created once and reused.
     */
    private void initChatRoleList(List<StoryEntity.SelectRoles> selectRolesList, String roleList) {
        List<ActionRoleNameImageBean> list = new ArrayList<>();
        ActionChatUIBean actionChatUIBean = ActionChatUIDaoUtilsStore.getInstance().queryBySessionId(sessionId);
        // Returns early only when a stored record exists with empty content and no roleList was
        // given.
        if (actionChatUIBean != null && TextUtils.isEmpty(actionChatUIBean.getContent()) && TextUtils.isEmpty(roleList)) {
            return;
        }

        if (selectRolesList != null) {
            for (StoryEntity.SelectRoles item : selectRolesList) {
                ActionRoleNameImageBean bean = new ActionRoleNameImageBean();
                bean.setRoleName(item.getName());
                bean.setRoleGender("");
                bean.setRoleImage(item.getAvatar());
                list.add(bean);
            }
        }

        if (!TextUtils.isEmpty(roleList)) {
            list = JsonUtils.fromJson(roleList, new TypeToken<List<ActionRoleNameImageBean>>() {
            });
        }

        if (mRoleAdapter == null) {
            mRoleAdapter = new ChatActionRoleAdapter();
            mBinding.rvRoles.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mBinding.rvRoles.setAdapter(mRoleAdapter);
            mRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    mRoleAdapter.updateSelected(position);
                }
            });
        }

        mRoleAdapter.setNewData(list);
        mRoleAdapter.notifyDataSetChanged();
    }

    private void parseAction(int pageMessageType, int messageCount, String actionList, int sessionId1, String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONArray chatList = object.optJSONArray("chatList");
            if (chatList != null) {
                // Entries are scanned from the last one back, and only the first that yields a
                // message is handled, because of the break below.
                for (int i = chatList.length() - 1; i > -1; i--) {
                    JSONObject jsonObject = chatList.getJSONObject(i);
                    String roleName = jsonObject.optString("roleName");
                    String messageType = jsonObject.optString("messageType");
                    JSONArray messageList = jsonObject.optJSONArray("data");
                    List<Integer> messageActionList = JsonUtils.fromJson(actionList, new TypeToken<List<Integer>>() {
                    });
                    ChatMoreActionMessage chatMoreActionMessage = MessageCreateUtils.createActionMessage(messageList, pageMessageType, messageType, messageActionList, sessionId1, roleName);
                    if (chatMoreActionMessage == null)
                        continue;

                    // A reply arrived, so the pending receive timeout is stopped before it can
                    // fire.
                    if (mBaseTimer != null) {
                        mBaseTimer.killTimer();
                    }

                    // 到这里，前面应该显示msgType=WAIT或msgType=RECEIVE_ERROR的message
                    // 收到新消息后，把WAIT和RECEIVE_ERROR移除
                    mBinding.rvChatMessage.post(new Runnable() {
                        @Override
                        public void run() {
                            // This needs at least one message in mData, and another one left after
                            // a waiting or error row is removed.
                            ChatMoreActionMessage lastItem = mData.get(mData.size() - 1);
                            if (lastItem.getMsgType() == MsgType.RECEIVE_ERROR ||
                                    lastItem.getMsgType() == MsgType.WAIT_RECEIVE ||
                                    (lastItem.getMsgType() == MsgType.SYSTEM
                                            && "服务器响应失败".equals(lastItem.getLogContent())))
                                mData.remove(lastItem);

                            lastItem = mData.get(mData.size() - 1);
                            boolean isSameRole = lastItem.getRoleName() != null && lastItem.getRoleName().equals(chatMoreActionMessage.getRoleName());
                            String lastMessage = MessageCreateUtils.getMessageContent(lastItem);
                            String newMessage = MessageCreateUtils.getMessageContent(chatMoreActionMessage);
                            // A new text shorter than half the last message's text counts as a new
                            // message, not an update of the streamed one. For example, with a
                            // 40-character last message, a 19-character text is appended, while a
                            // 20-character one falls through to the same-role update check.
                            if (!TextUtils.isEmpty(lastMessage) && newMessage.length() < lastMessage.length() * 1.0f / 2) {
                                Timber.tag("TT-HttpReceiveUtil").e("chatWatch   addDiffUpdate:" + chatMoreActionMessage.getMessageList().toString());
                                lastItem.setSentStatus(MsgSendStatus.SENT);
                                mAdapter.notifyItemChanged(mData.size() - 1, 2);
                                // The old list is a deep copy made by a JSON round trip, so the
                                // diff sees the state before the add even though items in mData
                                // are changed in place.
                                List<ChatMoreActionMessage> oldList = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                                });
                                mData.add(chatMoreActionMessage);
                                mAdapter.notifyDiffChat(oldList, mData);
                                return;
                            } else {
                                // The same message type from the same role replaces the last
                                // item's content in place, which is how a streamed reply grows.
                                // Two SYSTEM messages in a row match neither branch, so the new
                                // one is not shown, but the seq handling below still runs.
                                if (chatMoreActionMessage.getMsgType() == lastItem.getMsgType() && isSameRole) {
                                    lastItem.setMessageList(chatMoreActionMessage.getMessageList());
                                    lastItem.setSeq(chatMoreActionMessage.getSeq());
                                    lastItem.setSeqList(chatMoreActionMessage.getSeqList());
                                    lastItem.setSentStatus(chatMoreActionMessage.getSentStatus());
                                    Timber.tag("TT-HttpReceiveUtil").e("chatWatch   update:" + lastItem.getMessageList().toString());
                                    mAdapter.notifyItemChanged(mData.size() - 1);
                                } else if (chatMoreActionMessage.getMsgType() != MsgType.SYSTEM
                                        || lastItem.getMsgType() != MsgType.SYSTEM) {
                                    Timber.tag("TT-HttpReceiveUtil").e("chatWatch   addDiffUpdate:" + chatMoreActionMessage.getMessageList().toString());
                                    lastItem.setSentStatus(MsgSendStatus.SENT);
                                    mAdapter.notifyItemChanged(mData.size() - 1, 2);
                                    List<ChatMoreActionMessage> oldList = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                                    });
                                    mData.add(chatMoreActionMessage);
                                    mAdapter.notifyDiffChat(oldList, mData);
                                }
                            }
                            // A positive seq marks the reply as complete, so the UI is refreshed
                            // and sending is unlocked. Otherwise the reply is still in progress
                            // and the timeout timer is restarted.
                            if (chatMoreActionMessage.getSeq() > 0) {
                                getViewModel().getActionUI(sessionId1, mCustomId);
                                setLimitSend(false);
                                initBottom();
                                // Re-arms the click tip check once a reply is complete.
                                if(!isNeedCheckClickTips){
                                    isNeedCheckClickTips = true;
                                }
                                refreshAccount();
                                setMessageContentHeight();
                                mBinding.chatBottomStackView.setTranslationX(0);
                                mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                                mBinding.noBottomViewSpace.setVisibility(View.GONE);
                                mBinding.chatBottomStackView.onFirstOpen(-1);
                                initJumpSceneList(false);
                            } else {
                                startTimeOutTimer("receive01");
                            }

                            // The flag is only raised here and never cleared, so a value set by an
                            // earlier call still applies.
                            if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                                isNeedFullScroll = true;
                            }
                            fullScrollDown();
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isShowEnter = false;
    private boolean isFirstOpenChat = false;

    private void openAnimation() {
        // Both Glide callbacks can call this. The flag is set only when the animation finishes, so
        // the check inside the callback keeps history loading to one run.
        if (isShowEnter) return;
        AnimationUtil.chatPageEnterAnimation(isFirstOpenChat, mBinding.clContent, mBinding.rvChatMessage, mBinding.edgeChatMessage,
                mBinding.noBottomViewSpace, mBinding.chatBottomStackView, new AnimationUtil.ChatEnterFinishCallback() {
                    @Override
                    public void onChatEnterFinishCallback() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowEnter) return;
                                setMessageContentHeight();
                                whenceType = "before";
                                // "before" asks for messages older than those already shown.
                                loadMoreMessage(whenceType, true);
                                isNeedFullScroll = true;
                                fullScroll(0);
                                isShowEnter = true;
                            }
                        });
                    }
                });
    }

    private ActionChatBottomStackAdapter mChatBottomStackAdapter;
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();

    private void showNoPowerDialog(AccountMoneyBean managerMoney) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isConfirm) {
                // The account is refreshed whether the dialog is confirmed or dismissed. Only
                // confirming opens the shop page with isVip set to 1.
                refreshAccount();
                if (!isConfirm) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
                bundle.putInt("isVip", 1);
                RouterManager.getInstance().open(ActionChatActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    private void showNoGoldDialog(AccountMoneyBean managerMoney) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughGoldDialog(
                managerMoney.getBalance(), new ShowNoEnoughPowerCallback() {
                    @Override
                    public void onShowNoEnoughPowerCallback(boolean isConfirm) {
                        // Same flow as the power dialog, but the shop opens with isVip set to 0
                        // and the current balance is passed to the dialog.
                        refreshAccount();
                        if (!isConfirm) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("ShowPage", 1);
                        bundle.putInt("isVip", 0);
                        RouterManager.getInstance().open(ActionChatActivity.this, "supply/shop/list", bundle);
                        ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
                    }
                });
    }

    private boolean isNeedFullScroll = false;

}

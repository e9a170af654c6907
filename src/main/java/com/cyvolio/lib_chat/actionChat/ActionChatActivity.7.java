package com.cyvolio.lib_chat.actionChat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageParseActionUtils;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EvenFullDown;
import com.cyvolio.lib_chat.bean.EventChatShowBlurView;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.lib_chat.threeChat.util.MoreRoleChatContinueCountUtils;
import com.cyvolio.lib_chat.view.cardstack.ActionChatBottomStackAdapter;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import timber.log.Timber;

/**
 * Chat screen for a multi-role scene: a message list above a stacked bottom input with separate
 * action and message fields. It resizes the list from keyboard height callbacks.
 */
public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding> implements View.OnClickListener, KeyboardHeightObserver {

    private ChatActionAdapter mAdapter;
    private ActionChatBottomStackAdapter mChatBottomStackAdapter;
    /**
     * Copy-on-write because the list is iterated, serialized and diffed while items are appended.
     * Every add copies the backing array.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private BaseTimer mBaseTimer = new BaseTimer();
    private boolean isFirstOpenChat = false;
    private boolean isLoadMessage = false;
    private int sendPosition = -1;
    private int prevSessionId;
    private int sessionId;
    private int npcId;
    private int sceneId;
    String qishiList = "";
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private KeyboardHeightProvider keyboardHeightProvider;
    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;

    private JsonArray postClickStartOptionContent;
    private StoryEntity currentStoryEntity;

    private JSONArray userList;

    private void chatCheckAccount(int money) {
        getViewModel().checkAccount(money, sessionId, "", -1).observe(this, checkAccountObserver);
    }

    private boolean isLoadLastSession = false;
    private int beforeSessionId = -1;
    /**
     * Precondition: mData must not be empty, since the first message is read at once. Only
     * "before" sets seq, preferring the first entry of seqList over the message's own seq. Any
     * other position leaves seq at -1.
     */
    private void loadMoreMessage(String position, boolean forceLoad) {
        int seq = -1;

        ChatMoreActionMessage firstMessage = mData.get(0);
        if ("before".equals(position)) {
            seq = firstMessage.getSeq();
            List<Integer> seqList = firstMessage.getSeqList();
            if (seqList.size() > 0) {
                seq = seqList.get(0);
            }
        }

        // While isLoadLastSession is set, paging reads from the previous session instead of the
        // current one.
        int realSessionId = sessionId;
        if (isLoadLastSession) {
            realSessionId = prevSessionId;
        }

        // Without forceLoad, a seq of 2 or lower never sends a request. It only finishes the
        // refresh.
        if (seq <= 2 && !forceLoad) {
            if (beforeSessionId == prevSessionId || firstMessage.getSessionId() == prevSessionId) {
                mBinding.swipRefresh.finishRefresh();
                return;
            }
        } else {
            isLoadMessage = true;
            // Seq values below 2 make no request, including the -1 kept for positions other than
            // "before".
            if (seq < 2) {
                return;
            }
            getViewModel().openChatMsgList(isLoadLastSession, realSessionId, forceLoad, position, seq, currentStoryEntity).observe(this, chatMsgListObserver);
        }
        mBinding.swipRefresh.finishRefresh();
    }

    boolean onResume = true;
    boolean isFirstInit = true;

    @Override
    protected void onResume() {
        super.onResume();
        refreshAccount();
        onResume = true;
        // After onStop, returning replays a click on the first stack item, except when the
        // adapter's open type is "jump_scene".
        if (isStop && !"jump_scene".equals(mChatBottomStackAdapter.getOpenType())) {
            isStop = false;
            mBinding.chatBottomStackView.performItemClickFirst();
        }
        isFirstInit = false;

        // Any level above 0 counts as VIP and hides the status text.
        boolean isVip = false;
        int level = UserVipLevelUtils.INSTANCE.getUserLevel();
        if (level > 0) {
            isVip = true;
        }
        mBinding.tvChatStatus.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // Re-enabled here because onPause disables both inputs.
        mChatBottomStackAdapter.getEditAction().setEnabled(true);
        mChatBottomStackAdapter.getEditMessage().setEnabled(true);
    }

    private boolean isStop = false;
    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    private void checkStartWave(){
        // The revelation button is shown only when qishiList is non-empty and userList has at
        // least one entry. Otherwise the disabled variant is shown.
        if(TextUtils.isEmpty(qishiList) || userList==null || userList.length()<1){
            mChatBottomStackAdapter.getRevelationUnable().setVisibility(View.VISIBLE);
            mChatBottomStackAdapter.getRevelation().setVisibility(View.GONE);
        }else{
            mChatBottomStackAdapter.getRevelationUnable().setVisibility(View.GONE);
            mChatBottomStackAdapter.getRevelation().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
        mBinding.clickRevelationTips.setVisibility(View.GONE);
        // Reported on every pause, not only when the screen finishes.
        ChatShuShuManager.chatExit(sessionId, sceneId, mBinding.tvTitle.getText().toString(), sceneRoleBeanList);
        mChatBottomStackAdapter.getEditAction().setEnabled(false);
        mChatBottomStackAdapter.getEditMessage().setEnabled(false);
    }

    /**
     * A negative count keeps the stored count for this session. It is re-saved and the icon
     * refreshed.
     */
    private void updateContinueCount(int count) {
        if (count < 0) {
            count = MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(sessionId);
        }
        MoreRoleChatContinueCountUtils.setMoreRoleChatContinueCount(sessionId, count);
        mBinding.tvNext.setBackgroundResource(MoreRoleChatContinueCountUtils.getContinueCountRes(count));
    }

    private String inputString, inputAction;
    private void sendMessage() {
        ChatMoreActionMessage lastData = null;
        // Precondition: mData is non-empty here; the size check below applies only to the other
        // branch. A trailing TEXT_EDIT draft is converted in place to a sent TEXT item.
        if (MsgType.TEXT_EDIT == mData.get(mData.size() - 1).getMsgType()) {
            lastData = mData.get(mData.size() - 1);
            List<ActionMessageBean> mList = lastData.getMessageList();
            if (MessagePackUtil.isActionMessageNull(mList)) {
                return;
            }
            sendMessageMethod(MessageCreateUtils.getSendMessageContent(getUserName(), mList));
            lastData.setMsgType(MsgType.TEXT);
            lastData.setSentStatus(MsgSendStatus.SENT);

            int size = mData.size();
            // sendPosition marks the index of the message being sent.
            sendPosition = size - 1;
            mAdapter.notifyItemChanged(size - 2, 2);
        } else {
            String actionString = mChatBottomStackAdapter.getEditAction().getText().toString();
            String messageString = mChatBottomStackAdapter.getEditMessage().getText().toString();

            // Nothing is sent and the inputs are kept when both fields are empty.
            if (mData.size() < 1 || (TextUtils.isEmpty(actionString) && TextUtils.isEmpty(messageString))) {
                return;
            }

            updateContinueCount(5);

            lastData = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
            lastData.setMsgType(MsgType.TEXT);
            lastData.setSeq(0);
            lastData.setFromNpc(0);
            lastData.setActionChatInput("club_weilai_user_input");
            // Requires at least one scene role; the user's message takes the first role's id.
            lastData.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
            lastData.setRoleName(getUserName());
            lastData.setSentStatus(MsgSendStatus.SENT);

            List<ActionMessageBean> mList = lastData.getMessageList();
            mList.clear();

            // Action text is packed before message text, so the list keeps that order.
            if (!TextUtils.isEmpty(actionString)) {
                mList.addAll(MessagePackUtil.getMessageContent(actionString, 0, true, false, true));
            }
            if (!TextUtils.isEmpty(messageString)) {
                mList.addAll(MessagePackUtil.getSendMessageContent(messageString, 0));
            }

            mData.add(lastData);

            sendPosition = mData.size() - 1;
            sendMessageMethod(MessageCreateUtils.getSendMessageContent(getUserName(), mList));
        }
        KeyboardUtil.hide(mChatBottomStackAdapter.getEditMessage());
        mChatBottomStackAdapter.getEditMessage().setText("");
        mChatBottomStackAdapter.getEditAction().setText("");

    }

    private String jumpString;
    private void sendMessageMethod(JsonArray jsonArray) {
        sendMessageMethod(jsonArray, false);
    }

    private String lastUI = new String();
    private void sendMessageMethod(JsonArray jsonArray, boolean isRetry) {
        // A deep copy via a JSON round trip, taken before the wait placeholder is added. This lets
        // notifyDiffChat compare the old list with the new one.
        List<ChatMoreActionMessage> mDataTemp = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        // Only the first send after opening the chat scrolls without delay, because the flag is
        // cleared right after.
        addWaitMessage(!isFirstOpenChat);
        isFirstOpenChat = false;
        mAdapter.notifyDiffChat(mDataTemp, mData);
        lastUI = "";
        jumpString = "";
        startTimeOutTimer("send01");
        getViewModel().sendMessage(sessionId, npcId, jsonArray, isRetry, true, sceneRoleBeanList).observe(this, sendMessageObserver);
    }

    private void addWaitMessage(boolean isDelayFullScroll) {
        addWaitMessage(isDelayFullScroll, 2);
    }

    private void addWaitMessage(boolean isDelayFullScroll, int type) {
        ChatMoreActionMessage moreActionMessage = MoreActionMessageCreateUtil.createWaitReceiveDescMessage(sessionId, npcId, type);
        // Role id -99 tags the waiting placeholder.
        moreActionMessage.setRoleId(-99);
        mData.add(moreActionMessage);
        isNeedFullScroll = isDelayFullScroll;
        fullScrollDown();
    }

    @Override
    protected void onDestroy() {
        // The observer is detached before closing so no height callback reaches a destroyed
        // activity.
        if (keyboardHeightProvider != null) {
            Timber.tag("onKeyboardHeightChanged").d("onDestroy:setKeyboardHeightObserver");
            keyboardHeightProvider.setKeyboardHeightObserver(null);
            keyboardHeightProvider.close();
            keyboardHeightProvider = null;
        }
        if (mBaseTimer != null) {
            mBaseTimer.killTimer();
        }

        // A pending start option is posted before super.onDestroy, while the view model is still
        // usable.
        if (postClickStartOptionContent != null && postClickStartOptionContent.size() > 0) {
            postSendOption();
        }
        super.onDestroy();
    }

    private int keyboardHeight = -1, screenHeight = -1, screenWidth = -1, navigationBarHeight = -1, statusBarHeight = -1;
    private boolean keyBoardShow = false, firstSetContentHeight = true, isKeyHideShow = false;
    private int maxContentHeight = 0;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The provider is created on the first focus gain. The null check keeps it to one instance
        // until onDestroy clears it.
        if (hasFocus && keyboardHeightProvider == null) {
            Timber.tag("onKeyboardHeightChanged").d("onWindowFocusChanged:setKeyboardHeightObserver");
            keyboardHeightProvider = new KeyboardHeightProvider(this);
            keyboardHeightProvider.setKeyboardHeightObserver(this);
            keyboardHeightProvider.start();
        }
    }

    /**
     * 键盘变化监听
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A negative height sets isKeyHideShow for the rest of this activity's life. Later
        // negative heights are processed only while the keyboard counts as shown.
        if (height < 0) {
            isKeyHideShow = true;
        }
        if (height >= 0 || keyBoardShow) {

            // Screen metrics are measured once, on the first processed callback.
            if (screenHeight < 0) {
                View view = getWindow().getDecorView().findViewById(android.R.id.content);
                screenHeight = view.getHeight();
                screenWidth = view.getWidth();
                statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
                navigationBarHeight = StatusBarUtil.getNavigationBarHeight(mBinding.tvTitle);
            }
            // The keyboard counts as shown only above the navigation bar height plus 100 px; e.g.
            // a 120 px bar gives a 220 px threshold. initKeyBoard is true only when that state
            // flips.
            boolean initKeyBoard = keyBoardShow != (height > navigationBarHeight + 100);
            keyBoardShow = height > (navigationBarHeight + 100);

            keyboardHeight = height;

            int bottom = mBinding.imageBg.getBottom();
            int bottomHeight = mBinding.llBottom.getHeight();

            Timber.tag("onKeyboardHeightChanged").d("screenHeight:" + screenHeight + "   screenWidth:" + screenWidth);
            Timber.tag("onKeyboardHeightChanged").d("headbottom:" + bottom);
            Timber.tag("onKeyboardHeightChanged").d("bottomHeight:" + bottomHeight);
            Timber.tag("onKeyboardHeightChanged").d("statusBarHeight:" + statusBarHeight);

            Timber.tag("onKeyboardHeightChanged").d("keyBoardShow:" + keyboardHeight);
            Timber.tag("onKeyboardHeightChanged").d("navigationBarHeight:" + navigationBarHeight);

            // Example at 3x density: screen 2000, image bottom 400, bottom bar 300, nav bar 100,
            // keyboard 800. That gives top = 2000-400-300-100-(800-90) = 490, and the list height
            // is 490+30 = 520.
            int top = screenHeight - bottom - bottomHeight - navigationBarHeight - (keyBoardShow ? keyboardHeight - DipPixelUtil.dip2px(30) : 0);

            // This variant subtracts the keyboard plus 10dp instead of minus 30dp, so the list is
            // 40dp shorter with the keyboard up.
            if (isKeyHideShow) {
                int buttomAddSpace = DipPixelUtil.dip2px(10);
                top = screenHeight - bottom - bottomHeight - navigationBarHeight - (keyBoardShow ? keyboardHeight + buttomAddSpace : 0);
            }

            int height1 = top + DipPixelUtil.dip2px(10);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();

            // With the keyboard hidden, the height is capped at the largest hidden-state height
            // seen.
            if (!keyBoardShow) {
                if (firstSetContentHeight) {
                    firstSetContentHeight = true;
                    maxContentHeight = Math.max(height1, maxContentHeight);
                }
                height1 = Math.min(height1, maxContentHeight);
            }
            layoutParams.height = height1;
            Timber.tag("onKeyboardHeightChanged").d("scrollHeight:" + height1);
            mBinding.swipRefresh.setLayoutParams(layoutParams);

            // The stack view and adapter are switched only on a real open/close change, not on
            // every height update.
            if (initKeyBoard) {
                mBinding.chatBottomStackView.onKeyboardHeightChanged(2, keyBoardShow);
                mChatBottomStackAdapter.setEditOpenClose(keyBoardShow);
            }

            ConstraintLayout.LayoutParams layoutParamsImgCloseEdit = (ConstraintLayout.LayoutParams) mBinding.imgCloseEdit.getLayoutParams();
            layoutParamsImgCloseEdit.height = bottomHeight;
            mBinding.imgCloseEdit.setLayoutParams(layoutParamsImgCloseEdit);

            mBinding.rvChatMessage.setPadding(0, 0, 0, DipPixelUtil.dip2px(44));

            // Clearing isOnTouch lets fullScroll run even if the user was touching the list.
            if (keyBoardShow) {
                //键盘弹起时全部滑动到底部
                isNeedFullScroll = true;
                isOnTouch = false;
                fullScrollDown();
            } else {
                // An empty trailing draft is removed when the keyboard closes with both inputs
                // empty.
                if (mData.size() > 0) {
                    ChatMoreActionMessage lastChatData = mData.get(mData.size() - 1);
                    if (MsgType.TEXT_EDIT == lastChatData.getMsgType() && TextUtils.isEmpty(inputString) && TextUtils.isEmpty(inputAction)) {
                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                    }
                }
            }
        }
    }

    private boolean isNeedFullScroll = false, isOnTouch = false;
    private void fullScrollDown() {
        // The scroll is posted 100 ms later, and only when a full scroll is wanted and no touch is
        // in progress.
        fullScroll(100);
        if (isNeedFullScroll && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
            mBinding.imgScrollDownBg.clearAnimation();
            mBinding.imgScrollDownBg.setVisibility(View.GONE);
        }
    }

    private void fullScroll(long delay) {
        if (isNeedFullScroll && !isOnTouch) {
            mBinding.rvChatMessage.postDelayed(fullScrollRunnable, delay);
        }
    }

    /**
     * Runs immediately, ignoring isNeedFullScroll and isOnTouch.
     */
    private void fullScrollForce() {
        mBinding.rvChatMessage.postDelayed(fullScrollRunnable, 0);
    }

    /**
     * 点击输入框外部键盘收回，点击输入框区域切换焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN with a focused view, a touch above the edit area hides the keyboard and
        // clears focus from both fields. A touch inside moves focus to the field under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                String status = isShouldHideInput(ev);
                Timber.tag("onKeyboardHeightChanged").d("isShouldHideInput:" + status);
                if ("no".equals(status)) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        mChatBottomStackAdapter.getEditMessage().clearFocus();
                        mChatBottomStackAdapter.getEditAction().clearFocus();
                    }
                } else {
                    if (imm != null) {
                        if ("action".equals(status)) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if ("message".equals(status)) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                    }

                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Non-down events follow the same path Activity.dispatchTouchEvent takes: window first,
        // then onTouchEvent.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns "no" above llEdit, "action" within the action field's height plus the offset, and
     * "message" below that.
     */
    public String isShouldHideInput(MotionEvent ev) {
        View supportFragment = findViewById(R.id.llEdit);
        int[] l = {0, 0};
        supportFragment.getLocationInWindow(l);
        int top = l[1];
        supportFragment.getHeight();
        int inputTextViewTop = 0;

        int editTextHeight = mChatBottomStackAdapter.getEditAction().getHeight();
        inputTextViewTop = top + editTextHeight + DipPixelUtil.px2dip(16);
        if (ev.getY() < top) {
            return "no";
        } else if (ev.getY() < inputTextViewTop) {
            return "action";
        } else {
            return "message";
        }
    }

    private boolean isFirstMap = false;
    private String mapId = "";
    @Override
    public void finish() {
        // The wave is stopped and pending parse requests are cancelled before the activity
        // finishes.
        mChatBottomStackAdapter.stopWave();
        MessageParseActionUtils.INSTANCE.cancelRequest();
        // The map screen is opened with mapId only when isFirstMap is set.
        if (isFirstMap) {
            Bundle bundle = new Bundle();
            bundle.putString("mapId", mapId);
            RouterManager.getInstance().open(this, "scene/xinyue/map", bundle);
        }
        super.finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenFullDown evenFullDown) {
        fullScrollDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChatShowBlurView evenFullDown) {
        // The blur view and the adapter's jumping flag always change together.
        mBinding.clBlur.setVisibility(evenFullDown.isShow() ? View.VISIBLE : View.GONE);
        mChatBottomStackAdapter.setJumping(evenFullDown.isShow());
    }
}

package com.cyvolio.lib_chat.threeChat;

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
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EvenFullDown;
import com.cyvolio.lib_chat.bean.EventChatShowBlurView;
import com.cyvolio.lib_chat.bean.EventChatTextSet;
import com.cyvolio.lib_chat.bean.EventRevelationAble;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.revelation.RevelationUtils;
import com.cyvolio.lib_chat.threeChat.util.MoreRoleChatContinueCountUtils;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Multi-role chat screen. It listens to keyboard height so the message list can be resized to fit
 * between the header and the bottom input stack.
 */
public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding> implements View.OnClickListener, KeyboardHeightObserver {

    /**
     * Copy-on-write so the list can be read and JSON-copied while items are appended without a
     * ConcurrentModificationException.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private ChatMoreActionAdapter mAdapter;

    private ChatBottomStackAdapter mChatBottomStackAdapter;

    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    private Observer<List<ActionMessageBean>> sendMessageObserver;

    private int sessionId ;
    private int npcId ;
    private int sceneId ;
    private String inputString;
    private String inputAction;



    private String jumpString;
    private JsonArray postClickStartOptionContent;


    private boolean isLoadLastSession = false;

    private BaseTimer mBaseTimer = new BaseTimer();
    private boolean isFirstOpenChat = false;
    private int prevSessionId;

    private boolean isFirstMap = false;
    private String mapId = "";

    private boolean isLoadMessage = false;
    private int beforeSessionId=-1;
    boolean onResume=true;
    boolean isFirstInit=true;

    private boolean isStop=false;
    boolean isNeedCheckClickTips=true;//是否需要检查点击解梦提示


    private int sendPosition = -1;

    private StoryEntity currentStoryEntity;
    private String revelationStr;

    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();

    private void chatCheckAccount(int actionType) {

        ((ChatViewModel) getViewModel()).checkAccount(actionType, sessionId, "", -1).observe(this, checkAccountObserver);
    }

    /**
     * 加载更多消息
     */
    private void loadMoreMessage(String loadType, boolean first) {

        // Callers must ensure mData is not empty, since get(0) throws on an empty list. For
        // "before", seq is the oldest seq of the first item. For example, seq 10 with seqList [7,
        // 8] gives 7. Other load types keep -1.
        int seq = -1;
        ChatMoreActionMessage message = mData.get(0);
        if ("before".equals(loadType)) {
            seq = message.getSeq();
            if (message.getSeqList().size() > 0) {
                seq = message.getSeqList().get(0);
            }
        }

        int loadSessionId = isLoadLastSession ? prevSessionId : sessionId;

        // Not a first load, and the first item is at seq 2 or lower. Refreshing stops once the
        // previous session is reached; otherwise it still finishes at the end.
        if (!(seq > 2 || first)) {
            if (beforeSessionId == prevSessionId || message.getSessionId() == prevSessionId) {
                mBinding.swipRefresh.finishRefresh();
                return;
            }
        } else {
            // isLoadMessage is set before the seq check, so it stays true even when nothing is
            // requested.
            isLoadMessage = true;
            if(seq<2){
                return;
            }

            ((ChatViewModel) getViewModel()).openChatMsgList(isLoadLastSession,loadSessionId, first, loadType, seq, currentStoryEntity).observe(this, chatMsgListObserver);

        }

        mBinding.swipRefresh.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // After onStop the first bottom-stack item is clicked again, except for "jump_scene". In
        // that case isStop stays true and the check repeats on the next resume.
        refreshAccount();
        onResume = true;
        if (isStop) {
            if(!"jump_scene".equals(mChatBottomStackAdapter.getOpenType())){
                isStop = false;
                mBinding.chatBottomStackView.performItemClickFirst();
            }
        }

        isFirstInit = false;

        // Any level above 0 counts as VIP and hides the status text.
        boolean isVipUser = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.tvChatStatus.setVisibility(isVipUser ? View.GONE : View.VISIBLE);

        // Re-enables the two edit fields that onPause disabled.
        mChatBottomStackAdapter.getEditAction().setEnabled(true);
        mChatBottomStackAdapter.getEditMessage().setEnabled(true);
        checkStartWave();

    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    private void checkStartWave() {
        // The click tip is shown only while the wave is not at 1.0f. The persisted count makes it
        // appear at most once across launches.
        if (RevelationUtils.getWaveCurrentFloat() != 1.0f && isNeedCheckClickTips) {
            int count = (int) Config.getValue(BaseConfigKey.REVELATION_CLICK_TIPS_COUNt);//记录出现次数
            if (count < 1) {
                if (mBinding.clickRevelationTips.getVisibility() == View.GONE) {
                    mBinding.clickRevelationTips.setVisibility(View.VISIBLE);
                    // The count is bumped only when the tip actually becomes visible.
                    Config.setValue(BaseConfigKey.REVELATION_CLICK_TIPS_COUNt, count + 1);
                }
            }
        }
        mChatBottomStackAdapter.startWave();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
        mBinding.clickRevelationTips.setVisibility(View.GONE);
        // Exit is reported with the current title and roles before the edit fields are disabled.
        ChatShuShuManager.chatExit(sessionId,sceneId, mBinding.tvTitle.getText().toString(),sceneRoleBeanList);
        mChatBottomStackAdapter.getEditAction().setEnabled(false);
        mChatBottomStackAdapter.getEditMessage().setEnabled(false);
    }

    private void updateContinueCount(int continueCount) {
        // A negative count means "keep what is stored": the stored per-session value is re-saved
        // and its background re-applied.
        if (continueCount < 0) {
            continueCount = MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(sessionId);
        }

        MoreRoleChatContinueCountUtils.setMoreRoleChatContinueCount(sessionId, continueCount);
        mBinding.tvNext.setBackgroundResource(MoreRoleChatContinueCountUtils.getContinueCountRes(continueCount));
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        ChatMoreActionMessage chatMoreActionMessage;
        // There are two paths. A trailing TEXT_EDIT draft is sent in place; otherwise a new
        // message is built from the action and message fields.
        if (MsgType.TEXT_EDIT == mData.get(mData.size() - 1).getMsgType()) {
            //发送按钮响应
            chatMoreActionMessage = mData.get(mData.size() - 1);
            List<ActionMessageBean> list = chatMoreActionMessage.getMessageList();
            if (MessagePackUtil.isActionMessageNull(list)) return;

            JsonArray add = ChatSceneUtil.getSendMessageContent(list);
            sendMessageMethod(add);
            //聊天记录的处理
            chatMoreActionMessage.setMsgType(MsgType.TEXT);
            chatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
            // sendMessageMethod has already appended the wait item. With 5 items after that, the
            // draft is at 3 and the wait item at 4. The field records 4, and index 3 is refreshed
            // with payload 2 because its type and status changed after the diff snapshot.
            int sendPosition = mData.size();
            this.sendPosition = sendPosition - 1;
            mAdapter.notifyItemChanged(sendPosition - 2, 2);
        } else {
            String action = mChatBottomStackAdapter.getEditAction().getText().toString();
            String message = mChatBottomStackAdapter.getEditMessage().getText().toString();
            // Both fields empty means nothing is sent, and the fields and keyboard are left
            // untouched.
            if (mData.size() < 1 || (TextUtils.isEmpty(action) && TextUtils.isEmpty(message))) return;

            // A fresh send resets the continue count to 5.
            updateContinueCount(5);

            chatMoreActionMessage = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
            chatMoreActionMessage.setMsgType(MsgType.TEXT);
            chatMoreActionMessage.setSeq(0);
            chatMoreActionMessage.setFromNpc(0);
            // Requires at least one scene role; the sent message uses the first role's original
            // id.
            chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());

            chatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
            List<ActionMessageBean> messages = chatMoreActionMessage.getMessageList();
            messages.clear();

            // Action parts are added before spoken text, so they keep that order in the sent
            // content.
            if (!TextUtils.isEmpty(action)) {
                messages.addAll(MessagePackUtil.getMessageContent(action, 0, true, false, true));
            }
            if (!TextUtils.isEmpty(message)) {
                messages.addAll(MessagePackUtil.getSendMessageContent(message, 0));
            }


            // Appended before sendMessageMethod, so the snapshot taken there already holds it and
            // the diff only inserts the wait item.
            mData.add(chatMoreActionMessage);
            sendPosition = mData.size() - 1;

            JsonArray add = ChatSceneUtil.getSendMessageContent(messages);
            sendMessageMethod(add);
        }
        // Reached on both paths only after a successful send.
        KeyboardUtil.hide(mChatBottomStackAdapter.getEditMessage());
        mChatBottomStackAdapter.getEditMessage().setText("");
        mChatBottomStackAdapter.getEditAction().setText("");
    }

    private void sendMessageMethod(JsonArray add) {
        sendMessageMethod(add, false);
    }

    private void sendMessageMethod(JsonArray add, boolean showPower) {
        // Deep copy through a JSON round trip. It must be taken before addWaitMessage so the diff
        // sees the wait item as an insertion.
        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
        });

        // The very first send does not force a scroll; the flag is cleared right after.
        addWaitMessage(!isFirstOpenChat);
        isFirstOpenChat = false;
        mAdapter.notifyDiffChat(oldData, mData);
        jumpString = "";

        //剧本消息发送
        ((ChatViewModel) getViewModel()).sendMessage(sessionId, npcId, add, showPower, true, sceneRoleBeanList).observe(this, sendMessageObserver);


    }

    private void addWaitMessage(boolean full) {
        addWaitMessage( full, 0);
    }

    private void addWaitMessage(boolean full, int descType) {
        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createWaitReceiveDescMessage(sessionId, npcId, descType);
        // 等待回复消息使用的角色 id
        chatMoreActionMessage.setRoleId(-99);
        mData.add(chatMoreActionMessage);
        // The flag is set before scrolling because fullScroll only posts when it is true and the
        // user is not touching.
        isNeedFullScroll = full;
        fullScrollDown();
    }

    private KeyboardHeightProvider keyboardHeightProvider;

    @Override
    protected void onDestroy() {
        if (keyboardHeightProvider != null) {
            Timber.tag("onKeyboardHeightChanged").d("onDestroy:setKeyboardHeightObserver");
            // The observer is detached before close so no height callback reaches the activity
            // during teardown.
            keyboardHeightProvider.setKeyboardHeightObserver(null);
            keyboardHeightProvider.close();
            keyboardHeightProvider = null;
        }

        if (mBaseTimer != null) {
            mBaseTimer.killTimer();
        }

        // A pending start option is posted once, before super.onDestroy.
        if (null != postClickStartOptionContent && postClickStartOptionContent.size() > 0) postSendOption();

        super.onDestroy();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The provider needs an attached window, so it is created on first focus and only
            // once.
            if (keyboardHeightProvider == null) {
                Timber.tag("onKeyboardHeightChanged").d("onWindowFocusChanged:setKeyboardHeightObserver");
                keyboardHeightProvider = new KeyboardHeightProvider(this);
                keyboardHeightProvider.setKeyboardHeightObserver(this);
                keyboardHeightProvider.start();
            }
        }

    }

    private int maxContentHeight = 0;
    private int keyboardHeight = -1;
    private int screenHeight = -1;
    private int screenWidth = -1;
    private int navigationBarHeight = -1;
    private int statusBarHeight = -1;

    private boolean keyBoardShow=false;

    private boolean firstSetContentHeight = true;
    private boolean isKeyHideShow=false;
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // Once a negative height arrives, isKeyHideShow stays true for the rest of this activity.
        if(height<0){
            isKeyHideShow = true;
        }

        if (height >= 0 || keyBoardShow) {
            // Screen, status bar and navigation bar sizes are measured once, on the first handled
            // call.
            if (screenHeight < 0) {
                View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                screenHeight = contentView.getHeight();
                screenWidth = contentView.getWidth();
                statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
                navigationBarHeight = StatusBarUtil.getNavigationBarHeight(mBinding.tvTitle);
            }

            // The keyboard counts as shown above nav bar + 100 px. For example, a 120 px nav bar
            // needs more than 220 px.
            boolean keyBoardChanged = keyBoardShow != (height > (navigationBarHeight + 100));
            keyBoardShow = height > (navigationBarHeight + 100);

            keyboardHeight = height;
            int bottomHeight = mBinding.llBottom.getHeight();
            int headBottom = mBinding.llHead.getBottom();
            Timber.tag("onKeyboardHeightChanged").d("screenHeight:" + screenHeight + "   screenWidth:" + screenWidth);
            Timber.tag("onKeyboardHeightChanged").d("headbottom:" + headBottom);
            Timber.tag("onKeyboardHeightChanged").d("bottomHeight:" + bottomHeight);
            Timber.tag("onKeyboardHeightChanged").d("statusBarHeight:" + statusBarHeight);
            Timber.tag("onKeyboardHeightChanged").d("keyBoardShow:" + keyboardHeight);
            Timber.tag("onKeyboardHeightChanged").d("navigationBarHeight:" + navigationBarHeight);

            // Example at 3x density: screen 2000, head bottom 200, bottom 300, nav 100, keyboard
            // 800. That gives 2000-200-300-100-(800-90) = 690, plus 30 = 720. With isKeyHideShow:
            // 2000-200-300-100-(800+60) = 540, plus 30 = 570.
            int contentHeight = screenHeight - headBottom - bottomHeight - navigationBarHeight -
                    (keyBoardShow ? keyboardHeight - DipPixelUtil.dip2px(30) : 0);
            if(isKeyHideShow){
                contentHeight = screenHeight - headBottom - bottomHeight - navigationBarHeight -
                        (keyBoardShow ? keyboardHeight + DipPixelUtil.dip2px(20) : 0);
            }
            contentHeight+=DipPixelUtil.dip2px(10);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
            // While hidden, the height is capped by the largest hidden height seen so far; that
            // maximum only grows.
            if (!keyBoardShow) {
                if (firstSetContentHeight) {
                    firstSetContentHeight=true;
                    maxContentHeight = Math.max(contentHeight, maxContentHeight);
                }
                contentHeight = Math.min(contentHeight, maxContentHeight);
            }
            layoutParams.height = contentHeight;
            Timber.tag("onKeyboardHeightChanged").d("scrollHeight:" + contentHeight);
            mBinding.swipRefresh.setLayoutParams(layoutParams);

            // The bottom stack is told only on show/hide transitions, not on every height change.
            if(keyBoardChanged) {
                mBinding.chatBottomStackView.onKeyboardHeightChanged(2,keyBoardShow);
                mChatBottomStackAdapter.setEditOpenClose(keyBoardShow);
            }

            ConstraintLayout.LayoutParams bottomCloseEditLayoutParams = (ConstraintLayout.LayoutParams) mBinding.imgCloseEdit.getLayoutParams();
            bottomCloseEditLayoutParams.height = bottomHeight;
            mBinding.imgCloseEdit.setLayoutParams(bottomCloseEditLayoutParams);
            // 284dp top padding applies only while the keyboard is hidden; the 44dp bottom padding
            // always applies.
            mBinding.rvChatMessage.setPadding(0, keyBoardShow ? 0 : DipPixelUtil.dip2px(284), 0, DipPixelUtil.dip2px(44));

            // Showing the keyboard forces a scroll to bottom and discards the touch flag that
            // would block it.
            if (keyBoardShow) {
                isNeedFullScroll = true;
                isOnTouch = false;
                fullScrollDown();
            } else {
                if (mData.size() > 0) {
                    ChatMoreActionMessage message = mData.get(mData.size() - 1);
                    // On hide, a trailing draft is removed when both inputString and inputAction
                    // are empty.
                    if (MsgType.TEXT_EDIT == message.getMsgType()) {
                        if (TextUtils.isEmpty(inputString) && TextUtils.isEmpty(inputAction)) {
                            mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                        }
                    }

                }
            }
        }
    }

    private void fullScrollDown() {
        // The scroll is delayed 100 ms; the scroll-down indicator is hidden whenever a scroll is
        // wanted.
        fullScroll(100);
        if (isNeedFullScroll && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
            mBinding.imgScrollDownBg.clearAnimation();
            mBinding.imgScrollDownBg.setVisibility(View.GONE);
        }
    }

    private void fullScroll(long delayMillis) {
        if (isNeedFullScroll && !isOnTouch) {
            mBinding.rvChatMessage.postDelayed(fullScrollRunnable, delayMillis);
        }
    }

    private void fullScrollForce() {
        // Ignores isNeedFullScroll and isOnTouch.
        mBinding.rvChatMessage.postDelayed(fullScrollRunnable, 0);
    }

    private boolean isNeedFullScroll = false;
    private boolean isOnTouch = false;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Focus and keyboard decisions are made only on ACTION_DOWN, and only when some view holds
        // focus.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件等会移动焦点）
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                String inputHit = isShouldHideInput(ev);
                Timber.tag("onKeyboardHeightChanged").d("isShouldHideInput:"+inputHit);
                if ("no".equals(inputHit)) {
                    // 判断用户需要隐藏软键盘
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        mChatBottomStackAdapter.getEditMessage().clearFocus();
                        mChatBottomStackAdapter.getEditAction().clearFocus();
                    }
                } else {
                    // 让点击区域对应的输入框获得焦点
                    if (imm != null) {
                        if ("action".equals(inputHit)) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if ("message".equals(inputHit)) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // 如果不是MotionEvent.ACTION_DOWN事件，先交给Window分发，未处理时交给Activity的onTouchEvent方法
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    /**
     * 根据坐标判断是否隐藏键盘
     *
     * @param event 屏幕事件
     * @return "no" 隐藏键盘，"action"/"message" 对应输入框获取焦点
     */
    public String isShouldHideInput(MotionEvent event) {
        View v = findViewById(com.cyvolio.lib_chat.R.id.llEdit);
        int leftTop[] = {0, 0};
        //获取输入框当前的location位置
        v.getLocationInWindow(leftTop);

        // Bands by y. Anything above llEdit's top hides the keyboard. From the top down past the
        // action field's height plus offset is "action". Everything lower is "message", including
        // points below llEdit.
        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int actionTop = top + mChatBottomStackAdapter.getEditAction().getHeight()+DipPixelUtil.px2dip(16);

        if (event.getY() < top) {
            //点击在输入区域上方，隐藏键盘
            return "no";
        } else if (event.getY() < actionTop) {
            //点击在动作输入框区域
            return "action";
        } else {
            return "message";
        }
    }

    @Override
    public void finish() {
        mChatBottomStackAdapter.stopWave();
        // The map opens with mapId before this screen finishes.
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
    public void onEventMainThread(EventChatShowBlurView eventChatShowBlurView) {
        mBinding.clBlur.setVisibility(eventChatShowBlurView.isShow() ? View.VISIBLE : View.GONE);
        mChatBottomStackAdapter.setJumping(eventChatShowBlurView.isShow());
    }

    /**
     * Delivered on a background thread, so the refresh hops to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventUpdatePower eventUpdatePower) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventRevelationAble eventRevelationAble) {
        // Opening is delayed 100 ms after the event.
        mBinding.tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                openRevelation();
            }
        },100);
    }

    private void openRevelation() {
        Bundle bundle = new Bundle();
        bundle.putInt("sessionId", sessionId);
        bundle.putString("revelationStr", revelationStr);
        // Requires at least one scene role; only the first is passed. REQUEST_CODE travels inside
        // the bundle.
        bundle.putParcelable("role", sceneRoleBeanList.get(0));
        bundle.putInt("REQUEST_CODE", 1003);
        bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_fade_in_down);
        bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
        RouterManager.getInstance().open(this, "chat/revelation/page", bundle);
    }

    /**
     * Async delivery, so text scaling runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatTextSet eventChatTextSet){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setTextScale();
            }
        });

    }
}

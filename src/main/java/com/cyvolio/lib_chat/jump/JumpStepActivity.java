/*
 * Shows a full-screen preview before moving the user into another scene. It replays earlier chat
 * content from the intent as timed bubbles, then adds a final bubble holding the target scene's
 * first story, and lets the user confirm or cancel. initViews reads the intent extras, creates the
 * observers and asks JumpStepViewModel for scene details and, when a map id is given, for an
 * existing session in that map. The scene observer builds the message list and hands it to
 * LocalMessagePostUtil, whose callbacks append or merge bubbles in mData on the UI thread. The
 * jump button then reads lastSession, roleData, mainRole, isUserXml and accessDeniedStr, all
 * filled by the observers, to pick the route and its extras.
 */
package com.cyvolio.lib_chat.jump;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.bean.ShareAppInfoBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageRecordUtil;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventChatShowBlurView;
import com.cyvolio.lib_chat.bean.EventFinishChat;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityChatJumpStepBinding;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 瞬移的全屏弹窗页面
 */
public class JumpStepActivity extends BaseNormalListVActivity<JumpStepViewModel,ActivityChatJumpStepBinding> implements View.OnClickListener {

    /**
     * Created in createAdapter over the same mData list, so adapter updates and this activity's
     * merge logic work on one shared list.
     */
    private ChatJumpStepAdapter mAdapter;

    /**
     * Bubbles are appended through mAdapter.addDiffUpdate, and the last entry may be rewritten in
     * place when the next posted message merges into it.
     */
    private  ArrayList<ChatMoreActionMessage> mData = new ArrayList<>();

    /**
     * Intent ids use -1 for "not supplied". initViews finishes the page when the scene or session
     * id is negative, and mStoryId is only filled later from the first story of the scene detail.
     */
    private int mSceneId = -1;
    private int mStoryId = -1;
    private String mTitle = "";
    private int mSessionId = -1;

    /**
     * Set when the scene's engine type equals the specific multiplayer XML value; when true, the
     * jump always uses the "open/three/chat" route whatever the role count.
     */
    private boolean isUserXml = false;

    private StoryEntity mStoryEntity;
    private String showContent;

    private String mapId;

    private SceneRoleBean mainRole;

    /**
     * A non-empty description from the server's accessDenied object. While it is set, the jump
     * button only shows it as a toast and does nothing else.
     */
    private String accessDeniedStr = "";

    private Observer<ChatSceneBean> chatSessionListObserver;
    private Observer<Integer> lastSessionObserver;

    /**
     * Id of an existing session of the target scene in the same map. A positive value makes the
     * jump reopen that session instead of starting the scene from its first story.
     */
    private int lastSession = -1;

    /**
     * Last scroll state reported by the list. Auto-scrolling only runs while this equals
     * SCROLL_STATE_IDLE.
     */
    private int rvState = 0;

    private SingleDataBindingNoPUseAdapter<ShareAppInfoBean> appAdapter;
    private List<ShareAppInfoBean> mAppinfoList;

    /**
     * Roles of the first story except its last one, without duplicates. The fresh-start jump path
     * also inserts mainRole at the front before sending the list.
     */
    ArrayList<SceneRoleBean> roleData = new ArrayList<>();

    private ArrayList<StoryEntity.SelectRoles> roleList;

    private WrapContentLinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_jump_step;
    }

    @Override
    protected JumpStepViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(JumpStepViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new ChatJumpStepAdapter(this, mData);
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    @Override
    protected void initViews(Bundle bundle) {
        super.initViews(bundle);
        // FLAG_SECURE stops the window content from being captured in screenshots or shown in the
        // recent-apps preview.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The observers are passed to observe() below, so they must be created before the requests
        // are made.
        initObserver();
        // Paired with the false event posted in finish, so whatever listens for this event gets
        // both the start and the end of this page.
        EventBus.getDefault().post(new EventChatShowBlurView(true));
        mBinding.setViewModel(viewModel);
        mStoryEntity = JsonUtils.fromJson(getIntent().getStringExtra("storyEntity"), StoryEntity.class);
        showContent = getIntent().getStringExtra("showContent");
        mapId = getIntent().getStringExtra("mapId");
        mSessionId = getIntent().getIntExtra("sessionId",-1);
        mSceneId = getIntent().getIntExtra("mSceneId",-1);

        // Only scene id, session id and showContent are required. mapId may be empty, which just
        // skips the map-session lookup.
        if (mSceneId < 0 || TextUtils.isEmpty(showContent) || mSessionId < 0){
            ToastUtils.showShort("数据异常");
            finish();
            return;
        }

        layoutManager = new WrapContentLinearLayoutManager(JumpStepActivity.this, LinearLayoutManager.VERTICAL, false);
        mBinding.rvChatMessage.setLayoutManager(layoutManager);
        mBinding.rvChatMessage.setItemAnimator(null);



        long userId = (Long) Config.getValue(BaseConfigKey.USER_ID);

        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();

        // With a map id, look up whether the target scene already has a session in that map and
        // hide the bottom tip. Without one, the tip stays visible and lastSession stays -1.
        if (!TextUtils.isEmpty(mapId)) {
            getViewModel().chatMapSessions(mapId, mSceneId).observe(this, lastSessionObserver);
            mBinding.tvBottomTips.setVisibility(View.INVISIBLE);
        } else{
            mBinding.tvBottomTips.setVisibility(View.VISIBLE);
        }
        // 获取大场景信息
        getViewModel().sceneDetail(mSceneId).observe(this,chatSessionListObserver);

        // mData is still empty here, because the bubbles only arrive after the scene detail
        // response.
        mAdapter.setNewData(mData);

        // Roles come from the storyEntity JSON extra and are passed to the adapter before any
        // bubble is shown.
        roleList = mStoryEntity.getSelectRoles();
        mAdapter.initRoles(roleList);

        // Posted so it runs after the list has been laid out; before that getWidth() would still
        // be 0.
        mBinding.rvChatMessage.post(new Runnable() {
            @Override
            public void run() {
                //初始化设置layout父容器的宽度
                mAdapter.initParentWidth(mBinding.rvChatMessage.getWidth());
            }
        });

        initClicks();

    }


    private void initObserver(){
        // Runs for each scene detail response. A null bean, or a scene without stories, closes the
        // page with a toast.
        chatSessionListObserver = bean -> {
            if(bean != null){
                if (bean.getEngineType() != null) {
                    isUserXml = bean.getEngineType().equals("menglian_xml_multiplayer");
                }

                Glide.with(this).load(bean.getImg())
                        .encodeQuality(75)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mBinding.imgScene);
                if (bean.getStory() == null || bean.getStory().size() <= 0){
                    ToastUtils.showShort("跳转剧情故事异常");
                    finish();
                    return;
                }
                //获取跳跃后首段剧情数据
                final List<SceneStoryBean> story = bean.getStory();
                final SceneStoryBean sceneStoryBean = story.get(0);
                mTitle = sceneStoryBean.getTitle().trim();
                String content = sceneStoryBean.getDesc().trim();

                mStoryId = sceneStoryBean.getId();

                // Closing bubble for the target scene: an NPC-side NEXT_SCENE message whose single
                // action holds the story title and description. Its seq is the current list size,
                // which is 0 on the first load.
                ChatMoreActionMessage messageBubble = new ChatMoreActionMessage();
                messageBubble.setFromNpc(1);
                messageBubble.setTime(System.currentTimeMillis());
                messageBubble.setMsgType(MsgType.NEXT_SCENE);
                messageBubble.setSessionId(-1);
                messageBubble.setSentStatus(MsgSendStatus.SENT);
                messageBubble.setNpcId(-1);
                messageBubble.setFrom("messageRecord");
                List<ActionMessageBean> actionMessageBeans = new ArrayList<>();
                ActionMessageBean bean1 = new ActionMessageBean();
                bean1.setAction(mTitle);
                bean1.setMessage(content);
                actionMessageBeans.add(bean1);
                messageBubble.setMessageList(actionMessageBeans);
                messageBubble.setSeq(mData.size());


                //获取前情提要聊天数据
                try {
                    // showContent is parsed as a JSON array of earlier chat records and the
                    // NEXT_SCENE bubble is appended last. If parsing or building fails, the
                    // exception is only printed and nothing is posted.
                    List<ChatMoreActionMessage> jumpStepMessage = MessageRecordUtil.getJumpStepMessage(-1, -1, new JSONArray(showContent), mStoryEntity);

                    jumpStepMessage.add(messageBubble);

                    postPlayBefore(jumpStepMessage, true);
                }catch (Exception e){
                    e.printStackTrace();
                }


                // The last role of the first story becomes mainRole whenever there is at least
                // one role. The loop collects every other role into roleData, skipping
                // duplicates.
                List<SceneRoleBean> roleBeans = sceneStoryBean.getRole();

                if (roleBeans.size() > 0){
                    mainRole = roleBeans.get(roleBeans.size() -1);
                }

                for (int i = 0; i < roleBeans.size(); i++) {
                    SceneRoleBean sceneRoleBean = roleBeans.get(i);
                    if (i == roleBeans.size() -1){
                        return;
                    }

                    if (!roleData.contains(sceneRoleBean)){
                        roleData.add(sceneRoleBean);
                    }
                }

            }else{
                ToastUtils.showShort("跳转剧情异常");
                finish();
            }
        };

        // Only positive ids are stored, so a -1 "not found" result leaves lastSession as it was.
        lastSessionObserver = sessionId -> {
            if (sessionId > 0){
                lastSession = sessionId;
            }
        };

        // Keeps the last non-empty description. A null object or an empty description does not
        // clear a value stored earlier.
        getViewModel().getAccessDeniedLiveData().observe(this, new Observer<JSONObject>() {
            @Override
            public void onChanged(JSONObject jsonObject) {
                if (jsonObject != null){
                    String message = jsonObject.optString("description");
                    if (!TextUtils.isEmpty(message)){
                        accessDeniedStr = message;
                    }
                }
            }
        });


    }


    boolean onResume = true;
    @Override
    public void onResume() {
        super.onResume();
        onResume = true;
        ChatShuShuManager.shareimageContentShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    private boolean isOnTouch = false;
    private void initClicks() {
        // Down and move mark the list as touched. Up and cancel clear the mark only when
        // ChatSceneUtil reports the list at its bottom with the 80 argument, so auto-scroll stays
        // paused while the user has scrolled up. Returning false lets the RecyclerView still
        // handle the gesture.
        mBinding.rvChatMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        isOnTouch = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        isOnTouch = !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage,80);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isOnTouch = !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage,80);
                        break;
                }

                return false;
            }
        });

        // Records each scroll state change, for example dragging or settling during a fling, which
        // fullScroll checks before scrolling.
        mBinding.rvChatMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                rvState = newState;
            }
        });
        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.cancelJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The button is disabled while bubbles are being posted (see postPlayBefore), so a jump
        // normally happens only after the preview has finished playing.
        mBinding.jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(accessDeniedStr)){
                    ToastUtils.showShort(accessDeniedStr);
                    return;
                }

                // Posted before the new chat page is opened.
                EventBus.getDefault().post(new EventFinishChat());
                if (lastSession > 0){//跳转到同地图最后一幕剧情内
                    Bundle bundle = new Bundle();
                    bundle.putInt("sessionId",lastSession);
                    bundle.putInt("prevSessionId",mSessionId);
                    // Reopens the found session. Here roleData does not include mainRole, so more
                    // than one remaining role, or the XML engine, selects the three-chat route.
                    // For example, a story with 3 roles leaves 2 in roleData and goes to
                    // three-chat.
                    RouterManager.getInstance().open(getActivity(), isUserXml || roleData.size() > 1 ? "open/three/chat" : "open/story/chat", bundle);
                }else{//从头跳转到目标地图
                    Bundle bundle = new Bundle();
                    bundle.putInt("sceneId",mSceneId);
                    bundle.putInt("storyId",mStoryId);
                    bundle.putInt("prevSessionId",mSessionId);
                    bundle.putString("title",mTitle);
                    // Adds mainRole to the front only once, so the count now includes it. A story
                    // with 3 roles gives 2 + 1 = 3, which is above 2, so it uses three-chat. A
                    // story with 2 roles gives 1 + 1 = 2, so it uses story chat.
                    if (!roleData.contains(mainRole)){
                        roleData.add(0,mainRole);
                    }
                    bundle.putParcelableArrayList("roles", roleData);
                    RouterManager.getInstance().open(getActivity(),isUserXml || roleData.size() > 2 ? "open/three/chat" : "open/story/chat",bundle);
                }

                // Closes this preview after routing. The overridden finish also restores the blur
                // state and stops message posting.
                finish();
            }
        });


    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected void initPageData() {

    }

    /**
     * Every exit path, including the early exits from initViews and the observers, comes through
     * here. It clears the blur, hides the content and calls shutdownNow on the message poster
     * before the activity closes.
     */
    @Override
    public void finish() {
        EventBus.getDefault().post(new EventChatShowBlurView(false));
        mBinding.clContent.setVisibility(View.GONE);
        LocalMessagePostUtil.INSTANCE.shutdownNow();
        super.finish();
        // Set after super.finish so the exit plays as a fade-out-down with no entry animation.
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * 展示聊天操作数据
     */
    private void postPlayBefore(List<ChatMoreActionMessage> messages,boolean isJump) {

        Timber.tag("JumpStepActivity").d("postPlayBefore:" + messages.toString());
        Timber.tag("JumpStepActivity").d("postPlayBefore11111:" + messages.toString());
        // The poster calls back once per message and then calls onPostEnd. The callbacks may come
        // off the main thread, so each one switches to runOnUiThread before touching views or
        // mData.
        LocalMessagePostUtil.INSTANCE.postSendMessage(messages, new LocalMessagePostUtil.LocalMessagePostCallback() {

            @Override
            public void SkipAll(List<ChatMoreActionMessage> localMessages) {

            }

            @Override
            public void onPostEnd() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once every message is posted, the cancel and jump buttons are shown
                        // fully opaque and made clickable.
                        mBinding.cancelJump.setAlpha(1.0f);
                        mBinding.cancelJump.setEnabled(true);
                        mBinding.jump.setAlpha(1.0f);
                        mBinding.jump.setEnabled(true);
                    }
                });

            }

            @Override
            public void onLocalMessagePostCallback(int sessionId, ChatMoreActionMessage chatMessage, String origContent) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each posted message dims and disables both buttons, so the user cannot
                        // leave or jump while the preview is still playing.
                        mBinding.cancelJump.setAlpha(0.3f);
                        mBinding.cancelJump.setEnabled(false);
                        mBinding.jump.setAlpha(0.3f);
                        mBinding.jump.setEnabled(false);
                        //如果集合内最后一个气泡消息和当前消息的相同角色 则需要调用adapter的刷新方法
                        ChatMoreActionMessage lastMessage = null;
                        //判断该消息是否需要新建到消息列表
                        boolean isAdd = true;
                        // Merge rules: a SYSTEM message after a SYSTEM bubble merges into it,
                        // unless the last bubble has a non-zero seq and the new one has seq 0,
                        // which starts a new bubble. Any other message merges when the last bubble
                        // is not REMARK_MESSAGE and both have the same fromNpc and msgType. For
                        // example, two NPC text messages in a row share one bubble. An empty list
                        // always adds.
                        if (mData.size() > 0) {
                            lastMessage = mData.get(mData.size() - 1);
                            Timber.tag("JumpStepActivity").d("chatMessage:" + chatMessage.getMsgType() + "   lastMessage:" + lastMessage.getMsgType());
                            if (chatMessage.getMsgType() == MsgType.SYSTEM) {//系统消息逻辑
                                if (lastMessage.getMsgType() == MsgType.SYSTEM) {
                                    if (lastMessage.getSeq() != 0 && chatMessage.getSeq() == 0) {
                                        isAdd = true;
                                    } else {
                                        isAdd = false;
                                    }
                                }
                            } else {
                                if (lastMessage.getMsgType() != MsgType.REMARK_MESSAGE && lastMessage.getFromNpc() == chatMessage.getFromNpc() && lastMessage.getMsgType() == chatMessage.getMsgType()) {
                                    isAdd = false;
                                }
                            }
                        }
                        Timber.tag("JumpStepActivity").d("isAdd:" + isAdd + "   message:" + chatMessage.getMessageList().toString() + "    origContent:" + origContent);
                        if (isAdd) {
                            Timber.tag("JumpStepActivity").d("isAdd true111:" + mData.size());
                            // For non-image messages the raw content replaces the stored content;
                            // image messages keep their own content.
                            if (chatMessage.getMsgType() != MsgType.IMAGE) {
                                chatMessage.setContent(origContent);
                            }

                            mAdapter.addDiffUpdate(mData,chatMessage);

                            Timber.tag("JumpStepActivity").d("isAdd true222:" + mData.size());
                        } else {
                            // The merge overwrites the last bubble's message list, seq and
                            // content, then refreshes only that row with the content payload. It
                            // sends a second status payload when the new seq is above 0.
                            if (lastMessage != null) {
                                lastMessage.setMessageList(chatMessage.getMessageList());
                                lastMessage.setSeq(chatMessage.getSeq());
                                lastMessage.setContent(origContent);

                                Timber.tag("JumpStepActivity").d("isAdd false:" + lastMessage.getMessageList().toString());
                                mAdapter.notifyItemChanged(mData.size() - 1, ChatJumpStepAdapter.UPDATE_MESSAGE_CONTENT);
                                if (chatMessage.getSeq() > 0) {
                                    mAdapter.notifyItemChanged(mData.size() - 1, ChatJumpStepAdapter.UPDATE_MESSAGE_STATUS);
                                }
                            }
                        }

                        // Each add or merge asks for an auto-scroll, which fullScroll may skip
                        // while the user is touching or scrolling.
                        fullScrollDown();
                    }
                });
            }
        },isJump);



    }

    /**
     * 延迟100毫秒滚动到刷新项,当在触摸中或非空闲状态时不滚动
     */
    private void fullScrollDown() {
        fullScroll(100);
    }


    /**
     * Scrolls to the last item with an offset of minus its height, or -1000000 when that view is
     * not yet laid out. The layout manager cannot scroll past the end of the content, so the list
     * settles at its bottom with the last item fully shown.
     */
    Runnable fullScrollRunnable = new Runnable() {

        @Override
        public void run() {
            int position = mAdapter.getItemCount() - 1;
            //计算偏移量，使最后一项能完全显示
            View view = layoutManager.findViewByPosition(position);
            int offset = view != null ? 0 - view.getHeight() : -1000000;
            layoutManager.scrollToPositionWithOffset(position, offset);
        }
    };

    /**
     * 延迟delayMillis毫秒后执行滚动到刷新项,当在触摸中或非空闲状态时不滚动
     */
    private void fullScroll(long delayMillis) {
        // Skipped while a finger is on the list or the list is dragging or settling, so automatic
        // scrolling does not fight the user.
        if (isOnTouch||rvState != RecyclerView.SCROLL_STATE_IDLE){
            return;
        }
        // Each call posts the same runnable again after the delay, so several quick messages can
        // queue several scrolls to the current last item.
        mBinding.rvChatMessage.postDelayed(fullScrollRunnable, delayMillis);
    }

    @Override
    public void onNetRestore() {
        super.onNetRestore();
        // After the network comes back, the scene detail is requested again only if no bubble has
        // been shown yet.
        if(mData.size() < 1){
            getViewModel().sceneDetail(mSceneId).observe(this,chatSessionListObserver);
        }
    }
}

/*
 * Runs a scripted guide chat: it plays an intro video, loads a scene's story and roles, then feeds
 * the script's messages one at a time into a message list shown inside a scroll view. Control
 * passes from the video's completion to sceneDetail, then chatSessionListObserver, then
 * skipChatScene, then skipChatObserver, then postPlayBefore. postPlayBefore's per-message callback
 * appends a bubble, merges into the last one, or fills the two inputs for the user's turn. The
 * user's draft lives as the last entry of mData, rebuilt by addSendMessage on each text change and
 * turned into a sent TEXT message by sendMessage. Keyboard height callbacks resize the scroll area
 * and re-show the step guide, whose taps call startNext on the shared post utility to advance the
 * script.
 */
package com.cyvolio.lib_guide.guidescene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;
import com.tencent.qgame.animplayer.util.ScaleType;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_guide.R;
import com.cyvolio.lib_guide.adapter.GuideChatAdapter;
import com.cyvolio.lib_guide.bean.GuideChatMessage;
import com.cyvolio.lib_guide.bean.GuideMsgSendStatus;
import com.cyvolio.lib_guide.bean.GuideMsgType;
import com.cyvolio.lib_guide.databinding.ActivityGuideChatOneBinding;
import com.cyvolio.lib_guide.guideutils.AddGuideViewUtil;
import com.cyvolio.lib_guide.utils.GuideChatSceneUtil;
import com.cyvolio.lib_guide.utils.GuideLocalMessagePostUtil;
import com.cyvolio.lib_guide.utils.GuideMessagePackUtil;
import com.cyvolio.lib_guide.utils.GuideMessagePlayBeforeRecordUtil;
import com.cyvolio.lib_guide.utils.WrapContentLinearLayoutManager;
import com.cyvolio.library.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class GuideChatOneActivity extends BaseNormalListVActivity<GuideChatViewModel, ActivityGuideChatOneBinding>
		implements View.OnClickListener, KeyboardHeightObserver {

	/**
	 * Static, so one provider is shared by every instance of this activity; onWindowFocusChanged
	 * replaces it and onDestroy detaches, closes and nulls it.
	 */
	static KeyboardHeightProvider keyboardHeightProvider;

	private RecyclerView.LayoutManager layoutManager;

	private Observer<ChatSceneBean>	chatSessionListObserver;
	private Observer<List<GuideChatMessage>>	skipChatObserver;

	private int storyId, sceneId, topicId;
	private int sessionId;

	private GuideChatAdapter	mAdapter;
	/**
	 * Shared by reference with mAdapter (see createAdapter), so adapter notify calls reflect these
	 * mutations. All writes here run on the UI thread. When the user is typing, the last element
	 * is the TEXT_EDIT draft.
	 */
	private List<GuideChatMessage> mData = new CopyOnWriteArrayList<>();

	private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();
	private BaseTimer mBaseTimer = new BaseTimer();
	private int skipSceneId = -1;
	/**
	 * Either "message" or "action", set by focus and text changes. addSendMessage puts the text
	 * into a new draft only for "message", and fullScroll uses it to choose which input gets focus
	 * back.
	 */
	private String editType = "message";
	private boolean isEditMessage = false;
	private boolean isFirstOpenChat = false;
	/**
	 * Last trimmed text of the action input. Together with inputString (which is untrimmed), it
	 * decides whether a hidden keyboard drops the draft: only when both are empty.
	 */
	private String	inputAction;
	private String inputString;

	private int reChatPosition = -1;
	/**
	 * onKeyboardHeightChanged ignores callbacks while this is false, between onPause and onResume.
	 */
	boolean onResume = true;
	boolean isFirstInit = true;

	private GuideMsgSendStatus lastMessageStatus = GuideMsgSendStatus.SENT;

	private int sendPosition = -1;
	/**
	 * The screen metrics start at -1. screenHeight < 0 means not measured yet, and all four are
	 * filled together on the first keyboard callback.
	 */
	private int keyboardHeight = -1;
	private int screenHeight = -1;
	private int screenWidth = -1;
	private int navigationBarHeight = -1;
	private int statusBarHeight = -1;

	private boolean keyBoardShow = true;
	private boolean keyBoardChangeHide = false;

	/**
	 * Gate for fullScroll. Scrolling up clears it, and new content or a long scroll down sets it,
	 * so the user reading older messages is not pulled to the bottom.
	 */
	private boolean isNeedFullScroll = false;

	public static Intent getIntents(Context context){
		return new Intent(context, GuideChatOneActivity.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide_chat_one;
	}

	@Override
	protected GuideChatViewModel onCreateViewModel() {
		return new ViewModelProvider(this).get(GuideChatViewModel.class);
	}

	@Override
	protected RecyclerView.Adapter createAdapter() {
		 // Assigns the field and returns the same adapter, which is built over mData.
		 return mAdapter = new GuideChatAdapter(this, mData);
	}

	@Override
	protected RecyclerView getRecyclerView() {
		return mBinding.rvChatMessage;
	}

	@Override
	protected void initPageData() {
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		// Lets the window resize with the keyboard; onKeyboardHeightChanged then sets the scroll
		// area height itself.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


		mBinding.setViewModel(getViewModel());
		layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
		mBinding.rvChatMessage.setLayoutManager(layoutManager);

		// Defaults to -1 when the extra is absent. It is read only when the intro video ends.
		sceneId = getIntent().getIntExtra("sceneId", -1);

		String sceneTitle = getIntent().getStringExtra("sceneTitle");
		if( !TextUtils.isEmpty(sceneTitle) ) mBinding.tvTitle.setText(sceneTitle);
		// Must run before videoPlay, which reads the video from the cache path these assets are
		// copied to.
		copyVideoToCache();
		initObserver();
		initClicks();

		JsonArray jsonArray = new JsonArray();
		if ( roleBeans != null ){
			for (SceneRoleBean baseBean : roleBeans) {
				JsonObject jsonObject = new JsonObject();

				jsonObject.addProperty("oriRoleId", baseBean.getRecRole());
				jsonObject.addProperty("targetRoleIndex", baseBean.getIndex());
				jsonObject.addProperty("avatar", baseBean.getRecRoleAvatar());
				jsonObject.addProperty("name", baseBean.getName());
				jsonArray.add(jsonObject);
			}
			isFirstOpenChat = true;
		} else isFirstOpenChat = false;

		// The post utility is a single shared instance, so any run left by an earlier screen is
		// stopped before this script starts.
		GuideLocalMessagePostUtil.INSTANCE.shutdownNow();

		// The send button starts disabled; addSendMessage enables it once the draft's message list
		// has action content.
		mBinding.imgEdit.setVisibility(View.INVISIBLE);
		mBinding.imgSendMessage.setEnabled(false);
		// The intro plays first; when it completes, the scene is loaded and its script starts.
		videoPlay("video22.mp4");


	}

	private void initObserver() {

		// Uses only the first story. With two or more roles, it walks them from last to first, so
		// the JSON and role lists are reversed: for roles [A, B] the lists become [B, A], and B
		// becomes sender role 0 in addSendMessage. With zero or one role, the JSON array stays
		// empty and the role list is left as it was. A null or empty story list closes the screen
		// with a short toast.
		chatSessionListObserver = chatSceneBean -> {
			if ( chatSceneBean != null ){
				mBinding.tvTitle.setText(chatSceneBean.getTitle());
				List<SceneStoryBean> storyBeans = chatSceneBean.getStory();
				if ( storyBeans != null && storyBeans.size() > 0 ){
					SceneStoryBean storyBean = storyBeans.get(0);
					mBinding.tvSceneDesc.setText(storyBean.getDesc());
					storyId = storyBean.getId();
					List<SceneRoleBean> roles = storyBean.getRole();

					ArrayList<StoryEntity.SelectRoles> selectRolesArrayList = new ArrayList<>();
					JsonArray jsonArray = new JsonArray();
					if ( roles != null && roles.size() > 1 ){

						for (int i = roles.size() -1; i > -1; i--) {
							SceneRoleBean baseBean = roles.get(i);

							JsonObject jsonObject = new JsonObject();
							jsonObject.addProperty("oriRoleId", baseBean.getRecRole());
							jsonObject.addProperty("targetRoleIndex", baseBean.getIndex());
							jsonObject.addProperty("avatar", baseBean.getRecRoleAvatar());
							jsonObject.addProperty("name", baseBean.getName());
							jsonArray.add(jsonObject);

							StoryEntity.SelectRoles selectRoles = new StoryEntity.SelectRoles(baseBean.getRecRole());
							selectRoles.setAvatar(baseBean.getRecRoleAvatar());
							selectRoles.setName(baseBean.getName());
							selectRoles.setTargetRoleIndex(baseBean.getIndex());
							selectRolesArrayList.add(selectRoles);
						}
						initRoleList(selectRolesArrayList);
						mAdapter.initRoles(selectRolesArrayList);
						mBinding.tvTitle.setText(chatSceneBean.getTitle());
					}
					mBinding.imgSendMessage.setEnabled(false);
					// Disables sending again before the script is requested; the reply goes to
					// skipChatObserver.
					getViewModel().skipChatScene(-1,topicId,skipSceneId,storyId,jsonArray).observe(GuideChatOneActivity.this, skipChatObserver);
				} else {
					finish();
					ToastUtils.showShort("数据异常");
				}
			}
		};

		// Ignores null or empty replies. The first message supplies the session id used for new
		// drafts, and the whole list is replayed through postPlayBefore with sendBroadcast false.
		skipChatObserver = guideChatMessages -> {
			if (guideChatMessages != null && guideChatMessages.size() > 0 ){
				GuideChatMessage guideChatMessage = guideChatMessages.get(0);

				sessionId = guideChatMessage.getSessionId();

				Timber.tag("ChatViewModel").d("openChatObserver sessionId:"+sessionId + "   getSeq:"+guideChatMessage.getSeq());

				// The list is emptied before the replay, so the replayed messages rebuild it from
				// the start.
				mData.clear();
				postPlayBefore(guideChatMessages, false);

				Timber.tag("ChatViewModel").d("openChatObserver mData:%d",mData.size());
				isNeedFullScroll = false;
				isFirstOpenChat = true;
			}
		};
	}

	private void initClicks() {
		mBinding.etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the message input marks the trailing draft as not action-selected, and
				// focusing the action input marks it selected. Only that last row is redrawn,
				// through the UPDATE_MESSAGE_CONTENT payload.
				if( hasFocus ) {

					isEditMessage = true;
					editType = "message";

					if( mData.size() > 0){
						GuideChatMessage chatMessage = mData.get(mData.size() - 1);
						if( GuideMsgType.TEXT_EDIT == chatMessage.getMsgType() ){
							chatMessage.setActionSelected(false);
							mAdapter.notifyItemChanged(mData.size() -1, GuideChatAdapter.UPDATE_MESSAGE_CONTENT);
						}
					}
				}
			}
		});

		mBinding.etActionInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if( hasFocus ) {

					isEditMessage = true;
					editType = "action";

					if ( mData.size() > 0 ){
						GuideChatMessage lastChatMessage = mData.get(mData.size() - 1);
						if( GuideMsgType.TEXT_EDIT == lastChatMessage.getMsgType() ){
							lastChatMessage.setActionSelected(true);
							mAdapter.notifyItemChanged(mData.size() -1, GuideChatAdapter.UPDATE_MESSAGE_CONTENT);
						}
					} else isEditMessage = false;
				}
			}
		});

		mBinding.etInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Each edit rebuilds the draft. Because resetTime is false, an existing TEXT_EDIT
				// draft is updated in place rather than skipped.
				inputString = s.toString();
				editType = "message";
				addSendMessage(false, inputString.trim());
			}
		});

		mBinding.etActionInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				inputAction = s.toString().trim();

				// The hint shows only while the trimmed action text is empty, for example for
				// input made only of spaces.
				mBinding.tvActionHint.setVisibility( TextUtils.isEmpty(inputAction) ? View.VISIBLE : View.GONE);
				editType = "action";
				addSendMessage(false, inputAction.trim());
			}
		});

		mBinding.etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// SEND and DONE both send, and GO does nothing. Returning false leaves the default
				// editor action handling in place.
				switch (actionId) {
					case EditorInfo.IME_ACTION_GO:
						break;
					case EditorInfo.IME_ACTION_SEND:
					case EditorInfo.IME_ACTION_DONE:
						sendMessage();
						break;
				}
				return false;
			}
		});

		GuideChatSceneUtil.setEditTextInputSpace(mBinding.etActionInput, 200);
		GuideChatSceneUtil.setEditTextInputSpace(mBinding.etInput, 200);

		mBinding.imgSendMessage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendMessage();
			}
		});

		mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mBinding.imgEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Reloads scene detail for the fixed id through the same observer, which requests
				// the script again and restarts the replay.
				getViewModel().sceneDetail(215).observe(GuideChatOneActivity.this, chatSessionListObserver);

			}
		});

		mBinding.nestScrollContent.setOnScrollChangeListener(new View.OnScrollChangeListener() {
			@Override
			public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

				// A scroll up of any size turns auto-scroll off. It is turned back on only when
				// one callback moves down by more than 80dp: from 500 to 400 turns it off, and a
				// jump larger than 80dp in pixels turns it on.
				if( (oldScrollY - scrollY) > 0 ){
					isNeedFullScroll = false;
				}else if ( (scrollY - oldScrollY) > DipPixelUtil.dip2px(80) ){

					isNeedFullScroll = true;
				}

				int measuredHeight = mBinding.nestScrollContent.getChildAt(0).getHeight();
				int observation = mBinding.nestScrollContent.getHeight();
				int limit = DipPixelUtil.dip2px(160);

			}
		});

		// An empty click listener makes the overlay clickable, so while setLimitSend shows it,
		// taps on it do not reach the bottom bar beneath.
		mBinding.smegma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
	}

	/**
	 * Builds or updates the trailing draft on the UI thread. A fresh message carries the text only
	 * when editType is "message". If the last item is already TEXT_EDIT, that item is reused; when
	 * resetTime is true, the method returns without touching it. The draft is then filled from
	 * both inputs by getNewMessage, and the send button is enabled only if its message list has
	 * action content.
	 */
	private void addSendMessage(boolean resetTime, String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Timber.tag("GuideChatOneActivity").d("SendMessage onMessageArrived:%s", message);

				GuideChatMessage localNewChatMessage = GuideMessagePlayBeforeRecordUtil.
						createSendTextMessage(
								GuideChatOneActivity.this.editType.equals("message")?message:"",
								sessionId);

				// With an empty list nothing happens, so no draft exists before the script has
				// posted at least one message.
				if( mData.size() >= 1 ) {
					GuideChatMessage lastChatMessage = null;

					if( GuideMsgType.TEXT_EDIT == mData.get(mData.size() - 1).getMsgType() ){
						if ( resetTime ) return;
						lastChatMessage = mData.get(mData.size() - 1);
					}
					if( lastChatMessage != null ) localNewChatMessage = lastChatMessage;

					// initRoleList fills sceneRoleBeanList; when it holds a role, role 0 is used as
					// the sender.
					if ( !sceneRoleBeanList.isEmpty() ) localNewChatMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
					localNewChatMessage.setSentStatus(GuideMsgSendStatus.SENDING);

					GuideMessagePlayBeforeRecordUtil.getNewMessage(localNewChatMessage,mBinding.etActionInput.getText().toString(), mBinding.etInput.getText().toString());

					// Prevents adding the reused draft a second time.
					if( !mData.contains(localNewChatMessage) ) mData.add(localNewChatMessage);

					mBinding.imgSendMessage.setEnabled(!GuideMessagePackUtil.isActionMessageNull(localNewChatMessage.getMessageList()));

					mAdapter.notifyItemChanged(mData.size() -1, GuideChatAdapter.UPDATE_MESSAGE_CONTENT);

					isNeedFullScroll = true;
					fullScrollDown();
					if ( GuideMessagePackUtil.isMessageNull(localNewChatMessage.getMessageList()) ) mBinding.etInput.setHint("来趣味聊天吧");
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

		onResume = true;
		isFirstInit = false;
	}

	@Override
	protected void onPause() {
		super.onPause();

		onResume = false;
	}

	private void sendMessage() {
		// Converts the draft only when it is last and its action content is not empty. In every
		// case it hides the keyboard and clears both inputs. Clearing fires both text watchers,
		// and with the last item now TEXT, addSendMessage appends a fresh message from
		// createSendTextMessage.
		if( !mData.isEmpty() && GuideMsgType.TEXT_EDIT == mData.get(mData.size() - 1).getMsgType() ){
			GuideChatMessage lastMessage = mData.get(mData.size() -1);
			if( GuideMessagePackUtil.isActionMessageNull(lastMessage.getMessageList()) ) return;

			lastMessage.setMsgType(GuideMsgType.TEXT);
			lastMessage.setSentStatus(GuideMsgSendStatus.SENT);
			sendPosition = mData.size() - 1;
		}

		KeyboardUtil.hide(mBinding.etInput);

		mBinding.etInput.setText("");
		mBinding.etActionInput.setText("");
	}

	/**
	 * Detaches the height observer before closing the provider, stops the timer and shuts down the
	 * shared posting, so no queued script callback runs after destruction.
	 */
	@Override protected void onDestroy() {
		if(keyboardHeightProvider!=null){
			keyboardHeightProvider.setKeyboardHeightObserver(null);
			keyboardHeightProvider.close();
			keyboardHeightProvider = null;
		}
		if ( mBaseTimer != null ){
			mBaseTimer.killTimer();
		}
		GuideLocalMessagePostUtil.INSTANCE.shutdownNow();

		super.onDestroy();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			// A new provider is created on each focus gain, after the previous one is closed.
			// onDestroy detaches it before closing it, so no height callback reaches a destroyed
			// activity.
			if(keyboardHeightProvider!=null){
				keyboardHeightProvider.setKeyboardHeightObserver(null);
				keyboardHeightProvider.close();
			}
			keyboardHeightProvider = new KeyboardHeightProvider(this);
			keyboardHeightProvider.setKeyboardHeightObserver(GuideChatOneActivity.this);
			keyboardHeightProvider.start();
		}
	}

	@Override public void onKeyboardHeightChanged(int height, int orientation) {
		if ( !onResume ) return;

		// Measured once: the content view's size, the status bar height and the navigation bar
		// height are cached in the fields.
		if ( screenHeight < 0 ){
			View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
			screenHeight = contentView.getHeight();
			screenWidth = contentView.getWidth();
			statusBarHeight = StatusBarUtil.getStatusBarHeight(GuideChatOneActivity.this);
			navigationBarHeight = StatusBarUtil.getNavigationBarHeight();
		}
		keyBoardShow = height > 0 ;

		keyboardHeight = height;

		int headHeight = mBinding.llHead.getHeight();
		int bottomHeight = mBinding.llBottom.getHeight();

		Timber.tag("onKeyboardHeightChanged").d("screenHeight:" + screenHeight+"   screenWidth:"+screenWidth);
		Timber.tag("onKeyboardHeightChanged").d("headHeight:" + headHeight);
		Timber.tag("onKeyboardHeightChanged").d("bottomHeight:" + bottomHeight);
		Timber.tag("onKeyboardHeightChanged").d("keyBoardShow:" + (keyBoardShow?keyboardHeight:0));
		Timber.tag("onKeyboardHeightChanged").d("navigationBarHeight:" + navigationBarHeight);

		// Example: screen 2000, status bar 60, head 150, bottom 200, navigation 0. With an 800
		// keyboard the height is 2000-60-150-200-800 = 790. With the keyboard hidden, subtracting
		// -120 adds 120, giving 1710.
		int scrollHeight = screenHeight - statusBarHeight - headHeight - bottomHeight - (keyBoardShow?keyboardHeight:-120) - navigationBarHeight;

		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.nestScrollContent.getLayoutParams();
		layoutParams.height = scrollHeight;
		Timber.tag("onKeyboardHeightChanged").d("scrollHeight:" + scrollHeight);
		mBinding.nestScrollContent.setLayoutParams(layoutParams);

		// The overlay is made as tall as the bottom bar so it covers it when setLimitSend shows
		// it.
		ConstraintLayout.LayoutParams overlayLayoutParams = (ConstraintLayout.LayoutParams) mBinding.smegma.getLayoutParams();
		overlayLayoutParams.height = bottomHeight;
		mBinding.smegma.setLayoutParams(overlayLayoutParams);

		// When shown, the keyboard call with resetTime true appends a draft only if none is last,
		// then both inputs lose focus and are disabled. When hidden, an empty draft (both inputs
		// empty) is removed, and the inputs are re-enabled with focus on the action input.
		if ( keyBoardShow ) {

			addSendMessage(true, "");
			isNeedFullScroll = true;
			fullScrollDown();
			mBinding.etActionInput.clearFocus();
			mBinding.etInput.clearFocus();
			mBinding.etInput.setEnabled(false);
			mBinding.etActionInput.setEnabled(false);
		}else {

			if( mData.size() > 0 ){
				GuideChatMessage message = mData.get(mData.size()-1);
				if( GuideMsgType.TEXT_EDIT == message.getMsgType()
						&& TextUtils.isEmpty(inputString)
						&& TextUtils.isEmpty(inputAction) ){
					mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
				}
			}

			keyBoardChangeHide = true;
			mBinding.etInput.setEnabled(true);
			mBinding.etActionInput.setEnabled(true);
			mBinding.etActionInput.requestFocus();
		}

		// After 50 ms on the UI thread, the step guide is rebuilt anchored to the last list
		// position. Only a tap reported as position 2 sends the draft, advances the script and
		// removes the guide.
		mBinding.etInput.postDelayed(new Runnable() {
			@Override
			public void run() {
				AddGuideViewUtil.removeAllView(mBinding.llGuide);
				AddGuideViewUtil.showStepGuideView(GuideChatOneActivity.this, mBinding.llGuide, layoutManager, mData.size() - 1,mBinding.llBottom, new AddGuideViewUtil.AddGuideViewClickCallback() {
					@Override
					public void oAddGuideViewClickCallback(int pos) {
						if( pos == 2 ) {
							sendMessage();
							GuideLocalMessagePostUtil.INSTANCE.startNext();
							AddGuideViewUtil.removeAllView(mBinding.llGuide);
						}
					}
				});
			}
		}, 50);
	}

	private void fullScrollDown() {
		fullScroll(View.FOCUS_DOWN);
	}

	/**
	 * Does nothing unless isNeedFullScroll is set. After 100 ms it scrolls fully in the given
	 * direction and, if the user is editing, gives focus back to the input matching editType.
	 */
	private void fullScroll(int direction) {
		if ( !isNeedFullScroll ) return;

		mBinding.nestScrollContent.postDelayed(new Runnable() {
			@Override
			public void run() {
				mBinding.nestScrollContent.fullScroll(direction);
				if ( isEditMessage ){
					if("action".equals(editType)) mBinding.etActionInput.requestFocus();
					else  mBinding.etInput.requestFocus();
				}
			}
		}, 100);
	}

	/**
	 * Only ACTION_DOWN with a focused view is checked. A touch above the edit area hides the
	 * keyboard and clears both inputs' focus; otherwise the matching input gets focus. Other
	 * events go to the window first, then to onTouchEvent.
	 */
	@Override public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null) {
				InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				String handUpType = isShouldHideInput(ev);
				Timber.tag("onKeyboardHeightChanged").d("isShouldHideInput:"+handUpType);
				if ("no".equals(handUpType)) {
					if (manager != null) {
						manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
						mBinding.etInput.clearFocus();
						mBinding.etActionInput.clearFocus();
					}
				} else {
					if (manager != null)
						if("action".equals(handUpType)) {
							mBinding.etActionInput.requestFocus();
						} else if ("message".equals(handUpType)){
							mBinding.etInput.requestFocus();
						}
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}

	// Tells where a touch lands: "no" above the edit area, "action" on the action input, otherwise "message".
	public String  isShouldHideInput(MotionEvent event) {

		// Compares the touch's y against window coordinates of the edit area. Example: top 1500,
		// action input height 100, 16dp = 48px gives a boundary of 1648, so y 1400 gives "no",
		// 1600 gives "action" and 1700 gives "message".
		View llEdit = findViewById(R.id.llEdit);
		int[] leftTop = {0, 0};
		llEdit.getLocationInWindow(leftTop);
		int top = leftTop[1];

		int bottom = top + llEdit.getHeight();
		int actionEditHeight = findViewById(R.id.etActionInput).getHeight() + top + DipPixelUtil.dip2px(16);

		if (event.getY() < top) {
			return "no";
		} else if ( event.getY() < actionEditHeight ){
			return "action";
		}else {
			return  "message";
		}

	}

	/**
	 * While a posted message is SENDING, the overlay covers the bottom bar and the bar is dimmed
	 * to 0.6 alpha.
	 */
	private void setLimitSend( boolean isLimit ){
		mBinding.smegma.setVisibility(isLimit?View.VISIBLE:View.GONE);
		mBinding.llBottom.setAlpha(isLimit?0.6f:1f);
	}

	/**
	 * Roles shown in the role strip. Element 0 is the sender role set on drafts by addSendMessage.
	 */
	private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
	private SingleDataBindingNoPUseAdapter<StoryEntity.SelectRoles> mRoleAdapter;
	/**
	 * When both lists are non-empty and every index of the new list has the same oriRoleId as the
	 * current list, nothing is rebuilt. Otherwise the list is replaced and a new adapter and
	 * horizontal layout manager are installed. An empty new list always triggers a rebuild.
	 */
	private void initRoleList(List<StoryEntity.SelectRoles> sceneRoleList) {
		boolean sameRoles = false;
		if ( sceneRoleList.size() > 0 && sceneRoleBeanList.size() > 0 ){
			sameRoles = true;
			for (int i = 0; i < sceneRoleList.size(); i++) {
				StoryEntity.SelectRoles newRole = sceneRoleList.get(i);
				StoryEntity.SelectRoles currentRole = sceneRoleBeanList.get(i);

				if ( newRole.getOriRoleId() != currentRole.getOriRoleId() ) sameRoles = false;
			}
		}

		if ( sameRoles ) return;

		sceneRoleBeanList.clear();
		sceneRoleBeanList.addAll(sceneRoleList);
		mRoleAdapter = new SingleDataBindingNoPUseAdapter<StoryEntity.SelectRoles>(R.layout.item_guide_role_detail) {
			@Override protected void convert(@NonNull BaseViewHolder helper, StoryEntity.SelectRoles item) {
				helper.setText(R.id.tvRoleName, item.getName());

				// Avatars load with 10dp rounded corners and full disk caching.
				RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
				Glide.with(GuideChatOneActivity.this).load(item.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imgRoleHead));
			}

		};
		mRoleAdapter.setNewData(sceneRoleBeanList);

		mBinding.rvRoles.setLayoutManager( new LinearLayoutManager(GuideChatOneActivity.this, RecyclerView.HORIZONTAL, false));
		mBinding.rvRoles.setAdapter(mRoleAdapter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Hands the script to the shared post utility, which calls back per message; the UI work is
	 * posted to the UI thread. sendBroadcast is passed through unchanged.
	 */
	private void postPlayBefore( List<GuideChatMessage> chatMessageList, boolean sendBroadcast){
		GuideLocalMessagePostUtil.INSTANCE.postSendMessage(chatMessageList, new GuideLocalMessagePostUtil.LocalMessagePostCallback() {
			@Override public void onLocalMessagePostCallback(GuideChatMessage chatMessage, String content) {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						// isAdd starts true, so with an empty list nothing is merged and
						// lastMessage is never read as null.
						boolean isAdd = true;

						GuideChatMessage lastMessage = null;

						if( mData.size() > 0 ){
							lastMessage = mData.get(mData.size() - 1);

							Timber.tag("LocalMessagePostUtil").d("chatMessage:"+chatMessage.getMsgType() + "   lastMessage:"+lastMessage.getMsgType());
							// A SYSTEM message following a SYSTEM message is merged unless the
							// last has a nonzero seq and the new one has seq 0. A non-system
							// message following a non-system message is merged when both have the
							// same fromNpc value. Any other pairing appends.
							if ( chatMessage.getMsgType() == GuideMsgType.SYSTEM ){
								if ( lastMessage.getMsgType() == GuideMsgType.SYSTEM ){
									if ( lastMessage.getSeq() != 0 && chatMessage.getSeq() == 0 ){
										isAdd = true;
									} else {
										isAdd = false;
									}
								} else isAdd = true;
							} else {
								if ( lastMessage.getMsgType() != GuideMsgType.SYSTEM ){
									if( lastMessage.getFromNpc() == chatMessage.getFromNpc() ) isAdd = false;
									else isAdd = true;
								} else isAdd = true;
							}
						}

						// fromNpc 0 is the user's turn, and isAdd is not used here. All actions
						// and messages are concatenated into the two inputs, which fires the text
						// watchers and rebuilds the draft. A seq above 0 shows the step guide,
						// where any tap sends and advances.
						if( chatMessage.getFromNpc() == 0 ){
							List<ActionMessageBean> messageList = chatMessage.getMessageList();
							StringBuilder action = new StringBuilder();
							StringBuilder message = new StringBuilder();

							for (int i = 0; i < messageList.size(); i++) {
								ActionMessageBean actionMessageBean = messageList.get(i);
								action.append(actionMessageBean.getAction());
								message.append(actionMessageBean.getMessage());
							}
							mBinding.etActionInput.setText(action);
							mBinding.etInput.setText(message);

							if( chatMessage.getSeq() > 0 ) {
								AddGuideViewUtil.showStepGuideView(GuideChatOneActivity.this, mBinding.llGuide, layoutManager, mData.size() - 1,mBinding.llBottom, new AddGuideViewUtil.AddGuideViewClickCallback() {
									@Override
									public void oAddGuideViewClickCallback(int pos) {
										sendMessage();
										GuideLocalMessagePostUtil.INSTANCE.startNext();
										AddGuideViewUtil.removeAllView(mBinding.llGuide);
									}
								});
							}
						} else {

							Timber.tag("LocalMessagePostUtil").d("isAdd:"+isAdd + "   message:"+chatMessage.getMessageList().toString()+"    origContent:"+content);
							if( isAdd ) {
								Timber.tag("LocalMessagePostUtil").d("isAdd true111:"+mData.size());
								chatMessage.setContent(content);
								mAdapter.addDiffUpdate(mData, chatMessage);
								Timber.tag("LocalMessagePostUtil").d("isAdd true222:"+mData.size());
							} else{
								// A merge overwrites the last bubble's message list, seq and
								// content instead of adding a row. With seq above 0, it also
								// refreshes the row's status and adds a guide at the action input
								// whose tap advances the script.
								lastMessage.setMessageList(chatMessage.getMessageList());
								lastMessage.setSeq(chatMessage.getSeq());
								lastMessage.setContent(content);
								Timber.tag("LocalMessagePostUtil").d("isAdd false:"+lastMessage.getMessageList().toString());
								mAdapter.notifyItemChanged(mData.size() - 1, GuideChatAdapter.UPDATE_MESSAGE_CONTENT);

								if( chatMessage.getSeq() > 0 ) {
									mAdapter.notifyItemChanged(mData.size() - 1, GuideChatAdapter.UPDATE_MESSAGE_STATUS);

									AddGuideViewUtil.addGuideView(GuideChatOneActivity.this, mBinding.llGuide, mBinding.etActionInput, new AddGuideViewUtil.AddGuideViewClickCallback() {
										@Override
										public void oAddGuideViewClickCallback(int pos) {
											GuideLocalMessagePostUtil.INSTANCE.startNext();
										}
									});
								}
							}
						}

						setLimitSend(chatMessage.getSentStatus() == GuideMsgSendStatus.SENDING);

						isNeedFullScroll = true;
						fullScrollDown();
					}
				});
			}

			// Does nothing on an empty list. Otherwise it drops the last message if its seq is 0,
			// then appends all given messages.
			@Override public void SkipAll(List<GuideChatMessage> chatMessages) {
				if ( mData.size() > 0 ){

					GuideChatMessage message = mData.get(mData.size() - 1);
					if ( message.getSeq() == 0 ) mData.remove(message);
					mAdapter.addAllDiffUpdate(mData, chatMessages);

					fullScrollDown();
				}
			}
		}, sendBroadcast);
	}

	private void copyVideoToCache(){
		// Both assets are copied into the cache directory that videoPlay reads from.
		List<String> videoList = new ArrayList<>();
		videoList.add("video22.mp4");
		videoList.add("vapx.mp4");
		FileUtils.copyAssetsToStorage(this,FileUtils.getCachePath(),videoList);
	}

	/**
	 * Sets the listener before playback starts on a separate thread. Completion and failure both
	 * load the scene detail on the UI thread, so the chat starts even if the video cannot play.
	 */
	private void videoPlay( String fileName ) {

		mBinding.animView.setScaleType(ScaleType.CENTER_CROP);

		String filePath = FileUtils.getCachePath() + fileName;

		mBinding.animView.setAnimListener(new IAnimListener() {
			@Override
			public boolean onVideoConfigReady(AnimConfig config) {
				return true;
			}

			@Override
			public void onVideoStart() {}

			@Override
			public void onVideoRender(int frameIndex, AnimConfig config) {}

			@Override
			public void onVideoComplete() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getViewModel().sceneDetail(sceneId).observe(GuideChatOneActivity.this, chatSessionListObserver);
					}
				});
			}

			@Override
			public void onVideoDestroy() {
			}

			@Override
			public void onFailed(int errorType, String errorMsg) {
				onVideoComplete();
			}
		});

		new Thread(new Runnable() {
			@Override
			public void run() {
				mBinding.animView.startPlay(new File(filePath));
			}
		}).start();


	}

	@Override public boolean isShowNavigationBar() {
		return  false;
	}
}

/*
 * Drives a bottom card stack for an action chat screen with three card kinds: a message and action
 * input card, a tools card and a scene jump or option card. bindView and updateData route each
 * ChatBottomStackBean to a holder chosen by its type string and cache that holder by type, so the
 * public getters and the wave and close-overlay methods can reach the bound views later. The tools
 * and jump cards parse JSON from the bean into lists shown by lazily built inner adapters, whose
 * clicks go out through ChatBottomStackClickListener. openType, isJumping and sessionId are shared
 * across cards and gate those clicks, and some per-session state is kept as '#'-separated strings
 * in Config.
 */
package com.cyvolio.lib_chat.view.cardstack;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastImgUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.common.view.WaveView;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.EventHideRevelationClickTips;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.JumpSceneBean;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.revelation.RevelationUtils;
import com.cyvolio.lib_chat.revelation.WaveHelper;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stack adapter whose item view type is a layout id, so onCreateView and getItemViewType must
 * agree on the same ids.
 */
public class ActionChatBottomStackAdapter extends StackAdapter<ChatBottomStackBean> {
    /**
     * Built on the first initToolsList call and then reused; each later call only swaps its data
     * and click listener.
     */
    private SingleDataBindingNoPUseAdapter<ToolsBean> mToolsAdapter;
    /**
     * Built on the first initJumpSceneList call and reused, so its current data also decides
     * whether a scene counts as new.
     */
    private SingleDataBindingNoPUseAdapter<JumpSceneBean> mJumpSceneAdapter;
    /**
     * May be null; every callback site checks it before calling.
     */
    private ChatBottomStackClickListener chatBottomStackClickListener;
    private Context mContext;
    //按卡片类型缓存的ViewHolder
    private HashMap<String, CardStackView.ViewHolder> viewHolderList = new HashMap<>();
    /**
     * Set by each holder's onItemExpand and by the option branches of initJumpSceneList; the tools
     * click handler acts only while this is "tools_function".
     */
    private String openType = "edit_message";//当前打开的卡片  默认edit_message 对话选项
    /**
     * While true, taps on jump list entries only show a toast; it is changed only through
     * setJumping.
     */
    private boolean isJumping = false; //是否在剧情跳转中

    /**
     * Becomes true only after a non-empty tools list was parsed; nothing in this class sets it
     * back to false.
     */
    private boolean isHaveToolsData = false;//是否获取到工具数据
    /**
     * Saved by updateData and passed to the jump card on its next bindView; when true, no jump
     * entry is flagged new.
     */
    private boolean isLast = true;
    /**
     * Hint texts are read only in the ChatBottomEditMessage constructor, so the setters must run
     * before that holder is created to have any effect.
     */
    private String actionInputTag = "";
    private String dialogInputTag = "";
    /**
     * Defaults to 0 until setSessionId; it keys both the tools open record and the tools close
     * check.
     */
    private int sessionId;

    public ActionChatBottomStackAdapter(Context context) {
        super(context, new ArrayList<ChatBottomStackBean>());
        mContext = context;
    }


    /**
     * @return 当前是否获取到工具数据
     */
    public boolean isHaveToolsData() {
        return isHaveToolsData;
    }

    /**
     * Dispatches by holder class, then stores the holder under the bean's type, so a later bind of
     * the same type replaces the cached holder that the getters use.
     */
    @Override
    public void bindView(ChatBottomStackBean data, int position, CardStackView.ViewHolder holder) {
        if (holder instanceof ChatBottomTools) {
            ((ChatBottomTools) holder).onBind(data, position);
        }

        if (holder instanceof ChatBottomSkipScene) {
            ((ChatBottomSkipScene) holder).onBind(data, position, isLast);
        }

        if (holder instanceof ChatBottomEditMessage) {
            ((ChatBottomEditMessage) holder).onBind(data.getData(), position);
        }
        //按类型缓存holder
        viewHolderList.put(data.getType(), holder);
    }

    /**
     * viewType is the layout id from getItemViewType; anything other than the tools or skip layout
     * falls through to the edit message card.
     */
    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_card_chat_tools_function) {
            View view = getLayoutInflater().inflate(R.layout.item_card_chat_tools_function, parent, false);
            return new ChatBottomTools(view);
        } else if (viewType == R.layout.item_card_chat_skip_scene) {
            View view = getLayoutInflater().inflate(R.layout.item_card_chat_skip_scene, parent, false);
            return new ChatBottomSkipScene(view);
        } else {
            View view = getLayoutInflater().inflate(R.layout.item_card_action_chat_edit_message, parent, false);
            return new ChatBottomEditMessage(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions fall back to the edit message layout instead of calling getItem.
        if (position > -1 && position < getItemCount()) {
            ChatBottomStackBean item = getItem(position);
            String type = item.getType();
            // The type string picks the layout: "jump_scene" and "tools_function" have their own,
            // and any other value, including null, gets the edit message layout.
            if ("jump_scene".equals(type)) {
                return R.layout.item_card_chat_skip_scene;
            } else if ("tools_function".equals(type)) {
                return R.layout.item_card_chat_tools_function;
            } else {
                return R.layout.item_card_chat_edit_message;
            }
        } else {
            return R.layout.item_card_chat_edit_message;
        }
    }

    /**
     * @param position 下标
     * @param data     抽屉部分需要更新的数据
     */
    public void updateData(int position, ChatBottomStackBean data, boolean isLast) {
        // Rebinds an already cached holder in place without a stack refresh; a type that has never
        // been bound finds no holder and nothing is redrawn, though isLast is still saved.
        if (data == null) {
            return;
        }
        CardStackView.ViewHolder viewHolder = viewHolderList.get(data.getType());
        String data1 = data.getData();
        // Saved before rebinding so a later bindView of the skip-scene card uses the same flag.
        this.isLast = isLast;
        if (viewHolder instanceof ChatBottomTools) {
            ((ChatBottomTools) viewHolder).onBind(data, position);
        }
        if (viewHolder instanceof ChatBottomSkipScene) {
            ((ChatBottomSkipScene) viewHolder).onBind(data, position, isLast);
        }
        if (viewHolder instanceof ChatBottomEditMessage) {
            ((ChatBottomEditMessage) viewHolder).onBind(data1, position);
        }
    }

    /**
     * @param position 下标
     * @init 初始化剧情跳转列表
     */
    private void initJumpSceneList(RecyclerView rvJumpScene, ConstraintLayout llJumpSceneContent, TextView tvTips, ImageView imgNewTips, ChatBottomStackBean data, int position, boolean isLast) {
        // Starts in the disabled look and calls addUnableList for this position; only the branches
        // that find usable entries call deleteUnableList and, further down, switch to the enabled
        // background.
        llJumpSceneContent.setBackground(mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_skip_scene_unable_new));
        addUnableList(position);
        List<FadeOutBean.ContentBean> contentList = new ArrayList<>();
        List<JumpSceneBean> list = new ArrayList<>();
        //剧情跳转
        if ("jump".equals(data.getBranchType())) {
            // Parse errors are only printed, leaving list empty, so the card stays in its disabled
            // look with an empty list.
            try {
                List<JumpSceneBean> jumpSceneBeanList = JsonUtils.fromJson(data.getData(), new TypeToken<List<JumpSceneBean>>() {
                });
                if (jumpSceneBeanList != null && jumpSceneBeanList.size() > 0) {
                    list.addAll(jumpSceneBeanList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<JumpSceneBean> listJMP = new ArrayList<>();
            for (JumpSceneBean jumpSceneBean : list) {
                //只保留sceneId大于1的场景
                if (jumpSceneBean.getSceneId() > 1) {
                    jumpSceneBean.setType("jump");
                    listJMP.add(jumpSceneBean);
                }
            }
            // With no scene left after the sceneId filter, the card stays in the addUnableList
            // state and its red dot is hidden.
            if (listJMP.size() > 0) {
                deleteUnableList(position);
            } else {
                imgNewTips.setVisibility(View.GONE);
            }
            // Stays true only if no entry was marked new; one new entry flips it and triggers the
            // red dot and the onJumpSceneNew callback.
            boolean isAllScene = true;
            for (JumpSceneBean jumpSceneBean : listJMP) {
                // An entry counts as new only when it is not already in the adapter's data (its
                // contains check) and isLast is false; for example, with old data [A] and incoming
                // [A, B], only B is flagged.
                if ((mJumpSceneAdapter != null && mJumpSceneAdapter.getData().contains(jumpSceneBean)) || isLast) {//已在当前列表中或isLast时不显示new字样
                    jumpSceneBean.setNew(false);
                } else {
                    jumpSceneBean.setNew(true);
                    isAllScene = false;
                }
            }
            if (!isAllScene) { //有新数据时显示红点提示
                imgNewTips.setVisibility(View.VISIBLE);
                if (chatBottomStackClickListener != null) {
                    chatBottomStackClickListener.onJumpSceneNew();
                }
            }
            // The sceneId-filtered list replaces the parsed one so filtered-out scenes are never
            // shown.
            list.clear();
            list.addAll(listJMP);
        } else if ("option".equals(data.getBranchType())) {
            //选项
            openType = "jump_scene";
            // An empty array returns early, before the adapter is touched, so the list keeps
            // whatever it showed before and the background stays disabled.
            try {
                JSONArray jsonArray = new JSONArray(data.getData());
                if (jsonArray.length() < 1) {
                    return;
                }
                // Options call addUnableList for cards 1 and 2 and deleteUnableList for this card;
                // picking an option later calls deleteUnableList for 1 and 2 again.
                addUnableList(1);
                addUnableList(2);
                deleteUnableList(position);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String prompt = jsonObject.optString("prompt");
                    // Each option object supplies a "prompt" string and a "list" array parsed into
                    // ContentBean items, which are wrapped in a FadeOutBean on the entry.
                    contentList = JsonUtils.fromJson(jsonObject.optString("list"), new TypeToken<List<FadeOutBean.ContentBean>>() {
                    });
                    JumpSceneBean jumpSceneBean = new JumpSceneBean();
                    jumpSceneBean.setPrompt(prompt);
                    FadeOutBean fadeOutBean = new FadeOutBean();
                    fadeOutBean.setContent(contentList);
                    jumpSceneBean.setFadeOut(fadeOutBean);
                    jumpSceneBean.setType("option");
                    list.add(jumpSceneBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ActionOption".equals(data.getBranchType())) {
            //动作选项
            openType = "jump_scene";
            // Action options take the shown title from "opTitle" and the text sent back from
            // "opIns"; an empty array returns before the adapter is refreshed.
            try {
                JSONArray jsonArray = new JSONArray(data.getData());
                if (jsonArray.length() < 1) {
                    return;
                }
                deleteUnableList(position);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String prompt = jsonObject.optString("opIns");
                    //显示的动作名称
                    String opTitle = jsonObject.optString("opTitle");
                    JumpSceneBean jumpSceneBean = new JumpSceneBean();
                    jumpSceneBean.setOpTitle(opTitle);
                    jumpSceneBean.setPrompt(prompt);
                    jumpSceneBean.setType("actionOption");
                    list.add(jumpSceneBean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Created once; later calls reuse it and only reset its click listener and data below.
        if (mJumpSceneAdapter == null) {
            mJumpSceneAdapter = new SingleDataBindingNoPUseAdapter<JumpSceneBean>() {
                @Override
                public void setMultiTypeDelegate() {
                    super.setMultiTypeDelegate();
                    // Entries typed "option" get item type 1 and the option row layout; "jump" and
                    // "actionOption" entries share item type 0.
                    setMultiTypeDelegate(new MultiTypeDelegate<JumpSceneBean>() {
                        @Override
                        protected int getItemType(JumpSceneBean entity) {
                            if ("option".equals(entity.getType())) {//选项类型使用单独布局
                                return 1;
                            }
                            return 0;
                        }
                    });

                    getMultiTypeDelegate().registerItemType(0, R.layout.item_scene_jump_view);
                    getMultiTypeDelegate().registerItemType(1, R.layout.item_scene_jump_option_view);
                }

                @Override
                protected void convert(BaseViewHolder helper, JumpSceneBean item) {
                    int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();

                    boolean isUnable = false;

                    // isUnable is true when the user level meets the entry level, and for jump
                    // rows that hides the VIP tag; for example, level 2 against entry level 3
                    // leaves the tag visible.
                    if (userLevel >= item.getLevel()) {
                        isUnable = true;
                    }

                    TextView tvToolsName = helper.getView(R.id.tvToolsName);
                    TextView tvToolsLevel = helper.getView(R.id.tvToolsLevel);
                    ImageView imgNews = helper.getView(R.id.imgNews);

                    //剧情跳转
                    if ("jump".equals(item.getType())) {
                        tvToolsName.setText(item.getDisplay());
                        tvToolsLevel.setVisibility(isUnable ? View.GONE : View.VISIBLE);
                        imgNews.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
                    } else if ("option".equals(item.getType())) {
                        tvToolsName.setText(item.getPrompt());
                        tvToolsLevel.setVisibility(View.GONE);
                        imgNews.setVisibility(View.GONE);
                    } else if ("actionOption".equals(item.getType())) {
                        //动作选项
                        tvToolsName.setText(item.getOpTitle());
                        tvToolsLevel.setVisibility(View.GONE);
                        imgNews.setVisibility(View.GONE);
                    }

                    // The VIP text is filled for every row but only jump rows can make it visible.
                    tvToolsLevel.setText(String.format("VIP%d限定", item.getLevel()));
                    LottieAnimationView waitScan = helper.getView(R.id.waitScan);
                    // Rows are recycled, so the play/pause runnable left in the tag is removed
                    // before restarting; otherwise each rebind would add another alternating loop
                    // on the same view.
                    Object pending = waitScan.getTag(R.id.waitScan);
                    if (pending instanceof Runnable) {
                        waitScan.removeCallbacks((Runnable) pending);
                    }
                    playAnimation(waitScan);
                }
            };
        }
        // Reassigned on every call because the adapter is reused; the handler reads the entry from
        // the adapter data at the tapped position.
        mJumpSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The jumping check comes first, so even locked entries only show the in-progress
                // toast while a jump runs.
                if (isJumping) {
                    ToastUtils.showShort("剧情跳转中...");
                    return;
                }
                JumpSceneBean jumpSceneBean = mJumpSceneAdapter.getData().get(position);

                //等级不足时提示
                int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                // Entries above the user's VIP level only show the image toast and never reach the
                // listener.
                if (userLevel < jumpSceneBean.getLevel()) {
                    ToastImgUtils toastImgUtils = ToastImgUtils.init(mContext);
                    toastImgUtils.setBackground(com.cyvolio.lib_res.R.drawable.icon_chat_tools_toast);
                    toastImgUtils.setTextSize(12);
                    toastImgUtils.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.color_85571c));
                    toastImgUtils.setPosition(Gravity.CENTER);
                    ToastImgUtils.show("等级尚未到达");
                    return;
                }

                if (chatBottomStackClickListener != null) {
                    chatBottomStackClickListener.onJumpSceneClickListener(jumpSceneBean);
                    // Option picks call deleteUnableList for cards 1 and 2 only when a listener is
                    // set, undoing the addUnableList calls made when the options were loaded.
                    if ("option".equals(jumpSceneBean.getType())) {
                        deleteUnableList(1);
                        deleteUnableList(2);
                    }
                }
            }
        });

        // The enabled background is used only when at least one entry survived parsing and
        // filtering.
        if (list.size() > 0) {
            llJumpSceneContent.setBackground(mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_skip_scene_new));
        }
        mJumpSceneAdapter.setNewData(list);
        // A new vertical layout manager is set on every call, then the shared adapter is attached
        // to this card's list.
        rvJumpScene.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvJumpScene.setAdapter(mJumpSceneAdapter);
    }

    public boolean isJumping() {
        return isJumping;
    }

    public void setJumping(boolean jumping) {
        isJumping = jumping;
    }

    /**
     * Plays, then after 1200 ms pauses, and pauseAnimation schedules play again, so the animation
     * loops on a 1.2 s on/off cycle until the runnable in the tag is removed.
     */
    private void playAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.playAnimation();
        Runnable next = new Runnable() {
            @Override
            public void run() {
                pauseAnimation(lottieAnimationView);
            }
        };
        lottieAnimationView.setTag(R.id.waitScan, next);
        lottieAnimationView.postDelayed(next, 1200);
    }

    /**
     * Stores its own follow-up runnable under the same tag key so convert can cancel whichever
     * step is pending.
     */
    private void pauseAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.pauseAnimation();
        Runnable next = new Runnable() {
            @Override
            public void run() {
                playAnimation(lottieAnimationView);
            }
        };
        lottieAnimationView.setTag(R.id.waitScan, next);
        lottieAnimationView.postDelayed(next, 1200);
    }

    /**
     * @param position 下标
     * @init 初始化工具列表
     */
    private void initToolsList(RecyclerView rvTools, ConstraintLayout clToolsContent, ImageView imgTips, ChatBottomStackBean data, int position) {
        // Resets the tips icon, calls addUnableList for this position and sets the disabled
        // background first, so every early return below leaves the card disabled.
        imgTips.setVisibility(View.GONE);
        addUnableList(position);
        clToolsContent.setBackground(mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_tools_function_unable_new));
        // Empty or null data returns before parsing, leaving isHaveToolsData unchanged.
        if (TextUtils.isEmpty(data.getData())) {
            return;
        }
        List<ToolsBean> list = new ArrayList<>();
        // "actionTools" data is a JSON array of objects with toolsTitle, toolsIns and toolsIcon;
        // every entry gets VIP 0, and the loop still reads all entries while keeping only indexes
        // 0 to 3.
        if ("actionTools".equals(data.getBranchType())) {
            try {
                JSONArray jsonArray = new JSONArray(data.getData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    String toolsTitle = jsonObject.optString("toolsTitle");
                    String toolsIns = jsonObject.optString("toolsIns");
                    String toolsIcon = jsonObject.optString("toolsIcon");
                    ToolsBean toolsBean = new ToolsBean();
                    toolsBean.setName(toolsTitle);
                    toolsBean.setVip(0);
                    toolsBean.setPrompt(toolsIns);
                    toolsBean.setToolsIcon(toolsIcon);
                    //最多取4个
                    if (i < 4) {
                        // Only the first four are added, so entries at index 4 and up are dropped.
                        list.add(toolsBean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Other branch types parse the whole array into ToolsBean through JsonUtils with no
            // cap of four; a parse error returns with the card disabled.
            try {
                list = JsonUtils.fromJson(data.getData(), new TypeToken<List<ToolsBean>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        // A null or empty result also returns here before isHaveToolsData and deleteUnableList are
        // touched.
        if (list == null || list.size() < 1) {
            return;
        }
        //不足4个时用空工具补齐
        if (list.size() < 4) {
            // Pads up to four slots; for example, 2 parsed tools get 2 blank entries whose "no
            // tools" prompt makes taps a no-op and maps to the icon_no_tools drawable.
            int count = 4 - list.size();
            for (int i = 0; i < count; i++) {
                ToolsBean toolsBean = new ToolsBean();
                toolsBean.setName("");
                toolsBean.setVip(0);
                toolsBean.setPrompt("no tools");
                toolsBean.setToolsIcon("");
                list.add(toolsBean);
            }
        }
        // Reached only with at least one real tool, so this is where the card is marked as having
        // data and deleteUnableList is called for it.
        isHaveToolsData = true;
        deleteUnableList(position);

        if (mToolsAdapter == null) {
            mToolsAdapter = new SingleDataBindingNoPUseAdapter<ToolsBean>(R.layout.item_tools_view) {
                @Override
                protected void convert(BaseViewHolder helper, ToolsBean item) {
                    // Each row width is the list's measured width divided by the item count, for
                    // example 400 px over 4 items gives 100 px; the rvTools captured here is the
                    // one passed when the adapter was first created.
                    helper.itemView.getLayoutParams().width = rvTools.getMeasuredWidth() / getItemCount();
                    TextView tvToolsName = helper.getView(R.id.tvToolsName);
                    ImageView imgTools = helper.getView(R.id.imgTools);
                    tvToolsName.setText(item.getName());
                    boolean isUnable = false;

                    // isUnable is true when the user level meets the tool's VIP, and it both picks
                    // the enabled or "_disable" icon and sets the image's enabled state.
                    if (UserVipLevelUtils.INSTANCE.getUserLevel() >= item.getVip()) {
                        isUnable = true;
                    }
                    loadImg(item.getToolsIcon(), item.getPrompt(), imgTools, isUnable);
                    imgTools.setEnabled(isUnable);
                }
            };

        }
        // Reassigned on each call because the adapter is reused, so it reads openType and
        // sessionId at tap time.
        mToolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps count only while the tools card is the open one, as set by
                // ChatBottomTools.onItemExpand.
                if (!"tools_function".equals(openType)) {
                    return;
                }
                ToolsBean toolsBean = mToolsAdapter.getData().get(position);
                // The padding entries carry "no tools" as their prompt, so taps on them stop here.
                if ("no tools".equals(toolsBean.getPrompt())) {
                    return;
                }

                boolean isUnable = false;
                if (UserVipLevelUtils.INSTANCE.getUserLevel() >= toolsBean.getVip()) {
                    isUnable = true;
                }
                //防止连续点击
                if (ViewUtil.isFastClick()) {
                    // The fast-click check sits after the lock calculation but before the toast,
                    // so rapid taps on a locked tool also stop without a toast.
                    return;
                }

                //未解锁
                if (!isUnable) {
                    ToastImgUtils toastImgUtils = ToastImgUtils.init(mContext);
                    toastImgUtils.setBackground(com.cyvolio.lib_res.R.drawable.icon_chat_tools_toast);
                    toastImgUtils.setTextSize(12);
                    toastImgUtils.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.color_85571c));
                    toastImgUtils.setPosition(Gravity.CENTER);
                    ToastImgUtils.show("等级尚未到达");

                    return;
                }

                // The close list is a '#'-joined string of session ids; appending "#" lets the
                // last id match too, for example "#3#17" becomes "#3#17#", which contains "#17#"
                // but not "#1#" for session 1.
                String closeToolsSessionId = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
                if ((closeToolsSessionId + "#").contains("#" + sessionId + "#")) {
                    ToastUtils.showShort("发送一轮新对话后解锁");
                } else if (chatBottomStackClickListener != null) {
                    chatBottomStackClickListener.onToolsClickListener(toolsBean);
                }

            }
        });

        // The tips icon shows only on cards other than position 0, and only when getUnableList
        // does not contain 0.
        if (position != 0) {
            //第0张卡片可用时显示提示
            if (!getUnableList().contains(0)) {
                imgTips.setVisibility(View.VISIBLE);
            }
        }

        //有工具数据时使用可用背景
        clToolsContent.setBackground(mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_tools_function_new));

        // Data is set before the layout manager and adapter are attached; the list is horizontal,
        // so the padded four items share the row.
        mToolsAdapter.setNewData(list);
        rvTools.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvTools.setAdapter(mToolsAdapter);
    }


    /**
     * An empty URL is replaced by a local file built from the prompt, for example "tool_wait"
     * gives ".../resources/scene/tool_wait.png", or "tool_wait_disable.png" when the tool is
     * locked.
     */
    private void loadImg(String url, String prompt, ImageView imageView, boolean isUnable) {
        if (TextUtils.isEmpty(url)) {
            StringBuilder icon = new StringBuilder();
            icon.append(FileUtil.getAppExternalStorageDirectory())
                    .append("/resources/scene/").append(prompt);
            if (!isUnable) {
                icon.append("_disable");
            }
            url = icon.append(".png").toString();
        }
        // Glide loads at 66 by 61 dp and falls back to getToolsDrawable for the same prompt when
        // the URL or local file fails.
        Glide.with(mContext)
                .load(url)
                .error(getToolsDrawable(mContext, prompt))
                .override(DipPixelUtil.dip2px(66f), DipPixelUtil.dip2px(61f))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * @param context 上下文
     * @param prompt  获取状态
     * @return 根据不同的状态获取对于drawable
     */
    public static Drawable getToolsDrawable(Context context, String prompt) {
        // Maps known prompt strings to tool selectors; the dreamlink and tool_ prefixed prompts
        // share some drawables, and any unknown prompt gets selector_chat_tools_view.
        if ("dreamlink_location_0".equals(prompt)) {
            return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_location);
        }
        if ("dreamlink_continue_0".equals(prompt)) {
            return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_continue);
        }
        if ("dreamlink_feeling_0".equals(prompt)) {
            return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_feel);
        }
        if ("tool_around".equals(prompt)) {
            return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_location);
        }
        if ("tool_goahead".equals(prompt)) {
            return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_go_head);
        }
        if ("tool_wait".equals(prompt)) {
            return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_continue);
        }
        if ("no tools".equals(prompt)) {
            return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_no_tools);
        }
        return context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_view);
    }

    /**
     * Called with the position of the card being opened; positions outside 0 to getItemCount()-1
     * are ignored.
     */
    @Override
    public void cardOpen(int position) {
        if (position < 0 || position > getItemCount() - 1) {
            return;
        }
        //卡片打开时移除new标识
        ChatBottomStackBean chatBottomStackBean = getItem(position);
        // Looks the holder up by the bean's type, so it hits only a card that has been bound at
        // least once.
        CardStackView.ViewHolder viewHolder = viewHolderList.get(chatBottomStackBean.getType());

        if (viewHolder instanceof ChatBottomSkipScene) {

            ((ChatBottomSkipScene) viewHolder).imgNewTips.setVisibility(View.INVISIBLE);
        } else if (viewHolder instanceof ChatBottomTools) {
            ((ChatBottomTools) viewHolder).imgNewTips.setVisibility(View.INVISIBLE);
            // The open record is one string of keys, each "#" + sessionId + the card data, and
            // ChatBottomTools.onBind hides the tools new dot when its key is found here.
            String openRecord = (String) Config.getValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION);

            //sessionId + data
            String openKey = "#" + sessionId + chatBottomStackBean.getData();

            // Only a key not already in the record is appended, so reopening the same tools card
            // in the same session changes nothing.
            if (!openRecord.contains(openKey)) {

                //记录过多时截掉较早的记录
                if (openRecord.split("#").length > 15) {
                    // When splitting on "#" gives more than 15 pieces, the loop walks the '#'
                    // positions after the first and, on the fifth step, keeps the string from the
                    // sixth '#' on, dropping the oldest five keys.
                    int i = openRecord.indexOf("#");
                    int j = 0;
                    do {
                        i += 1;
                        i = openRecord.indexOf("#", i);
                        if (i == -1) {
                            break;
                        }
                        j += 1;
                        // The cut happens only when j is exactly 5; later steps keep counting on
                        // the shortened string but never cut again, and the loop ends when indexOf
                        // returns -1.
                        if (j == 5) {
                            openRecord = openRecord.substring(i);
                        }
                    } while (true);
                }

                // The new key goes at the end, so trimming from the front removes the oldest
                // entries first.
                openRecord += openKey;
                Config.setValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION, openRecord);
            }
        }
    }

    /**
     * 设置默认提示文字
     */
    public void setDefaultActionInput(String data) {
        // Stored only; the hint is applied when a ChatBottomEditMessage is constructed, not on
        // later calls.
        actionInputTag = data;
    }

    public void setDefaultDialohInput(String data) {
        dialogInputTag = data;
    }

    /**
     * This getter and the ones below return null until an "edit_message" card has been bound and
     * cached.
     */
    public EditText getEditAction() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).etActionInput;
        }

        return null;
    }

    public EditText getEditMessage() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).etInput;
        }

        return null;
    }

    public ImageView getChatActionDetail() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgChatActionDetail;
        }
        return null;
    }

    public ImageView getChatMessageDetail() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgChatMessageDetail;
        }
        return null;
    }


    public ImageView getSendMessage() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgSendMessage;
        }
        return null;
    }

    public ImageView getRevelation() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgRevelation;
        }
        return null;
    }

    /**
     * 获取启示的阴影部分
     */
    public ConstraintLayout getRevelationUnable() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).clRevelationUnable;
        }
        return null;
    }

    public ImageView getImgRevelation() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgRevelation;
        }
        return null;
    }

    public TextView getTvRevelation() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).tvRevelation;
        }
        return null;
    }

    /**
     * Adjusts only the cached edit card; with no such card bound, nothing happens.
     */
    public void setEditOpenClose(boolean isOpen) {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");

        if (viewHolder instanceof ChatBottomEditMessage) {
            LinearLayout llRight = ((ChatBottomEditMessage) viewHolder).llRight;
            // Open gives end margin 0; closed gives 25 dp when fewer than 3 card types are cached
            // and 56 dp otherwise, while onBind uses 31 dp for the small case.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llRight.getLayoutParams();
            //打开时无右边距,否则按卡片数量设置
            layoutParams.setMarginEnd(DipPixelUtil.dip2px(isOpen ? 0 : (viewHolderList.size() < 3 ? 25 : 56)));
            llRight.setLayoutParams(layoutParams);
        }
    }

    /**
     * Holds the action and message inputs, send button, revelation views and the two wave views
     * that startWave drives.
     */
    class ChatBottomEditMessage extends CardStackView.ViewHolder {
        LinearLayout llEditAction;
        LinearLayout llEditMessage;
        EditText etActionInput;
        EditText etInput;
        ImageView imgSendMessage;
        LinearLayout llRight;
        ImageView imgTips, imgChatActionDetail, imgChatMessageDetail;
        TextView tvRevelation;//启示 时间
        ImageView imgRevelation;//启示可用
        ConstraintLayout clRevelationUnable;
        ConstraintLayout clEditMessageContent;
        WaveView waveLeft;
        WaveView wave;

        public ChatBottomEditMessage(View itemView) {
            super(itemView);
            llEditAction = itemView.findViewById(R.id.llEditAction);
            llEditMessage = itemView.findViewById(R.id.llEditMessage);
            etActionInput = itemView.findViewById(R.id.etActionInput);
            // Hints are taken from the adapter fields here, once per holder creation.
            etActionInput.setHint(actionInputTag);

            etInput = itemView.findViewById(R.id.etInput);
            etInput.setHint(dialogInputTag);

            imgSendMessage = itemView.findViewById(R.id.imgSendMessage);
            imgTips = itemView.findViewById(R.id.imgTips);

            tvRevelation = itemView.findViewById(R.id.tvRevelation);
            imgChatActionDetail = itemView.findViewById(R.id.imgChatActionDetail);
            imgChatMessageDetail = itemView.findViewById(R.id.imgChatMessageDetail);
            imgRevelation = itemView.findViewById(R.id.imgRevelation);
            llRight = itemView.findViewById(R.id.llRight);
            clRevelationUnable = itemView.findViewById(R.id.clRevelationUnable);
            clEditMessageContent = itemView.findViewById(R.id.clEditMessageContent);

            waveLeft = itemView.findViewById(R.id.waveLeft);
            wave = itemView.findViewById(R.id.wave);
            wave.setAmplitudeRatio(0.06f);
            waveLeft.setAmplitudeRatio(0.06f);
            waveLeft.setLeftRadius(22);
            wave.setLeftRadius(22);

            // Send starts disabled; nothing in this adapter enables it.
            imgSendMessage.setEnabled(false);
        }

        /**
         * data and position are not used; binding resets the right margin and the input text and
         * hint colors.
         */
        public void onBind(String data, int position) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llRight.getLayoutParams();
            // The margin depends on how many card types are already cached, so the result can
            // differ with bind order: 31 dp below 3 types, 56 dp otherwise.
            layoutParams.setMarginEnd(DipPixelUtil.dip2px(viewHolderList.size() < 3 ? 31 : 56));
            llRight.setLayoutParams(layoutParams);

            //设置文字颜色
            etActionInput.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.sys_text_color));
            etInput.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.sys_text_color));
            etActionInput.setHintTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_4c212121));
            etInput.setHintTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_4c212121));
        }

        /**
         * Expanding this card sets openType to "edit_message", which disables tool taps until the
         * tools card is expanded again.
         */
        @Override
        public void onItemExpand(boolean b) {
            if (b) {
                openType = "edit_message";
            }
        }
    }

    /**
     * Binds the tools card: cost label, new dot, tools list and the close overlay for the current
     * session.
     */
    class ChatBottomTools extends CardStackView.ViewHolder {
        RecyclerView rvTools;
        ConstraintLayout clToolsContent;
        TextView tvToolsTips;
        ImageView imgTips, imgNewTips;
        ConstraintLayout clClose;

        public ChatBottomTools(View itemView) {
            super(itemView);
            rvTools = itemView.findViewById(R.id.rvTools);
            clToolsContent = itemView.findViewById(R.id.clToolsContent);
            tvToolsTips = itemView.findViewById(R.id.tvToolsTips);
            imgNewTips = itemView.findViewById(R.id.imgNewTips);
            imgTips = itemView.findViewById(R.id.imgTips);
            clClose = itemView.findViewById(R.id.clClose);
        }

        /**
         * Expanding the tools card enables tool taps through openType and posts the event that
         * hides the revelation click tips.
         */
        @Override
        public void onItemExpand(boolean b) {
            if (b) {
                openType = "tools_function";
                EventBus.getDefault().post(new EventHideRevelationClickTips());
            }
        }

        public void onBind(ChatBottomStackBean data, int position) {
            //设置使用点数
            int chargeCostType = ChatPowerChargeDialog.getCostType(9);
            // The charge type returned by getCostType(9) picks both the 12 dp icon drawn after the
            // label and the cost text.
            Drawable chargeDrawable = ShopUtil.getChargeDrawable(getContext(), chargeCostType);
            chargeDrawable.setBounds(0, 0, DipPixelUtil.dip2px(12), DipPixelUtil.dip2px(12));

            tvToolsTips.setCompoundDrawables(null, null, chargeDrawable, null);
            tvToolsTips.setText("每使用一次消耗" + ShopUtil.getChargeType(chargeCostType));

            // The new dot is hidden once cardOpen has recorded "#" + sessionId + this card's data,
            // so it shows again for a new session or new data.
            String openRecord = (String) Config.getValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION);
            String openKey = "#" + sessionId + data.getData();
            imgNewTips.setVisibility(openRecord.contains(openKey) ? View.GONE : View.VISIBLE);

            // Must run before the close overlay update but after the new dot, since initToolsList
            // itself hides and shows only the tips icon and background.
            initToolsList(rvTools, clToolsContent, imgTips, data, position);

            // Uses the same '#'-padded contains check as the tool click handler and setToolsClose,
            // so the overlay and the tap block agree.
            String closeToolsSessionId = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
            clClose.setVisibility((closeToolsSessionId + "#").contains("#" + sessionId + "#") ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Binds the scene jump or option list; all parsing happens in initJumpSceneList.
     */
    class ChatBottomSkipScene extends CardStackView.ViewHolder {
        RecyclerView rvJumpScene;
        ConstraintLayout llJumpSceneContent;
        TextView tvTips;
        ImageView imgNewTips;

        public ChatBottomSkipScene(View itemView) {
            super(itemView);
            rvJumpScene = itemView.findViewById(R.id.rvJumpScene);
            llJumpSceneContent = itemView.findViewById(R.id.llJumpSceneContent);
            tvTips = itemView.findViewById(R.id.tvTips);
            imgNewTips = itemView.findViewById(R.id.imgNewTips);
        }

        /**
         * Expanding this card sets openType to "jump_scene" and hides the revelation click tips.
         */
        @Override
        public void onItemExpand(boolean b) {
            if (b) {
                //打开剧情跳转
                openType = "jump_scene";
                EventBus.getDefault().post(new EventHideRevelationClickTips());
            }
        }

        /**
         * isLast comes from the adapter field on bindView and from the caller on updateData.
         */
        public void onBind(ChatBottomStackBean data, int position, boolean isLast) {
            initJumpSceneList(rvJumpScene, llJumpSceneContent, tvTips, imgNewTips, data, position, isLast);
        }
    }

    /**
     * 当前默认打开的类型
     *
     * @return 当前打开的类型
     */
    public String getOpenType() {
        return openType;
    }

    /**
     * 开始启示的波浪倒计时
     */
    public void startWave() {
        // Works only when an edit message card is cached; otherwise the call does nothing.
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        if (viewHolder instanceof ChatBottomEditMessage) {
            //获取启示的当前值,大于0.99代表已经结束,无需继续
            float waveFloat = RevelationUtils.getWaveCurrentFloat();
            // A stored progress above 0.99 is treated as finished: the usable icon and the plain
            // label are shown and no animation starts.
            if (waveFloat > 0.99f) {
                ((ChatBottomEditMessage) viewHolder).imgRevelation.setVisibility(View.VISIBLE);
                ((ChatBottomEditMessage) viewHolder).clRevelationUnable.setVisibility(View.GONE);
                ((ChatBottomEditMessage) viewHolder).tvRevelation.setText("启示");
                ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(null, null, null, null);
                return;
            }
            //小于0时重置为0
            if (waveFloat < 0f) {
                // Negative stored progress is clamped to 0 and saved back before the animation
                // starts.
                waveFloat = 0f;
                RevelationUtils.setWaveCurrentFloat(waveFloat);
            }
            // Any running wave is ended before the views are attached again, so only one update
            // callback drives these views.
            WaveHelper.INSTANCE.waveEnd();
            WaveHelper.INSTANCE.initView(((ChatBottomEditMessage) viewHolder).wave, ((ChatBottomEditMessage) viewHolder).waveLeft);
            WaveHelper.INSTANCE.init(0.04f);
            // Each update saves f, so the 0.99 check at the next startWave sees the latest
            // progress.
            WaveHelper.INSTANCE.setOnAnimationUpdate(new WaveHelper.OnWaveUpdate() {
                @Override
                public void onWaveUpdate(float f) {
                    //存储当前值
                    RevelationUtils.setWaveCurrentFloat(f);
                    // Progress is the configured duration scaled by f and truncated; for example,
                    // a 60 s duration at f 0.5 gives 30 and the label shows "30s", while f 1.0
                    // gives 60 and takes the finished branch.
                    long waveDuration = (Long) Config.getValue(BaseConfigKey.WAVE_DURATION);
                    //进度
                    int progress = (int) (waveDuration * f);
                    // Completion requires progress to equal the full duration, which in practice
                    // means f reached 1.0.
                    if (progress == waveDuration) {
                        EventBus.getDefault().post(new EventHideRevelationClickTips());
                        //时间到了,关闭进度条
                        ((ChatBottomEditMessage) viewHolder).tvRevelation.setText("启示");
                        ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(null, null, null, null);
                        ((ChatBottomEditMessage) viewHolder).imgRevelation.setVisibility(View.VISIBLE);
                        ((ChatBottomEditMessage) viewHolder).clRevelationUnable.setVisibility(View.GONE);
                        ((ChatBottomEditMessage) viewHolder).wave.setVisibility(View.INVISIBLE);
                        ((ChatBottomEditMessage) viewHolder).waveLeft.setVisibility(View.INVISIBLE);

                    } else {
                        // While the countdown runs, the usable icon is hidden and the unable
                        // overlay shown; the label shows either a cost or the seconds left.
                        boolean revelationUsePower = RevelationUtils.getRevelationUsePower();
                        ((ChatBottomEditMessage) viewHolder).imgRevelation.setVisibility(View.GONE);
                        ((ChatBottomEditMessage) viewHolder).clRevelationUnable.setVisibility(View.VISIBLE);

                        // When the revelation is flagged as using power, the label shows "-" plus
                        // the cost from getCost(12) with a shadow icon instead of the remaining
                        // seconds.
                        if (revelationUsePower) {
                            int chargeCostType = ChatPowerChargeDialog.getCostType(12);
                            int chargeCost = ChatPowerChargeDialog.getCost(12);
                            Drawable shadowDrawable = ShopUtil.getChargeShadowDrawable(getContext(), chargeCostType);
                            shadowDrawable.setBounds(0, 0, DipPixelUtil.dip2px(12), DipPixelUtil.dip2px(12));
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(shadowDrawable, null, null, null);
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setText("-" + chargeCost);
                        } else {
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setText(waveDuration - progress + "s");
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(null, null, null, null);
                        }

                        ((ChatBottomEditMessage) viewHolder).wave.setVisibility(View.VISIBLE);
                        ((ChatBottomEditMessage) viewHolder).waveLeft.setVisibility(View.VISIBLE);
                    }
                }
            });
            WaveHelper.INSTANCE.start();
        }

    }

    /**
     * Ends the shared wave helper whether or not an edit card is cached.
     */
    public void stopWave() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("edit_message");
        //结束
        WaveHelper.INSTANCE.waveEnd();
    }


    /**
     * Compares the stored power with the cost from getCost(12); for example, 5 stored against a
     * cost of 8 fails.
     */
    public boolean checkPower() {
        int powerLast = (Integer) Config.getValue(BaseConfigKey.USE_CHAT_POWER);
        int costPower = ChatPowerChargeDialog.getCost(12);
        // On shortage it shows the no-power dialog and returns false right away without waiting
        // for the user's choice.
        if (powerLast < costPower) {
            ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                @Override
                public void onShowNoEnoughPowerCallback(boolean isShowShop) {
                    if (!isShowShop) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("ShowPage", 1);
                    bundle.putInt("isVip", 1);
                    RouterManager.getInstance().open(mContext, "supply/shop/list", bundle);
                }
            });

            // The shop route opens later, only if the dialog callback reports isShowShop as true.
            return false;
        }
        return true;
    }

    /**
     * Also refreshes the close overlay, so the tools card reflects the new session without a
     * rebind.
     */
    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
        setToolsClose(sessionId);
    }

    public void setChatBottomStackClickListener(ChatBottomStackClickListener chatBottomStackClickListener) {
        this.chatBottomStackClickListener = chatBottomStackClickListener;
    }

    /**
     * Only updates a tools card that is already cached; ChatBottomTools.onBind repeats the same
     * check when one is bound later.
     */
    public void setToolsClose(int sessionId) {
        CardStackView.ViewHolder viewHolder = viewHolderList.get("tools_function");
        if (viewHolder instanceof ChatBottomTools) {
            String closeToolsSessionId = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
            ((ChatBottomTools) viewHolder).clClose.setVisibility((closeToolsSessionId + "#").contains("#" + sessionId + "#") ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Callbacks out of the bottom stack; all are invoked only when a listener has been set.
     */
    public interface ChatBottomStackClickListener {
        //点击工具
        void onToolsClickListener(ToolsBean toolsBean);

        void onJumpSceneClickListener(JumpSceneBean jumpSceneBean);

        void onJumpSceneNew();
    }
}

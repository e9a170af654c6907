/*
 * Drives a bottom-of-chat card stack with three card kinds: a message editor, a list of scene
 * jumps or options, and a row of tool buttons. getItemViewType maps each bean's type string to a
 * layout id, and onCreateView inflates that layout into the matching holder. bindView fills the
 * holder and stores it in viewHolderList under the same type string, so updateData, cardOpen, the
 * editor getters and startWave can reach the live holder by type. Expanding a card records its
 * kind in openType, which gates tool taps. The two inner lists each reuse one lazily built
 * adapter, and per-session tool state lives in Config as '#'-joined strings.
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
 * Extends StackAdapter over ChatBottomStackBean items and hands the base class an empty list at
 * construction, so no card binds until data is supplied through the base class.
 */
public class ChatBottomStackAdapter extends StackAdapter<ChatBottomStackBean> {

    private Context mContext;
    /**
     * Holds one holder per card type string, and a later bind of the same type replaces the
     * earlier entry. Its size is compared with 3 to choose the editor's right margin.
     */
    private HashMap<String, CardStackView.ViewHolder> viewHolderList = new HashMap<>();
    /**
     * Current chat session, defaulting to 0 until setSessionId runs. It forms part of the tool
     * card's new-dot key and is matched against the closed-sessions record.
     */
    private int sessionId;

    /**
     * Kind of card last expanded, also set when an option or action-option list is bound. Tool
     * taps only act while it equals TOOLS_FUNCTION.
     */
    private String openType = ChatBottomStackAdapterConstrains.EDIT_MESSAGE;

    /**
     * Set from outside through setJumping. While it is true, taps on scene items only show a toast
     * and make no listener call.
     */
    private boolean isJumping = false;

    public boolean isHaveToolsData() {
        return isHaveToolsData;
    }

    /**
     * Becomes true the first time a tool list with at least one entry is bound. No code in this
     * class sets it back to false.
     */
    private boolean isHaveToolsData = false;

    /**
     * Handed to skip-scene binds. When true, every jump scene is treated as already seen, so no
     * new dot appears. updateData overwrites it.
     */
    private boolean isLast = true;
    /**
     * This tag and dialogInputTag are only stored by setDefaultActionInput and
     * setDefaultDialohInput.
     */
    private String actionInputTag = "";;
    private String dialogInputTag = "";

    public ChatBottomStackAdapter(Context context) {
        super(context, new ArrayList<ChatBottomStackBean>());
        mContext = context;
    }

    @Override
    public void bindView(ChatBottomStackBean bean, int position, CardStackView.ViewHolder viewHolder) {
        // The three holder classes take different onBind arguments: tools get the whole bean, the
        // skip scene also gets the isLast field, and the editor gets only the data string.
        if (viewHolder instanceof ChatBottomTools) {
            ((ChatBottomTools) viewHolder).onBind(bean, position);
        }
        if (viewHolder instanceof ChatBottomSkipScene) {
            ((ChatBottomSkipScene) viewHolder).onBind(bean, position, isLast);
        }
        if (viewHolder instanceof ChatBottomEditMessage) {
            ((ChatBottomEditMessage) viewHolder).onBind(bean.getData(), position);
        }
        // Registers the holder under the bean's type, so every lookup by type elsewhere reaches
        // the view now showing that card.
        viewHolderList.put(bean.getType(), viewHolder);

    }

    /**
     * 创建 ViewHolder 的统一入口
     *
     * @param parent   parent
     * @param viewType viewType
     * @return ViewHolder
     */
    @Override
    protected CardStackView.ViewHolder onCreateView(ViewGroup parent, int viewType) {
        // View types are layout resource ids, so each branch inflates exactly the layout
        // getItemViewType returned. Any other id falls back to the editor card.
        if (viewType == R.layout.item_card_chat_tools_function) {
            View view = getLayoutInflater().inflate(R.layout.item_card_chat_tools_function, parent, false);
            return new ChatBottomTools(view);
        } else if (viewType == R.layout.item_card_chat_skip_scene) {
            View view = getLayoutInflater().inflate(R.layout.item_card_chat_skip_scene, parent, false);
            return new ChatBottomSkipScene(view);
        } else {
            View view = getLayoutInflater().inflate(R.layout.item_card_chat_edit_message, parent, false);
            return new ChatBottomEditMessage(view);
        }
    }

    /**
     * 获取 ViewType。
     *
     * @param position 位置
     * @return ViewType 用于创建 ViewHolder，3 种类型 ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and unrecognised type strings both resolve to the editor layout,
        // so every position yields one of the three layouts.
        if (position > -1 && position < getItemCount()) {
            String type = getItem(position).getType();
            if (ChatBottomStackAdapterConstrains.JUMP_SCENE.equals(type)) {
                return R.layout.item_card_chat_skip_scene;
            } else if (ChatBottomStackAdapterConstrains.TOOLS_FUNCTION.equals(type)) {
                return R.layout.item_card_chat_tools_function;
            } else {
                return R.layout.item_card_chat_edit_message;
            }
        } else {
            return R.layout.item_card_chat_edit_message;
        }

    }

    /**
     * Rebinds the holder already registered for the bean's type instead of notifying the stack.
     * Nothing happens for a null bean or for a type not yet bound. isLast is kept in the field so
     * later bindView calls pass the same value.
     */
    public void updateData(int position, ChatBottomStackBean bean, boolean isLast) {
        if (bean != null) {
            CardStackView.ViewHolder viewHolder = viewHolderList.get(bean.getType());
            String data = bean.getData();
            this.isLast = isLast;
            if (viewHolder instanceof ChatBottomTools) {
                ((ChatBottomTools) viewHolder).onBind(bean, position);
            }
            if (viewHolder instanceof ChatBottomSkipScene) {
                ((ChatBottomSkipScene) viewHolder).onBind(bean, position, isLast);
            }
            if (viewHolder instanceof ChatBottomEditMessage) {
                ((ChatBottomEditMessage) viewHolder).onBind(data, position);
            }

        }
    }

    /**
     * Holder for the tools card: a horizontal tool row, a cost hint, a new dot, a tips icon and a
     * closed-session overlay.
     */
    class ChatBottomTools extends CardStackView.ViewHolder {
        RecyclerView rvTools;
        TextView tvToolsTips;
        ImageView imgNewTips;
        ImageView imgTips;
        ConstraintLayout clToolsContent;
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
         * Expanding this card makes tool taps active and posts an event that hides the revelation
         * click tips. Collapsing changes nothing.
         */
        @Override
        public void onItemExpand(boolean b) {
            if (b) {
                openType = ChatBottomStackAdapterConstrains.TOOLS_FUNCTION;
                EventBus.getDefault().post(new EventHideRevelationClickTips());
            }
        }

        public void onBind(ChatBottomStackBean bean, int position) {
            // The hint shows the charge icon for cost type 9 as a 12dp square to the right of the
            // text. setBounds is required because setCompoundDrawables, unlike the
            // intrinsic-bounds variant, draws with the bounds the drawable already has.
            Drawable drawable = ShopUtil.getChargeDrawable
                    (getContext(), ChatPowerChargeDialog.getCostType(9));
            drawable.setBounds(0, 0, DipPixelUtil.dip2px(12), DipPixelUtil.dip2px(12));
            tvToolsTips.setCompoundDrawables(null, null, drawable, null);
            // The text is a fixed prefix followed by ShopUtil's charge description for the same
            // cost type.
            tvToolsTips.setText("每使用一次消耗" +
                    (ShopUtil.getChargeType(
                            ChatPowerChargeDialog.getCostType(9)
                    )));

            String openRecord = (String) Config.getValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION);
            // The key concatenates the session id with the card's data string, as cardOpen stores
            // it. The red dot is hidden only when that exact text already appears in the stored
            // record.
            String openKey = "#" + sessionId + bean.getData();
            imgNewTips.setVisibility(openRecord.contains(openKey) ? View.GONE : View.VISIBLE);
            // Filling the list also resets the background and the unable-list entry for this
            // position.
            initToolsList(rvTools, clToolsContent, imgTips, bean, position);
            String close = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
            // Appending '#' lets the last entry match. With close "#12#7" and session 7, "#12#7#"
            // contains "#7#" and the overlay shows. Session 1 does not match, because "#1#" is not
            // in the string.
            clClose.setVisibility((close + "#").contains("#" + sessionId + "#") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Holder for the scene card: a vertical list of jump scenes or options, a tip text and a new
     * dot.
     */
    class ChatBottomSkipScene extends CardStackView.ViewHolder {
        RecyclerView rvJumpScene;
        TextView tvTips;
        ImageView imgNewTips;
        ConstraintLayout llJumpSceneContent;

        public ChatBottomSkipScene(View itemView) {
            super(itemView);
            rvJumpScene = itemView.findViewById(R.id.rvJumpScene);
            llJumpSceneContent = itemView.findViewById(R.id.llJumpSceneContent);
            tvTips = itemView.findViewById(R.id.tvTips);
            imgNewTips = itemView.findViewById(R.id.imgNewTips);
        }

        /**
         * Marks the scene card as the expanded kind, which also makes later tool taps inert, and
         * posts the same hide-tips event as the tools card.
         */
        @Override
        public void onItemExpand(boolean b) {
            if (b) {
                openType = ChatBottomStackAdapterConstrains.JUMP_SCENE;
                EventBus.getDefault().post(new EventHideRevelationClickTips());
            }

        }

        /**
         * Delegates to initJumpSceneList, passing the isLast argument rather than the field.
         */
        public void onBind(ChatBottomStackBean bean, int position, boolean isLast) {
            initJumpSceneList(rvJumpScene, llJumpSceneContent, tvTips,
                    imgNewTips, bean, position, isLast);
        }
    }

    /**
     * Holder for the editor card: action and message inputs, detail and send buttons, and the
     * revelation button with its cooldown overlay and two wave views.
     */
    class ChatBottomEditMessage extends CardStackView.ViewHolder {
        LinearLayout llEditAction;
        LinearLayout llEditMessage;
        EditText etActionInput;
        EditText etInput;
        ImageView imgChatActionDetail;
        ImageView imgChatMessageDetail;
        ImageView imgTips;
        ImageView imgSendMessage;
        TextView tvRevelation;
        ImageView imgRevelation;
        LinearLayout llRight;
        ConstraintLayout clEditMessageContent;
        ConstraintLayout clRevelationUnable;
        WaveView waveLeft;
        WaveView wave;

        public ChatBottomEditMessage(View itemView) {
            super(itemView);
            llEditAction = itemView.findViewById(R.id.llEditAction);
            llEditMessage = itemView.findViewById(R.id.llEditMessage);
            etActionInput = itemView.findViewById(R.id.etActionInput);
            etInput = itemView.findViewById(R.id.etInput);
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
            // Both wave views get a 0.06 amplitude ratio and a left radius of 22 once per holder.
            // The send button starts disabled, and no code in this class enables it.
            wave.setAmplitudeRatio(0.06f);
            waveLeft.setAmplitudeRatio(0.06f);
            waveLeft.setLeftRadius(22);
            wave.setLeftRadius(22);
            imgSendMessage.setEnabled(false);
        }

        /**
         * Unlike the other two cards, expanding the editor posts no event.
         */
        @Override
        public void onItemExpand(boolean b) {
            if (b) {
                openType = ChatBottomStackAdapterConstrains.EDIT_MESSAGE;
            }
        }

        public void onBind(String data, int position) {
            // Night mode is read from Config on every bind and switches the text and hint colours
            // of both inputs between a light set and a dark set.
            boolean isNight = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llRight.getLayoutParams();
            // The right margin is 31dp while fewer than three card types are registered and 56dp
            // once three are. setEditOpenClose later overwrites this margin.
            layoutParams.setMarginEnd(DipPixelUtil.dip2px(viewHolderList.size() < 3 ? 31 : 56));
            llRight.setLayoutParams(layoutParams);
            etActionInput.setTextColor(mContext.getColor(
                    isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color
            ));
            etInput.setTextColor(mContext.getColor(
                    isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color
            ));

            etActionInput.setHintTextColor(mContext.getColor(
                    isNight ? com.cyvolio.lib_res.R.color.color_4cECEAE6 : com.cyvolio.lib_res.R.color.color_4c212121
            ));
            etInput.setHintTextColor(mContext.getColor(
                    isNight ? com.cyvolio.lib_res.R.color.color_4cECEAE6 : com.cyvolio.lib_res.R.color.color_4c212121
            ));
        }
    }

    /**
     * Card type strings. They are compared with ChatBottomStackBean.getType(), stored in openType
     * and used as viewHolderList keys.
     */
    class ChatBottomStackAdapterConstrains {
        static final String EDIT_MESSAGE = "edit_message";
        //跳转场景
        static final String JUMP_SCENE = "jump_scene";
        //使用工具
        static final String TOOLS_FUNCTION = "tools_function";
    }

    /**
     * Rebuilds one scene card's list from its bean's JSON, choosing a parser by branch type:
     * "jump", "option" or "ActionOption". Any other branch type leaves the list empty. The card
     * starts with the unable background and its position added to the unable list. It switches to
     * the active background only when at least one item results.
     */
    private void initJumpSceneList(RecyclerView rvJumpScene, ConstraintLayout llJumpSceneContent, TextView tvTips, ImageView imgNewTips, ChatBottomStackBean stackBean, int position, boolean isLast) {
        boolean isNight = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        Drawable unableDrawable = mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_skip_scene_unable_new);
        llJumpSceneContent.setBackground(unableDrawable);

        // The position is removed again below only when the branch yields entries.
        addUnableList(position);

        List<JumpSceneBean> arr = new ArrayList<>();
        List<JumpSceneBean> data = new ArrayList<>();

        if ("jump".equals(stackBean.getBranchType())) {
            try {
                // A parse failure is logged and leaves data empty, which ends in the no-entries
                // path.
                List<JumpSceneBean> parsed = JsonUtils.fromJson(stackBean.getData(), new TypeToken<List<JumpSceneBean>>() {
                });
                if (parsed != null && parsed.size() > 0) {
                    data.addAll(parsed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (JumpSceneBean bean : data) {
                // Only scenes with an id above 1 are offered. For example, ids 1, 2 and 5 give two
                // items.
                if (bean.getSceneId() > 1) {
                    bean.setType("jump");
                    arr.add(bean);
                }
            }

            // Without entries, the new dot is hidden and the position stays in the unable list.
            if (arr.size() > 0) {
                deleteUnableList(position);
            } else {
                imgNewTips.setVisibility(View.GONE);
            }

            // The check runs against the adapter's previous list, before setNewData replaces it,
            // so an item counts as new only if the last bind did not show it. The condition groups
            // as (adapter exists and contains the bean) or isLast, so with isLast true nothing is
            // new. contains relies on JumpSceneBean's equals.
            boolean isSceneAllSeen = true;
            for (JumpSceneBean sceneBean : arr) {
                if (mJumpSceneAdapter != null && mJumpSceneAdapter.getData().contains(sceneBean) || isLast) {
                    sceneBean.setNew(false);
                } else {
                    isSceneAllSeen = false;
                    sceneBean.setNew(true);
                }
            }
            // Any new scene shows the dot and calls the listener once per bind, not once per
            // scene.
            if (!isSceneAllSeen) {
                imgNewTips.setVisibility(View.VISIBLE);
                if (chatBottomStackClickListener != null) {
                    chatBottomStackClickListener.onJumpSceneNew();
                }
            }
        } else if ("option".equals(stackBean.getBranchType())) {
            // Option lists set openType directly, so tool taps are ignored until the tools card is
            // expanded again.
            openType = ChatBottomStackAdapterConstrains.JUMP_SCENE;
            try {
                JSONArray jsonArray = new JSONArray(stackBean.getData());
                // An empty array returns before the adapter is touched, leaving the unable
                // background and the previous bind's list in place. Otherwise positions 1 and 2
                // are added to the unable list and this position is removed. Tapping an option
                // removes 1 and 2 again.
                if (jsonArray.length() >= 1) {
                    addUnableList(1);
                    addUnableList(2);
                    deleteUnableList(position);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        // Each object supplies a prompt and a nested "list" string, which is
                        // parsed into FadeOutBean content. An exception partway through is caught
                        // below and keeps the items built so far.
                        String prompt = object.optString("prompt");
                        List<FadeOutBean.ContentBean> fadeOutBeans = JsonUtils.fromJson(object.optString("list"), new TypeToken<List<FadeOutBean.ContentBean>>() {
                        });
                        JumpSceneBean sceneBean = new JumpSceneBean();
                        sceneBean.setPrompt(prompt);
                        FadeOutBean fadeOutBean = new FadeOutBean();
                        fadeOutBean.setContent(fadeOutBeans);
                        sceneBean.setFadeOut(fadeOutBean);
                        sceneBean.setType("option");
                        arr.add(sceneBean);
                    }
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("ActionOption".equals(stackBean.getBranchType())) {
            // Action options use opTitle as the shown text and store opIns as the prompt. Unlike
            // plain options, they do not touch positions 1 and 2 in the unable list.
            openType = ChatBottomStackAdapterConstrains.JUMP_SCENE;
            try {
                JSONArray jsonArray = new JSONArray(stackBean.getData());
                if (jsonArray.length() >= 1) {
                    deleteUnableList(position);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String opIns = object.optString("opIns");
                        String opTitle = object.optString("opTitle");

                        JumpSceneBean sceneBean = new JumpSceneBean();
                        sceneBean.setOpTitle(opTitle);
                        sceneBean.setPrompt(opIns);
                        sceneBean.setType("actionOption");
                        arr.add(sceneBean);
                    }
                } else {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Built once and reused by every later bind; only its data and its click listener change.
        if (mJumpSceneAdapter == null) {
            mJumpSceneAdapter = new SingleDataBindingNoPUseAdapter<JumpSceneBean>() {

                @Override
                public void setMultiTypeDelegate() {
                    super.setMultiTypeDelegate();
                    setMultiTypeDelegate(new MultiTypeDelegate<JumpSceneBean>() {
                        @Override
                        protected int getItemType(JumpSceneBean bean) {
                            // "option" items use item type 1 with item_scene_jump_option_view.
                            // Jump and actionOption items share type 0 and item_scene_jump_view.
                            if ("option".equals(bean.getType())) {
                                return 1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    getMultiTypeDelegate().registerItemType(0, R.layout.item_scene_jump_view);
                    getMultiTypeDelegate().registerItemType(1, R.layout.item_scene_jump_option_view);
                }

                @Override
                protected void convert(BaseViewHolder hh, JumpSceneBean bean) {

                    // The VIP label is visible only for jump items whose level is above the
                    // user's. Its text is set for every type anyway, so a reused row always has a
                    // value.
                    boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() >= bean.getLevel();
                    TextView tvToolsName = hh.getView(R.id.tvToolsName);
                    TextView tvToolsLevel = hh.getView(R.id.tvToolsLevel);
                    ImageView imgNews = hh.getView(R.id.imgNews);

                    if ("jump".equals(bean.getType())) {
                        tvToolsName.setText(bean.getDisplay());
                        tvToolsLevel.setVisibility(isVip ? View.GONE : View.VISIBLE);
                        imgNews.setVisibility(bean.isNew() ? View.VISIBLE : View.GONE);
                    } else if ("option".equals(bean.getType())) {
                        tvToolsName.setText(bean.getPrompt());
                        tvToolsLevel.setVisibility(View.GONE);
                        imgNews.setVisibility(View.GONE);
                    } else if ("actionOption".equals(bean.getType())) {
                        tvToolsName.setText(bean.getOpTitle());
                        tvToolsLevel.setVisibility(View.GONE);
                        imgNews.setVisibility(View.GONE);
                    }

                    tvToolsLevel.setText(String.format("VIP%d限定", bean.getLevel()));
                    LottieAnimationView waitScan = hh.getView(R.id.waitScan);
                    // Each view runs a single play/pause loop, started on its first bind.
                    if (waitScan.getTag(R.id.waitScan) == null) {
                        // The tag is keyed by the view's own id and stays with the view, so a
                        // recycled row keeps its running loop instead of starting a second one.
                        waitScan.setTag(R.id.waitScan, Boolean.TRUE);
                        playAnimation(waitScan);
                    }
                }
            };
        }
        // The listener is replaced on every bind. Its position argument is the adapter position
        // and hides the card position parameter.
        mJumpSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps during a jump only show a toast.
                if (isJumping) {
                    ToastUtils.showShort("剧情跳转中...");
                    return;
                }

                JumpSceneBean msg = (JumpSceneBean) mJumpSceneAdapter.getData().get(position);
                boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() >= msg.getLevel();
                if (isVip) {
                    if (chatBottomStackClickListener != null) {
                        chatBottomStackClickListener.onJumpSceneClickListener(msg);
                        // Positions 1 and 2 are released only after an option is chosen, and only
                        // when a listener is set.
                        if ("option".equals(msg.getType())) {
                            deleteUnableList(1);
                            deleteUnableList(2);
                        }
                    }
                } else {
                    // Taps on items above the user's level show a styled image toast at screen
                    // centre and make no listener call.
                    ToastImgUtils init = ToastImgUtils.init(mContext);
                    init.setBackground(com.cyvolio.lib_res.R.drawable.icon_chat_tools_toast);
                    init.setTextSize(12);
                    init.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.color_85571c));
                    init.setPosition(Gravity.CENTER);
                    ToastImgUtils.show("等级尚未到达");
                }

            }
        });

        // The active background is applied only when items exist; otherwise the unable drawable
        // set at the start stays.
        if (arr.size() > 0) {
            Drawable drawable = mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_skip_scene_new);
            llJumpSceneContent.setBackground(drawable);
        }
        // Data is replaced wholesale, and a new vertical LinearLayoutManager is attached on each
        // bind.
        mJumpSceneAdapter.setNewData(arr);
        rvJumpScene.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rvJumpScene.setAdapter(mJumpSceneAdapter);
    }

    /**
     * Shared across all scene binds. Its previous contents also act as the seen set for jump
     * scenes.
     */
    private SingleDataBindingNoPUseAdapter<JumpSceneBean> mJumpSceneAdapter;

    /**
     * Optional. Every call site checks it for null before calling.
     */
    private ChatBottomStackClickListener chatBottomStackClickListener;

    public boolean isJumping() {
        return isJumping;
    }

    /**
     * Set by the caller while a scene jump runs. Only the scene tap handler and isJumping() read
     * it.
     */
    public void setJumping(boolean jumping) {
        isJumping = jumping;
    }

    /**
     * Callbacks out of the card stack: a tapped scene or option, a tapped usable tool, and notice
     * that a new jump scene appeared.
     */
    public interface ChatBottomStackClickListener {
        void onJumpSceneClickListener(JumpSceneBean jumpSceneBean);

        void onToolsClickListener(ToolsBean toolsBean);

        void onJumpSceneNew();
    }

    /**
     * Built on the first non-empty tool bind and reused afterwards.
     */
    private SingleDataBindingNoPUseAdapter<ToolsBean> mToolsAdapter;

    /**
     * Plays for 1200 ms, then hands off to pauseAnimation, which pauses for 1200 ms and calls back
     * here. The loop alternates with no stop condition in this class, and each step is posted
     * through the view's own handler.
     */
    private void playAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.playAnimation();
        lottieAnimationView.postDelayed(new Runnable() {
            public void run() {
                pauseAnimation(lottieAnimationView);
            }
        }, 1200);
    }

    /**
     * Second half of the loop started by playAnimation.
     */
    private void pauseAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.postDelayed(new Runnable() {
            public void run() {
                playAnimation(lottieAnimationView);

            }
        }, 1200);
    }

    /**
     * Fills one tool card's row. It first hides the tips icon, adds the position to the unable
     * list and sets the unable background; an empty data string stops there. "actionTools" data is
     * built field by field, and other branch types are parsed as a ToolsBean list. A non-empty
     * result is padded to four slots before the adapter, tap handling and active background are
     * applied.
     */
    private void initToolsList(RecyclerView rvTools, ConstraintLayout clToolsContent, ImageView imgTips, ChatBottomStackBean bottomStackBean, int position) {
        boolean isNight = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        imgTips.setVisibility(View.GONE);
        addUnableList(position);

        Drawable unableDrawable = mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_tools_function_unable_new);
        clToolsContent.setBackground(unableDrawable);

        if (!TextUtils.isEmpty(bottomStackBean.getData())) {
            List<ToolsBean> toolsList;
            // actionTools entries get vip 0. Only array indexes 0 to 3 are kept, so at most four
            // tools come from this path.
            if ("actionTools".equals(bottomStackBean.getBranchType())) {
                toolsList = new ArrayList<>();
                try {

                    JSONArray jsonArray = new JSONArray(bottomStackBean.getData());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optJSONObject returns null for a non-object entry, and the next line
                        // then throws. The catch keeps the tools built before that entry.
                        JSONObject object = jsonArray.optJSONObject(i);
                        String toolsTitle = object.optString("toolsTitle");
                        String toolsIns = object.optString("toolsIns");
                        String toolsIcon = object.optString("toolsIcon");

                        ToolsBean bean = new ToolsBean();
                        bean.setName(toolsTitle);
                        bean.setVip(0);
                        bean.setPrompt(toolsIns);
                        bean.setToolsIcon(toolsIcon);
                        if (i<4){
                            toolsList.add(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // A parse failure returns early, so the card keeps the unable background and
                    // its position stays in the unable list.
                    toolsList = JsonUtils.fromJson(bottomStackBean.getData(), new TypeToken<List<ToolsBean>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            // A null or empty list also leaves the card in the unable state.
            if (toolsList != null && toolsList.size() >= 1) {
                // pad with placeholder items up to 4 slots
                if (toolsList.size() < 4) {
                    // For example, two tools give two placeholders with prompt "no tools". These
                    // draw the no-tools icon and ignore taps. A list of more than four from the
                    // JSON parser is not trimmed.
                    int placeholderCount = 4 - toolsList.size();
                    for (int i = 0; i < placeholderCount; i++) {
                        ToolsBean bean = new ToolsBean();
                        bean.setName("");
                        bean.setVip(0);
                        bean.setPrompt("no tools");
                        bean.setToolsIcon("");
                        toolsList.add(bean);
                    }
                }

                isHaveToolsData = true;
                deleteUnableList(position);
                if (mToolsAdapter == null) {
                    mToolsAdapter = new SingleDataBindingNoPUseAdapter<ToolsBean>(R.layout.item_tools_view) {

                        @Override
                        protected void convert(BaseViewHolder hh, ToolsBean bean) {
                            // Slot width is the row's measured width split evenly; for example,
                            // 360px over 4 items gives 90px each. Before rvTools has been measured
                            // this is 0.
                            hh.itemView.getLayoutParams().width = rvTools.getMeasuredWidth() / getItemCount();
                            boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() >= bean.getVip();
                            TextView tvToolsName = hh.getView(R.id.tvToolsName);
                            ImageView imgTools = hh.getView(R.id.imgTools);
                            tvToolsName.setText(bean.getName());
                            loadImg(bean.getToolsIcon(), bean.getPrompt(), imgTools, isVip);
                            // The enabled state follows the level check, so selector drawables can
                            // show the locked look.
                            imgTools.setEnabled(isVip);
                        }
                    };
                }
                // Like the scene list, the listener is replaced on each bind, and its position
                // argument is the adapter position.
                mToolsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Taps count only while the tools card is the expanded one. Placeholders
                        // are ignored, and repeats that ViewUtil.isFastClick() reports are
                        // dropped.
                        if (ChatBottomStackAdapterConstrains.TOOLS_FUNCTION.equals(openType)) {
                            ToolsBean msg = (ToolsBean) mToolsAdapter.getData().get(position);
                            if ("no tools".equals(msg.getPrompt())) {
                                return;
                            }
                            boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() >= msg.getVip();

                            if (!ViewUtil.isFastClick()) {
                                if (isVip) {
                                    // A session listed in the closed record gets a toast instead
                                    // of a listener call, using the same '#'-delimited match as
                                    // the overlay.
                                    String close = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
                                    if ((close + "#").contains("#" + sessionId + "#")) {
                                        ToastUtils.showShort("发送一轮新对话后解锁");
                                    } else {
                                        if (chatBottomStackClickListener != null) {
                                            chatBottomStackClickListener.onToolsClickListener(msg);
                                        }
                                    }
                                } else {
                                    ToastImgUtils init = ToastImgUtils.init(mContext);
                                    init.setBackground(com.cyvolio.lib_res.R.drawable.icon_chat_tools_toast);
                                    init.setTextSize(12);
                                    init.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.color_85571c));
                                    init.setPosition(Gravity.CENTER);
                                    ToastImgUtils.show("等级尚未到达");
                                }
                            }
                        }
                    }
                });
                // The tips icon appears only for a card not at position 0, and only when position
                // 0 is absent from the unable list.
                if (position != 0 && !getUnableList().contains(0)) {
                    imgTips.setVisibility(View.VISIBLE);
                }
                Drawable drawable = mContext.getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_chat_bottom_tools_function_new);

                clToolsContent.setBackground(drawable);
                // Data is replaced wholesale, and a horizontal layout manager and the shared
                // adapter are attached on each bind.
                mToolsAdapter.setNewData(toolsList);
                rvTools.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                rvTools.setAdapter(mToolsAdapter);

            }
        }

    }

    /**
     * Uses the given icon when there is one; otherwise it builds a path under the app's external
     * storage. For example, prompt "tool_wait" for a user below the level gives
     * .../resources/scene/tool_wait_disable.png. A failed load falls back to getToolsDrawable, and
     * the image is sized to 66x61dp and disk-cached with DiskCacheStrategy.ALL.
     */
    private void loadImg(String toolsIcon, String prompt, ImageView img, boolean isVip) {
        String url = toolsIcon;
        if (TextUtils.isEmpty(url)){
            StringBuilder builder = new StringBuilder();
            builder.append(FileUtil.getAppExternalStorageDirectory()).append("/resources/scene/").append(prompt);
            if (!isVip) {
                builder.append("_disable");
            }
            builder.append(".png");
            url = builder.toString();
        }
        Glide.with(mContext).load(url)
                .error(getToolsDrawable(mContext, prompt))
                .override(DipPixelUtil.dip2px(66), DipPixelUtil.dip2px(61))
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
    }

    /**
     * Maps a known prompt to a bundled drawable, and several prompts share one. "no tools"
     * placeholders get icon_no_tools, and any other prompt gets the generic view selector.
     */
    public static Drawable getToolsDrawable(Context context, String prompt) {
        Drawable drawable;
        if ("dreamlink_location_0".equals(prompt)) {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_location);
        } else if ("dreamlink_continue_0".equals(prompt)) {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_continue);
        } else if ("dreamlink_feeling_0".equals(prompt)) {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_feel);
        } else if ("tool_around".equals(prompt)) {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_location);
        } else if ("tool_goahead".equals(prompt)) {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_go_head);
        } else if ("tool_wait".equals(prompt)) {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_continue);
        } else if ("no tools".equals(prompt)) {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_no_tools);
        } else {
            drawable = context.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.selector_chat_tools_view);
        }
        return drawable;
    }

    /**
     * Clears the new dot on the card at this position, using INVISIBLE rather than GONE so the dot
     * keeps its layout space. For a tools card it also appends this session's key to the open
     * record, so later binds keep the dot hidden.
     */
    @Override
    public void cardOpen(int position) {
        if (position >= 0 && position <= getItemCount() - 1) {
            ChatBottomStackBean item = getItem(position);
            CardStackView.ViewHolder viewHolder = viewHolderList.get(item.getType());
            if (viewHolder instanceof ChatBottomSkipScene) {
                ((ChatBottomSkipScene) viewHolder).imgNewTips.setVisibility(View.INVISIBLE);
            } else if (viewHolder instanceof ChatBottomTools) {
                ((ChatBottomTools) viewHolder).imgNewTips.setVisibility(View.INVISIBLE);
                String openRecord = (String) Config.getValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION);
                String openKey = "#" + sessionId + item.getData();
                // A key already in the record is not appended a second time.
                if (!openRecord.contains(openKey)) {
                    // trim older entries once the record grows too long
                    String[] split = openRecord.split("#");
                    // With a leading '#' and one '#' per entry, 16 entries split into 17 pieces,
                    // which is above 15. The loop counts the '#' after the first, and at the fifth
                    // it cuts the string there, dropping the first five entries:
                    // "#1a#2b#3c#4d#5e#6f…" keeps "#6f…". Later iterations scan the shortened
                    // string until indexOf returns -1 and do not cut again.
                    if (split.length > 15) {
                        int fast = openRecord.indexOf("#");
                        int index = 0;
                        while (true) {
                            fast++;
                            fast = openRecord.indexOf("#", fast);
                            if (fast != -1) {
                                index++;
                                if (index == 5) {
                                    openRecord = openRecord.substring(fast);
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    // The new key is appended after any trim, and the whole string is written back
                    // to Config.
                    openRecord += openKey;
                    Config.setValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION, openRecord);
                }

            }
        }
    }

    public void setDefaultActionInput(String s) {
        actionInputTag = s;
    }

    public void setDefaultDialohInput(String s) {
        dialogInputTag = s;
    }

    /**
     * This getter and the ones below return null until an editor card has been bound.
     */
    public EditText getEditAction() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).etActionInput;
        }
        return null;
    }

    public EditText getEditMessage() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).etInput;
        }
        return null;
    }

    public ImageView getChatActionDetail() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgChatActionDetail;
        }
        return null;
    }

    public ImageView getChatMessageDetail() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgChatMessageDetail;
        }
        return null;
    }

    public ImageView getSendMessage() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgSendMessage;
        }
        return null;
    }

    public ImageView getRevelation() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgRevelation;
        }
        return null;
    }

    public ConstraintLayout getRevelationUnable() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).clRevelationUnable;
        }
        return null;
    }

    /**
     * Returns the same view as getRevelation.
     */
    public ImageView getImgRevelation() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).imgRevelation;
        }
        return null;
    }
    public TextView getTvRevelation() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            return ((ChatBottomEditMessage) viewHolder).tvRevelation;
        }
        return null;
    }

    /**
     * Open removes the right margin. Closed uses 25dp with fewer than three registered card types
     * and 56dp otherwise.
     */
    public void setEditOpenClose(boolean isOpen) {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);

        if (viewHolder instanceof ChatBottomEditMessage) {
            LinearLayout llRight = ((ChatBottomEditMessage) viewHolder).llRight;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) llRight.getLayoutParams();
            layoutParams.setMarginEnd(DipPixelUtil.dip2px(isOpen ? 0 : (viewHolderList.size() < 3 ? 25 : 56)));
            llRight.setLayoutParams(layoutParams);
        }
    }

    /**
     * Uses the argument, not the field. It does nothing until a tools card has been bound.
     */
    public void setToolsClose(int sessionId){
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.TOOLS_FUNCTION);
        if (viewHolder instanceof ChatBottomTools) {
            String close = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
            ((ChatBottomTools) viewHolder).clClose.setVisibility((close + "#").contains("#" + sessionId + "#") ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Stores the session first, so later binds and taps use it, then refreshes the closed overlay
     * at once.
     */
    public void setSessionId(int sessionId){
        this.sessionId = sessionId;
        setToolsClose(sessionId);
    }

    public String getOpenType() {
        return openType;
    }

    /**
     * Starts the revelation cooldown wave on the editor card. A stored progress above 0.99 counts
     * as ready: the button is shown, the cooldown overlay is hidden and no wave starts. Otherwise
     * any running wave is ended, then the views, the 0.04 setting and the update listener are
     * applied before start.
     */
    public void startWave() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        if (viewHolder instanceof ChatBottomEditMessage) {
            float waveCurrentFloat = RevelationUtils.getWaveCurrentFloat();
            if (waveCurrentFloat > 0.99f) {
                ((ChatBottomEditMessage) viewHolder).imgRevelation.setVisibility(View.VISIBLE);
                ((ChatBottomEditMessage) viewHolder).clRevelationUnable.setVisibility(View.GONE);
                ((ChatBottomEditMessage) viewHolder).tvRevelation.setText("启示");
                ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(null,null,null,null);
                return;
            }

            // A negative stored progress is reset to 0 before the wave is set up.
            if (waveCurrentFloat < 0) {
                RevelationUtils.setWaveCurrentFloat(0);
            }
            // WaveHelper is one shared instance, so the previous run is ended before it is rebound
            // to this holder's views.
            WaveHelper.INSTANCE.waveEnd();
            WaveHelper.INSTANCE.initView(((ChatBottomEditMessage) viewHolder).wave, ((ChatBottomEditMessage) viewHolder).waveLeft);
            WaveHelper.INSTANCE.init(0.04f);
            WaveHelper.INSTANCE.setOnAnimationUpdate(new WaveHelper.OnWaveUpdate() {
                @Override
                public void onWaveUpdate(float current) {
                    RevelationUtils.setWaveCurrentFloat(current);
                    long duration = (long) Config.getValue(BaseConfigKey.WAVE_DURATION);
                    // Progress maps to whole seconds. With duration 60 and current 0.5,
                    // countDownSecond is 30 and the label reads "30s". With a positive duration,
                    // the product truncates to the full duration only when current is at least
                    // 1.0, which switches the card to the ready state.
                    int countDownSecond = (int) (current * duration);
                    if (countDownSecond == duration) {
                        EventBus.getDefault().post(new EventHideRevelationClickTips());
                        ((ChatBottomEditMessage) viewHolder).tvRevelation.setText("启示");
                        ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(null,null,null,null);
                        ((ChatBottomEditMessage) viewHolder).imgRevelation.setVisibility(View.VISIBLE);
                        ((ChatBottomEditMessage) viewHolder).clRevelationUnable.setVisibility(View.GONE);
                        ((ChatBottomEditMessage) viewHolder).wave.setVisibility(View.INVISIBLE);
                        ((ChatBottomEditMessage) viewHolder).waveLeft.setVisibility(View.INVISIBLE);
                    } else {
                        // When the revelation uses power, the label shows the cost for cost type
                        // 12 with its charge icon instead of the countdown.
                        boolean usePower = RevelationUtils.getRevelationUsePower();

                        ((ChatBottomEditMessage) viewHolder).imgRevelation.setVisibility(View.GONE);
                        ((ChatBottomEditMessage) viewHolder).clRevelationUnable.setVisibility(View.VISIBLE);
                        if (usePower) {
                            Drawable drawable = ShopUtil.getChargeShadowDrawable
                                    (getContext(), ChatPowerChargeDialog.getCostType(12));
                            drawable.setBounds(0, 0, DipPixelUtil.dip2px(12), DipPixelUtil.dip2px(12));
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(drawable, null, null, null);
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setText("-"+ChatPowerChargeDialog.getCost(12));

                        } else {
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setText((duration - countDownSecond) + "s");
                            ((ChatBottomEditMessage) viewHolder).tvRevelation.setCompoundDrawables(null,null,null,null);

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
     * Ends the shared WaveHelper run whether or not an editor card is bound.
     */
    public void stopWave() {
        CardStackView.ViewHolder viewHolder = viewHolderList.get(ChatBottomStackAdapterConstrains.EDIT_MESSAGE);
        WaveHelper.INSTANCE.waveEnd();
    }

    /**
     * Returns whether the stored power covers cost type 12. When it does not, the method returns
     * false at once while a dialog opens. Only a confirm in that dialog opens the shop route, with
     * ShowPage 1 and isVip 1; declining does nothing.
     */
    public boolean checkPower() {
        int power = (int) Config.getValue(BaseConfigKey.USE_CHAT_POWER);
        int cost = ChatPowerChargeDialog.getCost(12);
        if (power < cost) {
            ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                @Override
                public void onShowNoEnoughPowerCallback(boolean confirm) {
                    if (!confirm){
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("ShowPage", 1);
                    bundle.putInt("isVip", 1);
                    RouterManager.getInstance().open(mContext, "supply/shop/list", bundle);
                }
            });
            return false;
        }
        return true;

    }

    public void setChatBottomStackClickListener(ChatBottomStackClickListener chatBottomStackClickListener) {
        this.chatBottomStackClickListener = chatBottomStackClickListener;
    }
}

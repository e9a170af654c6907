/*
 * Binds a chat history of ChatMoreActionMessage items to RecyclerView rows, picking a row layout
 * from each message's type and, for text, from whether it came from an NPC (fromNpc equal to 1) or
 * from the user. A full bind runs setContent, which fills the speaker name and avatar through
 * setUserInfo and the body through setMessageContentShow, then setStatus. Partial rebinds arrive
 * as Integer payloads and refresh only the content, send status, selection mark or quick-action
 * bar. Role data comes from two stores: mRoles, filled by initRoles and searched by original role
 * id, and a database table, filled by initActionRoles and searched by role name. The diff helpers
 * snapshot the list before changing it and dispatch DiffUtil updates, while text size and line
 * spacing come from Config and are read again by setTextScale.
 */
package com.cyvolio.lib_chat.actionChat;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.ActionRoleDaoUtilsStore;
import com.cyvolio.common.db.bean.ActionRoleNameImageBean;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.view.RealtimeBlurView;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.adpter.ChatDiffCallback;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EvenFullDown;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class ChatActionAdapter extends BaseQuickAdapter<ChatMoreActionMessage, BaseViewHolder> {

    /**
     * Row type ids returned by the delegate in the constructor; each is registered there against
     * one of the layout ids below, so a new type needs both an id here and a registerItemType
     * call.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_RECEIVE_SYSTEM = 3;
    private static final int TYPE_SEND_EDIT = 4;
    private static final int TYPE_WAIT_RECEIVE = 5;
    private static final int TYPE_REMARK_MESSAGE = 6;
    private static final int TYPE_IMAGE_MESSAGE = 7;
    private static final int TYPE_RECEIVE_ERROR_MESSAGE = 8;

    private static final int SEND_TEXT = R.layout.item_action_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_action_text_new_receive;
    private static final int RECEIVE_SYSTEM = R.layout.item_action_system_receive;
    private static final int SEND_EDIT = R.layout.item_edit_send;
    private static final int WAIT_RECEIVE = R.layout.item_action_wait_receive;
    private static final int REMARK_MESSAGE = R.layout.item_remark_message;
    private static final int RECEIVE_ERROR_MESSAGE = R.layout.item_receive_error_message;
    private static final int IMAGE_MESSAGE = R.layout.item_system_image_message;
    //角色数据列表
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();
    /**
     * Payload codes sent with notifyItemChanged; convertPayloads compares each Integer payload
     * against these values to decide which part of the row to refresh.
     */
    public static final int UPDATE_MESSAGE_CONTENT = 1;
    public static final int UPDATE_MESSAGE_STATUS = 2;
    public static final int UPDATE_MESSAGE_SELECT = 3;
    public static final int OPEN_REMARK_MESSAGE = 4;
    public static final int OPEN_MESSAGE_FUNCTION = 5;

    /**
     * When true, setContent shows the selection mark on TEXT and SYSTEM rows; changing it takes
     * effect only when the rows are bound again.
     */
    private boolean isEdit = false;
    /**
     * Alternate answers for the reply identified by moreAnswerSeq, each answer being its own list
     * of pieces; setMoreAnswerSeq clears it when a different nonzero seq arrives.
     */
    private List<List<ActionMessageBean>> moreAnswerContent = new ArrayList<>();

    private Context mContext;
    /**
     * Position within moreAnswerContent; it is stored and reset to 0 on a new seq, but this class
     * does not read it when binding.
     */
    private int currentIndex = 0;
    private int moreAnswerSeq = 0;
    /**
     * When true, NPC text rows show a debug block with session id, seq and raw content; it applies
     * at the next content bind.
     */
    private boolean isLog = false;

    /**
     * Prefixes placed in front of action and message text before HTML parsing, chosen in
     * setMessageContentShow by the message's actionChatInput value.
     */
    private String actionInputTag = "";
    private String dialogInputTag = "";
    private String titleTag = "";
    private String tempLengthData = "一二三四五六七八九十一二三四五六七八九十一二三四五";
    /**
     * Text size in sp applied to every message text view; textLineHeight is in dp, converted to
     * pixels and added as extra line spacing with a multiplier of 1.
     */
    private int textScaleSize = 14;
    private int textLineHeight = 4;
    /**
     * How many of the most recent user messages refreshBlur counts back over before it picks rows
     * to rebind.
     */
    private int showCount = 0;
    public ChatActionAdapter(Context context, List<ChatMoreActionMessage> data) {
        super(data);
        mContext = context;
        // The configured values are cast to int and replace the field defaults, so the first bind
        // already uses the user's reading settings.
        textScaleSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        textLineHeight = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMoreActionMessage>() {

            @Override
            protected int getItemType(ChatMoreActionMessage chatMessage) {
                //根据你的实体类来判断布局类型
                boolean isSend = chatMessage.getFromNpc() != 1;
                if (MsgType.TEXT == chatMessage.getMsgType()) {
                    return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                }
                if (MsgType.SYSTEM == chatMessage.getMsgType()) {
                    return TYPE_RECEIVE_SYSTEM;
                }
                if (MsgType.TEXT_EDIT == chatMessage.getMsgType()) {
                    return TYPE_SEND_EDIT;
                }
                if (MsgType.WAIT_RECEIVE == chatMessage.getMsgType()) {
                    return TYPE_WAIT_RECEIVE;
                }
                if (MsgType.REMARK_MESSAGE == chatMessage.getMsgType()) {
                    return TYPE_REMARK_MESSAGE;
                }
                if (MsgType.IMAGE == chatMessage.getMsgType()) {
                    return TYPE_IMAGE_MESSAGE;
                }
                if (MsgType.RECEIVE_ERROR == chatMessage.getMsgType()) {
                    return TYPE_RECEIVE_ERROR_MESSAGE;
                }
                return 0;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_RECEIVE_SYSTEM, RECEIVE_SYSTEM)
                .registerItemType(TYPE_SEND_EDIT, SEND_EDIT)
                .registerItemType(TYPE_WAIT_RECEIVE, WAIT_RECEIVE)
                .registerItemType(TYPE_REMARK_MESSAGE, REMARK_MESSAGE)
                .registerItemType(TYPE_IMAGE_MESSAGE, IMAGE_MESSAGE)
                .registerItemType(TYPE_RECEIVE_ERROR_MESSAGE, RECEIVE_ERROR_MESSAGE);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMoreActionMessage chatMessage) {
        // setContent runs first and setStatus after it; for TEXT rows setMessageContentShow
        // already calls setStatus, so the second call repeats the same visibility settings.
        setContent(helper, chatMessage);
        setStatus(helper, chatMessage);
        setOnClick(helper, chatMessage);
    }

    @Override
    protected void convertPayloads(BaseViewHolder viewHolder, ChatMoreActionMessage item, List<Object> payloads) {
        // An empty payload list asks for a full rebind, so it takes the same path as a normal
        // bind.
        if (payloads.size() < 1) {
            convert(viewHolder, item);
        } else {
            // Each payload is handled on its own, so one update can carry several codes, for
            // example content and status together.
            for (Object payload : payloads) {
                if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_CONTENT) {
                    setMessageContentShow(viewHolder, item);
                    if (item.getSeq() > 0) { // seq > 0 才触发滚动
                        EventBus.getDefault().post(new EvenFullDown());
                    }
                } else if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_STATUS) {
                    setStatus(viewHolder, item);
                } else if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_SELECT) {
                    final TextView selectView = viewHolder.getView(R.id.selected);
                    if (selectView != null) {
                        selectView.setSelected(item.isSelected());
                    }
                } else if (payload instanceof Integer && (int) payload == OPEN_MESSAGE_FUNCTION) {
                    // The quick-action bar is handled only for TEXT and SYSTEM rows, whose layouts
                    // the lookups below expect to hold these views.
                    if (item.getMsgType().equals(MsgType.TEXT) || item.getMsgType().equals(MsgType.SYSTEM)) {
                        UserVipLevelUtils.INSTANCE.getUserLevel();
                        LinearLayout fastActionLayout = viewHolder.getView(R.id.llFastAction);
                        LinearLayout bgActionLayout = viewHolder.getView(R.id.llFastActionBg);
                        TextView imgActionDelete = viewHolder.getView(R.id.imgActionDelete);
                        TextView imgActionEdit = viewHolder.getView(R.id.imgActionEdit);
                        TextView imgActionSelect = viewHolder.getView(R.id.imgActionSelect);
                        //delete
                        imgActionDelete.setVisibility(View.GONE);
                        //copy
                        imgActionEdit.setVisibility(View.GONE);
                        //选择锁定
                        imgActionSelect.setVisibility(View.GONE);
                        if (item.getMsgType() == MsgType.SYSTEM) {
                            //refresh
                            TextView imgSystemRefresh = viewHolder.getView(R.id.imgSystemRefresh);
                        } else if (item.getMsgType() == MsgType.TEXT) {
                            //insert
                            TextView imgActionInsert = viewHolder.getView(R.id.imgActionInsert);
                            imgActionInsert.setVisibility(View.GONE);
                        }
                        // Bar visibility follows item.isFunction, so a caller sets that flag on
                        // the message before notifying with OPEN_MESSAGE_FUNCTION.
                        fastActionLayout.setVisibility(item.isFunction() ? View.VISIBLE : View.GONE);
                        setOnClick(viewHolder, item);
                        // The background layout is checked for null before use, unlike the other
                        // views in this branch.
                        if (bgActionLayout != null) {
                            bgActionLayout.setBackground(bgActionLayout.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_fast_action));
                        }
                    }
                }
            }
        }
    }

    /**
     * Acts only on TEXT rows. A user message shows the fail marker when its status is FAILED. For
     * an NPC message the waiting indicator appears only in the row at the last position: there it
     * is VISIBLE while SENDING and INVISIBLE otherwise, so it keeps its space. Every other NPC row
     * hides it with GONE. With 10 items, position 9 in SENDING shows it and position 8 never does.
     */
    private void setStatus(BaseViewHolder helper, ChatMoreActionMessage chatMessage) {
        boolean isSend = chatMessage.getFromNpc() != 1;//是否自己发出去的消息
        if (chatMessage.getMsgType().equals(MsgType.TEXT)) {
            if (isSend) {
                MsgSendStatus status = chatMessage.getSentStatus();
                helper.setVisible(R.id.chat_item_fail, status == MsgSendStatus.FAILED);
            } else {
                MsgSendStatus status = chatMessage.getSentStatus();
                LinearLayout llTextWaitReceiveLayout = helper.getView(R.id.llWaitReceiveMessage);
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    llTextWaitReceiveLayout.setVisibility(status == MsgSendStatus.SENDING ? View.VISIBLE : View.INVISIBLE);
                } else {
                    llTextWaitReceiveLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only stores the flag; rows show or hide the log block when they are next bound.
     */
    public void setLog(boolean isLog) {
        this.isLog = isLog;
    }

    private void setMessageContentShow(BaseViewHolder helper, ChatMoreActionMessage chatMessage) {
        // The pieces are copied, so the loop below walks a snapshot that later changes to the
        // message's own list cannot disturb.
        CopyOnWriteArrayList<ActionMessageBean> messageList = new CopyOnWriteArrayList<>(chatMessage.getMessageList());
        // A SYSTEM row shows only the first piece, preferring its message and using the action
        // when the message is empty; with no pieces the reused view keeps whatever text it had.
        if (chatMessage.getMsgType() == MsgType.SYSTEM) {
            TextView tvSystem = helper.getView(R.id.item_tv_system);
            tvSystem.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
            tvSystem.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
            if (messageList.size() > 0) {
                ActionMessageBean actionMessageBean = messageList.get(0);
                if (TextUtils.isEmpty(actionMessageBean.getMessage())) {
                    tvSystem.setText(Html.fromHtml(actionMessageBean.getAction(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvSystem.setText(Html.fromHtml(actionMessageBean.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                }
            }
        } else if (chatMessage.getMsgType() == MsgType.TEXT || chatMessage.getMsgType() == MsgType.TEXT_EDIT) {
            LinearLayout llMessageContent = helper.getView(R.id.llMessageContent);
            boolean isNpc = chatMessage.getFromNpc() == 1;
            if (isNpc) {
                TextView tvLogContent = helper.getView(R.id.tvLogContent);
                if (isLog) {
                    StringBuilder contentSb = new StringBuilder();
                    contentSb.append("SessionId:")
                            .append(chatMessage.getSessionId())
                            .append("\n")
                            .append("seq:")
                            .append(chatMessage.getSeq())
                            .append("\n")
                            .append("content:").append(chatMessage.getContent());
                    tvLogContent.setText(contentSb.toString());
                    tvLogContent.setVisibility(View.VISIBLE);
                } else {
                    tvLogContent.setVisibility(View.GONE);
                }
            }
            if (llMessageContent != null) {
                // Rows are recycled, so the old piece views are removed first; then each piece
                // inflates one child, which is added at the end of the loop.
                llMessageContent.removeAllViews();
                for (int k = 0; k < messageList.size(); k++) {
                    ActionMessageBean actionMessageBean = messageList.get(k);
                    // The starting value is always replaced by the direction check, which picks
                    // the receive layout for NPC messages and the send layout otherwise.
                    int layoutId = R.layout.item_action_chat_receive_message_detail;
                    if (chatMessage.getFromNpc() == 1) {
                        layoutId = R.layout.item_action_chat_receive_message_detail;
                    } else {
                        layoutId = R.layout.item_action_chat_send_message_detail;
                    }
                    ConstraintLayout itemView = (ConstraintLayout) LayoutInflater.from(mContext).inflate(layoutId, llMessageContent, false);
                    TextView tvAction = itemView.findViewById(R.id.chatAction);
                    ImageView imgSpace = itemView.findViewById(R.id.space);
                    TextView tvMessage = itemView.findViewById(R.id.chatMessage);
                    tvAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                    tvAction.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
                    tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                    tvMessage.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
                    if (chatMessage.getFromNpc() == 1) {
                        // In NPC rows, an action or message equal to the fixed blocked-content
                        // notice gets color_e75050; otherwise action text gets color_d78ba2 and
                        // message text gets sys_text_color. User rows set only the message color.
                        boolean isActionFilter = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(actionMessageBean.getAction());
                        boolean isMessageFilter = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(actionMessageBean.getMessage());
                        tvAction.setTextColor(mContext.getResources().getColor(isActionFilter ? com.cyvolio.lib_res.R.color.color_e75050 : com.cyvolio.lib_res.R.color.color_d78ba2));
                        tvMessage.setTextColor(mContext.getResources().getColor(isMessageFilter ? com.cyvolio.lib_res.R.color.color_e75050 : com.cyvolio.lib_res.R.color.sys_text_color));
                    } else {
                        tvMessage.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                    }
                    // With "club_weilai_user_input" the action gets actionInputTag and the message
                    // gets dialogInputTag; with "club_weilai_user_plan" both get titleTag; any
                    // other value adds no prefix. Each prefix is joined before Html.fromHtml, so
                    // it can carry markup.
                    if ("club_weilai_user_input".equals(chatMessage.getActionChatInput())) {
                        tvAction.setText(Html.fromHtml(actionInputTag + actionMessageBean.getAction(), Html.FROM_HTML_MODE_LEGACY));
                        tvMessage.setText(Html.fromHtml(dialogInputTag + actionMessageBean.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                    } else if ("club_weilai_user_plan".equals(chatMessage.getActionChatInput())) {
                        tvAction.setText(Html.fromHtml(titleTag + actionMessageBean.getAction(), Html.FROM_HTML_MODE_LEGACY));
                        tvMessage.setText(Html.fromHtml(titleTag + actionMessageBean.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        tvAction.setText(Html.fromHtml(actionMessageBean.getAction(), Html.FROM_HTML_MODE_LEGACY));
                        tvMessage.setText(Html.fromHtml(actionMessageBean.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                    }
                    // Visibility is decided from the raw piece text, not the prefixed text, so an
                    // empty piece stays hidden even when a prefix is set.
                    tvAction.setVisibility(TextUtils.isEmpty(actionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
                    imgSpace.setVisibility(View.GONE);
                    tvMessage.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
                    // For a TEXT_EDIT row whose message is still empty, the placeholder
                    // "输入中......" in color #88212121 replaces the hidden message and is made
                    // visible.
                    if (chatMessage.getMsgType() == MsgType.TEXT_EDIT) {
                        if (TextUtils.isEmpty(actionMessageBean.getMessage())) {
                            SpannableString spannableString = new SpannableString("输入中......");
                            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#88212121"));
                            spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            tvMessage.setText(spannableString);
                            tvMessage.setVisibility(View.VISIBLE);
                        }
                        imgSpace.setVisibility(View.GONE);
                    }
                    llMessageContent.addView(itemView);
                }
                // Status is refreshed after the rebuild, so a content-only payload also updates
                // the waiting indicator.
                setStatus(helper, chatMessage);
            }

        }
    }


    /**
     * Counts non-empty actions and messages and returns true as soon as the total passes 2, and
     * only for lists of at least two pieces. Example: two pieces that each hold an action and a
     * message reach 2 after the first piece and 3 at the second piece's action, so the result is
     * true.
     */
    private boolean isMoreActionMessage(CopyOnWriteArrayList<ActionMessageBean> actionMessageBeanList) {
        if (actionMessageBeanList.size() > 1) {
            int actionCount = 0;
            int messageCount = 0;
            for (ActionMessageBean bean : actionMessageBeanList) {
                if (!TextUtils.isEmpty(bean.getAction())) {
                    actionCount++;
                }
                if (!TextUtils.isEmpty(bean.getMessage())) {
                    messageCount++;
                }
                if ((actionCount + messageCount) > 2) {
                    return true;
                }

            }

        }
        return false;
    }

    /**
     * This setter and the two after it only store the prefix; rows use it when their content is
     * next bound.
     */
    public void setDefaultActionInput(String actionInputTag) {
        this.actionInputTag = actionInputTag;
    }

    public void setDefaultDialohInput(String dialogInputTag) {
        this.dialogInputTag = dialogInputTag;
    }

    public void setDefaultTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    /**
     * Fills the header through setUserInfo, then builds the body according to the message type,
     * and for TEXT and SYSTEM rows sets the quick-action bar, the selection mark and the blur
     * view.
     */
    private void setContent(BaseViewHolder helper, ChatMoreActionMessage chatMessage) {
        //根据不同的类型设置不同的内容
        setUserInfo(helper, chatMessage);
        List<ActionMessageBean> textMessageBeans = chatMessage.getMessageList();
        // For IMAGE rows the message content is handed to Glide as the image source, drawn with
        // 10dp rounded corners, with a placeholder while it loads and caching of both source and
        // result.
        if (chatMessage.getMsgType() == MsgType.IMAGE) {
            ImageView mImgBg = helper.getView(R.id.bivPic);
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
            Glide.with(mContext).load(chatMessage.getContent())
                    .apply(requestOptions)
                    .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImgBg);
        } else if (chatMessage.getMsgType().equals(MsgType.TEXT)) {
            setMessageContentShow(helper, chatMessage);
            LinearLayout llFastAction = helper.getView(R.id.llFastAction);
            llFastAction.setVisibility(chatMessage.isFunction() ? View.VISIBLE : View.GONE);
            LinearLayout bgActionLayout = helper.getView(R.id.llFastActionBg);
            if (bgActionLayout != null) {
                bgActionLayout.setBackground(bgActionLayout.getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_bg_fast_action));
            }
            final TextView selectView = helper.getView(R.id.selected);
            selectView.setSelected(chatMessage.isSelected());
            selectView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        } else if (chatMessage.getMsgType().equals(MsgType.SYSTEM)) {
            TextView tvSystem = helper.getView(R.id.item_tv_system);
            tvSystem.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
            tvSystem.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
            if (textMessageBeans.size() > 0) {
                ActionMessageBean actionMessageBean = textMessageBeans.get(0);
                if (TextUtils.isEmpty(actionMessageBean.getMessage())) {
                    tvSystem.setText(Html.fromHtml(actionMessageBean.getAction(), Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvSystem.setText(Html.fromHtml(actionMessageBean.getMessage(), Html.FROM_HTML_MODE_LEGACY));
                }
            }
            LinearLayout llFastAction = helper.getView(R.id.llFastAction);
            llFastAction.setVisibility(chatMessage.isFunction() ? View.VISIBLE : View.GONE);
            final TextView selectView = helper.getView(R.id.selected);
            selectView.setSelected(chatMessage.isSelected());
            selectView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            LinearLayout llBgLayout = helper.getView(R.id.ll_text_receive);
            ImageView bgLeftTop = helper.getView(R.id.imgSystemLeftTop);
            ImageView bgRightBottom = helper.getView(R.id.imgSystemRightBottom);
            ImageView bgBottom = helper.getView(R.id.imgSystemBottom);
            llBgLayout.setBackgroundResource(R.drawable.icon_action_chat_system_message_bg);
            bgLeftTop.setImageResource(R.drawable.icon_action_chat_system_left_top);
            bgRightBottom.setImageResource(R.drawable.icon_action_chat_system_right_bottom);
        } else if (chatMessage.getMsgType().equals(MsgType.TEXT_EDIT)) {
            // A TEXT_EDIT row is built only when it has pieces; with none the recycled row keeps
            // its previous children.
            if (textMessageBeans.size() > 0) {
                setMessageContentShow(helper, chatMessage);
            }
        }
        if (chatMessage.getMsgType().equals(MsgType.TEXT) || chatMessage.getMsgType().equals(MsgType.SYSTEM)) {
            RealtimeBlurView realtimeBlurView = helper.getView(R.id.realtimeBlurView);
            // The blur view's visibility comes from isNeedBlurText for the row's current layout
            // position.
            realtimeBlurView.setVisibility(isNeedBlurText(helper.getLayoutPosition()) ? View.VISIBLE : View.GONE);
        }
    }
    /**
     * Returns false here, so the blur view stays hidden; the method is public and not final, so a
     * subclass can override it, and refreshBlur rebinds the rows whose answer may have changed.
     */
    public boolean isNeedBlurText(int currentPosition) {
        return false;
    }
    private void setUserInfo(BaseViewHolder helper, ChatMoreActionMessage chatMessage) {
        // System, remark, waiting and receive-error rows have no header, so the name and avatar
        // logic runs only for the other types.
        if (!(chatMessage.getMsgType().equals(MsgType.SYSTEM) || chatMessage.getMsgType().equals(MsgType.REMARK_MESSAGE) || chatMessage.getMsgType().equals(MsgType.WAIT_RECEIVE) || chatMessage.getMsgType().equals(MsgType.RECEIVE_ERROR))) {
            TextView tvRoleName = helper.getView(R.id.tvRoleName);
            ImageView mImgHead = helper.getView(R.id.chat_item_header);
            ImageView imgTop = helper.getView(R.id.imgTop);
            //过滤数据全在对白时不需要显示用户信息
            if (chatMessage.getRoleId() == -99 && chatMessage.getFromNpc() == 1) {
                tvRoleName.setVisibility(View.GONE);
                mImgHead.setVisibility(View.GONE);
                imgTop.setVisibility(View.GONE);
                return;
            }
            //判断是不是自己发出的信息，自己的不显示头像
            if (chatMessage.getFromNpc() == 0) {
                mImgHead.setVisibility(View.GONE);
            } else {
                mImgHead.setVisibility(View.VISIBLE);
            }
            String name = "";
            String icon = "";
            String msgRoleName = chatMessage.getRoleName();
            // A non-empty roleName wins, and its avatar comes from the database by name. Otherwise
            // the role is looked up by id in mRoles. When it is not found, the name is cleared,
            // the avatar shows the default head, and the method returns.
            if (TextUtils.isEmpty(msgRoleName)) {
                int roleID = chatMessage.getRoleId();
                StoryEntity.SelectRoles roles = getRoles(roleID);
                if (roles != null) {
                    name = roles.getName();
                    icon = roles.getAvatar();
                } else {
                    if (tvRoleName != null) {
                        tvRoleName.setText("");
                    }
                    // Clearing the Glide request on the reused avatar view stops an earlier load
                    // from finishing later and covering the default head.
                    Glide.with(mContext).clear(mImgHead);
                    mImgHead.setImageResource(com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_head);
                    return;
                }
            } else {
                name = msgRoleName;
                ActionRoleNameImageBean actionRoleNameImageBean = getActionRoles(msgRoleName);
                // When no database row matches the name, the icon is an empty string.
                icon = actionRoleNameImageBean != null ? actionRoleNameImageBean.getRoleImage() : "";
            }
            if (tvRoleName != null) {
                tvRoleName.setVisibility(View.VISIBLE);
                tvRoleName.setText(name);
                // The name color is set again on every bind because the view may be reused from
                // another row.
                tvRoleName.setTextColor(tvRoleName.getContext().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
            }
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
            Glide.with(mContext).load(icon)
                    .apply(requestOptions)
                    .placeholder(com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_head)
                    .error(com.cyvolio.lib_res.R.drawable.icon_action_chat_start_scene_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImgHead);
        }
    }

    /**
     * 初始化对话角色信息
     *
     * @param roles 角色列表
     */
    public void initRoles(List<StoryEntity.SelectRoles> roles) {
        // Duplicates are skipped through contains, which uses SelectRoles.equals; repeated calls
        // only append, and no rows are rebound.
        for (StoryEntity.SelectRoles role : roles) {
            if (!mRoles.contains(role)) {
                mRoles.add(role);
            }
        }
    }

    /**
     * 根据角色id获取该角色信息
     *
     * @param roleId 角色id
     * @return 角色信息
     */
    private StoryEntity.SelectRoles getRoles(int roleId) {
        // Matches on the original role id, and the first match in insertion order wins.
        for (StoryEntity.SelectRoles roles : this.mRoles) {
            int originID = roles.getOriRoleId();
            if (roleId == originID) return roles;
        }
        return null;
    }

    /**
     * Each parsed entry is inserted into the database, then every row is rebound so that avatars
     * looked up by name can load.
     */
    public void initActionRoles(String jsonData) {
        List<ActionRoleNameImageBean> list = JsonUtils.fromJson(jsonData, new TypeToken<List<ActionRoleNameImageBean>>() {
        });
        for (ActionRoleNameImageBean bean : list) {
            ActionRoleDaoUtilsStore.getInstance().insert(bean);
        }
        notifyDataSetChanged();
    }

    private ActionRoleNameImageBean getActionRoles(String roleName) {
        // Only the first row returned for the name is used.
        List<ActionRoleNameImageBean> list = ActionRoleDaoUtilsStore.getInstance().queryByRoleName(roleName);
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public List<List<ActionMessageBean>> getMoreAnswerContent() {
        return moreAnswerContent;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        Timber.tag("setMoreAnswerSeq").d("setCurrentIndex:" + currentIndex);
        this.currentIndex = currentIndex;
    }

    public int getMoreAnswerSeq() {
        return moreAnswerSeq;
    }

    public void setMoreAnswerSeq(int moreAnswerSeq) {
        Timber.tag("setMoreAnswerSeq").d("moreAnswerSeq:" + moreAnswerSeq);
        // A nonzero seq that differs from the stored one starts a new answer set. Example: stored
        // 5, set 7, so the index becomes 0 and the answers are cleared; setting 7 again keeps
        // them; setting 0 stores 0 without clearing, after which 7 clears them once more.
        if (moreAnswerSeq != 0 && moreAnswerSeq != this.moreAnswerSeq) {
            this.currentIndex = 0;
            moreAnswerContent.clear();
        }
        this.moreAnswerSeq = moreAnswerSeq;
    }

    public void addNewAnswerContent(List<ActionMessageBean> actionMessageBeanList) {
        // The equality check compares list contents, so an answer with equal pieces is not added
        // twice.
        if (!moreAnswerContent.contains(actionMessageBeanList)) {
            Timber.tag("setMoreAnswerSeq").d("addNewAnswerContent:" + actionMessageBeanList);
            moreAnswerContent.add(actionMessageBeanList);
        }
    }

    /**
     * Reads the last item, so the data list needs at least one message. A trailing remark message
     * moves the real last row back by one. Example: 5 items ending in a remark give realLast 3, so
     * only position 3 returns true.
     */
    public boolean isRealLast(int currentPosition) {
        int count = mData.size();
        int lastPosition = count - 1;
        // 末尾是备注消息时，真正的最后一条在它前面
        int realLast = lastPosition;
        MsgType lastMsgType = mData.get(lastPosition).getMsgType();
        if (lastMsgType == MsgType.REMARK_MESSAGE) {
            realLast -= 1;
        }
        return currentPosition == realLast;
    }

    public void notifyDataSetChangedChat(List<ChatMoreActionMessage> items) {
        notifyDataSetChanged();
    }
    /**
     * Does nothing if the item is already present. Otherwise the old list is copied through a JSON
     * round trip before items is changed in place, so DiffUtil compares the true before and after
     * states.
     */
    public void addDiffUpdate(List<ChatMoreActionMessage> items, ChatMoreActionMessage item) {
        if (!items.contains(item)) {
            List<ChatMoreActionMessage> oldDatas = JsonUtils.fromJson(JsonUtils.toJson(items), new TypeToken<List<ChatMoreActionMessage>>() {
            });
            items.add(item);
            notifyDiffChat(oldDatas, items);
        }
    }

    /**
     * Same snapshot-then-diff steps as addDiffUpdate, but with no duplicate check, so items
     * already present are appended again.
     */
    public void addAllDiffUpdate(List<ChatMoreActionMessage> items, List<ChatMoreActionMessage> addItems) {
        List<ChatMoreActionMessage> oldDatas = JsonUtils.fromJson(JsonUtils.toJson(items), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        items.addAll(addItems);
        notifyDiffChat(oldDatas, items);
    }

    /**
     * Positions outside 0 to size minus 1 are ignored with no change and no notification.
     */
    public void deleteDiffUpdate(List<ChatMoreActionMessage> items, int position) {
        if (position > -1 && position < items.size()) {
            List<ChatMoreActionMessage> oldDatas = JsonUtils.fromJson(JsonUtils.toJson(items), new TypeToken<List<ChatMoreActionMessage>>() {
            });
            items.remove(position);
            notifyDiffChat(oldDatas, items);
        }
    }

    /**
     * Two rows are the same item when both seq and roleId match, and isSameChatMessage decides
     * whether the row needs rebinding. Move detection is off, so a reordered item shows up as a
     * removal and an insertion. The diff is computed on the calling thread and dispatched to this
     * adapter.
     */
    public void notifyDiffChat(List<ChatMoreActionMessage> oldData, List<ChatMoreActionMessage> newData) {
        ChatDiffCallback<ChatMoreActionMessage> diffCallback = new ChatDiffCallback<ChatMoreActionMessage>(oldData, newData) {
            @Override
            protected boolean areItemsTheSame(ChatMoreActionMessage oldItem, ChatMoreActionMessage newItem) {
                return oldItem.getSeq() == newItem.getSeq() && oldItem.getRoleId() == newItem.getRoleId();
            }

            @Override
            protected boolean areContentsTheSame(ChatMoreActionMessage oldItem, ChatMoreActionMessage newItem) {
                return oldItem.isSameChatMessage(newItem);
            }
        };
        DiffUtil.calculateDiff(diffCallback, false).dispatchUpdatesTo(this);

    }

    private void setOnClick(BaseViewHolder helper, ChatMoreActionMessage chatMessage) {
    }
    /**
     * Width is the measured text width capped at the screen width minus both margins, then padded
     * by the right margin. Example: if the two margins convert to 120 px on a 1080 px screen, the
     * cap is 960 px; a 500 px text with a 60 px right margin gets 560 px. The cast requires a
     * LinearLayout parent.
     */
    private void measureActionMessageTextView(TextView textView, String textString, int leftSpace, int rightSpace) {
        int maxWidth = DensityUtil.getScreenWidth(mContext) - DipPixelUtil.dip2px(leftSpace + rightSpace);
        int padding = DipPixelUtil.dip2px(rightSpace);
        TextPaint textPaint = textView.getPaint();
        float showWidth = Math.min(textPaint.measureText(textString), maxWidth) + padding;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = (int) showWidth;
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Returns the width to wrap content, undoing a fixed width set by either measure method.
     */
    private void resetTextView(TextView textView) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Like measureActionMessageTextView, but both the cap and the padding use the left margin
     * only: width is the text width capped at the screen width minus the left margin, plus the
     * left margin.
     */
    private void measureTextView(TextView textView, String textString, int leftSpace, int rightSpace) {
        int maxWidth = DensityUtil.getScreenWidth(mContext) - DipPixelUtil.dip2px(leftSpace);
        int padding = DipPixelUtil.dip2px(leftSpace);
        TextPaint textPaint = textView.getPaint();
        float showWidth = Math.min(textPaint.measureText(textString), maxWidth) + padding;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.width = (int) showWidth;
        textView.setLayoutParams(layoutParams);
    }

    /**
     * Reads both reading settings from Config again and rebinds every row so that the new size and
     * spacing apply.
     */
    public void setTextScale() {
        textScaleSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        textLineHeight = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        notifyDataSetChanged();
    }

    /**
     * Only stores the count; call refreshBlur afterwards to rebind the affected rows.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Walks from the newest item backward, skipping remarks and NPC messages, and counts user
     * messages. When the count reaches showCount at position p, every earlier item down to and
     * including the next user message is queued for rebinding. Example: U0 N1 U2 N3 U4 N5 with
     * showCount 2 finds p = 2 and rebinds 1 and 0. When p is 0, or showCount is 0, nothing is
     * queued.
     */
    public void refreshBlur(){
        int needBlurPositon = 0;
        int userCount = 0;
        List<Integer> notifyPostions = new ArrayList<>();
        for (int i = mData.size() - 1; i > -1; i--) {
            ChatMoreActionMessage theItem = mData.get(i);
            // Adding happens before the type checks, so the user message that stops the walk is
            // itself rebound.
            if (needBlurPositon > 0) {
                notifyPostions.add(i);
            }
            if (theItem.getMsgType() != MsgType.REMARK_MESSAGE) {
                if (theItem.getFromNpc() == 1) {
                    continue;
                }
                if (needBlurPositon > 0) {
                    break;
                }
                userCount++;
                if (userCount == showCount) {
                    needBlurPositon = i;
                }
            }
        }
        for (int i = 0; i < notifyPostions.size(); i++) {
            notifyItemChanged(notifyPostions.get(i));
        }
    }
}

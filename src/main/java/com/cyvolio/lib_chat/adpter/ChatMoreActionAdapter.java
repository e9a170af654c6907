/*
 * Binds chat messages into a multi-type RecyclerView list. It picks a layout from each message's
 * type and sender, and draws action/message text using the text size, line spacing and night mode
 * read from Config. A full bind runs convert, which calls setContent, then setStatus, then
 * setOnClick. A partial refresh runs convertPayloads, which redraws only the part named by an
 * integer payload. The diff helpers snapshot the list through JSON, change it, and let DiffUtil
 * send position-level updates keyed by seq and role id. The adapter also keeps state shared with
 * callers: the selected roles used for names and avatars, edit mode, and a buffer of alternative
 * answers tied to one seq.
 */
package com.cyvolio.lib_chat.adpter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.view.RealtimeBlurView;
import com.cyvolio.lib_chat.R;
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

/**
 * Items live in the base adapter's mData, which is the list passed to the constructor. Every
 * layout position used below indexes into it.
 */
public class ChatMoreActionAdapter extends BaseQuickAdapter<ChatMoreActionMessage, BaseViewHolder> {

    /**
     * Payload codes callers pass with notifyItemChanged(position, payload). convertPayloads
     * matches each one and redraws only that part of the row.
     */
    public static final int UPDATE_MESSAGE_CONTENT = 1;
    public static final int UPDATE_MESSAGE_STATUS = 2;
    public static final int UPDATE_MESSAGE_SELECT = 3;
    public static final int OPEN_REMARK_MESSAGE = 4;
    public static final int OPEN_MESSAGE_FUNCTION = 5;
    /**
     * View type ids returned by the multi-type delegate. Each one is registered against the layout
     * constant of the same name below.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_RECEIVE_SYSTEM = 3;
    private static final int TYPE_SEND_EDIT = 4;
    private static final int TYPE_WAIT_RECEIVE = 5;
    private static final int TYPE_REMARK_MESSAGE = 6;
    private static final int TYPE_IMAGE_MESSAGE = 7;

    /**
     * Layout resources, paired one to one with the TYPE_ constants in the constructor's
     * registerItemType chain.
     */
    private static final int SEND_TEXT = com.cyvolio.lib_chat.R.layout.item_text_send;
    private static final int RECEIVE_TEXT = com.cyvolio.lib_chat.R.layout.item_text_new_receive;
    private static final int RECEIVE_SYSTEM = com.cyvolio.lib_chat.R.layout.item_system_receive;
    private static final int SEND_EDIT = com.cyvolio.lib_chat.R.layout.item_edit_send;
    private static final int WAIT_RECEIVE = com.cyvolio.lib_chat.R.layout.item_wait_receive;
    private static final int REMARK_MESSAGE = com.cyvolio.lib_chat.R.layout.item_remark_message;
    private static final int IMAGE_MESSAGE = com.cyvolio.lib_chat.R.layout.item_system_image_message;

    private Context mContext;
    //剧本中选择的角色
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();
    //当前是否是编辑模式
    private boolean isEdit = false;
    /**
     * Alternative answer lists gathered for the reply whose seq is moreAnswerSeq, with
     * currentIndex pointing into them. setMoreAnswerSeq clears both when the seq changes to a
     * different non-zero value.
     */
    private List<List<ActionMessageBean>> moreAnswerContent = new ArrayList<>();
    private int currentIndex = 0;
    private int moreAnswerSeq = 0;

    /**
     * When true, NPC text rows also show a debug block with session id, seq and raw content.
     */
    private boolean isLog = false;

    private String tempLengthData = "一二三四五六七八九十一二三四五六七八九十一二三四五";
    //文本展示大小
    private int textScaleSize = 14;
    /**
     * Line spacing in dp, turned into px with dip2px wherever it is applied. textScaleSize is
     * applied in sp.
     */
    private int textLineHeight = 4;
    /**
     * How many of the newest user messages refreshBlur counts before it starts collecting older
     * positions.
     */
    private int showCount = 0;

    /**
     * Text size and line height are read from Config once here, and again by setTextScale. The int
     * casts require Config to hold Integer values for both keys.
     */
    public ChatMoreActionAdapter(Context context, List<ChatMoreActionMessage> list) {
        super(list);
        mContext = context;
        textScaleSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        textLineHeight = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMoreActionMessage>() {
            @Override
            protected int getItemType(ChatMoreActionMessage chatMessage) {
                // fromNpc equal to 1 means a received message, and any other value counts as sent.
                // Only TEXT is split by direction; every other type maps to one layout whatever
                // the sender.
                boolean isSent = !(chatMessage.getFromNpc() == 1);
                if (MsgType.TEXT == (chatMessage.getMsgType())) {
                    return isSent ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                } else if (MsgType.SYSTEM == (chatMessage.getMsgType())) {

                    return TYPE_RECEIVE_SYSTEM;
                } else if (MsgType.TEXT_EDIT == (chatMessage.getMsgType())) {
                    return TYPE_SEND_EDIT;
                } else if (MsgType.WAIT_RECEIVE == (chatMessage.getMsgType())) {
                    return TYPE_WAIT_RECEIVE;
                } else if (MsgType.REMARK_MESSAGE == (chatMessage.getMsgType())) {
                    return TYPE_REMARK_MESSAGE;
                }else if (MsgType.IMAGE == (chatMessage.getMsgType())) {
                    return TYPE_IMAGE_MESSAGE;
                }
                return 0;
            }
        });
        // Registration must cover every type the delegate returns, because the base adapter
        // inflates the layout found under that type.
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_RECEIVE_SYSTEM, RECEIVE_SYSTEM)
                .registerItemType(TYPE_SEND_EDIT, SEND_EDIT)
                .registerItemType(TYPE_WAIT_RECEIVE, WAIT_RECEIVE)
                .registerItemType(TYPE_REMARK_MESSAGE, REMARK_MESSAGE)
                .registerItemType(TYPE_IMAGE_MESSAGE, IMAGE_MESSAGE);
    }

    /**
     * Order matters: setContent fills the views first, setStatus then adjusts the send-state
     * views, and setOnClick registers child ids so the base adapter's child-click listener gets
     * taps on them.
     */
    @Override
    protected void convert(BaseViewHolder helper, ChatMoreActionMessage item) {

        setContent(helper, item);
        setStatus(helper, item);
        setOnClick(helper, item);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder helper, ChatMoreActionMessage item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind was asked for, so the row is drawn through
        // convert as usual.
        if (payloads.size() < 1) {
            //不存在刷新item个别view的情况
            convert(helper, item);
        } else {
            // Several notifyItemChanged payloads can be merged into one bind call, so each one is
            // handled in turn.
            for (Object payload : payloads) {
                if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_CONTENT) {
                    setMessageContentShow(helper, item);

                    // After a content refresh of a row with a positive seq, an EvenFullDown event
                    // is posted on the default EventBus for its subscribers.
                    if (item.getSeq() > 0) {
                        EventBus.getDefault().post(new EvenFullDown());
                    }
                } else if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_STATUS) {
                    setStatus(helper, item);
                } else if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_SELECT) {
                    // Not every layout holds a selected view, so a missing one is skipped instead
                    // of throwing.
                    TextView view = helper.getView(com.cyvolio.lib_chat.R.id.selected);
                    if (view != null) {
                        helper.getView(com.cyvolio.lib_chat.R.id.selected).setSelected(item.isSelected());
                    }
                } else if (payload instanceof Integer && (int) payload == OPEN_REMARK_MESSAGE) {
                    // 无需处理

                } else if (payload instanceof Integer && (int) payload == OPEN_MESSAGE_FUNCTION) {
                    //更新消息功能KEY
                    boolean night = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
                    // Only the TEXT and SYSTEM layouts hold the fast-action bar, so other types
                    // ignore this payload.
                    if (item.getMsgType().equals(MsgType.TEXT) || item.getMsgType().equals(MsgType.SYSTEM)) {
                        int level = UserVipLevelUtils.INSTANCE.getUserLevel();
                        // Any level above 0 counts as VIP and picks the insert-system icon. Level
                        // 0 shows the closed icon instead.
                        boolean userVip = level > 0;
                        LinearLayout llFastAction = helper.getView(R.id.llFastAction);

                        LinearLayout llFastActionBg = helper.getView(R.id.llFastActionBg);

                        TextView imgActionDelete = helper.getView(R.id.imgActionDelete);

                        TextView imgActionEdit = helper.getView(R.id.imgActionEdit);

                        TextView imgActionSelect = helper.getView(R.id.imgActionSelect);

                        if (item.getMsgType() == MsgType.SYSTEM) {
                            TextView imgSystemRefresh = helper.getView(R.id.imgSystemRefresh);
                        } else if (item.getMsgType() == MsgType.TEXT) {
                            TextView imgActionInsert = helper.getView(R.id.imgActionInsert);
                            imgActionInsert.setCompoundDrawablesRelativeWithIntrinsicBounds(0, userVip ? com.cyvolio.lib_res.R.drawable.icon_action_insert_system : com.cyvolio.lib_res.R.drawable.icon_chat_function_close_night, 0, 0);

                            // For NPC text, refresh and insert show only on the last real row,
                            // where isRealLast skips one trailing remark item. User text never
                            // shows insert.
                            if (item.getFromNpc() == 1) {
                                TextView imgActionRefresh = helper.getView(R.id.imgActionRefresh);
                                imgActionRefresh.setVisibility(isRealLast(helper.getLayoutPosition()) ? View.VISIBLE : View.GONE);

                                imgActionInsert.setVisibility(isRealLast(helper.getLayoutPosition()) ? View.VISIBLE : View.GONE);
                            } else {
                                imgActionInsert.setVisibility(View.GONE);
                            }
                        }
                        llFastAction.setVisibility(item.isFunction() ? View.VISIBLE : View.GONE);

                        // Child clicks are registered again so buttons that just became visible
                        // deliver clicks too.
                        setOnClick(helper, item);
                        if (llFastActionBg != null) {
                            llFastActionBg.setBackground(llFastActionBg.getResources().getDrawable(night ? com.cyvolio.lib_res.R.drawable.icon_bg_fast_action_night : com.cyvolio.lib_res.R.drawable.icon_bg_fast_action));
                        }
                    }
                }
            }
        }
    }

    /**
     * Only TEXT rows carry status views. A sent row shows the fail mark only when FAILED. A
     * received row shows its waiting bar only at the final adapter position: VISIBLE while
     * SENDING, otherwise INVISIBLE so it keeps its space. Other positions hide it with GONE. This
     * check uses the raw last index, unlike isRealLast.
     */
    private void setStatus(BaseViewHolder helper, ChatMoreActionMessage item) {
        boolean isSent = !(item.getFromNpc() == 1);

        MsgSendStatus status = item.getSentStatus();
        if (item.getMsgType().equals(MsgType.TEXT)) {
            if (isSent) {
                helper.setVisible(com.cyvolio.lib_chat.R.id.chat_item_fail, status == MsgSendStatus.FAILED);
            } else {
                LinearLayout llWaitReceiveMessage = helper.getView(R.id.llWaitReceiveMessage);
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    llWaitReceiveMessage.setVisibility(status == MsgSendStatus.SENDING ? View.VISIBLE : View.INVISIBLE);
                } else {
                    llWaitReceiveMessage.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only stored here. The debug block appears or disappears on the next bind of each NPC row.
     */
    public void setLog(boolean log) {
        isLog = log;
    }

    /**
     * Copying into a CopyOnWriteArrayList gives the loops below a fixed snapshot of the item's
     * list. A null getMessageList makes the copy constructor throw NullPointerException.
     */
    private void setMessageContentShow(BaseViewHolder helper, ChatMoreActionMessage item) {
        CopyOnWriteArrayList<ActionMessageBean> actionMessageBeans = new CopyOnWriteArrayList<>(item.getMessageList());
        boolean night = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        if (item.getMsgType() == MsgType.SYSTEM) {
            TextView systemTextView = helper.getView(R.id.item_tv_system);

            systemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
            systemTextView.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
            // Picks the longest entry of lineLength to size the system text. With ["ab", "abcd",
            // "wxyz"] it picks "abcd", because the strict > keeps the first of equal lengths. An
            // empty list leaves "", so the width comes only from the padding.
            List<String> length = item.getLineLength();
            int maxLength = 0;
            String maxMessageData = "";
            for (String str : length) {
                if (str.length() > maxLength) {
                    maxLength = str.length();
                    maxMessageData = str;
                }
            }
            // measureTextView uses only the start padding of 50; the 40 passed as end padding is
            // not read there.
            measureTextView(systemTextView, maxMessageData, 50, 40);
            if (actionMessageBeans.size() > 0) {
                ActionMessageBean bean = actionMessageBeans.get(0);
                if (!TextUtils.isEmpty(bean.getMessage())) {
                    // The message is shown when non-empty, otherwise the action. Either one is
                    // parsed as compact HTML.
                    systemTextView.setText(Html.fromHtml(bean.getMessage(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    systemTextView.setText(Html.fromHtml(bean.getAction(), Html.FROM_HTML_MODE_COMPACT));
                }
            }
        } else if (item.getMsgType() == MsgType.TEXT || item.getMsgType() == MsgType.TEXT_EDIT) {
            LinearLayout llMessageContent = helper.getView(R.id.llMessageContent);

            // The debug text view exists only in NPC text layouts, so the log block is handled
            // only for those.
            if (item.getFromNpc() == 1) {
                TextView tvLogContent = helper.getView(R.id.tvLogContent);
                if (isLog) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("SessionId:").append(item.getSessionId() + "\n");
                    builder.append("seq:").append(item.getSeq() + "\n");
                    builder.append("content:").append(item.getContent());

                    tvLogContent.setText(builder.toString());

                    tvLogContent.setVisibility(View.VISIBLE);
                } else {
                    tvLogContent.setVisibility(View.GONE);
                }
            }

            ImageView imgTop = helper.getView(R.id.imgTop);

            if (llMessageContent != null) {
                if (item.getFromNpc() == 1) {
                    llMessageContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_4d3838_4f4331_shape_12r : com.cyvolio.lib_res.R.drawable.bg_f0f2fa_shape_12r);

                    if (imgTop != null) {
                        imgTop.setImageResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_message_content_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_top);
                    }

                } else {
                    llMessageContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_485055_465140_shape_12r : com.cyvolio.lib_res.R.drawable.bg_chat_action_color_left);
                    if (imgTop != null) {
                        imgTop.setImageResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_user_name_top_night : com.cyvolio.lib_res.R.drawable.icon_chat_user_name_top);
                    }
                }
                // The detail rows are rebuilt on every bind. Clearing first stops a recycled or
                // refreshed row from keeping rows from an earlier bind.
                llMessageContent.removeAllViews();
                for (int i = 0; i < actionMessageBeans.size(); i++) {
                    ActionMessageBean bean = actionMessageBeans.get(i);
                    // Inflating against llMessageContent without attaching gives the row
                    // LinearLayout params, which the measure and reset helpers cast to
                    // LinearLayout.LayoutParams.
                    ConstraintLayout messageDetail = (ConstraintLayout) LayoutInflater.from(mContext).inflate(item.getFromNpc() == 1 ? R.layout.item_receive_message_detail : R.layout.item_send_message_detail, llMessageContent, false);
                    TextView chatAction = messageDetail.findViewById(R.id.chatAction);
                    ImageView space = messageDetail.findViewById(R.id.space);
                    TextView chatMessage = messageDetail.findViewById(R.id.chatMessage);

                    chatAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                    chatAction.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);

                    chatMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                    chatMessage.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
                    // lineLength is read as pairs: entry 2i sizes bean i's action and entry 2i+1
                    // its message. For bean 1 with only three entries, the action uses entry 2 and
                    // the message keeps its inflated width. An empty list resets both views to
                    // WRAP_CONTENT.
                    List<String> length = item.getLineLength();
                    if (length.size() > 0) {
                        if (i * 2 < length.size()) {
                            String maxMessageData = length.get(i * 2);
                            measureActionMessageTextView(chatAction, maxMessageData, 30, 40);
                        }

                        if (i * 2 + 1 < length.size()) {
                            String maxMessageDetailData = length.get(i * 2 + 1);
                            measureActionMessageTextView(chatMessage, maxMessageDetailData, 30, 40);
                        }
                    } else {
                        resetTextView(chatAction);
                        resetTextView(chatMessage);
                    }

                    if (item.getFromNpc() == 1) {

                        // NPC action and message are each compared with a fixed blocked-reply
                        // notice string. A match draws that part in the alert color instead of the
                        // normal one.
                        boolean isActionBlocked = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(bean.getAction());
                        boolean isMessageBlocked = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(bean.getMessage());

                        chatAction.setTextColor(mContext.getResources().getColor(isActionBlocked ? com.cyvolio.lib_res.R.color.color_e75050 : com.cyvolio.lib_res.R.color.color_b18b8b));

                        chatMessage.setTextColor(mContext.getResources().getColor(isMessageBlocked ? com.cyvolio.lib_res.R.color.color_e75050 : (night ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color)));
                    } else {
                        chatMessage.setTextColor(mContext.getResources().getColor(night ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
                    }
                    SpannableString actionSpan = new SpannableString(bean.getAction());
                    SpannableString messageSpan = new SpannableString(bean.getMessage());
                    chatAction.setText(actionSpan);
                    chatMessage.setText(messageSpan);

                    chatAction.setVisibility(TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
                    // The spacer is hidden only on the last row and only when its action or
                    // message is empty. Earlier rows always keep it. With three beans where the
                    // last has just an action, only row 2 loses its spacer.
                    space.setVisibility((i == actionMessageBeans.size() - 1) && (TextUtils.isEmpty(bean.getAction()) || TextUtils.isEmpty(bean.getMessage())) ? View.GONE : View.VISIBLE);
                    chatMessage.setVisibility(TextUtils.isEmpty(bean.getMessage()) ? View.GONE : View.VISIBLE);
                    // In edit rows an empty message shows a grey typing hint instead of
                    // disappearing. The spacer then depends only on whether an action exists,
                    // overriding the rule just above.
                    if (item.getMsgType() == MsgType.TEXT_EDIT) {
                        if (TextUtils.isEmpty(bean.getMessage())) {
                            SpannableString hintSpan = new SpannableString("输入中......");
                            hintSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#88212121")), 0, hintSpan.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            chatMessage.setText(hintSpan);
                            chatMessage.setVisibility(View.VISIBLE);
                        }
                        space.setVisibility(TextUtils.isEmpty(bean.getAction()) ? View.GONE : View.VISIBLE);
                    }
                    llMessageContent.addView(messageDetail);
                }
                // Called here as well because the content payload path reaches this method without
                // going through convert's setStatus.
                setStatus(helper, item);
            }
        }
    }

    private boolean isMoreActionMessage(CopyOnWriteArrayList<ActionMessageBean> actionMessageBeans) {
        if (actionMessageBeans.size() > 1) {
            int actionCount = 0;
            int messageCount = 0;
            for (ActionMessageBean bean : actionMessageBeans) {
                if (!TextUtils.isEmpty(bean.getAction())) {
                    actionCount++;
                }
                if (!TextUtils.isEmpty(bean.getMessage())) {
                    messageCount++;
                }
                if (actionCount + messageCount > 2) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Header data is set first through setUserInfo, then the body by message type. The blur
     * overlay is decided last, for TEXT and SYSTEM only.
     */
    private void setContent(BaseViewHolder helper, ChatMoreActionMessage item) {
        boolean night = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);

        setUserInfo(helper, item);
        List<ActionMessageBean> actionMessageBeans = item.getMessageList();
        if (item.getMsgType() == MsgType.IMAGE) {
            // getContent is used as the image source for IMAGE items: 10dp rounded corners, a
            // default placeholder, and every disk-cache level allowed.
            ImageView ivPic = helper.getView(R.id.bivPic);

            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10f)));
            Glide.with(mContext).load(item.getContent())
                    .apply(requestOptions)
                    .placeholder(com.cyvolio.lib_res.R.drawable.ic_default_scence_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(ivPic);

        } else if (item.getMsgType().equals(MsgType.TEXT)) {
            // TEXT bubbles are drawn by setMessageContentShow. The fast-action bar follows
            // isFunction, and the selection box shows only in edit mode.
            setMessageContentShow(helper, item);
            // 快捷操作栏显隐
            LinearLayout llFastAction = helper.getView(R.id.llFastAction);

            llFastAction.setVisibility(item.isFunction() ? View.VISIBLE : View.GONE);
            LinearLayout llFastActionBg = helper.getView(R.id.llFastActionBg);
            if (llFastActionBg != null) {
                llFastActionBg.setBackground(llFastActionBg.getResources().getDrawable(night ? com.cyvolio.lib_res.R.drawable.icon_bg_fast_action_night : com.cyvolio.lib_res.R.drawable.icon_bg_fast_action));
            }
            TextView selected = helper.getView(R.id.selected);
            selected.setSelected(item.isSelected());
            selected.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        } else if (item.getMsgType().equals(MsgType.SYSTEM)) {
            // Full binds of system rows set size, spacing and text without the width measuring
            // that the content payload path applies.
            TextView systemTextView = helper.getView(R.id.item_tv_system);

            systemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
            systemTextView.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
            if (actionMessageBeans.size() > 0) {
                ActionMessageBean bean = actionMessageBeans.get(0);
                if (TextUtils.isEmpty(bean.getMessage())) {

                    systemTextView.setText(Html.fromHtml(bean.getAction(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    systemTextView.setText(Html.fromHtml(bean.getMessage(), Html.FROM_HTML_MODE_COMPACT));
                }
            }
            // 快捷操作栏显隐
            LinearLayout llFastAction = helper.getView(R.id.llFastAction);

            llFastAction.setVisibility(item.isFunction() ? View.VISIBLE : View.GONE);
            TextView selected = helper.getView(R.id.selected);
            selected.setSelected(item.isSelected());
            selected.setVisibility(isEdit ? View.VISIBLE : View.GONE);

            LinearLayout llTextReceive = helper.getView(R.id.ll_text_receive);
            ImageView imgSystemLeftTop = helper.getView(R.id.imgSystemLeftTop);
            ImageView imgSystemRightBottom = helper.getView(R.id.imgSystemRightBottom);
            ImageView imgSystemBottom = helper.getView(R.id.imgSystemBottom);

            llTextReceive.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_system_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_system_bg);
            imgSystemLeftTop.setImageResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_system_left_top_night : com.cyvolio.lib_res.R.drawable.icon_chat_system_left_top);
            imgSystemRightBottom.setImageResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_system_right_bottom_night : com.cyvolio.lib_res.R.drawable.icon_chat_system_right_bottom);
            imgSystemBottom.setImageResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_message_system_bottom_night : com.cyvolio.lib_res.R.drawable.bg_chat_message_system_bottom);
        } else if (item.getMsgType().equals(MsgType.TEXT_EDIT)) {
            // Edit rows are redrawn only when there is at least one bean. Otherwise the row
            // container is not touched.
            if (actionMessageBeans.size() > 0) {
                setMessageContentShow(helper, item);
            }
        }
        if (item.getMsgType().equals(MsgType.TEXT) || item.getMsgType().equals(MsgType.SYSTEM)) {
            RealtimeBlurView realtimeBlurView = helper.getView(R.id.realtimeBlurView);
            boolean blurText = isNeedBlurText(helper.getLayoutPosition());
            realtimeBlurView.setVisibility(blurText ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Types whose layouts have no name or avatar views are skipped. A roleId of -99 on an NPC
     * message hides the name, avatar and top image with no role lookup.
     */
    private void setUserInfo(BaseViewHolder helper, ChatMoreActionMessage item) {
        boolean night = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        if (!item.getMsgType().equals(MsgType.SYSTEM) && !item.getMsgType().equals(MsgType.REMARK_MESSAGE) && !item.getMsgType().equals(MsgType.WAIT_RECEIVE)) {
            TextView tvRoleName = helper.getView(R.id.tvRoleName);
            ImageView headView = helper.getView(R.id.chat_item_header);
            ImageView imgTop = helper.getView(R.id.imgTop);

            if (item.getRoleId() == -99 && item.getFromNpc() == 1) {
                tvRoleName.setVisibility(View.GONE);
                headView.setVisibility(View.GONE);
                imgTop.setVisibility(View.GONE);
                return;
            }
            // When no selected role matches, the name, avatar and top image are hidden.
            StoryEntity.SelectRoles role = getRoles(item.getRoleId());
            if (role != null) {
                if (tvRoleName != null) {
                    tvRoleName.setVisibility(View.VISIBLE);
                    imgTop.setVisibility(View.VISIBLE);
                    tvRoleName.setText(role.getName());

                    tvRoleName.setTextColor(tvRoleName.getContext().getColor(night ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));

                    // NPC and user names get different name backgrounds, each with its own
                    // night-mode variant.
                    if (item.getFromNpc() == 1) {
                        tvRoleName.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_message_user_name_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_bg);
                    } else {
                        tvRoleName.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.icon_chat_user_name_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_user_name_bg);
                    }
                }
                headView.setVisibility(View.VISIBLE);
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10f)));
                // The avatar loads with the same 10dp rounded corners as image messages, but with
                // no placeholder.
                Glide.with(mContext).load(role.getAvatar())
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headView);
            } else {
                if (tvRoleName != null) {
                    tvRoleName.setVisibility(View.GONE);
                }
                headView.setVisibility(View.GONE);
                imgTop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Remark rows register only their open button. A SYSTEM row with seq above 1 registers its
     * four buttons and returns. Any other row needs seq above 2 to register the six text buttons.
     * Worked through: seq 2 SYSTEM gets four, seq 2 TEXT gets none, seq 3 SYSTEM still gets four,
     * and seq 1 gets none.
     */
    private void setOnClick(BaseViewHolder helper, ChatMoreActionMessage item) {
        if (item.getMsgType() == MsgType.REMARK_MESSAGE) {
            helper.addOnClickListener(R.id.tvOpenRemark);
        } else {
            if (item.getSeq() > 1){
                if (item.getMsgType() == MsgType.SYSTEM){
                    helper.addOnClickListener(R.id.imgActionDelete);
                    helper.addOnClickListener(R.id.imgActionEdit);
                    helper.addOnClickListener(R.id.imgActionSelect);
                    helper.addOnClickListener(R.id.imgSystemRefresh);
                    return;
                }
            }
            if (item.getSeq() > 2){
                helper.addOnClickListener(R.id.imgActionRefresh);
                helper.addOnClickListener(R.id.imgActionDelete);
                helper.addOnClickListener(R.id.imgActionInsert);
                helper.addOnClickListener(R.id.imgActionEdit);
                helper.addOnClickListener(R.id.imgActionSelect);
                helper.addOnClickListener(R.id.imgActionFeedback);
            }
        }

    }

    /**
     * Adds each role not already present by equals. Nothing is ever removed, so roles add up
     * across calls and duplicates within one call are dropped.
     */
    public void initRoles(List<StoryEntity.SelectRoles> roles) {
        for (StoryEntity.SelectRoles oriRole : roles) {
            if (!this.mRoles.contains(oriRole)) {
                this.mRoles.add(oriRole);
            }
        }
    }

    /**
     * Linear search by oriRoleId. The first match wins, and null is returned when there is none.
     */
    private StoryEntity.SelectRoles getRoles(int oriRoleId) {
        for (StoryEntity.SelectRoles oriRole : this.mRoles) {
            if (oriRoleId == oriRole.getOriRoleId()) {
                return oriRole;
            }
        }
        return null;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stored here. Selection boxes change on the next bind, so callers must refresh the list
     * themselves.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    /**
     * Returns the live list itself, so a caller's changes to it change the adapter's buffer.
     */
    public List<List<ActionMessageBean>> getMoreAnswerContent() {
        return moreAnswerContent;
    }


    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Logged under the same tag as setMoreAnswerSeq and addNewAnswerContent, so the three can be
     * traced together.
     */
    public void setCurrentIndex(int currentIndex) {

        Timber.tag("setMoreAnswerSeq").d("setCurrentIndex:" + currentIndex);

        this.currentIndex = currentIndex;
    }

    public int getMoreAnswerSeq() {
        return moreAnswerSeq;
    }

    /**
     * Zero never clears the buffer. A non-zero seq that differs from the stored one resets
     * currentIndex and clears the answers. For example, 5 then 7 clears, and 5 then 0 keeps the
     * answers. Then 0 then 5 clears again, because 5 differs from the stored 0.
     */
    public void setMoreAnswerSeq(int moreAnswerSeq) {
        Timber.tag("setMoreAnswerSeq").d("moreAnswerSeq:" + moreAnswerSeq);

        if ((moreAnswerSeq != 0) && (moreAnswerSeq != this.moreAnswerSeq)) {
            this.currentIndex = 0;
            this.moreAnswerContent.clear();
        }
        this.moreAnswerSeq = moreAnswerSeq;
    }

    /**
     * contains relies on List.equals, which compares elements in order with their equals. A list
     * equal element by element to a stored one is not added again.
     */
    public void addNewAnswerContent(List<ActionMessageBean> content) {
        if (!this.moreAnswerContent.contains(content)) {
            Timber.tag("setMoreAnswerSeq").d("addNewAnswerContent:" + content);

            this.moreAnswerContent.add(content);
        }
    }

    /**
     * Returns whether position is the last row, ignoring one trailing remark item. With five items
     * and a remark at index 4, only position 3 is true. mData must not be empty, since get(-1)
     * throws IndexOutOfBoundsException.
     */
    public boolean isRealLast(int position){
        int lastIndex = mData.size() - 1;
        if (mData.get(lastIndex).getMsgType() == MsgType.REMARK_MESSAGE){
            lastIndex--;
            return position == lastIndex;
        }else {
            return position == lastIndex;
        }
    }

    /**
     * 刷新辅助
     */

    public void notifyDataSetChangedChat(List<ChatMoreActionMessage> dataList) {
        // Redraws every row from the current mData.
        notifyDataSetChanged();

    }

    /**
     * 添加一条数据的局部刷新
     *
     * @param chatMessage
     */
    public void addDiffUpdate(@NonNull List<ChatMoreActionMessage> list, ChatMoreActionMessage chatMessage) {
        // A message already in the list by equals is ignored. The list should be the adapter's own
        // data, because updates go to this adapter by position.
        if (list.contains(chatMessage))
            return;
        // The JSON round trip copies every item, so oldList keeps the values from before the
        // change even if the shared message objects are modified later.
        List<ChatMoreActionMessage> oldList = JsonUtils.fromJson(JsonUtils.toJson(list), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        list.add(chatMessage);

        notifyDiffChat(oldList, list);

    }

    /**
     * 添加一组数据的局部刷新
     *
     * @param chatMessages
     */
    public void addAllDiffUpdate(@NonNull List<ChatMoreActionMessage> list, List<ChatMoreActionMessage> chatMessages) {

        // No duplicate check here, unlike addDiffUpdate. The whole batch is appended after the
        // snapshot is taken.
        List<ChatMoreActionMessage> oldList = JsonUtils.fromJson(JsonUtils.toJson(list), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        list.addAll(chatMessages);
        notifyDiffChat(oldList, list);

    }

    /**
     * 删除数据的局部刷新
     *
     * @param index 要删除的位置
     */
    public void deleteDiffUpdate(@NonNull List<ChatMoreActionMessage> list, int index) {
        // An index outside 0 to size-1 is ignored, with no snapshot and no notification.
        if (index > -1 && index < list.size()) {


            List<ChatMoreActionMessage> oldList = JsonUtils.fromJson(JsonUtils.toJson(list), new TypeToken<List<ChatMoreActionMessage>>() {
            });

            list.remove(index);

            notifyDiffChat(oldList, list);

        }
    }

    /**
     * @param oldList 变更前的数据
     * @param newList 变更后的数据
     */
    public void notifyDiffChat(List<ChatMoreActionMessage> oldList, @NonNull List<ChatMoreActionMessage> newList) {
        // Rows are the same item when both seq and roleId match, so two messages with one seq but
        // different roles are separate rows. Contents are compared by isSameChatMessage. Move
        // detection is off, so reorders show as removals and inserts.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ChatDiffCallback<ChatMoreActionMessage>(oldList, newList) {
            @Override
            protected boolean areItemsTheSame(ChatMoreActionMessage p1, ChatMoreActionMessage p2) {
                return p1.getSeq() == p2.getSeq() && p1.getRoleId() == p2.getRoleId();
            }

            @Override
            protected boolean areContentsTheSame(ChatMoreActionMessage p1, ChatMoreActionMessage p2) {
                return p1.isSameChatMessage(p2);
            }
        }, false);

        // Dispatching turns the diff into the matching insert, remove and change notifications on
        // this adapter.
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Available width is the screen width minus (start + end) dp. The set width is min(text width,
     * available) plus the end dp. At 1080px and density 3, the padding is 70dp = 210px, leaving
     * 870. Text of 500px gives 500 + 120 = 620. Text of 1000px is capped at 870 + 120 = 990.
     */
    private void measureActionMessageTextView(TextView chatAction, String maxMessageData, int paddingStart, int paddingEnd) {
        int messageContentWidth = (int) (DensityUtil.getScreenWidth(mContext) - DipPixelUtil.dip2px(paddingStart + paddingEnd));
        float measureTextWidth = Math.min(chatAction.getPaint().measureText(maxMessageData), messageContentWidth) + DipPixelUtil.dip2px(paddingEnd);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chatAction.getLayoutParams();
        layoutParams.width = (int) measureTextWidth;
        chatAction.setLayoutParams(layoutParams);
    }

    /**
     * Brings back WRAP_CONTENT so a recycled detail row does not keep a fixed width from an
     * earlier measure.
     */
    private void resetTextView(TextView chatAction) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) chatAction.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        chatAction.setLayoutParams(layoutParams);
    }

    /**
     * Only paddingStart is used, for both the limit and the addition. At 1080px and density 3,
     * 50dp is 150px, so the width is min(text, 930) + 150. Long text therefore fills the full
     * screen width.
     */
    private void measureTextView(TextView systemTextView, String maxMessageData, int paddingStart, int paddingEnd) {
        int messageContentWidth = (int) (DensityUtil.getScreenWidth(mContext) - DipPixelUtil.dip2px(paddingStart));
        float measureTextWidth = Math.min(systemTextView.getPaint().measureText(maxMessageData), messageContentWidth) + DipPixelUtil.dip2px(paddingStart);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) systemTextView.getLayoutParams();
        layoutParams.width = (int) measureTextWidth;
        systemTextView.setLayoutParams(layoutParams);
    }

    /**
     * Reads both text settings again, then redraws every row so each one picks up the new values.
     */
    public void setTextScale() {
        textScaleSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        textLineHeight = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        notifyDataSetChanged();
    }


    /**
     * Only stored here. It takes effect on the next refreshBlur call.
     */
    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * Walks from the newest row backward, counting user messages (not NPC, not remark). When the
     * count reaches showCount, it collects older positions up to and including the next user
     * message, then stops. With [U0, N1, U2, N3, U4] and showCount 2, it refreshes positions 1 and
     * 0. A showCount of 0 or less never matches, so nothing is refreshed.
     */
    public void refreshBlur() {
        List<Integer> positions = new ArrayList<>();

        int userMessageCount = 0;
        boolean isStop = false;
        for (int i = mData.size() - 1; i > -1; i--) {
            ChatMoreActionMessage chatMessage = mData.get(i);
            if (isStop) {
                positions.add(i);
            }
            // 只统计用户发送的消息
            if (chatMessage.getMsgType() != MsgType.REMARK_MESSAGE && chatMessage.getFromNpc() != 1) {
                if (isStop) {
                    break;
                }
                userMessageCount++;
                if (userMessageCount == showCount) {
                    isStop = true;
                }
            }
        }
        for (int i = 0; i < positions.size(); i++) {
            notifyItemChanged(positions.get(i));
        }
    }

    public boolean isNeedBlurText(int position) {
        return false;
    }
}

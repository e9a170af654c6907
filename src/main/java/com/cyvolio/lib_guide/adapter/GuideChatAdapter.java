/*
 * Renders a guide chat conversation through BaseQuickAdapter. Each row gets one of five layouts,
 * chosen by the message type and by whether it comes from the NPC side (getFromNpc equal to 1). A
 * full bind runs setContent and then setStatus, while integer payloads refresh only the content,
 * the send status or the selected mark. A message body is built by inflating one detail row for
 * each ActionMessageBean part, and some rows get widths sized by measuring a fixed sample string.
 * List changes go through diff helpers that snapshot the list, change it, and dispatch a DiffUtil
 * result keyed on message seq.
 */
package com.cyvolio.lib_guide.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_guide.R;
import com.cyvolio.lib_guide.bean.GuideChatMessage;
import com.cyvolio.lib_guide.bean.GuideMsgSendStatus;
import com.cyvolio.lib_guide.bean.GuideMsgType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class GuideChatAdapter extends BaseQuickAdapter<GuideChatMessage, BaseViewHolder> {


    /**
     * View type keys returned by the type delegate; each is registered with the layout constant of
     * the same name below.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_RECEIVE_SYSTEM = 3;
    private static final int TYPE_SEND_EDIT = 4;
    private static final int TYPE_WAIT_RECEIVE = 5;

    /**
     * Integer payloads read by convertPayloads; sending one with an item change refreshes only
     * that part of the row.
     */
    public static final int UPDATE_MESSAGE_CONTENT = 1;
    public static final int UPDATE_MESSAGE_STATUS = 2;
    public static final int UPDATE_MESSAGE_SELECT = 3;

    private static final int SEND_TEXT = R.layout.item_guide_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_guide_text_receive;
    private static final int RECEIVE_SYSTEM = R.layout.item_guide_system_receive;
    private static final int SEND_EDIT = R.layout.item_guide_edit_send;
    private static final int WAIT_RECEIVE = R.layout.item_guide_wait_receive;

    private Context mContext;
    /**
     * Roles merged by initRoles and searched by getRoles to fill the name and avatar of each
     * non-system row.
     */
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();

    private boolean isEdit = false;


    /**
     * Groups of message parts gathered by addNewAnswerContent for the current moreAnswerSeq;
     * setMoreAnswerSeq empties it when the seq switches to another nonzero value.
     */
    private List<List<ActionMessageBean>> moreAnswerContent = new ArrayList<>();

    /**
     * Reset to 0 whenever moreAnswerContent is cleared by setMoreAnswerSeq.
     */
    private int currentIndex = 0;

    private int moreAnswerSeq = 0;

    /**
     * Sample of 25 characters whose prefix is measured to size rows; both measure methods cap the
     * length at 25 so substring stays inside it.
     */
    private String tempLengthData = "一二三四五六七八九十一二三四五六七八九十一二三四五";

    /**
     * Multiplier on the base sizes of 12sp and 14sp, applied on every bind and changed through
     * setTextScale.
     */
    private float textScaleSize = 1.0f;


    public GuideChatAdapter(Context mContext, List<GuideChatMessage> data) {
        super(data);
        this.mContext = mContext;
        setMultiTypeDelegate(new MultiTypeDelegate<GuideChatMessage>() {
            @Override
            protected int getItemType(GuideChatMessage guideChatMessage) {
                // Any getFromNpc value other than 1 counts as the user's side, so TEXT messages
                // split into send and receive layouts, while SYSTEM, TEXT_EDIT and WAIT_RECEIVE
                // each use one layout regardless of side.
                boolean isRight = guideChatMessage.getFromNpc() != 1;
                if (GuideMsgType.TEXT == guideChatMessage.getMsgType()) {
                    if (isRight) {
                        return TYPE_SEND_TEXT;
                    } else {
                        return TYPE_RECEIVE_TEXT;
                    }
                } else if (GuideMsgType.SYSTEM == guideChatMessage.getMsgType()) {
                    return TYPE_RECEIVE_SYSTEM;
                } else if (GuideMsgType.TEXT_EDIT == guideChatMessage.getMsgType()) {
                    return TYPE_SEND_EDIT;
                } else if (GuideMsgType.WAIT_RECEIVE==guideChatMessage.getMsgType()){
                    return TYPE_WAIT_RECEIVE;
                }
                return 0;
            }
        });
        // Ties each view type to its layout so the base adapter inflates the matching row.
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_RECEIVE_SYSTEM, RECEIVE_SYSTEM)
                .registerItemType(TYPE_SEND_EDIT, SEND_EDIT)
                .registerItemType(TYPE_WAIT_RECEIVE, WAIT_RECEIVE);
    }


    @Override
    protected void convert(BaseViewHolder helper, GuideChatMessage item) {
        setContent(helper, item);
        setStatus(helper, item);
    }


    @Override
    protected void convertPayloads(BaseViewHolder helper, GuideChatMessage item, List<Object> payloads) {
        // An empty payload list means a full rebind, so it falls back to convert; otherwise each
        // Integer payload refreshes one part of the row and other payload objects are ignored.
        if (payloads.size() < 1) {
            convert(helper, item);
        } else {
            // 局部刷新
            for (Object payload : payloads) {
                if(payload instanceof Integer) {
                    if ((Integer) payload == UPDATE_MESSAGE_CONTENT) {
                        setMessageContentShow(helper, item);
                    } else if ((Integer) payload == UPDATE_MESSAGE_STATUS) {
                        setStatus(helper, item);
                    } else if ((Integer) payload == UPDATE_MESSAGE_SELECT) {
                        TextView tvNum = helper.getView(R.id.selected);
                        // Mirrors item.isSelected into the view's selected state without touching
                        // the content.
                        tvNum.setSelected(item.isSelected());
                    }
                }
            }
        }
    }


    /**
     * Only TEXT and TEXT_EDIT rows react: user TEXT shows the fail marker when FAILED, NPC TEXT
     * handles the waiting indicator, and TEXT_EDIT shows the editing label while SENDING.
     */
    private void setStatus(BaseViewHolder helper, GuideChatMessage item) {
        boolean isRight = item.getFromNpc() != 1;
        GuideMsgSendStatus status = item.getSentStatus();
        if (item.getMsgType().equals(GuideMsgType.TEXT)) {
            if (isRight) {
                helper.setVisible(R.id.chat_item_fail, status == GuideMsgSendStatus.FAILED || false);
            } else {
                LinearLayout waitReceiveMessage = helper.getView(R.id.llWaitReceiveMessage);
                // The waiting indicator belongs to the last row only: there it is VISIBLE while
                // SENDING and otherwise INVISIBLE, keeping its space, while every earlier NPC row
                // uses GONE so it takes no space.
                if (helper.getLayoutPosition() == mData.size() - 1) {
                    waitReceiveMessage.setVisibility(status == GuideMsgSendStatus.SENDING ? View.VISIBLE : View.INVISIBLE);
                } else {
                    waitReceiveMessage.setVisibility(View.GONE);
                }
                return;
            }
        } else if (item.getMsgType().equals(GuideMsgType.TEXT_EDIT)) {
            helper.setVisible(R.id.tvEditing, status == GuideMsgSendStatus.SENDING || false);
        }
    }

    /**
     * 显示消息内容
     */
    private void setMessageContentShow(BaseViewHolder helper, GuideChatMessage item) {
        // Copies the parts into a new list so the loops below work on a snapshot, even if the
        // message's own list changes meanwhile.
        CopyOnWriteArrayList<ActionMessageBean> messageContent = new CopyOnWriteArrayList<>(item.getMessageList());
        if (item.getMsgType() == GuideMsgType.SYSTEM) {
            // 系统消息
            TextView view = helper.getView(R.id.item_tv_system);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f * textScaleSize);
            measureTextView(view, item.getMaxLengthLine());
            // Shows only the first part: its message, or its action when the message is empty; any
            // further parts are not displayed.
            if (messageContent.size() > 0) {
                ActionMessageBean actionMessageBean = messageContent.get(0);
                if (TextUtils.isEmpty(actionMessageBean.getMessage())) {
                    view.setText(actionMessageBean.getAction());
                } else {
                    view.setText(actionMessageBean.getMessage());
                }
            }
        } else {
            // 聊天消息
            LinearLayout messageShowLayout = helper.getView(R.id.llMessageShow);
            LinearLayout llMessageContent = helper.getView(R.id.llMessageContent);
            if (llMessageContent != null) {
                llMessageContent.removeAllViews();
                // For the newest NPC reply that still has seq 0, the bubble gets a fixed 90dp
                // height when the content area measured under 165 px in its last layout pass, else
                // wrap_content; e.g. a last height of 120 px gives 90dp. getHeight still reports
                // that last pass even though the children were just removed.
                if (item.getSeq() == 0 && helper.getLayoutPosition() == mData.size() - 1 && item.getFromNpc() == 1) {
                    ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) messageShowLayout.getLayoutParams();
                    p.height = (llMessageContent.getHeight()) < 165 ? DipPixelUtil.dip2px(90) : ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    messageShowLayout.setLayoutParams(p);
                } else if (item.getFromNpc() == 1) {
                    ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) messageShowLayout.getLayoutParams();
                    p.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                    messageShowLayout.setLayoutParams(p);
                }
                for (int i = 0; i < messageContent.size(); i++) {
                    ActionMessageBean actionMessageBean = messageContent.get(i);
                    // One detail row is inflated per part, using the send or receive detail layout
                    // by side, and is attached by the addView below.
                    LinearLayout actionMessageItem = (LinearLayout) LayoutInflater.from(mContext).inflate(item.getFromNpc() != 1 ?
                            R.layout.item_guide_send_message_detail : R.layout.item_guide_receive_message_detail, llMessageContent, false);
                    LinearLayout llAction = actionMessageItem.findViewById(R.id.llAction);
                    TextView chatAction = actionMessageItem.findViewById(R.id.chatAction);
                    TextView chatMessage = actionMessageItem.findViewById(R.id.chatMessage);
                    chatAction.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * textScaleSize);
                    chatMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * textScaleSize);
                    View space = actionMessageItem.findViewById(R.id.space);
                    //根据赋值内容最大长度设置宽度
                    if (item.getMsgType() != GuideMsgType.TEXT_EDIT && item.getSeq() == 0 && item.getFromNpc() != 1 && item.getMaxLengthLine() > 0) {
                        measureActionMessageTextView(chatAction, item.getMaxLengthLine(), 17);
                        measureActionMessageTextView(chatMessage, item.getMaxLengthLine(), 14);
                    } else {
                        resetTextView(chatAction);
                        resetTextView(chatMessage);
                    }
                    chatAction.setText(actionMessageBean.getAction());
                    chatMessage.setText(actionMessageBean.getMessage());
                    // Edit rows always show both views, and a non-empty action gets a trailing
                    // space to separate it from the message; other rows hide whichever of action
                    // and message is empty.
                    if (item.getMsgType() == GuideMsgType.TEXT_EDIT) {
                        //编辑消息
                        chatAction.setText(!TextUtils.isEmpty(actionMessageBean.getAction()) ? (actionMessageBean.getAction() + " ") : "");
                        chatMessage.setVisibility(View.VISIBLE);
                        chatAction.setVisibility(View.VISIBLE);
                    } else {
                        llAction.setVisibility(TextUtils.isEmpty(actionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
                        chatMessage.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
                    }
                    // The spacer separates parts, so it is hidden above the first one.
                    space.setVisibility(i == 0 ? View.GONE : View.VISIBLE);
                    llMessageContent.addView(actionMessageItem);
                }
                // The grouped background appears only when isMoreActionMessage finds more than two
                // non-empty pieces; 0 removes any background left from an earlier bind of this
                // view.
                llMessageContent.setBackgroundResource(isMoreActionMessage(messageContent) ? com.cyvolio.lib_res.R.drawable.bg_chat_more_message : 0);
            }
        }
    }

    /**
     * Counts non-empty actions and messages across all parts and returns as soon as the total
     * passes 2. For example, two parts each with an action and a message reach 4 on the second
     * part and return true. Two message-only parts total 2 and return false, and a single part
     * always returns false.
     */
    private boolean isMoreActionMessage(CopyOnWriteArrayList<ActionMessageBean> messageContent) {
        if (messageContent.size() > 1) {
            int countA = 0;
            int countM = 0;
            for (ActionMessageBean messageBean : messageContent) {
                if(!TextUtils.isEmpty(messageBean.getAction())){
                    countA++;
                }
                if(!TextUtils.isEmpty(messageBean.getMessage())){
                    countM++;
                }
                if(countA + countM> 2){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills role info first, then dispatches by message type; WAIT_RECEIVE rows get only the role
     * info.
     */
    private void setContent(BaseViewHolder helper, GuideChatMessage item) {
        boolean isRight = item.getFromNpc() != 1;
        setUserInfo(helper, item);
        List<ActionMessageBean> chatMsgData = item.getMessageList();
        if (item.getMsgType().equals(GuideMsgType.TEXT)) {
            setMessageContentShow(helper, item);
        } else if (item.getMsgType().equals(GuideMsgType.SYSTEM)) {
            // Same system rendering as in setMessageContentShow, reading the message list
            // directly.
            TextView view = helper.getView(R.id.item_tv_system);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f * textScaleSize);
            measureTextView(view, item.getMaxLengthLine());
            if (chatMsgData.size() > 0) {
                ActionMessageBean actionMessageBean = chatMsgData.get(0);
                if (TextUtils.isEmpty(actionMessageBean.getMessage())) {
                    view.setText(actionMessageBean.getAction());
                } else {
                    view.setText(actionMessageBean.getMessage());
                }
            }
        } else if (item.getMsgType().equals(GuideMsgType.TEXT_EDIT)) {
            // An edit message with no parts only clears the previous content.
            if (chatMsgData.size() > 0) {
                setMessageContentShow(helper, item);
            } else {
                LinearLayout llMessageContent = helper.getView(R.id.llMessageContent);
                if (llMessageContent != null) {
                    llMessageContent.removeAllViews();
                    llMessageContent.setBackgroundResource(0);
                }
            }
        } else if(item.getMsgType().equals(GuideMsgType.WAIT_RECEIVE)) {
            //等待接收回复
        }
    }

    private void setUserInfo(BaseViewHolder helper, GuideChatMessage item) {
        if (!item.getMsgType().equals(GuideMsgType.SYSTEM)) {
            //显示脚色名称
            TextView rollName = helper.getView(R.id.tvRoleName);
            //显示角色头像
            ImageView headPic = helper.getView(R.id.chat_item_header);
            // Roles are matched on getOriRoleId, not getRoleId. When nothing matches, the name and
            // avatar views are cleared.
            StoryEntity.SelectRoles roles = getRoles(item.getRoleId());
            if (roles != null) {
                rollName.setText(roles.getName());
                // The avatar is loaded with 10dp rounded corners, and Glide caches both the source
                // and the transformed image on disk.
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(mContext)
                        .load(roles.getAvatar())
                        .apply(options)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(headPic);
            } else {
                rollName.setText("");
                // Clearing cancels any pending load, so a recycled row does not show another
                // role's avatar.
                Glide.with(mContext).clear(headPic);
            }

        }
    }

    /**
     * Appends only roles not already present by equals, so overlapping lists leave one entry each;
     * existing roles are never removed or replaced.
     */
    public void initRoles(List<StoryEntity.SelectRoles> roles) {
        for (StoryEntity.SelectRoles role : roles) {
            if(!mRoles.contains(role)) {
                mRoles.add(role);
            }
        }
    }

    /**
     * Linear scan returning the first match, or null when none matches.
     */
    private StoryEntity.SelectRoles getRoles(int roleId) {
        for (StoryEntity.SelectRoles roles : mRoles) {
            if (roleId == roles.getOriRoleId()) {
                return roles;
            }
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

    // 获取当前显示的消息
    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        Timber.tag("setMoreAnswerSeq").d( "setCurrentIndex:" + currentIndex);
        this.currentIndex = currentIndex;
    }

    public int getMoreAnswerSeq() {
        return moreAnswerSeq;
    }

    public void setMoreAnswerSeq(int moreAnswerSeq) {
        Timber.tag("setMoreAnswerSeq").d( "moreAnswerSeq:" + moreAnswerSeq);
        // Switching to a different nonzero seq clears moreAnswerContent and resets currentIndex to
        // 0. Repeating the same seq keeps both, and 0 is stored without clearing anything. For
        // example, 5 then 7 clears; 7 then 7 keeps; 7 then 0 keeps; 0 then 7 clears.
        if (moreAnswerSeq != 0) {
            if (moreAnswerSeq != this.moreAnswerSeq) {
                // 切换消息id，回复消息list清空,
                // 显示内容置为默认下标0
                currentIndex = 0;
                moreAnswerContent.clear();
            }
        }
        this.moreAnswerSeq = moreAnswerSeq;
    }

    public void addNewAnswerContent(List<ActionMessageBean> messageList) {
        // Skips a list equal to one already stored; List equality compares elements in order, so a
        // separate list holding equal parts is also skipped.
        if (!moreAnswerContent.contains(messageList)) {
            Timber.tag("setMoreAnswerSeq").d( "addNewAnswerContent:" + messageList);
            moreAnswerContent.add(messageList);
        }
    }

    public void notifyDataSetChangedChat(List<GuideChatMessage> messageList) {
        notifyDataSetChanged();
    }

    public void addDiffUpdate(List<GuideChatMessage> oldList, GuideChatMessage data) {
        // Serialising and parsing the list gives a separate snapshot before the append, so
        // DiffUtil can compare the earlier state with the changed list; the caller's list itself
        // is changed in place.
        List<GuideChatMessage> copyOldList = JsonUtils.fromJson(JsonUtils.toJson(oldList),
                new TypeToken<List<GuideChatMessage>>() {
                });
        oldList.add(data);
        notifyDiffChat(copyOldList, oldList);
    }
    public void addAllDiffUpdate(List<GuideChatMessage> oldList, List<GuideChatMessage> list) {
        // Same snapshot-then-change order as addDiffUpdate, appending every message of list.
        List<GuideChatMessage> copyOldList = JsonUtils.fromJson(JsonUtils.toJson(oldList),
                new TypeToken<List<GuideChatMessage>>() {
                });
        oldList.addAll(list);
        notifyDiffChat(copyOldList, oldList);
    }
    public void deleteDiffUpdate(List<GuideChatMessage> oldList, int index) {
        // Snapshots the list, removes the message at index, then diffs; an index outside oldList
        // makes remove throw before any notification.
        List<GuideChatMessage> copyOldList = JsonUtils.fromJson(JsonUtils.toJson(oldList),
                new TypeToken<List<GuideChatMessage>>() {
                });
        oldList.remove(index);
        notifyDiffChat(copyOldList, oldList);
    }

    public void notifyDiffChat(List<GuideChatMessage> oldList, List<GuideChatMessage> newList) {
        // Rows match by seq and count as unchanged when isSameChatMessage holds. Move detection is
        // off, so a reordered seq shows as a removal plus an insertion. dispatchUpdatesTo then
        // sends the matching insert, remove and change notifications to this adapter.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new GuideChatDiffCallback<GuideChatMessage>(oldList, newList) {
            @Override
            protected boolean areItemsTheSame(GuideChatMessage oldItem, GuideChatMessage newItem) {
                // 新旧数据列表进行比较，判断是否是同一个对象(比较item ID)
                return oldItem.getSeq() == newItem.getSeq();
            }

            @Override
            protected boolean areContentsTheSame(GuideChatMessage oldItem, GuideChatMessage newItem) {
                // 判断item内容,内容一样返回true,需要更新item为false
                return oldItem.isSameChatMessage(newItem);
            }
        }, false);
        result.dispatchUpdatesTo(this);
    }
    private void measureActionMessageTextView(TextView view, int maxLength ,int maxShow) {
        // 超过25个字就只按25个计算
        maxLength = maxLength > 25 ? 25 :maxLength;
        String show = tempLengthData.substring(0, maxLength);
        if(maxLength > maxShow) {
            show = show.substring(0, maxShow + 1);
        }
        float width = view.getPaint().measureText(show) + DipPixelUtil.dip2px(24);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
        p.width = (int) width;
        view.setLayoutParams(p);
    }

    private void resetTextView(TextView view) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
        // The WRAP_CONTENT reached through ConstraintLayout.LayoutParams is the inherited
        // ViewGroup value, so it is also valid for these LinearLayout params.
        p.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(p);
    }
    private void measureTextView(TextView view, int maxLength) {
        // Like measureActionMessageTextView without the maxShow cut and with 36dp of padding; a
        // maxLength of 30 measures all 25 sample characters.
        maxLength = maxLength > 25 ? 25 :maxLength;
        String show = tempLengthData.substring(0, maxLength);
        float width = view.getPaint().measureText(show) + DipPixelUtil.dip2px(36);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) view.getLayoutParams();
        p.width = (int) width;
        view.setLayoutParams(p);
    }

    public void setTextScale(float scale) {
        // Stores the scale and rebinds every row, because text sizes are applied only while
        // binding.
        textScaleSize = scale;
        notifyDataSetChanged();
    }
}

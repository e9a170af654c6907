/*
 * Binds the rows of a scene-jump step chat list in a RecyclerView. Each ChatMoreActionMessage
 * picks one of four layouts from its message type and sender. convert does a full bind and
 * convertPayloads a partial one; both fill in the role name, the avatar and the message text. Row
 * widths come from the item's line-length strings measured against parentWidth. For that reason
 * initParentWidth and initRoles must run before any row binds, or widths start from zero and
 * getRoles reads an empty list. New items arrive through addDiffUpdate, which snapshots the list,
 * appends the item, and lets DiffUtil dispatch only the changed positions, matching items by seq.
 */
package com.cyvolio.lib_chat.jump;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.adpter.ChatDiffCallback;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChatJumpStepAdapter extends BaseQuickAdapter<ChatMoreActionMessage, BaseViewHolder>  {

    /**
     * Layout resources paired one-to-one with the view type ids below when the constructor
     * registers them.
     */
    private static final int SEND_TEXT = R.layout.item_text_jump_step_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_jump_step_receive;
    private static final int RECEIVE_SYSTEM = R.layout.item_system_jump_step_receive;
    private static final int NEXT_SCENE_DESC = R.layout.item_next_scene_jump_step;

    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_RECEIVE_SYSTEM = 3;
    private static final int TYPE_NEXT_SCENE_DESC = 4;
    private Context mContext;

    /**
     * Ordered role list: sent messages use index 0 and NPC messages use the last entry, so the
     * order set by initRoles matters.
     */
    private List<StoryEntity.SelectRoles> mRoles = new ArrayList<>();
    /**
     * Width in pixels used as the upper bound for measured text; it stays 0 until initParentWidth
     * is called.
     */
    private int parentWidth = 0;
    /**
     * Defaults that the constructor overwrites from Config: size is in sp, and line height is in
     * dp converted to pixels for the extra line spacing.
     */
    private int textScaleSize = 14;

    private int textLineHeight = 4;

    public ChatJumpStepAdapter(Context context, List<ChatMoreActionMessage> data) {
        super(data);
        this.mContext = context;
        textScaleSize = (int) Config.getValue(BaseConfigKey.CHAT_READ_SIZE);
        textLineHeight = (int) Config.getValue(BaseConfigKey.CHAT_READ_LINE_HEIGHT);
        setMultiTypeDelegate(new MultiTypeDelegate<ChatMoreActionMessage>() {
            @Override
            protected int getItemType(ChatMoreActionMessage chatActionMessage) {
                // Any message type not matched below falls back to the send-text layout.
                int viewType = TYPE_SEND_TEXT;
                // Only fromNpc equal to 1 counts as NPC; 0 or any other value is treated as sent
                // by the user.
                boolean isSendMsg = chatActionMessage.getFromNpc() != 1;
                if (MsgType.TEXT.equals(chatActionMessage.getMsgType())) {
                    viewType = isSendMsg ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                } else if (MsgType.SYSTEM.equals(chatActionMessage.getMsgType())) {
                    viewType = TYPE_RECEIVE_SYSTEM;
                } else if (MsgType.NEXT_SCENE.equals(chatActionMessage.getMsgType())) {
                    viewType = TYPE_NEXT_SCENE_DESC;
                }
                return viewType;
            }
        });

        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_RECEIVE_SYSTEM, RECEIVE_SYSTEM)
                .registerItemType(TYPE_NEXT_SCENE_DESC, NEXT_SCENE_DESC);
    }

    @Override
    protected void convertPayloads(@NonNull BaseViewHolder holder, ChatMoreActionMessage item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Of the payloads, only UPDATE_MESSAGE_CONTENT
        // redraws the content, and any other payload leaves the row as it is.
        if (payloads.size() < 1) {
            convert(holder, item);
            return;
        }
        for (Object payload : payloads) {
            // Only the content views are redrawn here; role name and avatar keep their previous
            // binding.
            if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE_CONTENT) {
                setMessageContentShow(holder, item);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, ChatMoreActionMessage chatActionMessage) {
        // A full bind sets the header first and then rebuilds the content.
        setContent(holder, chatActionMessage);
    }

    /**
     * Integer payloads meant to be passed with item change notifications and read back in
     * convertPayloads.
     */
    public static final int UPDATE_MESSAGE_CONTENT = 1;
    public static final int UPDATE_MESSAGE_STATUS = 2;

    private void setContent(BaseViewHolder holder, ChatMoreActionMessage chatActionMessage) {
        setUserInfo(holder, chatActionMessage);
        setMessageContentShow(holder, chatActionMessage);
    }

    private void setMessageContentShow(BaseViewHolder holder, ChatMoreActionMessage chatActionMessage) {
        // Copying into a CopyOnWriteArrayList gives the loops below a snapshot to index into,
        // separate from the message's own list.
        List<ActionMessageBean> messageInfoList = new CopyOnWriteArrayList<>(chatActionMessage.getMessageList());
        if (chatActionMessage.getMsgType() == MsgType.SYSTEM) {
            TextView textView = holder.getView(R.id.item_tv_system);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
            textView.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
            List<String> list = chatActionMessage.getLineLength();
            String maxLengthStr = "";
            int maxLength = 0;
            // Picks the longest line by character count, and ties keep the earlier entry. For
            // example ["ab","abcd","xy"] yields "abcd". An empty list leaves "", which measures 0,
            // so the width becomes the padding alone.
            for (String item : list) {
                if (item.length() > maxLength) {
                    maxLength = item.length();
                    maxLengthStr = item;
                }
            }
            // Sizes the system text to the longest line, capped at parentWidth; see
            // measureTextView for the arithmetic.
            measureTextView(textView, maxLengthStr, 50, 40);
            if (messageInfoList.size() > 0) {
                // Only the first entry is shown, and its message wins over its action when both
                // are present.
                ActionMessageBean messageInfo = messageInfoList.get(0);
                if (TextUtils.isEmpty(messageInfo.getMessage())) {
                    textView.setText(messageInfo.getAction());
                } else {
                    textView.setText(messageInfo.getMessage());
                }
            }
        } else if (chatActionMessage.getMsgType() == MsgType.TEXT) {
            LinearLayout chatActionLayout = holder.getView(R.id.llMessageContent);
            if (chatActionLayout != null) {
                // Sub-rows are cleared and re-inflated on every bind, so a recycled row never
                // keeps rows left over from an earlier item.
                chatActionLayout.removeAllViews();
                for (int i = 0; i < messageInfoList.size(); i++) {
                    ActionMessageBean messageInfo = messageInfoList.get(i);
                    ConstraintLayout itemMessageLayout = null;
                    // The sub-row layout follows the sender in the same way as getItemType does.
                    if (chatActionMessage.getFromNpc() != 1) {
                        itemMessageLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_send_message_detail, chatActionLayout, false);
                    } else {
                        itemMessageLayout = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_receive_message_detail, chatActionLayout, false);
                    }
                    TextView actionTextView = itemMessageLayout.findViewById(R.id.chatAction);
                    ImageView spaceImageView = itemMessageLayout.findViewById(R.id.space);
                    TextView messageTextView = itemMessageLayout.findViewById(R.id.chatMessage);

                    actionTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                    actionTextView.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);
                    messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textScaleSize);
                    messageTextView.setLineSpacing(DipPixelUtil.dip2px(textLineHeight), 1);

                    // Line lengths come in pairs: entry 2i sizes the action of message i and entry
                    // 2i+1 sizes its text. With two messages and a list of 3 entries, the second
                    // message's text keeps its inflated width.
                    List<String> list = chatActionMessage.getLineLength();
                    if (list.size() > 0) {
                        //设置action和message宽度
                        if (i * 2 < list.size()) {
                            measureActionMessageTextView(actionTextView, list.get(i * 2), 30, 30);
                        }
                        if (i * 2 + 1 < list.size()) {
                            measureActionMessageTextView(messageTextView, list.get(i * 2 + 1), 30, 30);
                        }
                    } else {
                        // Without any line data, both views go back to wrap-content width.
                        resetTextView(actionTextView);
                        resetTextView(messageTextView);
                    }

                    // Colours are set only for NPC rows, so sent rows keep the colours from their
                    // layout.
                    if (chatActionMessage.getFromNpc() == 1) {
                        // Only an exact match with this fixed notice text switches that view to
                        // the highlight colour.
                        boolean filterAction = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(messageInfo.getAction());
                        boolean filterMessage = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(messageInfo.getMessage());
                        if (filterAction) {
                            actionTextView.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.color_e75050));
                        } else {
                            actionTextView.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.color_b18b8b));
                        }
                        if (filterMessage) {
                            messageTextView.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.color_e75050));
                        } else {
                            messageTextView.setTextColor(mContext.getResources().getColor(com.cyvolio.lib_res.R.color.sys_text_color));
                        }
                    }
                    actionTextView.setText(messageInfo.getAction());
                    messageTextView.setText(messageInfo.getMessage());
                    // Empty action or message views are hidden. The spacer is hidden only on the
                    // last sub-row when either part is empty. With 3 messages, an empty action on
                    // the middle one keeps its spacer, while the same on the last one hides it.
                    actionTextView.setVisibility(TextUtils.isEmpty(messageInfo.getAction()) ? View.GONE : View.VISIBLE);
                    spaceImageView.setVisibility((i == messageInfoList.size() - 1 && (TextUtils.isEmpty(messageInfo.getAction()) || TextUtils.isEmpty(messageInfo.getMessage()))) ? View.GONE : View.VISIBLE);
                    messageTextView.setVisibility(TextUtils.isEmpty(messageInfo.getMessage()) ? View.GONE : View.VISIBLE);

                    if (chatActionMessage.getMsgType() == MsgType.TEXT_EDIT) {
                        if (TextUtils.isEmpty(messageInfo.getMessage())) {
                            SpannableString spannableString = new SpannableString("输入中......");
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#88212121")), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            messageTextView.setText(spannableString);
                            messageTextView.setVisibility(View.VISIBLE);
                        }
                        spaceImageView.setVisibility(TextUtils.isEmpty(messageInfo.getAction()) ? View.GONE : View.VISIBLE);
                    }

                    // Each sub-row is added in message order, so on-screen order matches the list.
                    chatActionLayout.addView(itemMessageLayout);
                }
            }
        } else if (chatActionMessage.getMsgType() == MsgType.NEXT_SCENE) {
            // Title and detail are both sized from the same longest line.
            TextView tvSceneTitle = holder.getView(R.id.tvSceneTitle);
            TextView tvSceneDetail = holder.getView(R.id.tvSceneDetail);
            List<String> list = chatActionMessage.getLineLength();
            String maxLengthStr = "";
            int maxLength = 0;
            for (String item : list) {
                if (item.length() > maxLength) {
                    maxLength = item.length();
                    maxLengthStr = item;
                }
            }
            measureTextView(tvSceneTitle, maxLengthStr, 50, 40);
            measureTextView(tvSceneDetail, maxLengthStr, 50, 40);

            if (messageInfoList.size() > 0) {
                // Only one of the two views is set: the action goes to the title when the message
                // is empty, and otherwise the message goes to the detail.
                ActionMessageBean messageInfo = messageInfoList.get(0);
                if (TextUtils.isEmpty(messageInfo.getMessage())) {
                    tvSceneTitle.setText(messageInfo.getAction());
                } else {
                    tvSceneDetail.setText(messageInfo.getMessage());
                }
            }
        }
    }

    private void setUserInfo(BaseViewHolder holder, ChatMoreActionMessage chatActionMessage) {
        // System and next-scene layouts have no name or avatar views, so only text rows reach the
        // header lookup.
        if (!chatActionMessage.getMsgType().equals(MsgType.SYSTEM) && !chatActionMessage.getMsgType().equals(MsgType.NEXT_SCENE)) {
            TextView tvRoleName = holder.getView(R.id.tvRoleName);
            ImageView ivHead = holder.getView(R.id.chat_item_header);
            StoryEntity.SelectRoles selectRole = getRoles(chatActionMessage.getFromNpc());
            tvRoleName.setText(selectRole.getName());
            // Avatars get 10dp rounded corners. DiskCacheStrategy.ALL keeps both the source image
            // and the transformed result on disk.
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
            Glide.with(mContext).load(selectRole.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivHead);
        }
    }

    /**
     * Replaces the contents of the role list in place. It must run before rows bind, because
     * getRoles indexes into this list.
     */
    public void initRoles(List<StoryEntity.SelectRoles> roles) {
        mRoles.clear();
        mRoles.addAll(roles);
    }

    /**
     * With a single role, both senders map to the same entry. An empty list makes get throw
     * IndexOutOfBoundsException.
     */
    private StoryEntity.SelectRoles getRoles(int fromNpc) {
        StoryEntity.SelectRoles selectRole = null;
        if (fromNpc != 1) {
            selectRole = mRoles.get(0);
        } else {
            selectRole = mRoles.get(mRoles.size() - 1);
        }
        return selectRole;
    }

    public void initParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public void addDiffUpdate(List<ChatMoreActionMessage> originalList, ChatMoreActionMessage updatedItem) {
        // The old state is captured as a JSON round trip before the add, because DiffUtil needs
        // the pre-change list while originalList itself is mutated on the next line.
        List<ChatMoreActionMessage> oldListCopy = JsonUtils.fromJson(JsonUtils.toJson(originalList), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        // originalList is changed in place and then serves as the new list in the comparison.
        originalList.add(updatedItem);
        notifyDiffChat(oldListCopy, originalList);
    }

    /**
     * The first argument is the old list and the second the new one. Items are matched by seq and
     * compared with isSameChatMessage. The adapter's own data should already match the new list
     * when the updates are dispatched.
     */
    public void notifyDiffChat(List<ChatMoreActionMessage> originalList, List<ChatMoreActionMessage> updatedItem) {
        ChatDiffCallback<ChatMoreActionMessage> chatDiffCallback = new ChatDiffCallback<ChatMoreActionMessage>(originalList, updatedItem) {
            @Override
            protected boolean areItemsTheSame(ChatMoreActionMessage item1, ChatMoreActionMessage item2) {
                return item1.getSeq() == item2.getSeq();
            }

            @Override
            protected boolean areContentsTheSame(ChatMoreActionMessage item1, ChatMoreActionMessage item2) {
                return item1.isSameChatMessage(item2);
            }
        };
        //检测差异
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(chatDiffCallback, false);
        //刷新数据到UI
        diffResult.dispatchUpdatesTo(this);
    }

    //重置TextView
    private void resetTextView(TextView textView) {
        // The cast requires the TextView's parent to be a LinearLayout, otherwise a
        // ClassCastException is thrown.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) textView.getLayoutParams();
        param.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        textView.setLayoutParams(param);
    }

    //测量TextView宽度
    private void measureTextView(TextView textView, String text, int maxLeftWidth, int maxRightWidth) {
        // Worked case, where parentWidth is 1080 and 50dp is 150px: maxWidth is 930 and padding is
        // 150. Text measuring 400px gives a width of 550. Text measuring 1200px is capped to 930,
        // giving 1080, so the width never exceeds parentWidth.
        int maxWidth = parentWidth - DipPixelUtil.dip2px(maxLeftWidth);
        int padding = DipPixelUtil.dip2px(maxLeftWidth);
        float textWidth = Math.min(textView.getPaint().measureText(text), maxWidth);
        textWidth = textWidth + padding;
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) textView.getLayoutParams();
        // Casting to int drops the fractional part of the measured width.
        param.width = (int) textWidth;
        textView.setLayoutParams(param);
    }

    //测量TextView宽度
    private void measureActionMessageTextView(TextView textView, String text, int maxLeftWidth, int maxRightWidth) {
        // Worked case, where parentWidth is 1080 and 30dp is 90px: maxWidth is 1080−180=900 and
        // padding is 90. Text measuring 500px gives 590. Long text caps at 990, which is
        // parentWidth minus one side's allowance.
        int maxWidth = parentWidth - DipPixelUtil.dip2px(maxLeftWidth + maxRightWidth);
        int padding = DipPixelUtil.dip2px(maxRightWidth);
        float textWidth = Math.min(textView.getPaint().measureText(text), maxWidth);
        textWidth = textWidth + padding;
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) textView.getLayoutParams();
        param.width = (int) textWidth;
        textView.setLayoutParams(param);

    }

}
